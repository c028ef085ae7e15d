/*
 * Supplies a RouteDetachStateProvider by passing the NavigationSdk from its provider into
 * BaseMapActivityModule.provideRouteDetachStateProvider. The NavigationSdk is looked up at each
 * get(), not when the factory is built, and a null from the module fails fast.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;

public final class BaseMapActivityModule_ProvideRouteDetachStateProviderFactory implements Factory<RouteDetachStateProvider> {
  private final BaseMapActivityModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public BaseMapActivityModule_ProvideRouteDetachStateProviderFactory(BaseMapActivityModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public RouteDetachStateProvider get() {
    // Nothing is cached here: two get() calls fetch NavigationSdk twice and call the module twice.
    return provideRouteDetachStateProvider(module, navigationSdkProvider.get());
  }

  public static BaseMapActivityModule_ProvideRouteDetachStateProviderFactory create(
      BaseMapActivityModule module, Provider<NavigationSdk> navigationSdkProvider) {
    return new BaseMapActivityModule_ProvideRouteDetachStateProviderFactory(module, navigationSdkProvider);
  }

  public static RouteDetachStateProvider provideRouteDetachStateProvider(
      BaseMapActivityModule module, NavigationSdk navigationSdk) {
    // Throws NullPointerException rather than passing on a null returned by the module.
    return Preconditions.checkNotNullFromProvides(module.provideRouteDetachStateProvider(navigationSdk));
  }
}
