/*
 * Checks a LatLngBounds for NaN corner coordinates.
 */
package net.ixdavel.pellatia.mapbox.utils;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class MapboxUtils {

    /**
     * Returns false as soon as any of the eight corner latitudes or longitudes is NaN. Finite
     * bounds that are out of range or inverted still pass. A null argument throws
     * NullPointerException.
     */
    public static boolean isLatLngBoundsValid(LatLngBounds latLngBounds) {
        return !Double.isNaN(latLngBounds.getNorthEast().getLatitude())
                && !Double.isNaN(latLngBounds.getNorthEast().getLongitude())
                && !Double.isNaN(latLngBounds.getNorthWest().getLatitude())
                && !Double.isNaN(latLngBounds.getNorthWest().getLongitude())
                && !Double.isNaN(latLngBounds.getSouthEast().getLatitude())
                && !Double.isNaN(latLngBounds.getSouthEast().getLongitude())
                && !Double.isNaN(latLngBounds.getSouthWest().getLatitude())
                && !Double.isNaN(latLngBounds.getSouthWest().getLongitude());
    }

}
