/*
 * Colors a route by speed. Each waypoint's speed is its anticipated speed, or else its speed
 * limit, or else zero. Consecutive waypoints whose speeds truncate to the same whole km/h are
 * grouped in one pass into partitions, and each partition becomes a feature colored from its
 * speed. Every feature starts with the last point of the previous partition so the lines touch. A
 * partition left with fewer than two points yields no feature.
 */
package net.ixdavel.multiplatform.navigation.ui.map.route.feature

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.ui.map.route.feature.RouteFeatureCreator.RouteFeature

class AbsoluteSpeedRouteFeatureCreator : RouteFeatureCreator {
    override fun createFeatures(waypoints: List<Route.Waypoint>): List<RouteFeature> {
        // Last point of the previous partition, prepended so adjacent features connect.
        var lastTacticalLatLng: LatLng? = null
        return createRoutePartitionsBySpeed(waypoints).mapNotNull { routePartition ->
            val lineWithOverlap = mutableListOf<LatLng>()
            lastTacticalLatLng?.let {
                lineWithOverlap.add(it)
            }

            routePartition.line.forEach {
                // This is updated even for partitions that are later dropped, so a lone point
                // still joins the next feature.
                lastTacticalLatLng = it
                lineWithOverlap.add(it)
            }

            // A single point cannot form a line. This happens to a one-waypoint first partition.
            if (lineWithOverlap.size > 1)
                createFeatureFromPartition(routePartition, lineWithOverlap)
            else
                null
        }
    }

    private fun createRoutePartitionsBySpeed(waypoints: List<Route.Waypoint>): List<RoutePartition> {
        val routePartitions = mutableListOf<RoutePartition>()
        for (waypoint in waypoints) {
            getRoutePartition(routePartitions, waypoint).line.add(waypoint.latLng)
        }
        return routePartitions
    }

    private fun getRoutePartition(
        routePartitions: MutableList<RoutePartition>,
        waypoint: Route.Waypoint
    ) = if (isNewPartition(routePartitions, waypoint)) {
        // When both speeds are null, ZERO is used. This matches isNewPartition, where null also
        // maps to 0, so null-speed waypoints stay with a zero partition.
        val speed = waypoint.anticipatedSpeed ?: waypoint.speedLimit ?: Speed.ZERO
        RoutePartition(speed).also {
            routePartitions.add(it)
        }
    } else {
        routePartitions.last()
    }

    /**
     * Speeds are compared as truncated km/h. For example, 49.9 and 49.2 both become 49 and stay
     * together, while 50.1 opens a new partition.
     */
    private fun isNewPartition(
        routePartitions: List<RoutePartition>,
        waypoint: Route.Waypoint
    ) = routePartitions.isEmpty() || routePartitions.lastOrNull()
        ?.let { getSpeedInt(it.speed) != getSpeedInt(waypoint.anticipatedSpeed ?: waypoint.speedLimit) } ?: true

    private fun getSpeedInt(speed: Speed?) = speed?.kmh()?.toInt() ?: 0

    private fun createFeatureFromPartition(
        routePartition: RoutePartition,
        latLngs: List<LatLng>
    ) = RouteFeature(
        latLngs, mutableMapOf(
            "fill-color" to ColorUtils.convertSpeedToColor(routePartition.speed),
            "outline-color" to ColorUtils.convertSpeedToColor(routePartition.speed, 0.6F)
        )
    )

    /**
     * The line is mutable so waypoints are appended in place to the last partition.
     */
    private data class RoutePartition(
        val speed: Speed,
        val line: MutableList<LatLng> = mutableListOf()
    )
}
