/*
 * Dagger module that binds the map abstractions to their Mapbox implementations, each as a
 * singleton. The MapboxMapViewFactory serves as both MapViewFactory and MapViewProvider, so the
 * screenshot creator and view-created listeners share that one instance. It also builds the map
 * HTTP client, whose interceptors attach auth tokens and cache rules.
 */
package net.ixdavel.pellatia.mapbox;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import dagger.Provides;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.ui.camera.NavigationCameraHandler;
import net.ixdavel.multiplatform.navigation.ui.camera.heading.HeadingProvider;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.network.token.AccessTokenRepository;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.location.LocationDataSource;
import net.ixdavel.pellatia.map.cache.MapCacheInvalidator;
import net.ixdavel.pellatia.map.infrastructure.MapViewFactory;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.infrastructure.screenshot.MapViewScreenshotCreator;
import net.ixdavel.pellatia.map.infrastructure.screenshot.ScreenshotCreator;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.map.layer.MapLayerManager;
import net.ixdavel.pellatia.map.style.GmMapStyleProvider;
import net.ixdavel.pellatia.map.style.MapStyleUrlProvider;
import net.ixdavel.pellatia.mapbox.cache.Mapbox9MapCacheInvalidator;
import net.ixdavel.pellatia.mapbox.cache.OneTimeCacheInvalidatorDelegate;
import net.ixdavel.pellatia.mapbox.camera.MapboxCameraHandler;
import net.ixdavel.pellatia.mapbox.interceptor.CacheControlInterceptor;
import net.ixdavel.pellatia.mapbox.interceptor.FilteringAuthTokenInterceptor;
import net.ixdavel.pellatia.mapbox.layer.MapboxMapLayerManager;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.SymbolLayerFactory;

import okhttp3.OkHttpClient;

@dagger.Module
public class MapboxMapModule {

    @Provides
    @Singleton
    MapViewProvider providesMapViewProvider(@NonNull MapViewFactory mapViewFactory, @NonNull HeadingProvider headingProvider) {
        // A heading provider that also listens for map-view creation is registered on the factory,
        // so it receives the view when the factory runs onPostCreate; other heading providers are
        // left unregistered.
        if (headingProvider instanceof MapViewProvider.MapViewCreatedListener) {
            mapViewFactory.addMapViewCreatedListener((MapViewProvider.MapViewCreatedListener) headingProvider);
        }
        return mapViewFactory;
    }

    @Provides
    @Named("MapLocationUpdateRate")
    @Singleton
    Duration providesMapLocationUpdateRate() {
        // Named binding so consumers ask for the map location update rate explicitly; fixed at 500
        // ms.
        return Duration.Companion.fromMilliseconds(500);
    }

    @Provides
    @Singleton
    CameraHandler provideCameraHandler(ContextProvider contextProvider, LocationDataSource locationDataSource, NavigationCameraHandler navigationCameraHandler) {
        // Builds the Mapbox camera handler from the context provider, location source and
        // navigation camera handler.
        return new MapboxCameraHandler(contextProvider, locationDataSource, navigationCameraHandler);
    }

    @Provides
    @Singleton
    MapboxListenerDelegate provideMapSurfaceListenerDelegate() {
        return new MapboxListenerDelegate();
    }

    @Provides
    @Singleton
    MapLayerManager provideMapLayerManager(
            ContextProvider contextProvider,
            Handler handler,
            @Named("MapOperationExecutor") Executor executor,
            MapboxDelegate mapboxDelegate,
            List<MapLayer> mapLayers
    ) {
        // Each injected layer is added in list order before the manager is handed out, so
        // consumers see all of them from the start.
        MapboxMapLayerManager manager = new MapboxMapLayerManager(contextProvider, handler, executor, mapboxDelegate);
        for (MapLayer layer : mapLayers) {
            manager.add(layer);
        }
        return manager;
    }

    @Provides
    @Singleton
    MapboxDelegate provideMapboxMapDelegate() {
        // All MapboxDelegate consumers share this one MapboxV9Delegate.
        return new MapboxV9Delegate();
    }

    @Provides
    @Singleton
    LayerFactory provideSymbolLayerFactory(ContextProvider contextProvider, AppThemeProvider appThemeProvider) {
        return new SymbolLayerFactory(contextProvider, appThemeProvider);
    }

    @Provides
    @Singleton
    MapCacheInvalidator provideOneTimeCacheInvalidator(Context context) {
        // Wraps the Mapbox cache invalidator in a one-time delegate, passing it a fixed key
        // string.
        return new OneTimeCacheInvalidatorDelegate(
                new Mapbox9MapCacheInvalidator(context),
                "mapbox9-map-cache-cleared"
        );
    }

    @Provides
    @Singleton
    MapStyleUrlProvider providesRetrofitMapStyleUrlProvider() {
        return new GmMapStyleProvider();
    }

    @Provides
    @Singleton
    @Named("MapHttpClient")
    OkHttpClient providesOkHttpClient(FilteringAuthTokenInterceptor authTokenInterceptor) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // The auth interceptor is added before the cache-control one, so it sees each request
        // first.
        clientBuilder.addInterceptor(authTokenInterceptor);
        // Responses default to 168 hours (one week); the per-path configs set 168 hours for data,
        // 10 minutes for traffic tiles and 15 minutes for incident tiles.
        clientBuilder.addInterceptor(new CacheControlInterceptor(
                Duration.Companion.fromHours(168),
                Arrays.asList(
                        new CacheControlInterceptor.Config("data/", Duration.Companion.fromHours(168)),
                        new CacheControlInterceptor.Config("tiles/traffic", Duration.Companion.fromMinutes(10)),
                        new CacheControlInterceptor.Config("tiles/incidents", Duration.Companion.fromMinutes(15))
                ))
        );

        return clientBuilder.build();
    }

    @Provides
    @Singleton
    FilteringAuthTokenInterceptor providesAuthInterceptor(AccessTokenRepository accessTokenRepository) {
        // Only these two hostnames are passed to the filtering interceptor.
        List<String> hostnames = Arrays.asList(
                "misc-backend.example",
                "routing-frontend.example"
        );

        return new FilteringAuthTokenInterceptor(accessTokenRepository, hostnames);
    }

    @Provides
    @Singleton
    public ScreenshotCreator provideScreenshotCreator(MapViewProvider mapViewProvider) {
        // Takes the MapViewProvider binding, which is the same factory instance returned by
        // providesMapViewFactory.
        return new MapViewScreenshotCreator(mapViewProvider);
    }

    @Provides
    @Singleton
    MapViewFactory providesMapViewFactory(MapboxMapViewFactory mapboxMapViewFactory) {
        // Binds the injected MapboxMapViewFactory as the MapViewFactory that
        // providesMapViewProvider receives.
        return mapboxMapViewFactory;
    }
}
