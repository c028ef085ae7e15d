/*
 * Builds a DepositionWarrantUrlProvider from two configuration objects by delegating to the
 * module's provideDepositionWarrantUrlProvider. The instance get() path only resolves the inputs;
 * the static method makes the module call and rejects a null result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.data.deposit.DepositionWarrantUrlProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

/**
 * Supplies DepositionWarrantUrlProvider from the courier config and the PELLATIA config. Both configs
 * are fetched again from their providers on every get() call.
 */
public final class CourierModule_ProvideDepositionWarrantUrlProviderFactory implements Factory<DepositionWarrantUrlProvider> {

  private final CourierModule module;

  private final Provider<CourierConfig> courierConfigProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  public CourierModule_ProvideDepositionWarrantUrlProviderFactory(CourierModule module,
      Provider<CourierConfig> courierConfigProvider, Provider<PellatiaConfig> pellatiaConfigProvider) {
    this.module = module;
    this.courierConfigProvider = courierConfigProvider;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
  }

  @Override public DepositionWarrantUrlProvider get() {
    // The module method receives the courier config before the PELLATIA config, which is also the
    // order in which they are resolved here.
    return provideDepositionWarrantUrlProvider(module, courierConfigProvider.get(), pellatiaConfigProvider.get());
  }

  /**
   * Static entry that only wraps the given module and providers. It adds no checks beyond the
   * constructor's plain assignments, so null arguments are accepted until get() runs.
   */
  public static CourierModule_ProvideDepositionWarrantUrlProviderFactory create(
      CourierModule module, Provider<CourierConfig> courierConfigProvider,
      Provider<PellatiaConfig> pellatiaConfigProvider) {
    return new CourierModule_ProvideDepositionWarrantUrlProviderFactory(module, courierConfigProvider, pellatiaConfigProvider);
  }

  public static DepositionWarrantUrlProvider provideDepositionWarrantUrlProvider(
      CourierModule instance, CourierConfig courierConfig, PellatiaConfig pellatiaConfig) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDepositionWarrantUrlProvider(courierConfig, pellatiaConfig));
  }
}
