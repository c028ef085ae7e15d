package net.ixdavel.multiplatform.navigation.onroute.calculators

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.onroute.WeightedChanceCalculator
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector.ProjectedLocation

/**
 * Calculates the on-route chance from the distance between the location and the projected route segment.
 */
class DistanceBasedChanceCalculator(weight: Float) :
    WeightedChanceCalculator(weight) {

    override fun calculateChance(location: Location, projectedProbe: ProjectedLocation): Float {
        return calcOnRouteByDistanceChance(location, projectedProbe)
    }

    private fun calcOnRouteByDistanceChance(
        location: Location,
        projection: ProjectedLocation
    ): Float {
        // The accuracy term uses projection.originalLocation, while the speed tolerance uses
        // location. The speed tolerance is added after the 100 m cap, so the effective maximum can
        // reach 120 m.
        val maxDistance = getMaxDistance(projection.originalLocation, projection)
        val distanceToRoute = projection.distanceToSegment
        return estimateChance(maxDistance + getSpeedBasedTolerance(location), distanceToRoute)
    }

    private fun getSpeedBasedTolerance(location: Location): Length {
        // A null speed adds no tolerance. Example: 80 km/h * 0.175 = 14 m. The 20 m cap is reached
        // at about 114 km/h.
        val adjustedTolerance = (location.speed?.inKmh() ?: 0.0) * DISTANCE_ADJUSTMENT_PER_KMH
        return Length.fromMeters(
            adjustedTolerance.coerceAtMost(MAX_SPEED_BASED_DISTANCE_ADJUSTMENT_METERS)
        )
    }

    private fun getMaxDistance(
        filtered: Location,
        projection: ProjectedLocation
    ): Length {
        val laneModifier = getLaneCount(projection) * BASE_OFF_ROUTE_DISTANCE_METERS
        val accuracyModifier = (filtered.accuracy?.inMeters() ?: 0.0) * ACCURACY_INFLUENCE
        val gpsQualityModifier = getGpsQualityModifier(projection).inMeters()
        // Example: 2 lanes (35 m) + accuracy 10 m * 1.25 (12.5 m) + POOR (20 m) = 67.5 m. The sum
        // is capped at 100 m but never falls below 17.5 m, because the lane count is at least 1.
        return Length.fromMeters(
            (accuracyModifier + gpsQualityModifier + laneModifier).coerceAtMost(
                MAX_OFF_ROUTE_DISTANCE_METERS
            )
        )
    }

    private fun getLaneCount(projection: ProjectedLocation): Int {
        val lanes = projection.segment.start.laneInfo?.lanes.orEmpty()
        // Missing or empty lane info counts as one lane, so the distance is never zero.
        return if (lanes.isNotEmpty()) lanes.size else 1
    }

    private fun getGpsQualityModifier(projection: ProjectedLocation): Length {
        // Only USELESS and POOR widen the tolerance; every other quality adds nothing.
        return when (projection.segment.start.gpsQuality) {
            Route.Waypoint.GpsQuality.USELESS -> Length.fromMeters(GPS_USELESS_OFFSET_METERS)
            Route.Waypoint.GpsQuality.POOR -> Length.fromMeters(GPS_POOR_OFFSET_METERS)
            else -> Length.ZERO
        }
    }

    private fun estimateChance(maxDistance: Length, distanceToRoute: Length): Float {
        // Example: max 40 m gives a threshold of 30 m. Below 30 m the chance is 1. At 35 m it is
        // 0.5 + (5 / 10) * 0.5 = 0.75. It falls toward 0.5 just below 40 m and is 0 from 40 m on.
        val distanceThreshold = maxDistance.inMeters() * DISTANCE_THRESHOLD_RATIO
        return when {
            distanceToRoute.inMeters() < distanceThreshold -> 1f
            distanceToRoute.inMeters() < maxDistance.inMeters() -> calculateHeadingRangeRatio(
                distanceThreshold,
                maxDistance,
                distanceToRoute
            )
            else -> 0f
        }
    }

    private fun calculateHeadingRangeRatio(
        minThreshold: Double,
        maxDistance: Length,
        distanceToRoute: Length
    ) = (0.5f + ((maxDistance.inMeters() - distanceToRoute.inMeters()) / (maxDistance.inMeters() - minThreshold)) * 0.5).toFloat()

    private companion object {
        // upper bound for the distance tolerance derived from lanes, accuracy and GPS quality
        const val MAX_OFF_ROUTE_DISTANCE_METERS = 100.0

        // distance adjustment per lane of the segment
        const val BASE_OFF_ROUTE_DISTANCE_METERS = 17.5

        // multiplier to consider the accuracy of the current location
        const val ACCURACY_INFLUENCE = 1.25f

        // if GPS quality is poor on current segment start, this distance is added as tolerance
        const val GPS_POOR_OFFSET_METERS = 20.0

        // if GPS quality is useless on current segment start, this distance is added as tolerance
        const val GPS_USELESS_OFFSET_METERS = 50.0

        // for every km/h of speed, this meters is added as tolerance
        const val DISTANCE_ADJUSTMENT_PER_KMH = 0.175

        // distance adjustment will not go beyond this value
        const val MAX_SPEED_BASED_DISTANCE_ADJUSTMENT_METERS = 20.0

        // if the off route distance is below this % of the max distance,
        // the chance is 1, else it will slowly decrease until it becomes 0 at the max distance
        const val DISTANCE_THRESHOLD_RATIO = 0.75f
    }
}
