/*
 * Turns a route's waypoints into map features on a background run. It splits the waypoints at the
 * first turn command, builds features for each non-empty part with the given RouteFeatureCreator
 * and wraps each part into its own FeatureCollection. The result goes to the listener unless the
 * job was cancelled meanwhile. Failures while building a single part only drop that part, while
 * any other exception is reported through onFailed.
 */
package net.ixdavel.pellatia.navigation.map.route

import com.mapbox.geojson.FeatureCollection
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.route.isTurnCommand
import net.ixdavel.multiplatform.navigation.ui.map.route.RouteUtils
import net.ixdavel.multiplatform.navigation.ui.map.route.feature.RouteFeatureCreator

class RefreshFeatureCreationJob(
    routeFeatureCreator: RouteFeatureCreator,
    route: Route,
    listener: FeatureCreationJob.Listener
) : FeatureCreationJob(routeFeatureCreator, route, listener) {

    override fun run() {
        try {
            val featureCollection = convertToFeatureCollection(createLineStrings())
            // Cancellation is only checked here, after all work is done, so a cancelled job still
            // computes but delivers nothing.
            if (!canceled) {
                listener.onFinished(route, featureCollection)
            }
        } catch (e: Exception) {
            listener.onFailed(e)
        }
    }

    private fun createLineStrings(): List<List<RouteFeatureCreator.RouteFeature>> {
        // Empty parts and parts whose creation threw are dropped, so the listener can receive
        // fewer collections than there were parts.
        return splitAtFirstTurnCommand()
            .mapNotNull { waypoints ->
                if (waypoints.isNotEmpty()) {
                    try {
                        routeFeatureCreator.createFeatures(waypoints)
                    } catch (e: Exception) {
                        GMLog.e(e)
                        null
                    }
                } else null
            }
    }

    private fun splitAtFirstTurnCommand(): List<List<Route.Waypoint>> {
        // indexOfFirst yields -1 when no waypoint is a turn command, and that value is passed on
        // unchanged.
        val index = route.waypoints.indexOfFirst { it.isTurnCommand() }

        return RouteUtils.splitAtIndex(route.waypoints, index)
    }

    private fun convertToFeatureCollection(routeFeatures: List<List<RouteFeatureCreator.RouteFeature>>): List<FeatureCollection> {
        // Each part's features are reversed before conversion, so their order in the collection is
        // the opposite of the creator's output.
        return routeFeatures.map { features ->
            FeatureCollection.fromFeatures(features.reversed().map { MapboxConverter.convert(it) })
        }
    }
}
