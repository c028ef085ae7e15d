package net.ixdavel.multiplatform.navigation.ui.camera

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.time.Time
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.ui.camera.heading.PredictionHeadingProvider
import net.ixdavel.multiplatform.navigation.ui.camera.location.PredictionCameraLocationProvider
import net.ixdavel.multiplatform.navigation.ui.camera.padding.PaddingProvider
import net.ixdavel.multiplatform.navigation.ui.camera.tilt.StatefulManeuverAwareTiltProvider
import net.ixdavel.multiplatform.navigation.ui.camera.zoom.GenericNavigationZoomProvider
import net.ixdavel.multiplatform.navigation.ui.camera.zoom.RoutingEventAwareZoomProvider
import net.ixdavel.multiplatform.navigation.ui.detach.OffRouteDetachStateProvider
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider

/**
 * Component that provides convenient access to the core navigation features of the camera sdk. In order to have access to the camera update one has to add an [Executor]
 * as well as a [NavigationSdk] instance from the routing sdk to the
 * component.
 *
 * This component is intended to be initialized un the Application class to be reachable from everywhere.
 *
 * The Executor is required to post regular UI task that will compute a new camera update based on the current location of the device.
 *
 * The NavigationSdk instance from the routing sdk is needed to compute route related details
 * for the current camera movement. A camera position is determined based on the location of the device and configurable
 * attributes like 3d tilt or zoom. Both factors can be adjusted depending on the location of the device and how far the
 * next turning point is. E.g. the zoom level should be smaller when overviewing large distances.
 * The actual camera update can be obtained ad-hoc via the [cameraUpdate] property.
 */
@Suppress("LeakingThis")
open class BaseCameraComponent(
    executor: Executor,
    navigationSdk: NavigationSdk,
    paddingProvider: PaddingProvider,
    detachStateProvider: RouteDetachStateProvider,
    updateRate: Duration,
    zoomSteps: Array<GenericNavigationZoomProvider.ZoomStep>
) {

    private val timeProvider: TimeProvider = object : TimeProvider {
        override fun getCurrentTimeMillis(): Long = Time.currentTimeMs
    }
    /**
     * The same default speed goes to the location, heading, zoom and tilt providers, so all four
     * work from one value.
     */
    private val defaultSpeed = Speed.fromKmh(55.0)
    /**
     * The zoom and tilt providers share this 300 m range, so both react over the same distance.
     */
    private val dynamicCameraRange = Length.fromMeters(300.0)

    /**
     * This must stay declared above navigationCameraHandler: initializers run in declaration
     * order, and the handler reads this property while it is built.
     */
    private val cameraUpdateProvider = NavigationCameraUpdateProvider(
        PredictionCameraLocationProvider(navigationSdk, timeProvider, defaultSpeed),
        PredictionHeadingProvider(navigationSdk.onRoutePredictor, navigationSdk.speedTracker, defaultSpeed),
        RoutingEventAwareZoomProvider(GenericNavigationZoomProvider(*zoomSteps), navigationSdk, dynamicCameraRange, defaultSpeed),
        StatefulManeuverAwareTiltProvider(navigationSdk, dynamicCameraRange, defaultSpeed),
        paddingProvider,
        updateRate
    )
    /**
     * The executor runs the handler every UPDATE_INTERVAL, whatever updateRate is; updateRate only
     * reaches cameraUpdateProvider. The detach-aware delegate chooses between
     * DetachedCameraUpdateProvider and cameraUpdateProvider.
     */
    val navigationCameraHandler: NavigationCameraHandler = SchedulingCameraHandler(
        DetachAwareCameraUpdateProviderDelegate(
            detachStateProvider,
            DetachedCameraUpdateProvider(
                navigationSdk,
                paddingProvider
            ), cameraUpdateProvider
        ),
        executor, UPDATE_INTERVAL
    )

    /**
     * The secondary constructors differ only in defaults: OffRouteDetachStateProvider,
     * DEFAULT_UPDATE_RATE and GenericNavigationZoomProvider.ZOOM_STEPS fill in whatever is left
     * out.
     */
    constructor(
        executor: Executor,
        navigationSdk: NavigationSdk,
        paddingProvider: PaddingProvider,
        updateRate: Duration
    ) :
            this(executor, navigationSdk, paddingProvider, OffRouteDetachStateProvider(navigationSdk), updateRate, GenericNavigationZoomProvider.ZOOM_STEPS)

    constructor(
        executor: Executor,
        navigationSdk: NavigationSdk,
        paddingProvider: PaddingProvider,
        detachStateProvider: RouteDetachStateProvider,
        updateRate: Duration
    ) :
            this(executor, navigationSdk, paddingProvider, detachStateProvider, updateRate, GenericNavigationZoomProvider.ZOOM_STEPS)

    constructor(
        executor: Executor,
        navigationSdk: NavigationSdk,
        paddingProvider: PaddingProvider,
        zoomSteps: Array<GenericNavigationZoomProvider.ZoomStep>
    ) :
            this(
                executor,
                navigationSdk,
                paddingProvider,
                OffRouteDetachStateProvider(navigationSdk),
                DEFAULT_UPDATE_RATE,
                zoomSteps
            )

    constructor(
        executor: Executor,
        navigationSdk: NavigationSdk,
        paddingProvider: PaddingProvider
    ) :
            this(
                executor,
                navigationSdk,
                paddingProvider,
                OffRouteDetachStateProvider(navigationSdk),
                DEFAULT_UPDATE_RATE,
                GenericNavigationZoomProvider.ZOOM_STEPS
            )


    /**
     * This reads cameraUpdateProvider directly, skipping the detach-aware delegate and the
     * handler. Any exception it throws becomes null, so callers must handle a missing update.
     */
    val cameraUpdate
        get() = runCatching { cameraUpdateProvider.getCameraUpdate() }.getOrNull()

    val cameraTrackingActive
        get() = navigationCameraHandler.cameraTrackingActive

    fun startCameraTracking() {
        navigationCameraHandler.startCameraTracking()
    }

    fun stopCameraTracking() {
        navigationCameraHandler.stopCameraTracking()
    }

    fun addCameraUpdateListener(cameraUpdateListener: NavigationCameraHandler.CameraUpdateListener) {
        navigationCameraHandler.addCameraUpdateListener(cameraUpdateListener)
    }

    fun removeCameraUpdateListener(cameraUpdateListener: NavigationCameraHandler.CameraUpdateListener) {
        navigationCameraHandler.removeCameraUpdateListener(cameraUpdateListener)
    }

    fun addCameraTrackingListener(cameraTrackingListener: NavigationCameraHandler.CameraTrackingListener) {
        navigationCameraHandler.addCameraTrackingListener(cameraTrackingListener)
    }

    fun removeCameraTrackingListener(cameraTrackingListener: NavigationCameraHandler.CameraTrackingListener) {
        navigationCameraHandler.removeCameraTrackingListener(cameraTrackingListener)
    }

    companion object {

        const val PADDING_TOP_RATIO = 0.4f

        val DEFAULT_UPDATE_RATE = Duration.fromSeconds(2)
        /**
         * At 250 ms the handler ticks 8 times per default 2 s update rate.
         */
        private val UPDATE_INTERVAL = Duration.fromMilliseconds(250)
    }
}
