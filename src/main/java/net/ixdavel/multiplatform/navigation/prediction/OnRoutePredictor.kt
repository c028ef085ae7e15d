/*
 * Defines how a location is predicted along the current route for a given timestamp. A caller
 * builds Options and passes them to predict, which returns a Location or null when no prediction
 * can be made. PredictedLocation copies an on-route projection and adds how far it was moved.
 * Options and PredictedLocation both call freezeObject in init, and the listener property holds an
 * optional receiver for new predictions.
 */
package net.ixdavel.multiplatform.navigation.prediction

import net.ixdavel.multiplatform.core.Freezable
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector

/**
 * Predicts the user's location following the current route at a given simulation timestamp.
 */
interface OnRoutePredictor {

    /**
     * predictionTimestamp is required and has no default, so every caller must name the moment the
     * prediction is for.
     */
    data class Options(
        val stopAtNextManeuver: Boolean = false,
        val predictionTimestamp: Long,
        val minPredictionDistance: Length = Length.ZERO
    ) : Freezable() {

        init {
            // This init runs after the constructor properties are assigned, so freezing sees their
            // final values.
            freezeObject()
        }
    }

    /**
     * Copies the given projection through the superclass constructor and adds predictedDistance,
     * which defaults to zero.
     */
    class PredictedLocation
    constructor(
        projectedProbe: OnRouteProjector.ProjectedLocation,
        val predictedDistance: Length = Length.ZERO
    ) : OnRouteProjector.ProjectedLocation(projectedProbe) {

        /**
         * Builds the projected location from its fields; [distanceToSegment] is also used as the predicted distance.
         */
        constructor(
            provider: String,
            timestamp: Long,
            latLng: LatLng,
            altitude: Length?,
            heading: Double?,
            speed: Speed?,
            accuracy: Length?,
            level: Int?,
            originalLocation: Location,
            route: Route,
            segment: Route.Segment,
            distanceToSegment: Length
        ) : this(
            OnRouteProjector.ProjectedLocation(
                provider,
                timestamp,
                latLng,
                altitude,
                heading,
                speed,
                accuracy,
                level,
                originalLocation,
                route,
                segment,
                distanceToSegment
            ),
            distanceToSegment
        )

        init {
            // This runs after the superclass init, so the whole object, including
            // predictedDistance, is set before freezing.
            freezeObject()
        }
    }

    interface OnRoutePredictionListener {
        fun onNewPrediction(location: Location)
    }

    /**
     * When null, predictions are still returned to the caller but no one else is notified.
     */
    var onRoutePredictionListener: OnRoutePredictionListener?

    /**
     * @return the predicted location or null, if prediction is not available.
     */
    fun predict(options: Options): Location?
}
