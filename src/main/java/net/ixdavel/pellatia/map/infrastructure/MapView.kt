/*
 * Hides the map widget behind an interface covering camera access, style, screen-to-geo
 * conversion, screenshots, and fitting routes or positions into view. Most listener types are
 * registered and removed in add/remove pairs, so callers can detach what they attached. The
 * lifecycle methods and onSaveInstanceState mirror an Android view's callbacks, for the host
 * screen to forward. Zoom range, insets and frame rate can be adjusted at runtime.
 */
package net.ixdavel.pellatia.map.infrastructure

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import java.io.Serializable
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler
import net.ixdavel.pellatia.map.style.MapStyle

/** Encapsulates the map implementation. */
interface MapView : Serializable {
    val cameraHandler: CameraHandler

    fun setMapStyle(mapStyle: MapStyle)

    fun getLocationFromScreenPoint(point: Point): LatLng

    fun getDistancePerPixels(pixel: Int): Length

    /**
     * Nullable, so callers must handle having no centre available.
     */
    val mapCenter: LatLng?

    // Screenshot is sent to the callback.
    fun requestScreenshot(callback: (bitmap: Bitmap) -> Unit)
    fun isVisibleOnMap(geoPosition: LatLng): Boolean

    fun showAllOfRoute(route: Route, currentWaypointIndex: Int, currentPosition: LatLng? = null)
    fun showAllPositions(latLngs: List<LatLng>)

    fun showAttributionDialog()

    fun addOnMapReadyListener(onMapReadyListener: OnMapReadyListener)

    fun removeOnMapReadyListener(onMapReadyListener: OnMapReadyListener)

    fun addOnMoveListener(onMoveListener: OnMoveListener)

    fun removeOnMoveListener(onMoveListener: OnMoveListener)

    fun addOnMapClickListener(onMapClickListener: OnMapClickListener)

    fun removeOnMapClickListener(onMapClickListener: OnMapClickListener)

    fun addOnMapLongClickListener(onMapLongClickListener: OnMapLongClickListener)

    fun removeOnMapLongClickListener(onMapLongClickListener: OnMapLongClickListener)

    fun addOnCameraIdleListener(onCameraIdleListener: OnCameraIdleListener)

    fun removeOnCameraIdleListener(onCameraIdleListener: OnCameraIdleListener)

    fun addOnCameraMoveListener(onCameraMoveListener: OnCameraMoveListener)

    fun removeOnCameraMoveListener(onCameraMoveListener: OnCameraMoveListener)

    /**
     * Unlike the other listener types, this one has no matching remove method.
     */
    fun addFollowerModeChangeListener(followerModeChangeListener: FollowerModeChangeListener)

    val mapSurfaceCreated: Boolean

    fun onStart()

    /**
     * @param withRenderer allows disabling of the GL renderer
     */
    fun onDestroy(withRenderer: Boolean)
    fun onStop()
    fun onDestroy()
    fun onResume()
    fun onPause()
    fun onSaveInstanceState(outState: Bundle)

    fun setZoomRange(min: Float, max: Float)
    fun resetZoomRange()
    fun setMapInset(left: Int, top: Int, right: Int, bottom: Int)
    fun setMaxFps(maxFps: Int)
}
