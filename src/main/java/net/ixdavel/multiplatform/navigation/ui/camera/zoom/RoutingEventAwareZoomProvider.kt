/*
 * Smooths camera zoom using route context. When navigation is initialized, it prefers a zoom that
 * rises toward maxZoom as the next maneuver approaches. Failing that, it uses a zoom from the
 * segment's anticipated speed or speed limit, and otherwise the wrapped provider's zoom for the
 * actual speed. Each convert call blends the new level with the stored currentZoom, 30% new to 70%
 * old, so the output depends on call history.
 */
package net.ixdavel.multiplatform.navigation.ui.camera.zoom

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

class RoutingEventAwareZoomProvider(
    private val zoomProvider: ZoomProvider,
    private val navigationSdk: NavigationSdk,
    private val minDistance: Length,
    private val maxSpeed: Speed,
    private val zoomRange: ZoomRange = ZoomRange(MIN_ZOOM, MAX_ZOOM),
) : ZoomProvider {
    /**
     * Initialized with min zoom
     */
    private var currentZoom: Double = zoomRange.minZoom

    override fun convert(speed: Speed): Double {
        // E.g. current 16.5 and new 17.5 give 0.3 * 17.5 + 0.7 * 16.5 = 16.8.
        currentZoom = (1 - UPDATE_RATIO) * getZoomLevel(speed) + UPDATE_RATIO * currentZoom
        return currentZoom
    }

    private fun getZoomLevel(speed: Speed): Double {
        val navigationState = navigationSdk.navigationState
        if (navigationState?.initialized == true) {
            // Assumes routeProgress is non-null whenever initialized is true; otherwise this
            // throws.
            val routeProgress = navigationState.routeProgress!!
            val routeLimitSpeed = getRouteSegmentSpeed(routeProgress)
            val routeLimitZoomLevel = zoomProvider.convert(routeLimitSpeed)

            val maneuverAwareZoomLevel = navigationState.routeProgress?.let { routeProgressUpdated ->
                if (isManeuverInRange(routeProgressUpdated) && speed < maxSpeed) {
                    // The maneuver zoom applies only when it exceeds the route-speed zoom, and
                    // only below maxSpeed.
                    getZoomForManeuverDistance(routeProgressUpdated).takeIf {
                        it > routeLimitZoomLevel
                    }
                } else {
                    null
                }
            }

            maneuverAwareZoomLevel?.let { return it }
            // A zero or missing segment speed falls through to the actual-speed zoom.
            if (isSpeedUsable(routeLimitSpeed)) {
                return routeLimitZoomLevel
            }
        }
        return zoomProvider.convert(speed)
    }

    /**
     * Prefers a usable anticipated speed, then the speed limit, else Speed.ZERO, which later
     * counts as unusable.
     */
    private fun getRouteSegmentSpeed(routeProgress: RouteProgressTracker.RouteProgress): Speed {
        val anticipatedSpeed = routeProgress.anticipatedSpeed
        return if (isSpeedUsable(anticipatedSpeed)) {
            anticipatedSpeed!!
        } else {
            val speedLimit = routeProgress.speedLimit
            speedLimit ?: Speed.ZERO
        }
    }

    private fun isManeuverInRange(routeProgress: RouteProgressTracker.RouteProgress): Boolean {
        return routeProgress.nextManeuver.remainingDistance < minDistance
    }

    private fun getZoomForManeuverDistance(routeProgress: RouteProgressTracker.RouteProgress): Double {
        return calculate(routeProgress.nextManeuver.remainingDistance)
    }

    /**
     * Inverse linear map: 0 m gives maxZoom, while minDistance or farther gives minZoom; e.g. with
     * range 16.5..17.5 and minDistance 200 m, 50 m gives 16.5 + 1.0 * 0.75 = 17.25.
     */
    private fun calculate(distanceToNextTurnCommand: Length): Double {
        val diff =
            min(1.0, max(0.0, (1 - distanceToNextTurnCommand.meters() / minDistance.meters())))
        return zoomRange.minZoom + abs(zoomRange.maxZoom - zoomRange.minZoom) * diff
    }

    private fun isSpeedUsable(speed: Speed?): Boolean {
        return speed != null && speed != Speed.ZERO
    }

    /**
     * Rejects a minZoom above maxZoom; equal values are allowed and give a constant maneuver zoom.
     */
    class ZoomRange(val minZoom: Double, val maxZoom: Double) {
        init {
            if (minZoom > maxZoom) {
                throw RuntimeException("MinZoom[$minZoom] must not be higher than MaxZoom[$maxZoom]")
            }
        }
    }

    companion object {
        const val MIN_ZOOM = 16.5
        const val MAX_ZOOM = 17.5
        private const val UPDATE_RATIO = .7f
    }
}
