/*
 * Supplies the MeasurementUnitProvider from the module's providesMeasurementUnitProvider. The
 * factory holds only the module and does no caching, so every get() invokes the module method
 * again.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;

public final class BaseApplicationModule_ProvidesMeasurementUnitProviderFactory
    implements Factory<MeasurementUnitProvider> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvidesMeasurementUnitProviderFactory(
      BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public MeasurementUnitProvider get() {
    return providesMeasurementUnitProvider(module);
  }

  public static BaseApplicationModule_ProvidesMeasurementUnitProviderFactory create(
      BaseApplicationModule module) {
    return new BaseApplicationModule_ProvidesMeasurementUnitProviderFactory(module);
  }

  public static MeasurementUnitProvider providesMeasurementUnitProvider(
      BaseApplicationModule instance) {
    // Rejects a null from the module with a NullPointerException rather than passing it into the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.providesMeasurementUnitProvider());
  }
}
