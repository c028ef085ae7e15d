/*
 * Converts between the app's coordinate, camera and bounding-box types and Mapbox's LatLng,
 * CameraPosition, LatLngBounds and GeoJSON Point, Feature and LineString types. Java picks the
 * convert overload from the argument's static type. The GeoJSON builders take longitude before
 * latitude, so those conversions pass the app's coordinates in that order.
 */
package net.ixdavel.pellatia.mapbox.plugins.locationlayer.debug;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ixdavel.multiplatform.ui.camera.CameraUpdate;
import net.ixdavel.pellatia.core.BoundingBox;
import net.ixdavel.pellatia.core.units.GeoPosition;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraUpdateBuilder;

/**
 * Stateless; every method is static and builds a new object from its argument.
 */
public class MapboxEntityConverter {
    public static LatLng convert(net.ixdavel.multiplatform.core.model.LatLng latLng) {
        return new LatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    public static net.ixdavel.multiplatform.core.model.LatLng convert(LatLng latLng) {
        return new net.ixdavel.multiplatform.core.model.LatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    /**
     * Only the fields that are non-null in the update are set on the builder; any null field
     * leaves the builder's default value in the result.
     */
    public static CameraPosition convert(CameraUpdate cameraUpdate) {
        CameraPosition.Builder cameraPosition = new CameraPosition.Builder();
        if (cameraUpdate.getLatLng() != null) {
            cameraPosition.target(convert(cameraUpdate.getLatLng()));
        }
        if (cameraUpdate.getBearing() != null) {
            cameraPosition.bearing(cameraUpdate.getBearing().floatValue());
        }
        if (cameraUpdate.getZoom() != null) {
            cameraPosition.zoom(cameraUpdate.getZoom().floatValue());
        }
        if (cameraUpdate.getTilt() != null) {
            cameraPosition.tilt(cameraUpdate.getTilt().floatValue());
        }
        return cameraPosition.build();
    }

    /**
     * The camera position's bearing, zoom and tilt are cast to float, so precision beyond float is
     * lost in this direction.
     */
    public static CameraUpdateBuilder convert(CameraPosition cameraPosition) {
        return CameraUpdateBuilder.getNewInstance()
                .setPosition(convert(cameraPosition.target))
                .setBearing((float) cameraPosition.bearing)
                .setZoom((float) cameraPosition.zoom)
                .setTilt((float) cameraPosition.tilt);
    }

    /**
     * The bounds come from including two points in the builder: the box's top-left corner and its
     * bottom-right corner.
     */
    public static LatLngBounds convert(BoundingBox bbox) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        LatLng northEast = new LatLng(bbox.getTopLeft().getLatitude(), bbox.getTopLeft().getLongitude());
        LatLng southWest = new LatLng(bbox.getBottomRight().getLatitude(), bbox.getBottomRight().getLongitude());

        builder.include(northEast).include(southWest);

        return builder.build();
    }

    /**
     * Null positions and positions with a NaN latitude or longitude are skipped, so they add
     * nothing to the bounds. The remaining positions are included in argument order.
     */
    public static LatLngBounds convert(net.ixdavel.multiplatform.core.model.LatLng... rawPositions) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (net.ixdavel.multiplatform.core.model.LatLng position : rawPositions) {
            if (position != null && !Double.isNaN(position.getLatitude()) && !Double.isNaN(position.getLongitude())) {
                builder.include(convert(position));
            }
        }
        return builder.build();
    }

    public static Point convertToPoint(net.ixdavel.multiplatform.core.model.LatLng position) {
        return Point.fromLngLat(position.getLongitude(), position.getLatitude());
    }

    public static Feature convertToFeature(net.ixdavel.multiplatform.core.model.LatLng position) {
        return Feature.fromGeometry(Point.fromLngLat(position.getLongitude(), position.getLatitude()));
    }

    /**
     * Null entries are dropped, so the result can be shorter than the input; a line built from it
     * joins the remaining points in order.
     */
    public static List<Point> convert(List<? extends net.ixdavel.multiplatform.core.model.LatLng> positions) {
        List<Point> points = new ArrayList<>();
        for (net.ixdavel.multiplatform.core.model.LatLng position : positions) {
            if (position != null) points.add(convertToPoint(position));
        }
        return points;
    }

    /**
     * Varargs form, used here for two-point lines such as the debug heading lines. It delegates to
     * the list conversion, so nulls are dropped there as well.
     */
    public static LineString toLineString(net.ixdavel.multiplatform.core.model.LatLng... positions) {
        return LineString.fromLngLats(convert(Arrays.asList(positions)));
    }

    public static LineString toLineString(List<net.ixdavel.multiplatform.core.model.LatLng> positions) {
        return LineString.fromLngLats(convert(positions));
    }

    /**
     * Reads the GeoJSON point's latitude and longitude and passes them to GeoPosition latitude
     * first.
     */
    public static GeoPosition convert(Point point) {
        return new GeoPosition(point.latitude(), point.longitude());
    }
}
