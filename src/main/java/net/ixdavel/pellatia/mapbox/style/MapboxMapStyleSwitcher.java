/*
 * Chooses the map style for one MapView and reapplies it whenever the map surface is created or
 * the "map_style" preference changes. onMapViewCreated must run first: it stores the view and
 * subscribes to surface creation, and until then applyStoredMapStyle does nothing. getMapStyle
 * reads the stored style, checks it against the allowed list, and replaces it with DARK while the
 * app's dark theme is active.
 */
package net.ixdavel.pellatia.mapbox.style;

import java.util.List;

import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.map.infrastructure.MapSurfaceCreatedListener;
import net.ixdavel.pellatia.map.infrastructure.MapView;
import net.ixdavel.pellatia.map.infrastructure.MapViewCreatedListener;
import net.ixdavel.pellatia.map.style.MapStyleProvider;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider;

public class MapboxMapStyleSwitcher implements MapViewCreatedListener,
        PreferenceProvider.OnPellatiaPreferenceChangeListener, MapSurfaceCreatedListener, MapStyleProvider {

    private static final String TAG = "MapboxMapStyleSwitcher";

    private final AppThemeHandler appThemeHandler;
    /**
     * Allowed styles; a stored style missing from this list is treated as invalid and reset to
     * MapStyle.DEFAULT.
     */
    private final List<MapStyle> availableMapStyles;

    /**
     * Null until onMapViewCreated runs; null-checked before each apply.
     */
    private MapView mapView;

    public MapboxMapStyleSwitcher(AppThemeHandler appThemeHandler, List<MapStyle> availableMapStyles) {
        this.appThemeHandler = appThemeHandler;
        this.availableMapStyles = availableMapStyles;
    }

    @Override
    public void onMapViewCreated(MapView mapView) {
        this.mapView = mapView;
        // Nothing is applied here; the first apply waits for onSurfaceCreated.
        mapView.addMapSurfaceCreatedListener(this);
    }

    private void applyStoredMapStyle() {
        if (mapView != null) {
            MapStyle mapStyle = getMapStyle();
            mapView.setMapStyle(mapStyle);
        }
    }

    @Override
    public MapStyle getMapStyle() {
        // Loaded even when the dark theme overrides it, so an invalid preference is repaired on
        // every call.
        MapStyle mapStyle = loadStoredMapStyle();
        return appThemeHandler.isDarkThemeActive() ? MapStyle.DARK : mapStyle;
    }

    @Override
    public List<MapStyle> getAvailableMapStyles() {
        return availableMapStyles;
    }

    private MapStyle loadStoredMapStyle() {
        try {
            String mapStyleString = PreferenceManager.getString("map_style");
            // valueOf throws on a null or unknown name, and so does the unsupported check below;
            // each ends in the catch.
            MapStyle mapStyle = MapStyle.valueOf(mapStyleString);
            if (!availableMapStyles.contains(mapStyle)) {
                throw new Exception(String.format("MapStyle [%s] not supported", mapStyle));
            }

            return mapStyle;
        } catch (Exception e) {
            GMLog.e(TAG, e);
            // Writes DEFAULT back so the preference holds a valid name from now on, e.g. a valid
            // constant missing from availableMapStyles is replaced here.
            PreferenceManager.storeString("map_style", MapStyle.DEFAULT.name());
            return MapStyle.DEFAULT;
        }
    }

    @Override
    public void onPreferenceChanged(String key) {
        // Key match ignores case; every other preference change is ignored.
        if (StringUtils.equalsIgnoreCase("map_style", key)) {
            applyStoredMapStyle();
        }
    }

    @Override
    public void onSurfaceCreated() {
        applyStoredMapStyle();
    }
}
