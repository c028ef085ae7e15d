/*
 * Wraps another speed-to-zoom provider and zooms in further as the next milestone approaches. Each
 * convert call picks a target zoom from the navigation state and eases the stored currentZoom
 * toward it with a fixed weight, so results depend on earlier calls. Before navigation is
 * initialized, the target is just the wrapped provider's zoom for the measured speed.
 */
package net.ixdavel.multiplatform.ui.camera.zoom

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider

/**
 * Slightly zooms in when there is a milestone coming up
 */
class RoutingEventAwareZoomProvider internal constructor(
    private val zoomProvider: ZoomProvider,
    private val navigationStateProvider: NavigationStateProvider,
    private val minDistance: Length,
    private val maxSpeed: Speed,
    private val zoomRange: ZoomRange = ZoomRange(MIN_ZOOM, MAX_ZOOM)
) : ZoomProvider {

    override fun convert(speed: Speed): Float {
        // With weight 0.7, moving from 16.5 toward 17.5 gives 16.5*0.7 + 17.5*0.3 = 16.8.
        currentZoom = (currentZoom * UPDATE_RATIO + getZoomLevel(speed) * (1 - UPDATE_RATIO))

        return currentZoom
    }

    /**
     * Starts at the range minimum, so the first calls ramp up from there.
     */
    private var currentZoom = zoomRange.minZoom

    private fun getZoomLevel(speed: Speed): Float {
        val navigationState = navigationStateProvider.navigationState
        if (!navigationState.initialized) {
            return zoomProvider.convert(speed)
        }

        // Once initialized, routeProgress must be non-null or the !! throws.
        val segmentSpeed = getRouteSegmentSpeed(navigationState.routeProgress!!)
        val segmentZoom = zoomProvider.convert(segmentSpeed)
        val routeProgress = navigationState.routeProgress
        // The milestone zoom applies only when the milestone is closer than minDistance and the
        // measured speed is below maxSpeed. It is used only if it zooms in further than the
        // segment zoom.
        if (routeProgress != null && isMilestoneInRange(routeProgress) && speed < maxSpeed) {
            val nextGoalZoom = getZoomForMilestoneDistance(routeProgress)
            if (nextGoalZoom > segmentZoom) {
                return nextGoalZoom
            }
        }
        // A missing or zero segment speed falls back to the measured speed.
        if (isSpeedUsable(segmentSpeed)) {
            return segmentZoom
        }
        return zoomProvider.convert(speed)
    }

    private fun getRouteSegmentSpeed(routeProgress: RouteProgressTracker.RouteProgress): Speed {
        // The anticipated speed is preferred, then the speed limit, then zero.
        return if (!isSpeedUsable(routeProgress.anticipatedSpeed)) routeProgress.speedLimit
            ?: Speed.ZERO else routeProgress.anticipatedSpeed!!
    }

    private fun isMilestoneInRange(routeProgress: RouteProgressTracker.RouteProgress): Boolean {
        return routeProgress.nextMilestoneDistance!!.meters() < minDistance.meters()
    }

    private fun getZoomForMilestoneDistance(routeProgress: RouteProgressTracker.RouteProgress): Float {
        return calculate(routeProgress.nextMilestoneDistance!!)
    }

    private fun calculate(distanceToNextTurnCommand: Length): Float {
        val baseMinimum = 0.0
        val baseMaximum = 1.0
        // Uses the inverse distance fraction, clamped to 0..1. With minDistance 300 m and 75 m
        // left, the ratio is 0.75, which gives 16.5 + 1.0*0.75 = 17.25 on the default range.
        val ratio = min(
            baseMaximum,
            max(
                baseMinimum,
                1 - distanceToNextTurnCommand.meters() / minDistance.meters()
            )
        )
        return (zoomRange.minZoom + abs(zoomRange.maxZoom - zoomRange.minZoom) * ratio).toFloat()
    }

    private fun isSpeedUsable(speed: Speed?): Boolean {
        return speed != null && speed != Speed.ZERO
    }

    class ZoomRange(val minZoom: Float, val maxZoom: Float) {
        init {
            // Equal bounds are allowed; only minZoom above maxZoom throws.
            if (minZoom > maxZoom) {
                throw RuntimeException(
                    "MinZoom[$minZoom] must not be higher" +
                        " than MaxZoom[$maxZoom]"
                )
            }
        }
    }

    companion object {
        const val MIN_ZOOM = 16.5f
        const val MAX_ZOOM = 17.5f

        // Weight of the previous zoom when smoothing towards the next one
        private const val UPDATE_RATIO = 0.7f
    }
}
