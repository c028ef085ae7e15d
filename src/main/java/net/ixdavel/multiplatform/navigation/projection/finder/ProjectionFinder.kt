package net.ixdavel.multiplatform.navigation.projection.finder

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector

/**
 * Implementations throw when the route has fewer than two waypoints.
 */
interface ProjectionFinder {
    /**
     * @param route a valid route (min 2 waypoints)
     * @param location a single location
     * @param options allows to start for a certain [Options.startIndex] and/or to limit the search
     * to a [Options.maxSearchDistance]
     */
    @Throws(Exception::class)
    fun findBestProjection(
            route: Route,
            location: Location,
            options: Options? = null
    ): OnRouteProjector.ProjectedLocation

    /**
     * A null maxSearchDistance means the whole route is searched.
     */
    data class Options(
            val startIndex: Int = 0,
            val maxSearchDistance: Length? = null
    )
}
