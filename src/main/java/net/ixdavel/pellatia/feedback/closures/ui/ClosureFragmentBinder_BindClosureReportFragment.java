package net.ixdavel.pellatia.feedback.closures.ui;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module to bind {@link ClosureReportFragment} to {@link ClosureReportFragmentSubcomponent}.
 */
@Module(subcomponents = ClosureFragmentBinder_BindClosureReportFragment.ClosureReportFragmentSubcomponent.class)
public abstract class ClosureFragmentBinder_BindClosureReportFragment {
    /**
     * Never instantiated, because the module holds only abstract bindings.
     */
    private ClosureFragmentBinder_BindClosureReportFragment() {}

    /**
     * The map key is the fragment class. A second binding for the same key in the same map is a
     * duplicate-binding error when Dagger processes the graph.
     */
    @Binds
    @IntoMap
    @ClassKey(ClosureReportFragment.class)
    // Tells Dagger.Android to inject the ClosureReportFragment using this subcomponent and
    // this class to create the subcomponent
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ClosureReportFragmentSubcomponent.Factory factory);

    /**
     * Defines a new {@linkplain Subcomponent subcomponent} to inject a {@link
     * ClosureReportFragment}.
     */
    @Subcomponent
    public interface ClosureReportFragmentSubcomponent
            extends AndroidInjector<ClosureReportFragment> {

        /** The factory to instantiate a new {@code ClosureReportFragmentSubcomponent} */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ClosureReportFragment> {}
    }
}
