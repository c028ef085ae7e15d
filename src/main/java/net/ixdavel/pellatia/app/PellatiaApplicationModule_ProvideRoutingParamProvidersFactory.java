/*
 * Turns an array of QueryParamProvider into a list of RoutingParamProvider through
 * PellatiaApplicationModule.provideRoutingParamProviders, rejecting a null list.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingParamProvider;
import net.ixdavel.pellatia.android.base.connection.QueryParamProvider;

public final class PellatiaApplicationModule_ProvideRoutingParamProvidersFactory implements Factory<List<RoutingParamProvider>> {
  private final PellatiaApplicationModule module;

  /**
   * The binding is for the array type QueryParamProvider[] itself, so the graph must offer a
   * QueryParamProvider[] binding. A list or a single QueryParamProvider would not satisfy it.
   */
  private final Provider<QueryParamProvider[]> queryParamProvidersProvider;

  public PellatiaApplicationModule_ProvideRoutingParamProvidersFactory(PellatiaApplicationModule module,
      Provider<QueryParamProvider[]> queryParamProvidersProvider) {
    this.module = module;
    this.queryParamProvidersProvider = queryParamProvidersProvider;
  }

  @Override
  public List<RoutingParamProvider> get() {
    // The array is fetched on each call and handed to the module as is, with no copy or null check
    // made in this class.
    return provideRoutingParamProviders(module, queryParamProvidersProvider.get());
  }

  public static PellatiaApplicationModule_ProvideRoutingParamProvidersFactory create(
      PellatiaApplicationModule module,
      Provider<QueryParamProvider[]> queryParamProvidersProvider) {
    return new PellatiaApplicationModule_ProvideRoutingParamProvidersFactory(module, queryParamProvidersProvider);
  }

  public static List<RoutingParamProvider> provideRoutingParamProviders(
      PellatiaApplicationModule instance, QueryParamProvider[] queryParamProviders) {
    // Only the returned list is checked, so a null array passed in reaches the module unchecked.
    return Preconditions.checkNotNullFromProvides(instance.provideRoutingParamProviders(queryParamProviders));
  }
}
