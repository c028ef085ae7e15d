/*
 * Turns a look-ahead duration into a predicted on-route location by asking the route predictor for
 * the position at the current clock time plus that duration. The predictor is also told whether
 * the tracked speed is below the configured stop-speed threshold.
 */
package net.ixdavel.multiplatform.ui.camera.location

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker

/**
 * Calculates the location of the car on the route
 */
class PredicationCameraLocationProvider internal constructor(
    private val onRoutePredictor: OnRoutePredictor,
    private val timeProvider: TimeProvider,
    private val speedTracker: SpeedTracker,
    private val maxMilestoneStopSpeed: Speed
) : CameraLocationProvider {

    override fun getLocation(duration: Duration): Location? {
        // With the clock at 10000 ms and a duration of 1500 ms, the predictor is asked for 11500
        // ms. The flag is true only while speed is strictly below maxMilestoneStopSpeed.
        return onRoutePredictor.predict(
            OnRoutePredictor.Options(
                speedTracker.speed < maxMilestoneStopSpeed,
                timeProvider.currentTimeMillis + duration.milliseconds()
            )
        )
    }
}
