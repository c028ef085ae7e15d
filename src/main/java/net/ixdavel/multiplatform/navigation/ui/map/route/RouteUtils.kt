/*
 * Reshapes waypoint lists. sliceByProjection drops every waypoint up to and including the start of
 * the projected segment, then prepends a copy of that start moved to the projected point and
 * tagged "projection" = true. For example, with segment index 2 of 6 waypoints it keeps indexes
 * 3..5 and prepends one, giving 4. splitAtIndex returns two parts that share the waypoint at the
 * index, so they join: 5 waypoints at index 2 give [0..2] and [2..4]. An index that is 0 or less,
 * or past the end, returns the whole list as one part.
 */
package net.ixdavel.multiplatform.navigation.ui.map.route

import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector

object RouteUtils {
    fun sliceByProjection(
        waypoints: List<Route.Waypoint>,
        projectedLocation: OnRouteProjector.ProjectedLocation
    ): List<Route.Waypoint> {
        val startIndex = projectedLocation.segment.index + 1
        return waypoints.slice(startIndex..waypoints.lastIndex).toMutableList().apply {
            val newStartWaypoint = projectedLocation.segment.start.copy(
                latLng = projectedLocation.latLng,
                tags = projectedLocation.segment.start.tags.toMutableMap()
                    .apply { put("projection", true) }
            )
            add(0, newStartWaypoint)
        }
    }

    fun splitAtIndex(waypoints: List<Route.Waypoint>, indexInclusive: Int): List<List<Route.Waypoint>> {
        return if (indexInclusive <= 0 || indexInclusive > waypoints.lastIndex) {
            listOf(waypoints)
        } else {
            listOf(
                waypoints.slice(0..indexInclusive),
                waypoints.slice(indexInclusive..waypoints.lastIndex)
            ).filter { it.isNotEmpty() }
        }
    }
}
