package net.ixdavel.multiplatform.core.geodesy

import kotlin.math.abs

/**
 * A combination of latitude and longitude. Both values are canonicalized
 * whenever they are set.
 *
 */
open class GlobalCoordinates : Comparable<GlobalCoordinates> {
    // Stores the latitude of this coordinate.
    private var mLatitude = 0.0

    // Stores the longitude of this coordinate.
    private var mLongitude = 0.0
    /**
     * Returns the latitude in degrees.
     *
     * @return The latitude in degrees. A value from the interval `[-90.0;90.0]`.
     */
    /**
     * Sets the latitude of this object.
     *
     * @param latitude The latitude (in degrees). Must be within the interval
     * `[-90.0;90.0]`.
     * **Note:** If an invalid latitude is given the value of the latitude
     * will wrap around the globe. That means the latitude is changed
     * before storing it.
     */
    var latitude: Double
        get() = mLatitude
        set(latitude) {
            mLatitude = latitude
            canonicalize()
        }
    /**
     * Returns the longitude in degrees.
     *
     * @return The longitude in degrees. A value from the interval
     * `(-180.0;180.0]`.
     */
    /**
     * Sets the longitude of this object.
     *
     * @param longitude The longitude (in degrees). Must be within the interval
     * `[-180.0;180.0]`.
     * **Note:** If an invalid longitude is given the value of the
     * longitude will wrap around the globe. That means the longitude is
     * changed before storing it.
     */
    var longitude: Double
        get() = mLongitude
        set(longitude) {
            mLongitude = longitude
            canonicalize()
        }

    /**
     * Creates a new global coordinate using the given latitude and longitude
     * values. Latitude and longitude are given in degrees.
     *
     * @param latitude  Latitude in degrees. If an invalid latitude is given
     * the value of the latitude will wrap around the globe.
     * That means the latitude is changed before storing it.
     * @param longitude Longitude in degrees. If an invalid longitude is
     * given the value of the longitude will wrap around the
     * globe. That means the longitude is changed before
     * storing it.
     */
    constructor(latitude: Double, longitude: Double) {
        mLatitude = latitude
        mLongitude = longitude
        canonicalize()
    }

    /**
     * Canonicalizes the latitude and longitude of this coordinate.
     */
    private fun canonicalize() {
        // torus latitude
        mLatitude = (mLatitude + 180.0) % 360.0
        // Kotlin's % keeps the sign of the dividend, so a negative remainder is shifted up by 360.
        // For example, -200 gives -20, then 340, then 160 after subtracting 180.
        if (mLatitude < 0.0) {
            mLatitude += 360.0
        }
        mLatitude -= 180.0

        // latitudes < -90 and > +90 need to be mirrored at the pole.
        if (mLatitude > 90.0) {
            // Crossing a pole lands on the opposite meridian. For example, latitude 100 and
            // longitude 10 become 80 and 190, which the longitude step below wraps to -170.
            mLatitude = 180 - mLatitude
            mLongitude += 180.0
        } else if (mLatitude < -90.0) {
            mLatitude = -180.0 - mLatitude
            mLongitude += 180.0
        }

        // torus longitude
        mLongitude = (mLongitude + 180.0) % 360.0
        // Using <= rather than < makes -180 become +180, so longitude stays in (-180;180]. For
        // example, -180 gives 0 % 360 = 0, then 360, then 180.
        if (mLongitude <= 0.0) {
            mLongitude += 360.0
        }
        mLongitude -= 180.0
    }

    /**
     * {@inheritDoc}
     */
    override fun compareTo(other: GlobalCoordinates): Int {
        // Sorts by longitude first and uses latitude only to break ties.
        if (mLongitude < other.mLongitude) return -1
        if (mLongitude > other.mLongitude) return 1
        return if (mLatitude < other.mLatitude) -1 else if (mLatitude > other.mLatitude) 1 else 0
    }

    /**
     * {@inheritDoc}
     */
    override fun hashCode(): Int {
        val multiplier = 1000033
        // Because equals compares the exact doubles, equal coordinates always give the same
        // product and therefore the same hash. toInt() clamps products outside the Int range.
        val result = (mLongitude * mLatitude * 1_000_000 + 1021).toInt()
        return result * multiplier
    }

    /**
     * {@inheritDoc}
     */
    override fun equals(other: Any?): Boolean {
        return if (other is GlobalCoordinates && this::class == other::class) {
            mLongitude == other.mLongitude && mLatitude == other.mLatitude
        } else false
    }

    /**
     * {@inheritDoc}
     */
    override fun toString(): String {
        // Produces a string like "52.5N;13.4E;" with a trailing ';'. Zero is labelled N or E.
        val strBuilder = StringBuilder()
        strBuilder.append(abs(mLatitude))
        strBuilder.append(if (mLatitude >= 0.0) 'N' else 'S')
        strBuilder.append(';')
        strBuilder.append(abs(mLongitude))
        strBuilder.append(if (mLongitude >= 0.0) 'E' else 'W')
        strBuilder.append(';')
        return strBuilder.toString()
    }
}
