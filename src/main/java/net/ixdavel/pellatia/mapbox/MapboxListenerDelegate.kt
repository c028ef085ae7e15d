/*
 * Receives Mapbox map callbacks and fans them out to the app's own listener interfaces, converting
 * Mapbox LatLng points and gesture durations into app types. Assigning mapboxMap registers this
 * object with the map, and callers add or remove their listeners in per-event sets. Each dispatch
 * iterates a snapshot copy, and click handlers stop at the first listener that consumes the event.
 * removeAllListeners empties every set but leaves this object registered on the map.
 */
package net.ixdavel.pellatia.mapbox

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.map.infrastructure.FollowerModeChangeListener
import net.ixdavel.pellatia.map.infrastructure.OnCameraIdleListener
import net.ixdavel.pellatia.map.infrastructure.OnCameraMoveListener
import net.ixdavel.pellatia.map.infrastructure.OnMapClickListener
import net.ixdavel.pellatia.map.infrastructure.OnMapLongClickListener
import net.ixdavel.pellatia.map.infrastructure.OnMapReadyListener
import net.ixdavel.pellatia.map.infrastructure.OnMoveListener

class MapboxListenerDelegate : MapboxMap.OnCameraMoveListener, MapboxMap.OnMapLongClickListener,
        MapboxMap.OnMoveListener, MapboxMap.OnMapClickListener, OnMapReadyCallback, MapboxMap.OnCameraIdleListener {

    /**
     * These are insertion-ordered LinkedHashSets, so a listener added twice is stored once, and
     * listeners are called in the order they were first added.
     */
    private val onMapReadyListeners: MutableSet<OnMapReadyListener> = mutableSetOf()
    private val onMoveListeners: MutableSet<OnMoveListener> = mutableSetOf()
    private val followerModeChangeListeners: MutableSet<FollowerModeChangeListener> = mutableSetOf()
    private val onMapClickListeners: MutableSet<OnMapClickListener> = mutableSetOf()
    private val onMapLongClickListeners: MutableSet<OnMapLongClickListener> = mutableSetOf()
    private val onCameraMoveListeners: MutableSet<OnCameraMoveListener> = mutableSetOf()
    private val onCameraIdleListeners: MutableSet<OnCameraIdleListener> = mutableSetOf()

    var mapboxMap : MapboxMap? = null
        set(value) {
            // Registers this object for camera move, camera idle, click, long click and move
            // gesture events. Map-ready is not registered here and arrives only when this object
            // is used as an OnMapReadyCallback. Assigning null stores null and registers nothing.
            field = value
            field?.addOnCameraMoveListener(this)
            field?.addOnCameraIdleListener(this)
            field?.addOnMapClickListener(this)
            field?.addOnMapLongClickListener(this)
            field?.addOnMoveListener(this)
        }

    fun addOnMoveListener(onMoveListener: OnMoveListener) {
        onMoveListeners.add(onMoveListener)
    }

    fun removeOnMoveListener(onMoveListener: OnMoveListener) {
        onMoveListeners.remove(onMoveListener)
    }

    fun addOnCameraIdleListener(onCameraIdleListener: OnCameraIdleListener) {
        onCameraIdleListeners.add(onCameraIdleListener)
    }

    fun removeOnCameraIdleListener(onCameraIdleListener: OnCameraIdleListener) {
        onCameraIdleListeners.remove(onCameraIdleListener)
    }

    fun addOnMapClickListener(onMapClickListener: OnMapClickListener) {
        onMapClickListeners.add(onMapClickListener)
    }

    fun removeOnMapClickListener(onMapClickListener: OnMapClickListener) {
        onMapClickListeners.remove(onMapClickListener)
    }

    fun addOnMapLongClickListener(onMapLongClickListener: OnMapLongClickListener) {
        onMapLongClickListeners.add(onMapLongClickListener)
    }

    fun removeOnMapLongClickListener(onMapLongClickListener: OnMapLongClickListener) {
        onMapLongClickListeners.remove(onMapLongClickListener)
    }

    fun addOnCameraMoveListener(onCameraMoveListener: OnCameraMoveListener) {
        onCameraMoveListeners.add(onCameraMoveListener)
    }

    fun removeOnCameraMoveListener(onCameraMoveListener: OnCameraMoveListener) {
        onCameraMoveListeners.remove(onCameraMoveListener)
    }

    fun addOnMapReadyListener(onMapReadyListener: OnMapReadyListener) {
        onMapReadyListeners.add(onMapReadyListener)
    }

    fun removeOnMapReadyListener(onMapReadyListener: OnMapReadyListener) {
        onMapReadyListeners.remove(onMapReadyListener)
    }

    override fun onCameraMove() {
        // Iterating over a copy lets a listener add or remove listeners during the callback
        // without a ConcurrentModificationException.
        onCameraMoveListeners.toList().forEach { it.onCameraMove() }
    }

    override fun onMapLongClick(point: LatLng): Boolean {
        // If conversion yields null, the !! below throws on the first listener; with no click
        // listeners the call just returns false.
        val pellatiaPoint = MapboxEntityConverter.convert(point)
        onMapLongClickListeners.toList().forEach {
            // The first listener that returns true consumes the click: later listeners are
            // skipped, and returning true tells Mapbox the event was handled.
            if (it.onMapLongClick(pellatiaPoint!!)) return true
        }
        return false
    }

    override fun onMapReady(mapboxMap: MapboxMap) {
        // This uses the same snapshot copy as the other dispatchers; the MapboxMap argument is
        // ignored because the app listeners take no arguments.
        ArrayList(onMapReadyListeners).forEach { it.onMapReady() }
    }

    override fun onCameraIdle() {
        onCameraIdleListeners.toList().forEach { it.onCameraIdle() }
    }

    override fun onMapClick(point: LatLng): Boolean {
        val pellatiaPoint = MapboxEntityConverter.convert(point)
        onMapClickListeners.toList().forEach {
            if (it.onMapClick(pellatiaPoint!!)) return true
        }
        return false
    }

    override fun onMove(detector: MoveGestureDetector) {
        // The gesture's elapsed milliseconds are converted once, and the same Duration is passed
        // to every move listener.
        val duration = Duration.fromMilliseconds(detector.gestureDuration)
        onMoveListeners.toList().forEach { it.onMove(duration) }
    }

    override fun onMoveBegin(detector: MoveGestureDetector) {
        onMoveListeners.toList().forEach { it.onMoveBegin() }
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
        onMoveListeners.toList().forEach { it.onMoveEnd() }
    }

    /**
     * Callbacks from the map keep arriving after this, because the delegate stays registered, but
     * they reach no listeners.
     */
    fun removeAllListeners() {
        onMapReadyListeners.clear()
        onCameraIdleListeners.clear()
        onMoveListeners.clear()
        followerModeChangeListeners.clear()
        onMapClickListeners.clear()
        onMapLongClickListeners.clear()
        onCameraMoveListeners.clear()
    }
}
