/*
 * Dagger factory for the routing parameter provider list: get() pulls the QueryParamProvider array
 * from its provider on every call and hands it to the module, with no caching in this class.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingParamProvider;
import net.ixdavel.pellatia.android.base.connection.QueryParamProvider;

/**
 * Turns the injected QueryParamProvider array into the List of RoutingParamProvider that routing
 * consumes. The conversion itself is done by PellatiaApplicationModule.
 */
public final class PellatiaApplicationModule_ProvideRoutingPAraParamProvidersFactory implements Factory<List<RoutingParamProvider>> {
  private final PellatiaApplicationModule module;

  /**
   * Supplies the whole array in one call; the factory never reads or changes its elements.
   */
  private final Provider<QueryParamProvider[]> queryParamProvidersProvider;

  public PellatiaApplicationModule_ProvideRoutingPAraParamProvidersFactory(
      PellatiaApplicationModule module,
      Provider<QueryParamProvider[]> queryParamProvidersProvider) {
    this.module = module;
    this.queryParamProvidersProvider = queryParamProvidersProvider;
  }

  @Override
  public List<RoutingParamProvider> get() {
    return provideRoutingPAraParamProviders(module, queryParamProvidersProvider.get());
  }

  /**
   * Only stores the module and provider; no provider is invoked until get() is called.
   */
  public static PellatiaApplicationModule_ProvideRoutingPAraParamProvidersFactory create(
      PellatiaApplicationModule module,
      Provider<QueryParamProvider[]> queryParamProvidersProvider) {
    return new PellatiaApplicationModule_ProvideRoutingPAraParamProvidersFactory(module, queryParamProvidersProvider);
  }

  /**
   * An empty array is passed through unchanged, and any list the module returns for it is accepted
   * as long as it is not null; a null list throws through checkNotNullFromProvides.
   */
  public static List<RoutingParamProvider> provideRoutingPAraParamProviders(
      PellatiaApplicationModule module, QueryParamProvider[] queryParamProviders) {
    return Preconditions.checkNotNullFromProvides(module.provideRoutingPAraParamProviders(queryParamProviders));
  }
}
