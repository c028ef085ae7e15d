/*
 * Dagger factory for the courier config storage, which needs no inputs besides the module itself.
 */
package net.ixdavel.pellatia.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.config.storage.CourierConfigStorage;

public final class CourierConfigModule_ProvideCourierConfigStorageFactory implements Factory<CourierConfigStorage> {
  private final CourierConfigModule module;

  public CourierConfigModule_ProvideCourierConfigStorageFactory(CourierConfigModule module) {
    this.module = module;
  }

  /**
   * Each call goes back to the module, which creates a new LocalCourierConfigStorage every time.
   * The static helper rejects a null result with a NullPointerException.
   */
  @Override
  public CourierConfigStorage get() {
    return provideCourierConfigStorage(module);
  }

  public static CourierConfigModule_ProvideCourierConfigStorageFactory create(
      CourierConfigModule module) {
    return new CourierConfigModule_ProvideCourierConfigStorageFactory(module);
  }

  public static CourierConfigStorage provideCourierConfigStorage(CourierConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCourierConfigStorage());
  }
}
