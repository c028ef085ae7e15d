/*
 * Supplies a DistanceConverter by resolving a MeasurementSystemProvider and handing it to
 * PellatiaApplicationModule.provideDistanceConverter, with a null result rejected.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.units.MeasurementSystemProvider;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;

public final class PellatiaApplicationModule_ProvideDistanceConverterFactory implements Factory<DistanceConverter> {
  private final PellatiaApplicationModule module;

  private final Provider<MeasurementSystemProvider> measurementSystemProvider;

  public PellatiaApplicationModule_ProvideDistanceConverterFactory(PellatiaApplicationModule module,
      Provider<MeasurementSystemProvider> measurementSystemProvider) {
    this.module = module;
    this.measurementSystemProvider = measurementSystemProvider;
  }

  @Override
  public DistanceConverter get() {
    // The measurement system provider is fetched anew on each get(). This class caches neither it
    // nor the converter, so each call reaches the module method again.
    return provideDistanceConverter(module, measurementSystemProvider.get());
  }

  public static PellatiaApplicationModule_ProvideDistanceConverterFactory create(
      PellatiaApplicationModule module,
      Provider<MeasurementSystemProvider> measurementSystemProvider) {
    return new PellatiaApplicationModule_ProvideDistanceConverterFactory(module, measurementSystemProvider);
  }

  public static DistanceConverter provideDistanceConverter(PellatiaApplicationModule instance,
      MeasurementSystemProvider measurementSystemProvider) {
    // A null from the module method raises NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDistanceConverter(measurementSystemProvider));
  }
}
