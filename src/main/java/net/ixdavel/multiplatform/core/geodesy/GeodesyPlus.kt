/*
 * Converts between latitude/longitude and meters with two kinds of math: shifts, headings and
 * projections use a flat local approximation with a fixed latitude factor and a cosine-scaled
 * longitude factor. Point distances use either an ellipsoidal WGS84 curve or a spherical haversine
 * formula. Projections turn coordinates into meter vectors relative to a segment start, hand the
 * geometry to Cartesian, then shift the start by the result. No state is held, so calls can occur
 * in any order.
 */
package net.ixdavel.multiplatform.core.geodesy

import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

import net.ixdavel.multiplatform.core.model.LatLng
import org.gavaghan.geodesy.Ellipsoid
import org.gavaghan.geodesy.GeodeticCalculator
import org.gavaghan.geodesy.GeodeticCurve
import org.gavaghan.geodesy.GlobalPosition
import net.ixdavel.multiplatform.core.units.Length

class GeodesyPlus : Geodesy {
    companion object {
        /**
         * Sphere radius in meters, used only by the haversine distance.
         */
        const val EARTH_RADIUS_METER = 6_371_008.8

        /**
         * Degrees of latitude per meter moved north; it shifts latitude and, divided back,
         * measures north distance.
         */
        const val METERS_NORTH_TO_LATITUDE = 8.99320363724538e-06
    }

    /**
     * Meridians converge, so this factor grows as cos(latitude) shrinks; at 60° cos is 0.5 and one
     * meter east spans twice the latitude factor.
     */
    private fun metersEastToLongitude(latitude: Double): Double {
        return METERS_NORTH_TO_LATITUDE / cos(latitude.toRadians())
    }

    override fun shiftByPolarInDegrees(
        position: LatLng,
        meters: Length,
        heading: Double
    ): LatLng {
        return shiftByPolarInRadians(
            position = position,
            meters = meters,
            heading = heading.toRadians(),
        )
    }

    override fun shiftByPolarInRadians(
        position: LatLng,
        meters: Length,
        heading: Double
    ): LatLng {
        // Heading runs clockwise from north: 10 m at π/2 gives north ≈ 0 and east 10.
        val metersNorth: Double = meters.meters() * cos(heading)
        val metersEast: Double = meters.meters() * sin(heading)
        return shiftByCartesian(
            position = position,
            metersNorth = metersNorth,
            metersEast = metersEast,
        )
    }

    // shift holds meters north at index 0 and meters east at index 1
    override fun shiftByCartesian(
        position: LatLng,
        shift: DoubleArray
    ): LatLng {
        return shiftByCartesian(position, shift[0], shift[1])
    }

    override fun shiftByCartesian(
        position: LatLng,
        metersNorth: Double,
        metersEast: Double
    ): LatLng {
        val newLatitude =
            position.latitude + (metersNorth * METERS_NORTH_TO_LATITUDE)
        val newLongitude =
            position.longitude + (metersEast * metersEastToLongitude(position.latitude))
        return LatLng(newLatitude, newLongitude)
    }

    override fun pointToPointDistance(
        start: LatLng,
        end: LatLng
    ): Length {
        // Identical points return zero at once; otherwise both are placed on the WGS84 surface at
        // elevation 0.
        if (start == end) {
            return Length.ZERO
        }

        val gpsCalc = GeodeticCalculator()
        val startPosition = GlobalPosition(start.latitude, start.longitude, 0.0)
        val endPosition = GlobalPosition(end.latitude, end.longitude, 0.0)

        val geoDistance: GeodeticCurve = gpsCalc.calculateGeodeticCurve(
            Ellipsoid.WGS84,
            startPosition,
            endPosition,
            )
        return Length.fromMeters(geoDistance.ellipsoidalDistance);
    }

    override fun pointToPointDistanceHaversine(
        start: LatLng,
        end: LatLng
    ): Double {
        return pointToPointDistanceHaversine(
            aLat = start.latitude,
            aLon = start.longitude,
            bLat = end.latitude,
            bLon = end.longitude,
        )
    }

    override fun pointToPointDistanceHaversine(
        aLat: Double,
        aLon: Double,
        bLat: Double,
        bLon: Double
    ): Double {
        // Square of sin of half the latitude difference, the first term of a = sin²(Δφ/2) +
        // cosφ1·cosφ2·sin²(Δλ/2).
        val haversineOfDistance =
            sin((bLat - aLat) * Math.PI / 180.0 / 2.0)
            .let { it * it }
        val cosinesOfLocations = cos(aLat * Math.PI / 180.0) *
            cos(bLat * Math.PI / 180.0)
        val sineOfHalfAngularDifference =
            sin((bLon - aLon) * Math.PI / 180.0 / 2.0)
        val radicand =
            haversineOfDistance + cosinesOfLocations * sineOfHalfAngularDifference * sineOfHalfAngularDifference

        // min(1.0, …) keeps asin's argument in range when rounding pushes sqrt(a) slightly above
        // 1; the distance is 2R·asin(√a).
        return 2.0 *
            EARTH_RADIUS_METER *
            asin(min(1.0, sqrt(radicand)))
    }

    override fun distanceMetersNorth(
        src: LatLng,
        dst: LatLng
    ): Double {
        return (dst.latitude - src.latitude) / METERS_NORTH_TO_LATITUDE
    }

    override fun distanceMetersEast(
        src: LatLng,
        dst: LatLng
    ): Double {
        // The scale uses the source latitude, matching shiftByCartesian, so shifting src by this
        // value lands on dst's longitude.
        return (dst.longitude - src.longitude) / metersEastToLongitude(src.latitude)
    }

    override fun calculateShiftDistance(
        src: LatLng,
        dst: LatLng
    ): DoubleArray {
        // The order [north, east] matches what the array form of shiftByCartesian reads.
        return doubleArrayOf(distanceMetersNorth(src, dst), distanceMetersEast(src, dst))
    }

    override fun projectPointOntoLine(
        base: LatLng,
        start: LatLng,
        end: LatLng
    ): LatLng {
        // Both vectors are in meters with start as origin, so the projection happens in the flat
        // local frame.
        val shiftFromStartToBase = calculateShiftDistance(start, base)
        val lineVectorInMeters = calculateShiftDistance(start, end)
        val requestedVectorInMeters = Cartesian.projectVectorOntoVector(
            vectorA = shiftFromStartToBase,
            vectorB = lineVectorInMeters,
        )

        // The projected vector is relative to start, so shifting start by it maps the result back
        // to latitude and longitude.
        return shiftByCartesian(
            start,
            requestedVectorInMeters
        )
    }

    override fun getHeadingDelta(
        routeHeading: Double,
        probeHeading: Double
    ): Double {
        // Folds the raw difference into 0..180 for headings in 0..360: 350 and 10 give 340, which
        // is above 180, so the result is 20.
        val correctRangeDelta = abs(routeHeading - probeHeading)
        return if (correctRangeDelta > 180) {
            360 - correctRangeDelta
        } else {
            correctRangeDelta
        }
    }

    override fun getHeading(
        start: LatLng,
        end: LatLng
    ): Double {
        return getHeadingInDegrees(start, end)
    }

    override fun projectPointOntoSegment(
        base: LatLng,
        start: LatLng,
        end: LatLng
    ): LatLng {
        val shiftFromStartToBase = calculateShiftDistance(start, base)
        val lineVectorInMeters = calculateShiftDistance(start, end)

        // Start becomes the origin (0,0) and end becomes the line vector, so the segment lies in
        // the same meter frame as the point.
        val requestedVectorInMeters = Cartesian.projectPointOntoSegment(
            point = shiftFromStartToBase,
            linePointA = doubleArrayOf(0.0, 0.0),
            linePointB = lineVectorInMeters,
        )

        return shiftByCartesian(
            position = start,
            shift = requestedVectorInMeters,
        )
    }

    override fun distanceFromPointOntoSegment(
        base: LatLng,
        start: LatLng,
        end: LatLng
    ): Length {
        val shiftFromStartToBase = calculateShiftDistance(start, base)
        val lineVectorInMeters = calculateShiftDistance(start, end)

        val distanceInMeters = Cartesian.distanceFromPointToSegment(
            point = shiftFromStartToBase,
            linePointA = doubleArrayOf(0.0, 0.0),
            linePointB = lineVectorInMeters,
        )

        return Length.fromMeters(distanceInMeters)
    }

    override fun getHeadingInDegrees(start: LatLng, end: LatLng): Double {
        // atan2 yields −π..π, so adding 360 and taking % 360 maps −90° to 270° and keeps 90° as
        // 90°.
        return (getHeadingInRadians(
            start,
            end
        ).toDegrees() + 360) % 360
    }

    override fun getHeadingInRadians(src: LatLng, dst: LatLng): Double {
        val latitude1 = src.latitude.toRadians()
        val longitude1 = src.longitude.toRadians()
        val latitude2 = dst.latitude.toRadians()
        val longitude2 = dst.longitude.toRadians()
        val longDiff = longitude2 - longitude1
        // Initial great-circle bearing: y is the east component and x the north component, so
        // atan2(y, x) measures clockwise from north.
        val y: Double =
            sin(longDiff) * cos(latitude2)
        val x: Double =
            cos(latitude1) * sin(latitude2) -
            sin(latitude1) * cos(latitude2) * cos(longDiff)
        return atan2(y, x)
    }

    override fun addHeading(heading: Double, toAdd: Double): Double {
        val updatedHeading = (heading.toRadians() + toAdd.toRadians()).toDegrees()
        // Wraps the sum into 0..360: 350 + 20 = 370 becomes 10, and a sum of −30 becomes 330.
        return abs((updatedHeading + 360.0) % 360)
    }

    override fun moveLocationOnLine(start: LatLng, end: LatLng, distance: Length): LatLng {
        // The bearing from start to end drives a polar shift, so the result can pass end when
        // distance exceeds the segment.
        return shiftByPolarInDegrees(start, distance, this.getHeading(start, end))
    }

    override fun lineDistance(line: List<LatLng>): Length {
        var distance = Length.ZERO
        var previous: LatLng
        var current: LatLng
        // Sums ellipsoidal distances between consecutive points; an empty or single-point list
        // returns zero.
        if (line.isNotEmpty()) {
            previous = line[0]
            for (i in 1 until line.size) {
                current = line[i]
                val nextDistance = pointToPointDistance(previous, current)
                distance += nextDistance
                previous = current
            }
        }
        return distance
    }
}
