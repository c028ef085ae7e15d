/*
 * Dagger factory supplying a VehicleConfigProvider from
 * BaseApplicationModule.provideVehicleTypeProvider, which takes no dependencies.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider;

public final class BaseApplicationModule_ProvideVehicleTypeProviderFactory implements Factory<VehicleConfigProvider> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideVehicleTypeProviderFactory(BaseApplicationModule module) {
    this.module = module;
  }

  /**
   * Each call invokes the module method again; this factory keeps no instance between calls.
   */
  @Override
  public VehicleConfigProvider get() {
    return provideVehicleTypeProvider(module);
  }

  public static BaseApplicationModule_ProvideVehicleTypeProviderFactory create(
      BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideVehicleTypeProviderFactory(module);
  }

  /**
   * A null return from the module fails with NullPointerException rather than being handed out.
   */
  public static VehicleConfigProvider provideVehicleTypeProvider(BaseApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleTypeProvider());
  }
}
