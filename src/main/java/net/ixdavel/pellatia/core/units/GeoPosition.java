/*
 * Holds a mutable coordinate pair; the copy constructor gives an independent snapshot, and equals
 * and hashCode both work on the raw double values so equal positions hash alike.
 */
package net.ixdavel.pellatia.core.units;

import java.util.Objects;

/**
 * A mutable latitude/longitude pair in degrees. A new GeoPosition() stands at 0/0; two positions
 * are equal when both coordinates are.
 */
public class GeoPosition {

    private double latitude;
    private double longitude;

    public GeoPosition() {
    }

    public GeoPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Copies the two values, so later setters on either object leave the other unchanged; a null
     * argument throws NullPointerException.
     */
    public GeoPosition(GeoPosition geoPosition) {
        this(geoPosition.latitude, geoPosition.longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoPosition)) return false;
        GeoPosition that = (GeoPosition) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the Double hashing that Objects.hash uses.
        return Double.compare(that.latitude, latitude) == 0 && Double.compare(that.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude);
    }

    @Override
    public String toString() {
        return "GeoPosition{latitude=" + latitude + ", longitude=" + longitude + '}';
    }
}
