/*
 * Supplies DrivingModeHandler instances to Dagger. get resolves a NavigationSdk from its provider
 * and passes it, with the module, to the static provideDrivingModeHandler, which calls the
 * module's method and rejects a null result.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.vehicle.DrivingModeHandler;

public final class NavigationModule_ProvideDrivingModeHandlerFactory implements Factory<DrivingModeHandler> {
  private final NavigationModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public NavigationModule_ProvideDrivingModeHandlerFactory(NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public DrivingModeHandler get() {
    // Nothing is cached here; each get asks the provider for a NavigationSdk and the module for a
    // handler again.
    return provideDrivingModeHandler(module, navigationSdkProvider.get());
  }

  public static NavigationModule_ProvideDrivingModeHandlerFactory create(NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new NavigationModule_ProvideDrivingModeHandlerFactory(module, navigationSdkProvider);
  }

  public static DrivingModeHandler provideDrivingModeHandler(NavigationModule instance,
      NavigationSdk navigationSdk) {
    // Throws NullPointerException if the module's method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDrivingModeHandler(navigationSdk));
  }
}
