/*
 * Registers a Dagger subcomponent factory for MapFeedbackActivity in the multibound map of
 * AndroidInjector factories, keyed by the activity class. A dispatching injector can then look up
 * this factory, build the subcomponent and inject the activity's members.
 */
package net.ixdavel.pellatia.feedback.map.ui;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MapFeedbackActivityBinder_BindMapFeedbackActivity.MapFeedbackActivitySubcomponent.class)
public abstract class MapFeedbackActivityBinder_BindMapFeedbackActivity {
  /**
   * The private constructor blocks instantiation; the module contributes only abstract bindings.
   */
  private MapFeedbackActivityBinder_BindMapFeedbackActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MapFeedbackActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MapFeedbackActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MapFeedbackActivitySubcomponent
      extends AndroidInjector<MapFeedbackActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MapFeedbackActivity> {}
  }
}
