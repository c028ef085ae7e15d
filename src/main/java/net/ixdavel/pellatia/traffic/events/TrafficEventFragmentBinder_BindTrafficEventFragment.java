/*
 * Wires TrafficEventFragment into Dagger's Android injection. The subcomponent factory is bound
 * into a map keyed by the fragment class, so an injector looked up for that class builds a
 * TrafficEventFragmentSubcomponent, which injects the fragment.
 */
package net.ixdavel.pellatia.traffic.events;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = TrafficEventFragmentBinder_BindTrafficEventFragment.TrafficEventFragmentSubcomponent.class)
public abstract class TrafficEventFragmentBinder_BindTrafficEventFragment {
    /**
     * Blocks instantiation; the class only declares bindings.
     */
    private TrafficEventFragmentBinder_BindTrafficEventFragment() {
    }

    @Binds
    @ClassKey(TrafficEventFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TrafficEventFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface TrafficEventFragmentSubcomponent extends AndroidInjector<TrafficEventFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TrafficEventFragment> {
        }
    }
}
