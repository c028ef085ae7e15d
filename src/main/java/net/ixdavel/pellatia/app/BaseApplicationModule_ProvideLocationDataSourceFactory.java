/*
 * Obtains a LocationDataSource from the module by passing it a multiplatform LocationProvider. The
 * LocationProvider is pulled from its Provider on every get(), then handed to the module, and the
 * result is null-checked.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.pellatia.location.LocationDataSource;

public final class BaseApplicationModule_ProvideLocationDataSourceFactory implements Factory<LocationDataSource> {
  private final BaseApplicationModule module;

  /**
   * A Provider of the LocationProvider, not the LocationProvider itself. Its get() runs once per
   * get() on this factory.
   */
  private final Provider<LocationProvider> locationProvider;

  public BaseApplicationModule_ProvideLocationDataSourceFactory(BaseApplicationModule module,
      Provider<LocationProvider> locationProvider) {
    this.module = module;
    this.locationProvider = locationProvider;
  }

  @Override
  public LocationDataSource get() {
    return provideLocationDataSource(module, locationProvider.get());
  }

  public static BaseApplicationModule_ProvideLocationDataSourceFactory create(BaseApplicationModule module,
      Provider<LocationProvider> locationProvider) {
    return new BaseApplicationModule_ProvideLocationDataSourceFactory(module, locationProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so callers never see a null data
   * source.
   */
  public static LocationDataSource provideLocationDataSource(BaseApplicationModule instance,
      LocationProvider locationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationDataSource(locationProvider));
  }
}
