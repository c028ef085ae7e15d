/*
 * Refreshes traffic events after the user stops moving the map, debounced through an Android
 * Handler. Once onMapViewCreated stores the map view and registers this object as a motion
 * listener, each onMoveEnd reads the map centre and posts a delayed repository update. A newer
 * move cancels the pending post, so only the last centre within the delay window is fetched. The
 * other motion callbacks do nothing, and the touch callbacks return false.
 */
package net.ixdavel.pellatia.traffic.events.update

import android.os.Handler

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.core.logger.GMLog
import net.ixdavel.pellatia.map.infrastructure.MapSurfaceMotionListener
import net.ixdavel.pellatia.map.infrastructure.MapView
import net.ixdavel.pellatia.map.infrastructure.MapViewCreatedListener
import net.ixdavel.pellatia.traffic.events.TrafficEventRepository

class MapInteractionTrafficEventUpdateTrigger(
    private val trafficEventRepository: TrafficEventRepository,
    private val handler: Handler,
    private val updateDelay: Duration)
    : TrafficEventUpdateTrigger, MapSurfaceMotionListener, MapViewCreatedListener {

    /**
     * Holds the last posted update so scheduleUpdate can remove it before posting another; it is
     * not cleared after the runnable runs.
     */
    private var scheduledUpdateRequest: Runnable? = null
    private var mapView: MapView? = null

    override fun onMapViewCreated(mapView: MapView?) {
        this.mapView = mapView
        mapView?.addMapSurfaceMotionListener(this)
    }

    override fun onMoveEnd() {
        // Returns without scheduling while no map view has been set or its centre is null.
        val mapCenter = mapView?.mapCenter ?: return
        scheduleUpdate(mapCenter)
    }

    override fun onSingleTap(latLng: LatLng): Boolean {
        return false
    }

    override fun onDoubleTap(latLng: LatLng): Boolean {
        return false
    }

    override fun onLongPress(latLng: LatLng): Boolean {
        return false
    }

    override fun onMoveBegin() {
    }

    override fun onActionPan() {
    }

    override fun onActionZoom() {
    }

    override fun onRotateMap() {
    }

    override fun onAnimationsFinished() {
    }

    override fun onMapTouch(): Boolean {
        return false
    }

    private fun scheduleUpdate(mapCenter: LatLng) {
        // Removing the earlier runnable is what debounces: with a 2 s delay, moves ending at 0 s
        // and 1.5 s yield one update at 3.5 s, for the second centre.
        scheduledUpdateRequest?.let {
            handler.removeCallbacks(it)
        }
        val runnable = Runnable {
            try {
                trafficEventRepository.updateTrafficEvents(mapCenter)
            } catch (e: Exception) {
                GMLog.e(this, e)
            }
        }
        scheduledUpdateRequest = runnable
        handler.postDelayed(runnable, updateDelay.milliseconds())
    }
}
