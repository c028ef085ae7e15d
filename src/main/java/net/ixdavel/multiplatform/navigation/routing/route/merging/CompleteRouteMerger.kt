package net.ixdavel.multiplatform.navigation.routing.route.merging

import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.routing.route.isFullRoute

/**
 * Merge policy for when the update is not a full route.
 * Route waypoints get updated with the new waypoints if they contain an anticipatedSpeed.
 */
class CompleteRouteMerger : RouteMerger {
    /**
     * A full route, or any route with no previous one, is returned unchanged. Only partial updates
     * are applied onto the previous route.
     */
    override fun merge(previous: Route?, route: Route): Route {
        return if (!route.isFullRoute() && previous != null) {
            if (isRoutePropertyMergeNeeded(previous, route)) {
                mergeRouteProperties(previous, route)
            } else {
                // Without usable speeds the previous waypoints stay as they are. Only timing and
                // destination data come from the update.
                updateRouteMetaData(previous, route)
            }
        } else {
            route
        }
    }

    /*
    Updating route properties (like anticipatedSpeed) is needed whenever the new response
    is not a full route, carries anticipated speeds and has no more waypoints than the previous route.
     */
    private fun isRoutePropertyMergeNeeded(previousRoute: Route, currentRoute: Route): Boolean =
        !currentRoute.isFullRoute() &&
                currentRoute.hasAnticipatedSpeed &&
                previousRoute.waypoints.size >= currentRoute.waypoints.size


    /**
     * Updates the route waypoints gpsQuality, anticipatedSpeed and turn cost if available.
     */
    private fun mergeRouteProperties(previousRoute: Route, currentRoute: Route): Route {
        val updatedWaypoints = previousRoute.waypoints.toMutableList()

        /*
         * Walk in reverse order; each matching waypoint is replaced at its own index.
         */
        for (index in currentRoute.waypoints.indices.reversed()) {
            val currentWaypoint = currentRoute.waypoints[index]
            // A waypoint without anticipated speed keeps all of its previous values, including
            // gpsQuality and turn cost.
            val anticipatedSpeed = currentWaypoint.anticipatedSpeed ?: continue

            // Removing and re-inserting at the same index keeps the list size and all other
            // positions unchanged.
            val previousWaypoint = updatedWaypoints.removeAt(index)
            val previousTurnInfo = previousWaypoint.turnInfo
            // The turn cost is taken from the update even when it is null. A previous waypoint
            // without turnInfo stays without one.
            val turnInfo = previousTurnInfo?.copy(
                turnCostMs = currentWaypoint.turnInfo?.turnCostMs
            )

            updatedWaypoints.add(
                index,
                previousWaypoint.copy(
                    turnInfo = turnInfo,
                    anticipatedSpeed = anticipatedSpeed,
                    gpsQuality = currentWaypoint.gpsQuality
                )
            )
        }

        val mergedWithProperties = previousRoute.copy(waypoints = updatedWaypoints)
        return updateRouteMetaData(mergedWithProperties, currentRoute)
    }

    /**
     * The previous route's waypoints are kept; only these four fields come from the new route.
     */
    private fun updateRouteMetaData(previousRoute: Route, newRoute: Route): Route {
        val updateTimestamp = newRoute.updateTimestamp
        val remainingTravelTime = newRoute.remainingTravelTime
        return previousRoute.copy(
            nextUpdateCall = newRoute.nextUpdateCall,
            remainingTravelTime = remainingTravelTime,
            updateTimestamp = updateTimestamp,
            destinationInfo = newRoute.destinationInfo,
        )
    }
}
