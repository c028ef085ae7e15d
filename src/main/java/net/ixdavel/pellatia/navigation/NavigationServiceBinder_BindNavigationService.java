/*
 * Dagger module that declares an injector subcomponent for NavigationService and registers its
 * factory under NavigationService.class, where AndroidInjection.inject in onCreate finds it.
 */
package net.ixdavel.pellatia.navigation;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      NavigationServiceBinder_BindNavigationService.NavigationServiceSubcomponent.class)
public abstract class NavigationServiceBinder_BindNavigationService {
  /**
   * Private constructor: the module is only read for its bindings.
   */
  private NavigationServiceBinder_BindNavigationService() {}

  /**
   * Keys the factory by the service class in the injector map.
   */
  @Binds
  @IntoMap
  @ClassKey(NavigationService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NavigationServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface NavigationServiceSubcomponent extends AndroidInjector<NavigationService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NavigationService> {}
  }
}
