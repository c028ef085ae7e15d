/*
 * Supplies the CourierConfig binding to Dagger by calling the module's providesTripConfig method,
 * which takes no dependencies; get() and the static method share this path.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PellatiaApplicationModule_ProvidesTripConfigFactory implements Factory<CourierConfig> {
  private final PellatiaApplicationModule module;

  public PellatiaApplicationModule_ProvidesTripConfigFactory(PellatiaApplicationModule module) {
    this.module = module;
  }

  @Override
  public CourierConfig get() {
    return providesTripConfig(module);
  }

  public static PellatiaApplicationModule_ProvidesTripConfigFactory create(
      PellatiaApplicationModule module) {
    return new PellatiaApplicationModule_ProvidesTripConfigFactory(module);
  }

  public static CourierConfig providesTripConfig(PellatiaApplicationModule module) {
    // If providesTripConfig returns null, checkNotNullFromProvides throws a NullPointerException
    // rather than letting a null config be injected.
    return Preconditions.checkNotNullFromProvides(module.providesTripConfig());
  }
}
