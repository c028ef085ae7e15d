/*
 * Builds a RouteOptionsProvider through the module from a ContextProvider and the NavigationSdk.
 * get() resolves both Providers, the ContextProvider first and the NavigationSdk second, hands
 * them to the module and returns the result after a null check. Nothing is cached between calls.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.navigation.options.RouteOptionsProvider;

public final class BaseApplicationModule_ProvideRouteOptionsProviderFactory implements Factory<RouteOptionsProvider> {
  private final BaseApplicationModule module;

  private final Provider<ContextProvider> contextProvider;

  /**
   * Resolved only inside get(), so constructing this factory does not touch the NavigationSdk.
   */
  private final Provider<NavigationSdk> navigationSdkProvider;

  public BaseApplicationModule_ProvideRouteOptionsProviderFactory(BaseApplicationModule module,
      Provider<ContextProvider> contextProvider, Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public RouteOptionsProvider get() {
    // If resolving the ContextProvider throws, the NavigationSdk is never requested.
    return provideRouteOptionsProvider(module, contextProvider.get(), navigationSdkProvider.get());
  }

  public static BaseApplicationModule_ProvideRouteOptionsProviderFactory create(
      BaseApplicationModule module, Provider<ContextProvider> contextProvider,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new BaseApplicationModule_ProvideRouteOptionsProviderFactory(module, contextProvider, navigationSdkProvider);
  }

  /**
   * Throws NullPointerException on a null result from the module. The argument order matches the
   * module method's.
   */
  public static RouteOptionsProvider provideRouteOptionsProvider(BaseApplicationModule instance,
      ContextProvider contextProvider, NavigationSdk navigationSdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouteOptionsProvider(contextProvider, navigationSdk));
  }
}
