/*
 * Supplies TourStorage, built by the module's provideTripStorage from a TourDaoConverter. That
 * converter is the same type that CourierModule_ProvideDaoConverterFactory supplies in this
 * package.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.persistence.TourStorage;
import net.ixdavel.pellatia.persistence.tour.TourDaoConverter;

public final class CourierModule_ProvideTripStorageFactory implements Factory<TourStorage> {

  private final CourierModule module;

  private final Provider<TourDaoConverter> tourDaoConverterProvider;

  public CourierModule_ProvideTripStorageFactory(CourierModule module,
      Provider<TourDaoConverter> tourDaoConverterProvider) {
    this.module = module;
    this.tourDaoConverterProvider = tourDaoConverterProvider;
  }

  @Override public TourStorage get() {
    // Each call first resolves a converter and then asks the module for storage; no storage is
    // kept here.
    return provideTripStorage(module, tourDaoConverterProvider.get());
  }

  public static CourierModule_ProvideTripStorageFactory create(CourierModule module,
      Provider<TourDaoConverter> tourDaoConverterProvider) {
    return new CourierModule_ProvideTripStorageFactory(module, tourDaoConverterProvider);
  }

  public static TourStorage provideTripStorage(CourierModule instance,
      TourDaoConverter tourDaoConverter) {
    // A null storage from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTripStorage(tourDaoConverter));
  }
}
