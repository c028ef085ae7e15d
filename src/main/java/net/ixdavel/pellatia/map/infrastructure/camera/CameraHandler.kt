package net.ixdavel.pellatia.map.infrastructure.camera

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate
import net.ixdavel.pellatia.map.infrastructure.FollowerModeChangeListener

interface CameraHandler {

    /**
     * Callbacks for a single move or animate call; only onStart receives the update, so keep it
     * there if finish or cancel handling needs it.
     */
    interface CameraUpdateListener {

        fun onStart(cameraUpdate: CameraUpdate)

        fun onFinish()

        fun onCancel()
    }

    companion object {

        /**
         * Starting zoom level used when no other zoom has been chosen.
         */
        const val ZOOM_LEVEL_DEFAULT = 14.0
    }

    // Zoom

    /**
     * Zooms in by one zoom level. Animates the zoom change via camera movement
     */
    fun zoomIn()

    /**
     * Zooms out by one zoom level. Animates the zoom change via camera movement
     */
    fun zoomOut()

    /**
     * Get the current zoom level
     */
    val zoom: Double?


    /**
     * Set the zoom to the specified zoom value instantly.
     *
     * @param zoom The new zoom level
     */
    fun setZoom(zoom: Double)

    /**
     * Set the zoom to the specified zoom value by animating the zoom over the duration
     * Can move the camera to accomplish this
     *
     * @param zoom     The new zoom level
     * @param duration The transition duration
     */
    fun setZoom(zoom: Double, duration: Duration)

    // Rotation

    /**
     * Get the current rotation in degrees
     */
    val rotation: Double?

    /**
     * Rotates the map to 0 degrees. This means that the map will be rotated to north
     *
     * @param duration The duration of the camera movement animation
     */
    fun rotateTheMapToNorth(duration: Duration)

    // Camera movement
    fun getCameraUpdateBuilderForBoundingBox(latLngs: List<LatLng>): CameraUpdateBuilder

    /**
     * Returns a builder instead of moving the camera, so the caller chooses how to apply it.
     */
    fun getCameraUpdateBuilderForBoundingBox(latLngs: List<LatLng>, padding: CameraUpdate.Padding): CameraUpdateBuilder

    /**
     * Move the camera so that all of the specified geo positions are visible
     *
     * @param latLngs The geo positions to show
     */
    fun showAllOfGeoPositions(latLngs: List<LatLng>)

    fun showAllOfGeoPositions(latLngs: List<LatLng>, padding: CameraUpdate.Padding)

    /**
     * Null while there is no map.
     */
    val cameraUpdate: CameraUpdate?

    /**
     * A one-argument call binds to this overload, not to the listener overload below, because
     * Kotlin prefers the candidate that needs no default arguments.
     */
    fun moveCamera(cameraUpdate: CameraUpdate)

    /**
     * Moves the map to given camera position. Sets the camera position to be exact this position
     *
     * @param cameraUpdate         The camera position to move to
     * @param cameraUpdateListener Optional listener notified about the camera update
     */
    fun moveCamera(cameraUpdate: CameraUpdate, cameraUpdateListener: CameraUpdateListener? = null)

    /**
     * Same overload rule as moveCamera: a call without a listener lands here.
     */
    fun animateCamera(cameraUpdate: CameraUpdate)

    /**
     * Animates the camera to position defined in given camera update.
     *
     * @param cameraUpdate         The camera position to animate to
     * @param cameraUpdateListener Optional listener notified about the camera update
     */
    fun animateCamera(cameraUpdate: CameraUpdate, cameraUpdateListener: CameraUpdateListener? = null)

    /**
     * Animates the camera to follow current user location.
     */
    fun animateCurrentPosition()

    fun animateCurrentPosition(padding: CameraUpdate.Padding)

    /**
     * Nullable, so callers must handle the case where no lock handler is set.
     */
    var cameraLockHandler: CameraLockHandler?

    fun addFollowerModeChangeListener(followerModeChangeListener: FollowerModeChangeListener)

    // Navigation view mode

    var insetPadding: CameraUpdate.Padding

    /**
     * Read-only here; toggle it with the enable and disable methods below.
     */
    val navigationViewModeActive: Boolean

    fun enableNavigationViewMode()

    fun disableNavigationViewMode()

}
