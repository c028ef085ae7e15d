/*
 * Registers with Dagger Android how to inject a MapFeedbackFragment. The factory of a subcomponent
 * is bound into the injector-factory map under the key MapFeedbackFragment.class. The framework
 * looks it up there when the fragment asks to be injected.
 */
package net.ixdavel.pellatia.feedback.map.ui;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MapFeedbackFragmentBinder_BindMapFeedbackFragment.MapFeedbackFragmentSubcomponent.class)
public abstract class MapFeedbackFragmentBinder_BindMapFeedbackFragment {
    /**
     * Private so the module is used only for its abstract bindings and is never instantiated.
     */
    private MapFeedbackFragmentBinder_BindMapFeedbackFragment() {}

    @Binds
    @IntoMap
    @ClassKey(MapFeedbackFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MapFeedbackFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface MapFeedbackFragmentSubcomponent extends AndroidInjector<MapFeedbackFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<MapFeedbackFragment> {}
    }
}
