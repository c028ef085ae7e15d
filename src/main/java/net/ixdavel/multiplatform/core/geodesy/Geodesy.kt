/*
 * Declares the geodesy operations on LatLng positions and distances that the location code calls.
 * The companion object INSTANCE implements the interface by delegating its members to a single
 * GeodesyPlus, so writing `Geodesy` as a value gives that implementation;
 * MultilaterationLatLngCalculator, FilterWrapper and JKalmanFilter use it as their default. Only
 * the two unit conversions have bodies here.
 */
package net.ixdavel.multiplatform.core.geodesy

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length

/**
 * Distances, headings, shifts and projections on the earth's surface. Geodesy itself (Java:
 * Geodesy.INSTANCE) answers with GeodesyPlus.
 */
interface Geodesy {
    fun shiftByPolarInDegrees(position: LatLng, meters: Length, heading: Double): LatLng
    fun shiftByPolarInRadians(position: LatLng, meters: Length, heading: Double): LatLng
    fun shiftByCartesian(position: LatLng, shift: DoubleArray): LatLng
    fun shiftByCartesian(position: LatLng, metersNorth: Double, metersEast: Double): LatLng
    fun pointToPointDistance(start: LatLng, end: LatLng): Length
    fun pointToPointDistanceHaversine(start: LatLng, end: LatLng): Double
    fun pointToPointDistanceHaversine(aLat: Double, aLon: Double, bLat: Double, bLon: Double): Double
    fun distanceMetersNorth(src: LatLng, dst: LatLng): Double
    fun distanceMetersEast(src: LatLng, dst: LatLng): Double
    /**
     * Callers in this code read index 0 of the result as meters north and index 1 as meters east
     * of dst relative to src.
     */
    fun calculateShiftDistance(src: LatLng, dst: LatLng): DoubleArray
    fun projectPointOntoLine(base: LatLng, start: LatLng, end: LatLng): LatLng
    fun getHeadingDelta(routeHeading: Double, probeHeading: Double): Double
    fun getHeading(start: LatLng, end: LatLng): Double
    fun projectPointOntoSegment(base: LatLng, start: LatLng, end: LatLng): LatLng
    fun distanceFromPointOntoSegment(base: LatLng, start: LatLng, end: LatLng): Length
    fun getHeadingInDegrees(start: LatLng, end: LatLng): Double
    fun getHeadingInRadians(src: LatLng, dst: LatLng): Double
    fun addHeading(heading: Double, toAdd: Double): Double
    fun moveLocationOnLine(start: LatLng, end: LatLng, distance: Length): LatLng
    fun lineDistance(line: List<LatLng>): Length

    /**
     * Multiplies by pi/180, so 180.0 degrees gives Math.PI.
     */
    fun toRadians(degrees: Double): Double = degrees * Math.PI / 180.0
    /**
     * The inverse of toRadians: Math.PI / 2 gives 90.0.
     */
    fun toDegrees(radians: Double): Double = radians * 180.0 / Math.PI

    /**
     * Any interface member that GeodesyPlus overrides is what callers of Geodesy.INSTANCE get.
     */
    companion object INSTANCE : Geodesy by GeodesyPlus()
}

/**
 * The same formula as the interface's toRadians, as a Double extension visible only inside this
 * module.
 */
internal fun Double.toRadians(): Double = this * Math.PI / 180.0

/**
 * The same formula as the interface's toDegrees, as a module-internal Double extension.
 */
internal fun Double.toDegrees(): Double = this * 180.0 / Math.PI
