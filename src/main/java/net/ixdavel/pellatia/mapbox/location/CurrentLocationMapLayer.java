/*
 * Shows the user's current location on the Mapbox map through LocationLayerPlugin instead of
 * through sources or layers of its own. The plugin is built once the map surface exists, using the
 * location engine and update duration given to the constructor. Its mode is chosen from whether
 * the navigation state is initialized, and that choice is made again on follower mode changes,
 * when navigation stops and when the navigation state initializes. Start is forwarded to the
 * plugin, destroy stops and drops it, and the accuracy setters reach the plugin's location layer
 * when it exists.
 */
package net.ixdavel.pellatia.mapbox.location;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.map.infrastructure.FollowerMode;
import net.ixdavel.pellatia.mapbox.MapboxMapView;
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer;

public class CurrentLocationMapLayer extends MapboxLayer implements NavigationEventHandler.OnNavigationStoppedListener,
        NavigationStateProvider.OnNavigationStateInitializedListener {
    private static final String TAG = CurrentLocationMapLayer.class.getSimpleName();
    private MapboxMap mapboxMap;
    private LocationLayerPlugin locationLayerPlugin;
    private MapboxMapView mapView;
    private final LocationEngine locationEngine;
    private final NavigationStateProvider navigationStateProvider;
    private Duration updateDuration;

    public CurrentLocationMapLayer(LocationEngine locationEngine, NavigationStateProvider navigationStateProvider, Duration updateDuration) {
        this.locationEngine = locationEngine;
        this.navigationStateProvider = navigationStateProvider;
        this.updateDuration = updateDuration;
    }

    @Override
    protected void initLayers() {
        // no map-layers are needed in this layer.
        // locationLayerPlugin is used instead
    }

    @Override
    protected void initSources() {
        // no map-layer-sources are needed in this layer.
        // locationLayerPlugin is used instead
    }

    @Override
    public void onSurfaceCreated() {
        // The map and view are only available from this point, so the plugin cannot be built any
        // earlier. The cast assumes the view is a MapboxMapView.
        this.mapboxMap = getMapboxMap();
        this.mapView = (MapboxMapView) getMapView();
        initLocationLayerPlugIn();
    }

    private void initLocationLayerPlugIn() {
        locationLayerPlugin = new LocationLayerPlugin(mapView, mapboxMap, locationEngine, updateDuration);
        // The mode is set right after creation, so the plugin starts out matching the current
        // navigation state.
        adjustLocationLayerMode();
    }

    @Override
    public void onFollowerModeChanged(FollowerMode followerMode) {
        adjustLocationLayerMode();
    }

    private void adjustLocationLayerMode() {
        // Before the surface exists this does nothing. Any failure is logged with the bug-hunt
        // subject instead of being thrown.
        try {
            if (locationLayerPlugin != null) {
                // One of two layer modes is picked from the navigation state's initialized flag.
                if (navigationStateProvider.getNavigationState().getInitialized()) {
                    setLayerMode(8);
                } else {
                    setLayerMode(18);
                }
            }
        } catch (Exception e) {
            GMLog.o(TAG, Logger.EntryBuilder.getNewInstance()
                    .add(e)
                    .add("Location Layer Bug")
                    .add(LogEntryKey.Subject.BUG_HUNT)
                    .build());
        }
    }

    private void setLayerMode(int locationLayerMode) {
        // The mode is only applied when it differs, so repeated events do not reapply the same
        // one.
        if (locationLayerPlugin != null && locationLayerPlugin.getLocationLayerMode() != locationLayerMode) {
            locationLayerPlugin.setLocationLayerEnabled(locationLayerMode);
        }
    }

    private void disableLocationLayerPlugIn() {
        if (locationLayerPlugin != null) {
            // The plugin is stopped before the reference is dropped. After that, mode changes,
            // start and the accuracy setters do nothing until onSurfaceCreated builds a new
            // plugin.
            locationLayerPlugin.onStop();
            locationLayerPlugin = null;
        }
    }

    @Override
    public void onStart() {
        // Runs the base start first. Before the surface is created there is no plugin, so only the
        // base start happens.
        super.onStart();
        if (locationLayerPlugin != null) {
            locationLayerPlugin.onStart();
        }
    }

    @Override
    public void onDestroy() {
        // The plugin is torn down before the base class destroys the layer.
        disableLocationLayerPlugIn();
        super.onDestroy();
    }

    @Override
    protected void removeAllLayers() {
        // The layers are removed by these fixed ids, since initLayers adds no layers of its own.
        removeLayer("mapbox-location-layer");
        removeLayer("mapbox-location-stroke-layer");
        removeLayer("mapbox-location-accuracy-layer");
        removeLayer("mapbox-location-bearing-layer");
        removeLayer("mapbox-location-navigation-layer");
    }

    @Override
    public void onNavigationStopped() {
        adjustLocationLayerMode();
    }

    @Override
    public void onNavigationStateInitialized(NavigationStateProvider.NavigationState navigationState) {
        adjustLocationLayerMode();
    }

    public void setLocationAccurate() {
        // Both the plugin and its location layer may be null, and in that case the call is
        // ignored.
        if (locationLayerPlugin != null && locationLayerPlugin.locationLayer != null) {
            locationLayerPlugin.locationLayer.setLocationAccurate();
        }
    }

    public void setLocationInaccurate() {
        if (locationLayerPlugin != null && locationLayerPlugin.locationLayer != null) {
            locationLayerPlugin.locationLayer.setLocationInaccurate();
        }
    }

}
