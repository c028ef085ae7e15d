/*
 * Factory that produces a CameraHandler by pulling each dependency from its Provider and calling
 * MapboxMapModule.provideCameraHandler. get() does this afresh on every call, and the static
 * helper rejects a null result from the module.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.camera.NavigationCameraHandler;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.location.LocationDataSource;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;

public final class MapboxMapModule_ProvideCameraHandlerFactory implements Factory<CameraHandler> {
  /**
   * The module instance whose provideCameraHandler does the real construction.
   */
  private final MapboxMapModule module;

  /**
   * Providers are held instead of values so dependencies are resolved at get() time, not at
   * construction.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<LocationDataSource> locationDataSourceProvider;

  private final Provider<NavigationCameraHandler> navigationCameraHandlerProvider;

  public MapboxMapModule_ProvideCameraHandlerFactory(MapboxMapModule module,
                                                     Provider<ContextProvider> contextProvider,
                                                     Provider<LocationDataSource> locationDataSourceProvider,
                                                     Provider<NavigationCameraHandler> navigationCameraHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationDataSourceProvider = locationDataSourceProvider;
    this.navigationCameraHandlerProvider = navigationCameraHandlerProvider;
  }

  /**
   * Each call reads all three providers and builds a new handler; this class keeps no handler
   * between calls.
   */
  @Override
  public CameraHandler get() {
    return provideCameraHandler(module, contextProvider.get(), locationDataSourceProvider.get(), navigationCameraHandlerProvider.get());
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MapboxMapModule_ProvideCameraHandlerFactory create(
      MapboxMapModule module, Provider<ContextProvider> contextProvider,
      Provider<LocationDataSource> locationDataSourceProvider,
      Provider<NavigationCameraHandler> navigationCameraHandlerProvider) {
    return new MapboxMapModule_ProvideCameraHandlerFactory(module, contextProvider, locationDataSourceProvider, navigationCameraHandlerProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so callers never get a null
   * CameraHandler.
   */
  public static CameraHandler provideCameraHandler(MapboxMapModule instance,
      ContextProvider contextProvider, LocationDataSource locationDataSource,
      NavigationCameraHandler navigationCameraHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideCameraHandler(contextProvider, locationDataSource, navigationCameraHandler));
  }
}
