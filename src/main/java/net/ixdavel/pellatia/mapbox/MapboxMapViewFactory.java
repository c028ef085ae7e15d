/*
 * Builds the map view the app shows. It initializes the map SDK for the MapLibre tile server,
 * installs the injected OkHttp client for map requests, picks the first camera from the last known
 * location and the first style from the saved app theme, and wires the view to the shared layer
 * manager, camera handler and listener delegate. The constructor registers the layer manager for
 * map-view-created events, initializes the SDK and runs the cache invalidator. Each createMapView
 * call builds a new view and replaces the one that getMapView returns.
 */
package net.ixdavel.pellatia.mapbox;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.WellKnownTileServer;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;

import java.util.Locale;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Named;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.location.LocationDataSource;
import net.ixdavel.pellatia.location.utils.LocationUtils;
import net.ixdavel.pellatia.map.cache.MapCacheInvalidator;
import net.ixdavel.pellatia.map.infrastructure.MapView;
import net.ixdavel.pellatia.map.infrastructure.MapViewFactory;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraUpdateBuilder;
import net.ixdavel.pellatia.map.layer.MapLayerManager;
import net.ixdavel.pellatia.map.style.MapStyle;
import net.ixdavel.pellatia.map.style.MapStyleUrlProvider;
import net.ixdavel.pellatia.mapbox.camera.MapboxCameraHandler;
import net.ixdavel.pellatia.mapbox.layer.MapboxMapLayerManager;
import net.ixdavel.pellatia.persistence.PreferenceManager;

import okhttp3.OkHttpClient;

public class MapboxMapViewFactory extends MapViewFactory {
    /**
     * Passed to tiltGesturesEnabled, so users can tilt the map with gestures.
     */
    private static final boolean TILT_ENABLED = true;

    private final LocationDataSource locationDataSource;

    /**
     * Not final: createMapView replaces it with the context it receives, and that context then
     * builds the view.
     */
    private Context context;
    private final MapLayerManager mapLayerManager;
    private final MapboxCameraHandler mapboxCameraHandler;
    private final MapboxListenerDelegate mapboxMapSurfaceListenerDelegate;
    private final MapStyleUrlProvider mapStyleUrlProvider;
    private final OkHttpClient okHttpClient;
    /**
     * Null until createMapView runs; getMapView returns the latest one.
     */
    private MapboxMapView mapboxMapView;

    @Inject
    MapboxMapViewFactory(Context context,
                         LocationDataSource locationDataSource,
                         MapLayerManager mapLayerManager,
                         CameraHandler cameraHandler,
                         MapboxListenerDelegate mapboxMapSurfaceListenerDelegate,
                         MapStyleUrlProvider mapStyleUrlProvider,
                         @Named("MapHttpClient") OkHttpClient okHttpClient,
                         MapCacheInvalidator mapCacheInvalidator) {
        this.context = context;
        this.locationDataSource = locationDataSource;
        this.mapLayerManager = mapLayerManager;
        // The casts here and below require the injected camera handler and layer manager to be the
        // SDK-specific types, or construction fails with ClassCastException.
        this.mapboxCameraHandler = (MapboxCameraHandler) cameraHandler;
        this.mapboxMapSurfaceListenerDelegate = mapboxMapSurfaceListenerDelegate;
        this.mapStyleUrlProvider = mapStyleUrlProvider;
        this.okHttpClient = okHttpClient;
        addMapViewCreatedListener((MapViewProvider.MapViewCreatedListener) mapLayerManager);
        initializeMapbox();

        // The callback ignores its argument and returns null, so nothing runs after invalidation.
        mapCacheInvalidator.invalidate((nil) -> {return null;});
    }

    private void initializeMapbox() {
        // Called again in createMapView before each view is built.
        Mapbox.getInstance(context, null, WellKnownTileServer.MapLibre);
    }

    @Override
    public View createMapView(Context context, Bundle savedInstanceState) {
        this.context = context;
        MapboxMapOptions options = getMapboxMapOptions();

        initializeMapbox();
        // The client is installed before the view exists, so it is in place for the view's
        // requests; a failure is only logged.
        attachOKHttpClient();

        // Each view gets its own new single-thread executor, which showAllOfRoute uses.
        mapboxMapView = new MapboxMapView(this.context,
                Executors.newSingleThreadExecutor(),
                getStyleURL(),
                options,
                (MapboxMapLayerManager) mapLayerManager,
                mapboxCameraHandler,
                mapboxMapSurfaceListenerDelegate,
                mapStyleUrlProvider);

        // The camera handler is linked before onCreate, which starts the async map request.
        mapboxCameraHandler.setMapView(mapboxMapView);
        mapboxMapView.onCreate(savedInstanceState);
        applyLayoutParams();
        onPostCreate();

        return mapboxMapView;
    }

    private void attachOKHttpClient() {
        try {
            HttpRequestUtil.setOkHttpClient(okHttpClient);
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }

    private void applyLayoutParams() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mapboxMapView.setLayoutParams(layoutParams);
    }

    private MapboxMapOptions getMapboxMapOptions() {
        MapboxMapOptions options = new MapboxMapOptions();
        options.compassEnabled(false);
        options.logoEnabled(false);
        options.attributionEnabled(false);
        options.tiltGesturesEnabled(TILT_ENABLED);

        // With no position, the options keep the SDK's default camera.
        CameraPosition position = getCameraPosition(locationDataSource.getLocation());
        if (position != null) {
            options.camera(position);
        }

        return options;
    }

    private CameraPosition getCameraPosition(Location location) {
        CameraPosition cameraPosition = null;
        try {
            // Without a known location, falls back to a point for the country of the default
            // Locale and zooms out to 5; with a location, uses the default zoom. Bearing is always
            // reset to 0.
            LatLng latLng = location != null ? location.getLatLng() : LocationUtils.getCountryProbeByLocal(Locale.getDefault()).getLatLng();
            cameraPosition = MapboxEntityConverter.convert(CameraUpdateBuilder.getNewInstance()
                    .setBearing(0d)
                    .setZoom(location == null ? 5d : CameraHandler.ZOOM_LEVEL_DEFAULT)
                    .setPosition(latLng)
                    .build(), null);
        } catch (Exception e) {
            // Any failure is logged and yields null, so the map starts at the SDK's default
            // camera.
            GMLog.INSTANCE.e(e);
        }

        return cameraPosition;
    }

    private String getStyleURL() {
        // The theme comes from the saved preference; only DARK selects the dark style, and any
        // other stored value selects the light one.
        int themeNumber = PreferenceManager.getInt("saved_app_theme");
        AppThemeHandler.AppTheme appTheme = AppThemeHandler.AppTheme.fromInt(themeNumber);
        return appTheme == AppThemeHandler.AppTheme.DARK ?
                mapStyleUrlProvider.getMapStyleUrl(MapStyle.DARK) :
                mapStyleUrlProvider.getMapStyleUrl(MapStyle.LIGHT);
    }

    @Override
    public MapView getMapView() {
        return mapboxMapView;
    }
}
