/*
 * Supplies a RouteProgressTracker by getting the NavigationSdk from its Provider and passing it to
 * NavigationModule.provideRouteProgressTracker. No result is kept between calls, so each get()
 * returns whatever the module method produces at that moment.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker;

public final class NavigationModule_ProvideRouteProgressTrackerFactory
    implements Factory<RouteProgressTracker> {
  private final NavigationModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public NavigationModule_ProvideRouteProgressTrackerFactory(
      NavigationModule module, Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public RouteProgressTracker get() {
    // The SDK is resolved at call time, never during construction.
    return provideRouteProgressTracker(module, navigationSdkProvider.get());
  }

  public static NavigationModule_ProvideRouteProgressTrackerFactory create(
      NavigationModule module, Provider<NavigationSdk> navigationSdkProvider) {
    return new NavigationModule_ProvideRouteProgressTrackerFactory(module, navigationSdkProvider);
  }

  /**
   * Static entry point for callers that already hold a NavigationSdk and need no Provider.
   */
  public static RouteProgressTracker provideRouteProgressTracker(
      NavigationModule instance, NavigationSdk navigationSdk) {
    // A null tracker from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideRouteProgressTracker(navigationSdk));
  }
}
