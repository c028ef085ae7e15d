/*
 * Supplies MapboxMapViewFactory instances to dependency injection. It holds one Provider per
 * constructor argument, and on each get() it resolves them in constructor order and passes the
 * results to newInstance. Every get() builds a new factory, so the constructor's side effects (SDK
 * initialization, cache invalidation and layer manager registration) run again each time. The
 * static create and newInstance methods let injection code build either this provider wrapper or a
 * factory directly.
 */
package net.ixdavel.pellatia.mapbox;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.ixdavel.pellatia.location.LocationDataSource;
import net.ixdavel.pellatia.map.cache.MapCacheInvalidator;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.layer.MapLayerManager;
import net.ixdavel.pellatia.map.style.MapStyleUrlProvider;

import okhttp3.OkHttpClient;

public final class MapboxMapViewFactory_Factory implements Factory<MapboxMapViewFactory> {
  /**
   * One provider per constructor argument, kept unresolved until get() is called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LocationDataSource> locationDataSourceProvider;

  private final Provider<MapLayerManager> mapLayerManagerProvider;

  private final Provider<CameraHandler> cameraHandlerProvider;

  private final Provider<MapboxListenerDelegate> mapboxMapSurfaceListenerDelegateProvider;

  /**
   * Named like the provider type, but holds a Provider of MapStyleUrlProvider.
   */
  private final Provider<MapStyleUrlProvider> mapStyleUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<MapCacheInvalidator> mapCacheInvalidatorProvider;

  public MapboxMapViewFactory_Factory(Provider<Context> contextProvider,
      Provider<LocationDataSource> locationDataSourceProvider,
      Provider<MapLayerManager> mapLayerManagerProvider,
      Provider<CameraHandler> cameraHandlerProvider,
      Provider<MapboxListenerDelegate> mapboxMapSurfaceListenerDelegateProvider,
      Provider<MapStyleUrlProvider> mapStyleUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<MapCacheInvalidator> mapCacheInvalidatorProvider) {
    this.contextProvider = contextProvider;
    this.locationDataSourceProvider = locationDataSourceProvider;
    this.mapLayerManagerProvider = mapLayerManagerProvider;
    this.cameraHandlerProvider = cameraHandlerProvider;
    this.mapboxMapSurfaceListenerDelegateProvider = mapboxMapSurfaceListenerDelegateProvider;
    this.mapStyleUrlProvider = mapStyleUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.mapCacheInvalidatorProvider = mapCacheInvalidatorProvider;
  }

  @Override
  public MapboxMapViewFactory get() {
    // Each provider is asked for a value on every call, so unscoped providers hand over fresh
    // dependencies each time.
    return newInstance(contextProvider.get(), locationDataSourceProvider.get(), mapLayerManagerProvider.get(), cameraHandlerProvider.get(), mapboxMapSurfaceListenerDelegateProvider.get(), mapStyleUrlProvider.get(), okHttpClientProvider.get(), mapCacheInvalidatorProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved or constructed yet.
   */
  public static MapboxMapViewFactory_Factory create(Provider<Context> contextProvider,
      Provider<LocationDataSource> locationDataSourceProvider,
      Provider<MapLayerManager> mapLayerManagerProvider,
      Provider<CameraHandler> cameraHandlerProvider,
      Provider<MapboxListenerDelegate> mapboxMapSurfaceListenerDelegateProvider,
      Provider<MapStyleUrlProvider> mapStyleUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<MapCacheInvalidator> mapCacheInvalidatorProvider) {
    return new MapboxMapViewFactory_Factory(contextProvider, locationDataSourceProvider, mapLayerManagerProvider, cameraHandlerProvider, mapboxMapSurfaceListenerDelegateProvider, mapStyleUrlProvider, okHttpClientProvider, mapCacheInvalidatorProvider);
  }

  /**
   * Calls the package-private constructor directly, which needs this class to sit in the same
   * package. The constructor's casts still apply, so passing other CameraHandler or
   * MapLayerManager types fails here.
   */
  public static MapboxMapViewFactory newInstance(Context context,
      LocationDataSource locationDataSource, MapLayerManager mapLayerManager,
      CameraHandler cameraHandler, MapboxListenerDelegate mapboxMapSurfaceListenerDelegate,
      MapStyleUrlProvider mapStyleUrlProvider, OkHttpClient okHttpClient,
      MapCacheInvalidator mapCacheInvalidator) {
    return new MapboxMapViewFactory(context, locationDataSource, mapLayerManager, cameraHandler, mapboxMapSurfaceListenerDelegate, mapStyleUrlProvider, okHttpClient, mapCacheInvalidator);
  }
}
