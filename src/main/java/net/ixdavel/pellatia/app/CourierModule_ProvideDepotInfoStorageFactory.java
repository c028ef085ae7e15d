/*
 * Supplies DepotSettingsStorage by calling the module's provideDepotInfoStorage, which needs no
 * other dependency.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsStorage;

public final class CourierModule_ProvideDepotInfoStorageFactory implements Factory<DepotSettingsStorage> {

  private final CourierModule module;

  public CourierModule_ProvideDepotInfoStorageFactory(CourierModule module) {
    this.module = module;
  }

  /**
   * Delegates to the static method on every call, so the module method runs each time and nothing
   * is cached here.
   */
  @Override public DepotSettingsStorage get() {
    return provideDepotInfoStorage(module);
  }

  public static CourierModule_ProvideDepotInfoStorageFactory create(CourierModule module) {
    return new CourierModule_ProvideDepotInfoStorageFactory(module);
  }

  public static DepotSettingsStorage provideDepotInfoStorage(CourierModule instance) {
    // A null result from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDepotInfoStorage());
  }
}
