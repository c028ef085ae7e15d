/*
 * Binds the factory of a StopGrowlFragment subcomponent into Dagger Android's injector-factory map
 * under the key StopGrowlFragment.class. When such a fragment requests injection, the framework
 * finds this factory and creates the subcomponent that fills the fragment's fields.
 */
package net.ixdavel.pellatia.growls;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = CheckpointGrowlFragmentBinder_BindCheckpointGrowlFragment.StopGrowlFragmentSubcomponent.class)
public abstract class CheckpointGrowlFragmentBinder_BindCheckpointGrowlFragment {
    private CheckpointGrowlFragmentBinder_BindCheckpointGrowlFragment() {}

    @Binds
    @IntoMap
    @ClassKey(StopGrowlFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StopGrowlFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface StopGrowlFragmentSubcomponent extends AndroidInjector<StopGrowlFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<StopGrowlFragment> {}
    }
}
