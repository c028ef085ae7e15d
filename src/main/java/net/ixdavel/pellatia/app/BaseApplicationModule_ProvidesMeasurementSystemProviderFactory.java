/*
 * Supplies the MeasurementSystemProvider by calling the module's
 * providesMeasurementSystemProvider, with no other inputs. get() and the static provider method
 * both route to the same module call.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.core.units.MeasurementSystemProvider;

public final class BaseApplicationModule_ProvidesMeasurementSystemProviderFactory
    implements Factory<MeasurementSystemProvider> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvidesMeasurementSystemProviderFactory(
      BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public MeasurementSystemProvider get() {
    return providesMeasurementSystemProvider(module);
  }

  public static BaseApplicationModule_ProvidesMeasurementSystemProviderFactory create(
      BaseApplicationModule module) {
    return new BaseApplicationModule_ProvidesMeasurementSystemProviderFactory(module);
  }

  public static MeasurementSystemProvider providesMeasurementSystemProvider(
      BaseApplicationModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of the static method never get null back.
    return Preconditions.checkNotNullFromProvides(instance.providesMeasurementSystemProvider());
  }
}
