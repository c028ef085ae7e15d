/*
 * Supplies the RouteProvider built by PellatiaApplicationModule.provideRouteProvider from a
 * RouteProviderDelegate, the type the ProvideRouteProviderDelegateFactory yields. The
 * RouteProvider is in turn an input of the NavigationSdk and RouteCache factories, so this binding
 * sits between the delegate and those consumers.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider;
import net.ixdavel.pellatia.navigation.delegates.RouteProviderDelegate;

public final class PellatiaApplicationModule_ProvideRouteProviderFactory implements Factory<RouteProvider> {
  private final PellatiaApplicationModule module;

  private final Provider<RouteProviderDelegate> routeProviderDelegateProvider;

  public PellatiaApplicationModule_ProvideRouteProviderFactory(PellatiaApplicationModule module,
      Provider<RouteProviderDelegate> routeProviderDelegateProvider) {
    this.module = module;
    this.routeProviderDelegateProvider = routeProviderDelegateProvider;
  }

  @Override
  public RouteProvider get() {
    // The delegate is resolved on every get(), and the module result is checked for null before it
    // is returned.
    return provideRouteProvider(module, routeProviderDelegateProvider.get());
  }

  public static PellatiaApplicationModule_ProvideRouteProviderFactory create(
      PellatiaApplicationModule module,
      Provider<RouteProviderDelegate> routeProviderDelegateProvider) {
    return new PellatiaApplicationModule_ProvideRouteProviderFactory(module, routeProviderDelegateProvider);
  }

  public static RouteProvider provideRouteProvider(PellatiaApplicationModule instance,
      RouteProviderDelegate routeProviderDelegate) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouteProvider(routeProviderDelegate));
  }
}
