/*
 * Dagger factory that produces a Geodesy by delegating to BaseApplicationModule.provideGeodesy on
 * each get(), with no caching.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;

public final class BaseApplicationModule_ProvideGeodesyFactory implements Factory<Geodesy> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideGeodesyFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public Geodesy get() {
    return provideGeodesy(module);
  }

  public static BaseApplicationModule_ProvideGeodesyFactory create(BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideGeodesyFactory(module);
  }

  /**
   * Shared by get() and direct callers; a null from the module raises NullPointerException via
   * checkNotNullFromProvides.
   */
  public static Geodesy provideGeodesy(BaseApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeodesy());
  }
}
