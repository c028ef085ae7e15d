/*
 * Overloaded converters between the app's LatLng, GeoPosition, BoundingBox and CameraUpdate types
 * and the Mapbox SDK and GeoJSON types. Camera conversion goes both ways: a CameraUpdate becomes a
 * CameraPosition with summed padding, and a CameraPosition comes back as a CameraUpdateBuilder.
 * The list and line-string helpers funnel through convertToPoint, which writes GeoJSON's
 * longitude-first order.
 */
package net.ixdavel.pellatia.mapbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate;
import net.ixdavel.pellatia.core.BoundingBox;
import net.ixdavel.pellatia.core.units.GeoPosition;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraUpdateBuilder;

public class MapboxEntityConverter {
    public static com.mapbox.mapboxsdk.geometry.LatLng convert(@NonNull net.ixdavel.multiplatform.core.model.LatLng latLng) {
        return new com.mapbox.mapboxsdk.geometry.LatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    public static net.ixdavel.multiplatform.core.model.LatLng convert(@NonNull com.mapbox.mapboxsdk.geometry.LatLng mapboxLatLng) {
        return new net.ixdavel.multiplatform.core.model.LatLng(mapboxLatLng.getLatitude(), mapboxLatLng.getLongitude());
    }

    /**
     * Delegates with a freshly built Padding as the extra offset, so the result uses the update's
     * own padding plus that default.
     */
    public static CameraPosition convert(@NonNull CameraUpdate cameraUpdate) {
        var padding = new CameraUpdate.Padding();

        return convert(cameraUpdate, padding);
    }

    /**
     * A null extra padding is replaced by a new Padding before use. Each side is the update's
     * padding plus the extra one, e.g. left 10 and extra left 5 give 15.
     */
    public static CameraPosition convert(@NonNull CameraUpdate cameraUpdate, @Nullable CameraUpdate.Padding padding) {
        CameraPosition.Builder cameraPositionBuilder = new CameraPosition.Builder();
        if (padding == null) {
            padding = new CameraUpdate.Padding();
        }
        cameraPositionBuilder.target(convert(cameraUpdate.getLatLng()));
        cameraPositionBuilder.padding(
                        cameraUpdate.getPadding().getLeft() + padding.getLeft(),
                        cameraUpdate.getPadding().getTop() + padding.getTop(),
                        cameraUpdate.getPadding().getRight() + padding.getRight(),
                        cameraUpdate.getPadding().getBottom() + padding.getBottom());
        // Bearing, zoom and tilt are set only when present, so a null value leaves the Mapbox
        // builder's own value for that field.
        if (cameraUpdate.getBearing() != null) {
            cameraPositionBuilder.bearing(cameraUpdate.getBearing());
        }
        if (cameraUpdate.getZoom() != null) {
            cameraPositionBuilder.zoom(cameraUpdate.getZoom());
        }
        if (cameraUpdate.getTilt() != null) {
            cameraPositionBuilder.tilt(cameraUpdate.getTilt());
        }
        return cameraPositionBuilder.build();
    }

    /**
     * Returns a builder rather than an update so callers can adjust it. Bearing, zoom and tilt
     * pass through float, losing double precision; zoom is capped at 19 by setZoom; duration,
     * dismissible and padding take the builder defaults.
     */
    public static CameraUpdateBuilder convert(@NonNull CameraPosition cameraPosition) {
        return CameraUpdateBuilder.getNewInstance()
                .setPosition(
                        convert(cameraPosition.target))
                .setBearing((float) cameraPosition.bearing)
                .setZoom((float) cameraPosition.zoom)
                .setTilt((float) cameraPosition.tilt);
    }

    public static LatLngBounds convert(@NonNull BoundingBox boundingbox) {
        // The bounds are computed from the two included corners, so their order in the box does
        // not matter.
        return new LatLngBounds.Builder()
                .include(convert(new net.ixdavel.multiplatform.core.model.LatLng(boundingbox.getTopLeft().getLatitude(), boundingbox.getTopLeft().getLongitude())))
                .include(convert(new net.ixdavel.multiplatform.core.model.LatLng(boundingbox.getBottomRight().getLatitude(), boundingbox.getBottomRight().getLongitude())))
                .build();
    }

    public static LatLngBounds convertLatLngBounds(List<net.ixdavel.multiplatform.core.model.LatLng> latLngs) {
        LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
        for (net.ixdavel.multiplatform.core.model.LatLng latLng : latLngs) {
            // Null entries and entries with a NaN coordinate are skipped rather than included in
            // the bounds.
            if (latLng != null && !Double.isNaN(latLng.getLatitude()) && !Double.isNaN(latLng.getLongitude())) {
                latLngBounds.include(MapboxEntityConverter.convert(latLng));
            }
        }
        return latLngBounds.build();
    }

    public static Point convertToPoint(@NonNull net.ixdavel.multiplatform.core.model.LatLng latLng) {
        // GeoJSON points take longitude first, so the arguments are swapped relative to LatLng.
        return Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
    }

    public static Feature convertToFeature(@NonNull net.ixdavel.multiplatform.core.model.LatLng latLng) {
        return Feature.fromGeometry(
                Point.fromLngLat(
                        latLng.getLongitude(),
                        latLng.getLatitude()));
    }

    public static List<Point> convert(@NonNull List<? extends net.ixdavel.multiplatform.core.model.LatLng> latLngs) {
        List<Point> points = new ArrayList<>();
        // Null entries are dropped, so the result can be shorter than the input; order is kept.
        for (var latLng : latLngs) {
            if (latLng != null) {
                points.add(convertToPoint(latLng));
            }
        }

        return points;
    }

    public static LineString toLineString(net.ixdavel.multiplatform.core.model.LatLng... latLng) {
        // Varargs are wrapped as a list and sent through the list converter, so nulls are dropped
        // here too.
        return LineString.fromLngLats(convert(Arrays.asList(latLng)));
    }

    public static LineString toLineString(List<net.ixdavel.multiplatform.core.model.LatLng> latLngs) {
        return LineString.fromLngLats(convert(latLngs));
    }

    @Deprecated
    public static GeoPosition convert(@NonNull com.mapbox.geojson.Point point) {
        return new GeoPosition(
                point.latitude(),
                point.longitude());
    }

    public static net.ixdavel.multiplatform.core.model.LatLng convertToLatLng(@NonNull Feature feature) {
        net.ixdavel.multiplatform.core.model.LatLng latLng  = null;
        Geometry geometry = feature.geometry();

        // Only Point geometries convert; any other geometry, or none, yields null.
        if (geometry instanceof  Point) {
            Point point = (Point) geometry;
            latLng =  new net.ixdavel.multiplatform.core.model.LatLng(point.latitude(),point.longitude());
        }

        return latLng;
    }

}
