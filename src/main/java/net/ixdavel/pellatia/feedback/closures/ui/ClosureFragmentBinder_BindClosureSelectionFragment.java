package net.ixdavel.pellatia.feedback.closures.ui;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind {@link ClosureSelectionFragment} to {@link ClosureSelectionFragmentSubcomponent}.
 */
@Module(subcomponents = ClosureFragmentBinder_BindClosureSelectionFragment.ClosureSelectionFragmentSubcomponent.class)
public abstract class ClosureFragmentBinder_BindClosureSelectionFragment {
    /**
     * Never instantiated, because the module holds only abstract bindings.
     */
    private ClosureFragmentBinder_BindClosureSelectionFragment() {}

    /**
     * The map key is the fragment class. A second binding for the same key in the same map is a
     * duplicate-binding error when Dagger processes the graph.
     */
    @Binds
    @IntoMap
    @ClassKey(ClosureSelectionFragment.class)
    // Tells Dagger.Android to inject the ClosureSelectionFragment using this subcomponent and
    // this class to create the subcomponent
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ClosureSelectionFragmentSubcomponent.Factory factory);

    /**
     * Defines a new {@linkplain Subcomponent subcomponent} to inject a {@link
     * ClosureSelectionFragment}.
     */
    @Subcomponent
    public interface ClosureSelectionFragmentSubcomponent
            extends AndroidInjector<ClosureSelectionFragment> {

        /** The factory to instantiate a new {@code ClosureSelectionFragmentSubcomponent} */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ClosureSelectionFragment> {}
    }
}
