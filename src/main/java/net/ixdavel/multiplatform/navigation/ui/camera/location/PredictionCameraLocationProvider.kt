/*
 * Gives the camera a route-predicted location for the moment that lies the given duration after
 * now. If the predictor has nothing, it falls back to the SDK's current location, and it throws
 * when neither exists.
 */
package net.ixdavel.multiplatform.navigation.ui.camera.location

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor

class PredictionCameraLocationProvider(
    private val navigationSdk: NavigationSdk,
    private val timeProvider: TimeProvider,
    private val maxManeuverStopSpeed: Speed
) : CameraLocationProvider {
    @Throws(Exception::class)
    override fun getLocation(duration: Duration): Location {
        val onRoutePredictor = navigationSdk.onRoutePredictor
        // The target time is the clock plus the duration; e.g. now at 1000 ms plus 500 ms predicts
        // for 1500 ms.
        val time: Long = timeProvider.currentTimeMillis + duration.inWholeMilliseconds()
        // Below the maneuver stop speed, the predictor is told to reuse the last route progress
        // match.
        val useLastRouteProgressMatch =
            navigationSdk.speedTracker.speed.compareTo(maxManeuverStopSpeed) < 0
        var location =
            onRoutePredictor.predict(OnRoutePredictor.Options(useLastRouteProgressMatch, time))
        // Throwing instead of returning null keeps the non-null return type valid.
        if (location == null) {
            location = navigationSdk.location
            if (location == null) {
                throw Exception("No location available")
            }
        }

        return location
    }
}
