/*
 * Creates a PreferenceLayerVisibilityHandler through the module method
 * provideMPreferenceLayerVisibilityHandler, giving it a Context, a MapViewProvider and a
 * LocationRepository. The constructor and create() only capture the providers; get() resolves them
 * in that order and routes them through the static helper, which calls the module and converts a
 * null result into a NullPointerException.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.map.PreferenceLayerVisibilityHandler;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;

public final class BaseMapActivityModule_ProvideMPreferenceLayerVisibilityHandlerFactory implements Factory<PreferenceLayerVisibilityHandler> {
  private final BaseMapActivityModule module;

  private final Provider<Context> contextProvider;

  /**
   * A Provider of MapViewProvider: resolving it gives the MapViewProvider object itself, which is
   * what the module method takes, not a map view.
   */
  private final Provider<MapViewProvider> mapViewProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public BaseMapActivityModule_ProvideMPreferenceLayerVisibilityHandlerFactory(
      BaseMapActivityModule module, Provider<Context> contextProvider,
      Provider<MapViewProvider> mapViewProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mapViewProvider = mapViewProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public PreferenceLayerVisibilityHandler get() {
    return provideMPreferenceLayerVisibilityHandler(module, contextProvider.get(), mapViewProvider.get(), locationRepositoryProvider.get());
  }

  public static BaseMapActivityModule_ProvideMPreferenceLayerVisibilityHandlerFactory create(
      BaseMapActivityModule module, Provider<Context> contextProvider,
      Provider<MapViewProvider> mapViewProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new BaseMapActivityModule_ProvideMPreferenceLayerVisibilityHandlerFactory(module, contextProvider, mapViewProvider, locationRepositoryProvider);
  }

  public static PreferenceLayerVisibilityHandler provideMPreferenceLayerVisibilityHandler(
      BaseMapActivityModule instance, Context context, MapViewProvider mapViewProvider,
      LocationRepository locationRepository) {
    // Because this helper is public and static, other wiring code can call it with
    // already-resolved values and still get the same null check.
    return Preconditions.checkNotNullFromProvides(instance.provideMPreferenceLayerVisibilityHandler(context, mapViewProvider, locationRepository));
  }
}
