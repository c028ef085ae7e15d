/*
 * Supplies an array of QueryParamProvider to Dagger, built by the module from a
 * DepotIdRoutingParamProvider and a CustomerIdRoutingParamProvider. get() resolves the depot
 * provider first and the customer provider second, then passes both through the static method to
 * the module's providesQueryParamProviders. The module decides the array's contents and length;
 * this class only requires that the array reference is not null.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.connection.QueryParamProvider;
import net.ixdavel.pellatia.navigation.paramter.CustomerIdRoutingParamProvider;
import net.ixdavel.pellatia.navigation.paramter.DepotIdRoutingParamProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PellatiaApplicationModule_ProvidesQueryParamProvidersFactory implements Factory<QueryParamProvider[]> {
  private final PellatiaApplicationModule module;

  // Each field holds a javax.inject.Provider wrapping a routing param provider, so the routing
  // object is obtained only by calling get() on it.
  private final Provider<DepotIdRoutingParamProvider> depotIdRoutingParamProvider;

  private final Provider<CustomerIdRoutingParamProvider> customerIdRoutingParamProvider;

  public PellatiaApplicationModule_ProvidesQueryParamProvidersFactory(PellatiaApplicationModule module,
      Provider<DepotIdRoutingParamProvider> depotIdRoutingParamProvider,
      Provider<CustomerIdRoutingParamProvider> customerIdRoutingParamProvider) {
    this.module = module;
    this.depotIdRoutingParamProvider = depotIdRoutingParamProvider;
    this.customerIdRoutingParamProvider = customerIdRoutingParamProvider;
  }

  @Override
  public QueryParamProvider[] get() {
    return providesQueryParamProviders(module, depotIdRoutingParamProvider.get(), customerIdRoutingParamProvider.get());
  }

  public static PellatiaApplicationModule_ProvidesQueryParamProvidersFactory create(
      PellatiaApplicationModule module,
      Provider<DepotIdRoutingParamProvider> depotIdRoutingParamProvider,
      Provider<CustomerIdRoutingParamProvider> customerIdRoutingParamProvider) {
    return new PellatiaApplicationModule_ProvidesQueryParamProvidersFactory(module, depotIdRoutingParamProvider, customerIdRoutingParamProvider);
  }

  public static QueryParamProvider[] providesQueryParamProviders(PellatiaApplicationModule module,
      DepotIdRoutingParamProvider depotIdRoutingParamProvider,
      CustomerIdRoutingParamProvider customerIdRoutingParamProvider) {
    // checkNotNullFromProvides checks only the array reference; null elements inside the array are
    // not examined.
    return Preconditions.checkNotNullFromProvides(module.providesQueryParamProviders(depotIdRoutingParamProvider, customerIdRoutingParamProvider));
  }
}
