/*
 * Dagger Factory for NavigationEventHandler that needs only the module. Each get() calls
 * provideNavigationEventHandler, which returns a new SimpleNavigationEventHandler.
 */
package net.ixdavel.pellatia.routing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;

public final class NavigationEngineModule_ProvideNavigationEventHandlerFactory implements Factory<NavigationEventHandler> {
  private final NavigationEngineModule module;

  public NavigationEngineModule_ProvideNavigationEventHandlerFactory(
      NavigationEngineModule module) {
    this.module = module;
  }

  @Override
  public NavigationEventHandler get() {
    return provideNavigationEventHandler(module);
  }

  public static NavigationEngineModule_ProvideNavigationEventHandlerFactory create(
      NavigationEngineModule module) {
    return new NavigationEngineModule_ProvideNavigationEventHandlerFactory(module);
  }

  /**
   * provideNavigationEngine casts this object to SimpleNavigationEventHandler, so the module
   * method must keep returning that class.
   */
  public static NavigationEventHandler provideNavigationEventHandler(
      NavigationEngineModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationEventHandler());
  }
}
