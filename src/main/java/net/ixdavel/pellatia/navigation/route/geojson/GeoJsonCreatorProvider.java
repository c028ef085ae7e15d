/*
 * Picks the GeoJSON creator for a route drawing type. RAINBOW gets a new speed-colored creator on
 * every call, and every other type gets the single relative-speeds creator built in the
 * constructor.
 */
package net.ixdavel.pellatia.navigation.route.geojson;

import android.content.Context;

import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.map.infrastructure.MapView;
import net.ixdavel.pellatia.navigation.route.geojson.absolute.SpeedColoredPolylineGeoJsonCreator;
import net.ixdavel.pellatia.navigation.route.geojson.relative.RelativeSpeedsGeoJsonCreator;
import net.ixdavel.pellatia.navigation.route.geojson.relative.SimpleSegmentTypeEvaluator;

public class GeoJsonCreatorProvider {

    /**
     * Built once and shared by every non-RAINBOW request.
     */
    private final GeoJsonCreator trafficJamGeoJsonCreator;

    public GeoJsonCreatorProvider(Context context, Geodesy geodesy, BaseApplication.ThemeProvider themeProvider) {
        trafficJamGeoJsonCreator = new RelativeSpeedsGeoJsonCreator(context, themeProvider, new SimpleSegmentTypeEvaluator(), geodesy);
    }


    public GeoJsonCreator getGeoJsonCreator(MapView.RouteDrawingType drawingType) {
        // A null drawingType makes the switch throw a NullPointerException.
        switch (drawingType) {
            case RAINBOW:
                return SpeedColoredPolylineGeoJsonCreator.getNewInstance();
            default:
                return getDefaultGeoJsonCreator();
        }
    }

    private GeoJsonCreator getDefaultGeoJsonCreator() {
        return trafficJamGeoJsonCreator;
    }

}
