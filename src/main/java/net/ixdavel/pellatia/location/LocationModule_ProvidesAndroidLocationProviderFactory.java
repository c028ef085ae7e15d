/*
 * Adapts LocationModule.providesAndroidLocationProvider to a Dagger Factory. get first obtains a
 * Context from its provider, then passes it with the held module to the static method. That method
 * calls the module and rejects a null result. The factory keeps no instance of its own, so every
 * get calls the module method again.
 */
package net.ixdavel.pellatia.location;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationModule_ProvidesAndroidLocationProviderFactory implements Factory<LocationProvider> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  public LocationModule_ProvidesAndroidLocationProviderFactory(LocationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationProvider get() {
    // The Context is requested fresh on each get, before the module method is called.
    return providesAndroidLocationProvider(module, contextProvider.get());
  }

  public static LocationModule_ProvidesAndroidLocationProviderFactory create(
      LocationModule module, Provider<Context> contextProvider) {
    return new LocationModule_ProvidesAndroidLocationProviderFactory(module, contextProvider);
  }

  public static LocationProvider providesAndroidLocationProvider(LocationModule instance,
      Context context) {
    // Throws if the module returns null, so a null location provider never reaches an injection
    // point.
    return Preconditions.checkNotNullFromProvides(instance.providesAndroidLocationProvider(context));
  }
}
