/*
 * Adapts LocationModule.provideLocationStorage to a Dagger Factory. get calls the module method on
 * the held module instance and checks the result is non-null before returning it.
 */
package net.ixdavel.pellatia.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.location.persistence.LocationStorage;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationModule_ProvideLocationStorageFactory implements Factory<LocationStorage> {
  private final LocationModule module;

  public LocationModule_ProvideLocationStorageFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public LocationStorage get() {
    return provideLocationStorage(module);
  }

  public static LocationModule_ProvideLocationStorageFactory create(LocationModule module) {
    return new LocationModule_ProvideLocationStorageFactory(module);
  }

  public static LocationStorage provideLocationStorage(LocationModule instance) {
    // Throws if the module method returns null, so a null storage is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationStorage());
  }
}
