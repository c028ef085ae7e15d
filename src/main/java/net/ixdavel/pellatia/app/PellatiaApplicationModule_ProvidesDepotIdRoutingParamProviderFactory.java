/*
 * Supplies a DepotIdRoutingParamProvider to Dagger, built by the module's
 * providesDepotIdRoutingParamProvider from two dependencies: an AuthenticationController and a
 * CourierConfig. Both are kept as Providers and resolved only inside get(), which passes them to
 * the static method in that order. The static method then forwards them to the module and rejects
 * a null result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.navigation.paramter.DepotIdRoutingParamProvider;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PellatiaApplicationModule_ProvidesDepotIdRoutingParamProviderFactory implements Factory<DepotIdRoutingParamProvider> {
  private final PellatiaApplicationModule module;

  private final Provider<AuthenticationController> authenticationControllerProvider;

  private final Provider<CourierConfig> tripConfigProvider;

  public PellatiaApplicationModule_ProvidesDepotIdRoutingParamProviderFactory(
      PellatiaApplicationModule module,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<CourierConfig> tripConfigProvider) {
    this.module = module;
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.tripConfigProvider = tripConfigProvider;
  }

  @Override
  public DepotIdRoutingParamProvider get() {
    // Resolves both dependencies on every call, the controller before the config, and passes them
    // in the static method's parameter order; nothing is cached here.
    return providesDepotIdRoutingParamProvider(module, authenticationControllerProvider.get(), tripConfigProvider.get());
  }

  public static PellatiaApplicationModule_ProvidesDepotIdRoutingParamProviderFactory create(
      PellatiaApplicationModule module,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<CourierConfig> tripConfigProvider) {
    return new PellatiaApplicationModule_ProvidesDepotIdRoutingParamProviderFactory(module, authenticationControllerProvider, tripConfigProvider);
  }

  public static DepotIdRoutingParamProvider providesDepotIdRoutingParamProvider(
      PellatiaApplicationModule module, AuthenticationController authenticationController,
      CourierConfig tripConfig) {
    // A null return from the module method makes checkNotNullFromProvides throw a
    // NullPointerException instead of injecting null.
    return Preconditions.checkNotNullFromProvides(module.providesDepotIdRoutingParamProvider(authenticationController, tripConfig));
  }
}
