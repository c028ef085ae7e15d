/*
 * Supplies a RouteFeatureCreatorProvider built by BaseMapActivityModule from a ContextProvider
 * that is resolved anew on every get(). The static provideRouteFeatureCreatorProvider can be
 * called directly with an already resolved ContextProvider, which skips the Provider indirection
 * but keeps the null check.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.navigation.map.route.RouteFeatureCreatorProvider;

public final class BaseMapActivityModule_ProvideRouteFeatureCreatorProviderFactory implements Factory<RouteFeatureCreatorProvider> {
  private final BaseMapActivityModule module;

  /**
   * Held unresolved so the ContextProvider is obtained only when a RouteFeatureCreatorProvider is
   * actually requested.
   */
  private final Provider<ContextProvider> contextProvider;

  public BaseMapActivityModule_ProvideRouteFeatureCreatorProviderFactory(BaseMapActivityModule module,
      Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RouteFeatureCreatorProvider get() {
    return provideRouteFeatureCreatorProvider(module, contextProvider.get());
  }

  public static BaseMapActivityModule_ProvideRouteFeatureCreatorProviderFactory create(
      BaseMapActivityModule module, Provider<ContextProvider> contextProvider) {
    return new BaseMapActivityModule_ProvideRouteFeatureCreatorProviderFactory(module, contextProvider);
  }

  public static RouteFeatureCreatorProvider provideRouteFeatureCreatorProvider(
      BaseMapActivityModule module, ContextProvider contextProvider) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideRouteFeatureCreatorProvider(contextProvider));
  }
}
