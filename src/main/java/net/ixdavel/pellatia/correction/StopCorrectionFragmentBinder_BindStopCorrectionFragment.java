/*
 * Dagger module that installs a subcomponent for injecting StopCorrectionFragment. It binds that
 * subcomponent's factory into the injector-factory map under the StopCorrectionFragment class key,
 * so AndroidInjector can find the factory from the fragment's class.
 */
package net.ixdavel.pellatia.correction;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = StopCorrectionFragmentBinder_BindStopCorrectionFragment.StopCorrectionFragmentSubcomponent.class)
public abstract class StopCorrectionFragmentBinder_BindStopCorrectionFragment {
    /**
     * The private constructor blocks instances, since the module is used only through its abstract
     * bindings.
     */
    private StopCorrectionFragmentBinder_BindStopCorrectionFragment() {}

    @Binds
    @ClassKey(StopCorrectionFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StopCorrectionFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface StopCorrectionFragmentSubcomponent extends AndroidInjector<StopCorrectionFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StopCorrectionFragment> {}
    }
}
