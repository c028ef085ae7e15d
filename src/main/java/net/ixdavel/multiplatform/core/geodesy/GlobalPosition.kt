package net.ixdavel.multiplatform.core.geodesy

/**
 * A global position stored as a coordinate combined with an
 * information about the elevation of the position.
 *
 */
class GlobalPosition : GlobalCoordinates {
    /**
     * Returns the elevation in meters.
     *
     * @return The elevation in meters.
     */
    /**
     * Sets the elevation of this position in meters.
     *
     * @param elevation The elevation in meters.
     */
    // Stores the elevation
    var elevation = 0.0

    /**
     * Creates a new global position using the given latitude, longitude, and
     * elevation. Latitude and longitude are given in degrees. Elevation is
     * given in meters.
     *
     * @param latitude  Latitude in degrees. If an invalid latitude is given
     * the value of the latitude will wrap around the globe.
     * That means the latitude is changed before storing it.
     * @param longitude Longitude in degrees. If an invalid longitude is
     * given the value of the longitude will wrap around the
     * globe. That means the longitude is changed before
     * storing it.
     * @param elevation Ellipsoidal elevation in meters. Zero is within
     * reference ellipsoid, positive values are above without
     * relation to mean sea level.
     */
    constructor(latitude: Double, longitude: Double, elevation: Double) : super(latitude, longitude) {
        // The super constructor has already canonicalized latitude and longitude. Elevation is
        // stored as given, with no range check.
        this.elevation = elevation
    }

    /**
     * Creates a new global position using the given global coordinate and
     * elevation. Elevation is given in meters.
     *
     * @param coords    GlobalCoordinates instance defining the
     * latitude and longitude of the new position.
     * @param elevation Ellipsoidal elevation in meters. Zero is within
     * reference ellipsoid, positive values are above without
     * relation to mean sea level.
     */
    constructor(coords: GlobalCoordinates, elevation: Double) : super(coords.latitude, coords.longitude) {
        // Takes the already canonical values from coords. Later changes to coords do not affect
        // this position.
        this.elevation = elevation
    }

    /**
     * {@inheritDoc}
     */
    fun compareTo(other: GlobalPosition): Int {
        // This is an overload, not an override. Comparable<GlobalCoordinates> calls reach it
        // through the override below when the argument is a GlobalPosition.
        val superCmp = super.compareTo(other)
        return if (superCmp != 0) {
            superCmp
        } else if (elevation < other.elevation) -1 else if (elevation > other.elevation) 1 else 0
    }

    /**
     * {@inheritDoc}
     */
    override fun compareTo(other: GlobalCoordinates): Int {
        return if (other is GlobalPosition) compareTo(other) else super.compareTo(other)
    }

    /**
     * {@inheritDoc}
     */
    override fun hashCode(): Int {
        val superHashCode = super.hashCode()
        // Elevation is truncated to Int before multiplying. For example, elevation 0.5 gives a
        // factor of 0 and a hash of 0. Elevation 0.0 keeps the coordinate hash.
        return if (elevation != 0.0) superHashCode * elevation.toInt() else superHashCode
    }

    /**
     * {@inheritDoc}
     */
    override fun equals(other: Any?): Boolean {
        return if (other is GlobalPosition) {
            // Elevation is compared as an exact double, the same way as the coordinates.
            elevation == other.elevation && super.equals(other)
        } else false
    }

    /**
     * {@inheritDoc}
     */
    override fun toString(): String {
        // The elevation follows the coordinates' trailing ';', as in
        // "52.5N;13.4E;elevation=34.0m".
        var str = super.toString()
        str += "elevation=" + elevation + "m"
        return str
    }
}
