/*
 * Dagger factory that builds a DistanceConverter from BaseApplicationModule.provideMeterConverter,
 * first fetching a Context and a MeasurementUnitProvider from their providers.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;

public final class BaseApplicationModule_ProvideMeterConverterFactory implements Factory<DistanceConverter> {
  private final BaseApplicationModule module;

  /**
   * The dependency providers are held rather than resolved at construction, so they are resolved
   * only when get() runs, each time it runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MeasurementUnitProvider> measurementUnitProvider;

  public BaseApplicationModule_ProvideMeterConverterFactory(BaseApplicationModule module,
      Provider<Context> contextProvider, Provider<MeasurementUnitProvider> measurementUnitProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.measurementUnitProvider = measurementUnitProvider;
  }

  @Override
  public DistanceConverter get() {
    // Resolves the context before the measurement unit provider, then passes both to the module;
    // the module's return value is not cached here.
    return provideMeterConverter(module, contextProvider.get(), measurementUnitProvider.get());
  }

  public static BaseApplicationModule_ProvideMeterConverterFactory create(BaseApplicationModule module,
      Provider<Context> contextProvider, Provider<MeasurementUnitProvider> measurementUnitProvider) {
    return new BaseApplicationModule_ProvideMeterConverterFactory(module, contextProvider, measurementUnitProvider);
  }

  /**
   * The second argument, named changeSettingUpdater here, is the MeasurementUnitProvider; a null
   * result from the module throws NullPointerException.
   */
  public static DistanceConverter provideMeterConverter(BaseApplicationModule instance,
      Context context, MeasurementUnitProvider changeSettingUpdater) {
    return Preconditions.checkNotNullFromProvides(instance.provideMeterConverter(context, changeSettingUpdater));
  }
}
