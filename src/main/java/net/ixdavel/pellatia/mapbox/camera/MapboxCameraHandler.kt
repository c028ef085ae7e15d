/*
 * Adapts the app's camera interface to a Mapbox map. It converts shared CameraUpdate values into
 * Mapbox camera positions, then eases or animates the map on the main thread, and it computes a
 * framing camera for a list of coordinates. At construction it registers itself with the
 * navigation camera handler, and every tracking update that handler emits is replayed as a move.
 * Enabling or disabling tracking is delegated to that handler and then reported to follower-mode
 * listeners. Map access goes through the mutable mapView. Until it is set, map calls are skipped
 * and the getters fall back to defaults.
 */
package net.ixdavel.pellatia.mapbox.camera

import android.content.Context

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapboxMap

import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate.Padding
import net.ixdavel.multiplatform.navigation.ui.camera.NavigationCameraHandler
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.location.LocationDataSource
import net.ixdavel.pellatia.map.infrastructure.FollowerMode
import net.ixdavel.pellatia.map.infrastructure.FollowerModeChangeListener
import net.ixdavel.pellatia.map.infrastructure.MapView
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler
import net.ixdavel.pellatia.map.infrastructure.camera.CameraLockHandler
import net.ixdavel.pellatia.map.infrastructure.camera.CameraUpdateBuilder
import net.ixdavel.pellatia.map.utils.CameraUtils
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.MapboxMapView
import net.ixdavel.pellatia.mapbox.utils.MapboxUtils

class MapboxCameraHandler(
    private val contextProvider: ContextProvider,
    private val locationDataSource: LocationDataSource,
    private val navigationCameraHandler: NavigationCameraHandler
) : CameraHandler, NavigationCameraHandler.CameraUpdateListener {

    override var cameraLockHandler: CameraLockHandler? = null
    /**
     * Last zoom requested through setZoom, kept so the zoom getter can report the target while
     * tracking. It stays null until setZoom is first called.
     */
    private var currentNavigationZoom: Double? = null
    /**
     * Read through mapboxMapView with a cast, so it must hold a MapboxMapView or null.
     */
    var mapView: MapView? = null

    /**
     * Handed to the converter together with each update in moveCamera and animateCamera.
     */
    override var insetPadding: Padding = Padding()
    /**
     * A set, so adding the same listener twice still gives one notification per change. The order
     * of notification is not defined.
     */
    private val followerModeChangeListeners: MutableSet<FollowerModeChangeListener> = HashSet()

    init {
        // Without this registration, onCameraUpdateReady would never receive tracking updates.
        navigationCameraHandler.addCameraUpdateListener(this)
    }

    override val navigationViewModeActive: Boolean
        get() = navigationCameraHandler.cameraTrackingActive

    private val context: Context
        get() = contextProvider.applicationContext

    private val mapboxMap: MapboxMap?
        get() {
            val mapboxMapView = mapboxMapView
            return mapboxMapView?.mapboxMap
        }

    /**
     * Gives 64dp left, right and bottom, and 128dp at the top, because the top adds the bottom
     * value. The Padding order is left, top, right, bottom.
     */
    private val defaultPadding: Padding
        get() {
            val padding = WindowUtils.pxFromDp(context, 64f)
            val bottomPadding = WindowUtils.pxFromDp(context, 64f)
            return Padding(padding, padding + bottomPadding, padding, bottomPadding)
        }

    /**
     * Null when there is no map or no camera position yet; otherwise it is the map's live camera
     * converted back to the shared type.
     */
    override val cameraUpdate: CameraUpdate?
        get() {
            if (mapboxMap != null) {
                val cameraPosition = mapboxMap?.cameraPosition
                if (cameraPosition != null) {
                    return MapboxEntityConverter.convert(cameraPosition).build()
                }
            }
            return null
        }

    override val rotation: Double
        get() {
            val cameraPosition = mapboxMap?.cameraPosition
            return cameraPosition?.bearing ?: 0.0
        }

    // While tracking, the last requested zoom is reported instead of the map's current one
    override val zoom: Double?
        get() {
            // A stored zoom of 0.0 counts as unset and falls back to the map's zoom. A null stored
            // zoom while tracking is returned as null, because null is not equal to 0.0.
            return if (!navigationViewModeActive || currentNavigationZoom == 0.0) {
                val cameraPosition = mapboxMap?.cameraPosition
                cameraPosition?.zoom ?: CameraHandler.ZOOM_LEVEL_DEFAULT

            } else {
                currentNavigationZoom
            }
        }

    private val mapboxMapView: MapboxMapView?
        get() = mapView as MapboxMapView?

    override fun moveCamera(cameraUpdate: CameraUpdate) {
        moveCamera(cameraUpdate, null)
    }

    /**
     * Work is posted to the main thread, so this returns before the camera moves. A missing
     * duration becomes 0 ms, and false turns off the easing interpolator. Any exception is logged
     * and swallowed, and onStart is then never called.
     */
    override fun moveCamera(
        cameraUpdate: CameraUpdate,
        cameraUpdateListener: CameraHandler.CameraUpdateListener?
    ) {
        MainThread.execute {
            try {

                val cameraPosition = MapboxEntityConverter.convert(
                    cameraUpdate,
                    this@MapboxCameraHandler.insetPadding
                )
                mapboxMap?.easeCamera(
                    CameraUpdateFactory.newCameraPosition(cameraPosition),
                    cameraUpdate.duration?.let {
                        it.inWholeMilliseconds().toInt()
                    } ?: 0,
                    false,
                    cameraUpdateListener?.let { createMapBoxCallback(it) }
                )
                cameraUpdateListener?.onStart(cameraUpdate)
            } catch (ex: Exception) {
                GMLog.e(ex)
            }
        }
    }

    override fun animateCurrentPosition() {
        animateCurrentPosition(Padding())
    }

    /**
     * Does nothing when no location is known. Otherwise it frames the location at zoom 14, flat
     * and north-up, over 2 seconds.
     */
    override fun animateCurrentPosition(padding: Padding) {
        locationDataSource.getLocation()?.let {
            val cameraUpdate: net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate =
                CameraUpdateBuilder.getNewInstance()
                    .setPosition(it.latLng)
                    .setZoom(14.0)
                    .setCameraPadding(padding)
                    .setTilt(0.0)
                    .setDuration(Duration.fromSeconds(2))
                    .setBearing(0.0)
                    .build()!!
            animateCamera(cameraUpdate)
        }
    }

    /**
     * Recording the zoom first means the zoom getter reports this target while tracking, even
     * before the ease finishes.
     */
    override fun setZoom(zoom: Double) {
        currentNavigationZoom = zoom
        mapboxMap?.easeCamera(CameraUpdateFactory.zoomTo(zoom))
    }

    override fun setZoom(zoom: Double, duration: Duration) {
        currentNavigationZoom = zoom
        mapboxMap?.easeCamera(
            CameraUpdateFactory.zoomTo(zoom),
            duration.inWholeMilliseconds().toInt()
        )
    }

    /**
     * Listeners are notified only on a real change from tracking to not tracking, so repeated
     * calls send no repeated NONE events.
     */
    override fun disableNavigationViewMode() {
        GMLog.d("disableNavigationViewMode")
        if (navigationViewModeActive) {
            navigationCameraHandler.stopCameraTracking()
            for (listener in followerModeChangeListeners) {
                listener.onFollowerModeChanged(FollowerMode.NONE)
            }
        }
    }

    override fun animateCamera(cameraUpdate: CameraUpdate) {
        animateCamera(cameraUpdate, null)
    }

    /**
     * Same flow as moveCamera, but it uses Mapbox animateCamera, which has no easing flag.
     * Conversion errors are likewise logged and swallowed.
     */
    override fun animateCamera(
        cameraUpdate: CameraUpdate,
        cameraUpdateListener: CameraHandler.CameraUpdateListener?
    ) {
        GMLog.d("animateCamera: $cameraUpdate")

        MainThread.execute {
            try {
                val cameraPosition = MapboxEntityConverter.convert(
                    cameraUpdate,
                    this@MapboxCameraHandler.insetPadding
                )
                mapboxMap?.animateCamera(
                    CameraUpdateFactory.newCameraPosition(cameraPosition),
                    cameraUpdate.duration?.let { it.inWholeMilliseconds().toInt() } ?: 0,
                    cameraUpdateListener?.let { createMapBoxCallback(it) }
                )
                cameraUpdateListener?.onStart(cameraUpdate)
            } catch (ex: Exception) {
                GMLog.e(ex)
            }
        }
    }

    override fun zoomIn() {
        // Steps from the map's live zoom, not the stored navigation zoom; for example 14.0 becomes
        // 14.5 and is stored. Nothing happens when there is no map.
        cameraUpdate?.zoom?.let { setZoom(it + 0.5) }
    }

    override fun zoomOut() {
        cameraUpdate?.zoom?.let { setZoom(it - 0.5) }
    }

    /**
     * Mirrors disableNavigationViewMode. It starts tracking and sends NAVIGATION only when
     * tracking was off.
     */
    override fun enableNavigationViewMode() {
        GMLog.d("enableNavigationViewMode")
        if (!navigationViewModeActive) {
            navigationCameraHandler.startCameraTracking()
            for (listener in followerModeChangeListeners) {
                listener.onFollowerModeChanged(FollowerMode.NAVIGATION)
            }
        }
    }

    override fun rotateTheMapToNorth(duration: Duration) {
        // Keeps the current center and sets only duration, position and bearing 0. Nothing happens
        // without a map.
        cameraUpdate?.latLng?.let {
            animateCamera(
                CameraUpdateBuilder.getNewInstance()
                    .setDuration(duration)
                    .setPosition(it)
                    .setBearing(0.0)
                    .build()!!
            )
        }
    }

    /**
     * Side and top edges get 64dp and the bottom gets 148dp. The top also adds the bottom value,
     * giving 212dp.
     */
    override fun showAllOfGeoPositions(latLngs: List<LatLng>) {
        val paddingEdge = WindowUtils.pxFromDp(context, 64f)
        val paddingBottom = WindowUtils.pxFromDp(context, 148f)
        showAllOfGeoPositions(
            latLngs,
            Padding(paddingEdge, paddingEdge + paddingBottom, paddingEdge, paddingBottom)
        )
    }

    override fun showAllOfGeoPositions(latLngs: List<LatLng>, padding: Padding) {
        // The builder reads the map here, on the main thread. animateCamera then posts its own
        // work again.
        MainThread.execute {
            animateCamera(
                getCameraUpdateBuilderForBoundingBox(latLngs, padding)
                    .setBearing(0.0)
                    .setTilt(0.0)
                    .setDuration(Duration.fromSeconds(2))
                    .setDismissible(false)
                    .build()!!
            )
        }
    }

    /**
     * More than one point fits the bounds with tilt 0. Exactly one point gives a fresh builder
     * with only a position, so the default zoom is dropped. An empty list keeps only the default
     * zoom and sets no position.
     */
    override fun getCameraUpdateBuilderForBoundingBox(
        latLngs: List<LatLng>,
        padding: Padding
    ): CameraUpdateBuilder {
        var cameraBuilder =
            CameraUpdateBuilder.getNewInstance().setZoom(CameraHandler.ZOOM_LEVEL_DEFAULT)
        if (latLngs.size > 1) {
            // The padding is checked and adjusted against the screen width and height before the
            // bounds are fitted. The !! throws if the check returns null.
            val paddingValues = CameraUtils.validateAndAdjustPadding(
                convertPadding(padding),
                WindowUtils.getScreenWidth(context),
                WindowUtils.getScreenHeight(context)
            )!!
            cameraBuilder =
                getCameraPositionByLatLngBounds(latLngs, paddingValues = paddingValues).let {
                    MapboxEntityConverter.convert(it).setTilt(0.0)
                }
        } else if (latLngs.size == 1) {
            cameraBuilder = CameraUpdateBuilder.getNewInstance().setPosition(latLngs[0])
        }
        return cameraBuilder!!
    }

    override fun getCameraUpdateBuilderForBoundingBox(latLngs: List<LatLng>): CameraUpdateBuilder {
        return getCameraUpdateBuilderForBoundingBox(latLngs, defaultPadding)
    }

    /**
     * Falls back to CameraPosition.DEFAULT when there is no map, the bounds are invalid, or any
     * Exception or Error is thrown. Errors are also posted to analytics. Bearing and tilt are
     * requested as 0.
     */
    private fun getCameraPositionByLatLngBounds(
        latLngs: List<LatLng>,
        paddingValues: Padding
    ): CameraPosition {
        try {
            val mapboxLatLngBounds = MapboxEntityConverter.convertLatLngBounds(latLngs)
            mapboxMap?.let {
                if (MapboxUtils.isLatLngBoundsValid(mapboxLatLngBounds)) {
                    // A null result from Mapbox is turned into an exception, so it ends up logged
                    // and the default position is returned.
                    return it.getCameraForLatLngBounds(
                        mapboxLatLngBounds,
                        convertPadding(paddingValues),
                        0.0,
                        0.0
                    )
                        ?: throw Exception("Could not create CameraPosition from provided LatLng and Padding")
                }
            }
        } catch (ex: Exception) {
            GMLog.e(ex)
        } catch (ex: Error) {
            GMAnalytics.postError(ex)
            GMLog.e(ex)
        }
        return CameraPosition.DEFAULT
    }

    /**
     * Called by the navigation handler during tracking. It builds a fresh CameraUpdate with a
     * copied Padding and eases to it without a listener.
     */
    override fun onCameraUpdateReady(cameraUpdate: CameraUpdate) {
        moveCamera(
            CameraUpdate(
                latLng = cameraUpdate.latLng, zoom = cameraUpdate.zoom,
                tilt = cameraUpdate.tilt, bearing = cameraUpdate.bearing,
                dismissible = cameraUpdate.dismissible, duration = cameraUpdate.duration,
                padding = Padding(
                    cameraUpdate.padding.left, cameraUpdate.padding.top,
                    cameraUpdate.padding.right, cameraUpdate.padding.bottom
                )
            )
        )
    }

    /**
     * Forwards Mapbox cancel and finish callbacks to the app listener one-to-one. onStart is not
     * relayed here because the move methods call it themselves.
     */
    internal fun createMapBoxCallback(
        cameraUpdateListener: CameraHandler.CameraUpdateListener
    ): MapboxMap.CancelableCallback {
        return object : MapboxMap.CancelableCallback {
            override fun onCancel() {
                cameraUpdateListener.onCancel()
            }

            override fun onFinish() {
                cameraUpdateListener.onFinish()
            }
        }
    }

    /**
     * The order left, top, right, bottom matches the Padding constructor used above.
     * getCameraForLatLngBounds reads the array in this same order.
     */
    private fun convertPadding(padding: Padding): IntArray {
        return intArrayOf(
            padding.left,
            padding.top,
            padding.right,
            padding.bottom
        )
    }

    override fun addFollowerModeChangeListener(followerModeChangeListener: FollowerModeChangeListener) {
        // Listeners are only added here and never removed by this class.
        followerModeChangeListeners.add(followerModeChangeListener)
    }
}
