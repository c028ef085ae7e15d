/*
 * Declares a MapActivity subcomponent and binds its factory into Dagger's multibound map of
 * AndroidInjector factories, keyed by MapActivity.class. The injection framework can then find the
 * factory from the activity's class and inject that activity.
 */
package net.ixdavel.pellatia.activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MapActivityBinder_BindMapActivity.MapActivitySubcomponent.class
)
public abstract class MapActivityBinder_BindMapActivity {
  /**
   * Private, so the module is only read for its bindings and is never instantiated.
   */
  private MapActivityBinder_BindMapActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MapActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MapActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MapActivitySubcomponent extends AndroidInjector<MapActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MapActivity> {}
  }
}
