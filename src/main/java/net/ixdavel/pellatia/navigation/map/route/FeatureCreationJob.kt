/*
 * A Runnable that turns a route's waypoints into a single Mapbox FeatureCollection and passes it
 * to the listener. Any exception during creation or conversion goes to onFailed instead.
 */
package net.ixdavel.pellatia.navigation.map.route

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.ui.map.route.feature.RouteFeatureCreator

open class FeatureCreationJob(
        protected val routeFeatureCreator: RouteFeatureCreator,
        protected val route: Route,
        protected val listener: Listener
) : Runnable {

    interface Listener {

        fun onFinished(route: Route, featureCollections: List<FeatureCollection>)

        fun onFailed(exception: Exception)

    }

    /**
     * This is checked only after all features are built. Cancelling suppresses onFinished but does
     * not stop the work, and it does not suppress onFailed.
     */
    var canceled = false
        private set

    override fun run() {
        try {
            val features: List<Feature> = routeFeatureCreator.createFeatures(route.waypoints)
                    .map(MapboxConverter::convert)

            // Reverses the features from the creator's order before wrapping them.
            val featureCollection: FeatureCollection = FeatureCollection.fromFeatures(features.reversed())
            if (!canceled) {
                listener.onFinished(route, listOf(featureCollection))
            }
        } catch (e: Exception) {
            listener.onFailed(e)
        }
    }

    fun cancel() {
        canceled = true
    }

}
