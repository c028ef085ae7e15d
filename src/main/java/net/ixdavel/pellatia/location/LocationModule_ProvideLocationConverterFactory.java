/*
 * Supplies LocationConverter instances by calling LocationModule.provideLocationConverter with a
 * TimeProvider. get resolves that TimeProvider from its Provider on every call and passes it to
 * the static provideLocationConverter. checkNotNullFromProvides throws a NullPointerException if
 * the module method returns null.
 */
package net.ixdavel.pellatia.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.time.TimeProvider;

public final class LocationModule_ProvideLocationConverterFactory implements Factory<LocationConverter> {
  private final LocationModule module;

  private final Provider<TimeProvider> timeProvider;

  public LocationModule_ProvideLocationConverterFactory(LocationModule module,
      Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
  }

  @Override
  public LocationConverter get() {
    return provideLocationConverter(module, timeProvider.get());
  }

  public static LocationModule_ProvideLocationConverterFactory create(LocationModule module,
      Provider<TimeProvider> timeProvider) {
    return new LocationModule_ProvideLocationConverterFactory(module, timeProvider);
  }

  public static LocationConverter provideLocationConverter(LocationModule instance,
      TimeProvider timeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationConverter(timeProvider));
  }
}
