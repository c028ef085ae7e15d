/*
 * Supplies GpsFixProvider instances to the dependency graph by delegating to
 * LocationModule.provideGpsFixProvider. get resolves a LocationProvider from its Provider on every
 * call and hands it to the static provideGpsFixProvider, which the component can also call
 * directly. checkNotNullFromProvides throws a NullPointerException when the module method returns
 * null, so a null never reaches an injection site.
 */
package net.ixdavel.pellatia.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.pellatia.location.gps.GpsFixProvider;

public final class LocationModule_ProvideGpsFixProviderFactory implements Factory<GpsFixProvider> {
  private final LocationModule module;

  private final Provider<LocationProvider> locationProvider;

  public LocationModule_ProvideGpsFixProviderFactory(LocationModule module,
      Provider<LocationProvider> locationProvider) {
    this.module = module;
    this.locationProvider = locationProvider;
  }

  @Override
  public GpsFixProvider get() {
    return provideGpsFixProvider(module, locationProvider.get());
  }

  public static LocationModule_ProvideGpsFixProviderFactory create(LocationModule module,
      Provider<LocationProvider> locationProvider) {
    return new LocationModule_ProvideGpsFixProviderFactory(module, locationProvider);
  }

  public static GpsFixProvider provideGpsFixProvider(LocationModule instance,
      LocationProvider locationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideGpsFixProvider(locationProvider));
  }
}
