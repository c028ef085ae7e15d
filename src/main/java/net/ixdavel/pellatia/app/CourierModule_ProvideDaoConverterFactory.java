/*
 * Supplies a TourDaoConverter directly from the module's provideDaoConverter, which takes no
 * inputs, so the factory holds only the module.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.persistence.tour.TourDaoConverter;

public final class CourierModule_ProvideDaoConverterFactory implements Factory<TourDaoConverter> {

  private final CourierModule module;

  public CourierModule_ProvideDaoConverterFactory(CourierModule module) {
    this.module = module;
  }

  @Override public TourDaoConverter get() {
    return provideDaoConverter(module);
  }

  public static CourierModule_ProvideDaoConverterFactory create(CourierModule module) {
    return new CourierModule_ProvideDaoConverterFactory(module);
  }

  public static TourDaoConverter provideDaoConverter(CourierModule instance) {
    // A null converter from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDaoConverter());
  }
}
