/*
 * Supplies a SpeedTracker by resolving the NavigationSdk and passing it to
 * NavigationModule.providesSpeedTracker. No result is cached, so each get() calls the module
 * method again.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;

public final class NavigationModule_ProvidesSpeedTrackerFactory implements Factory<SpeedTracker> {
  private final NavigationModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public NavigationModule_ProvidesSpeedTrackerFactory(
      NavigationModule module, Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public SpeedTracker get() {
    // The SDK is fetched from its Provider only at this point, never in the constructor.
    return providesSpeedTracker(module, navigationSdkProvider.get());
  }

  public static NavigationModule_ProvidesSpeedTrackerFactory create(
      NavigationModule module, Provider<NavigationSdk> navigationSdkProvider) {
    return new NavigationModule_ProvidesSpeedTrackerFactory(module, navigationSdkProvider);
  }

  /**
   * Static entry point for callers that already hold a NavigationSdk.
   */
  public static SpeedTracker providesSpeedTracker(
      NavigationModule instance, NavigationSdk navigationSdk) {
    // A null SpeedTracker from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providesSpeedTracker(navigationSdk));
  }
}
