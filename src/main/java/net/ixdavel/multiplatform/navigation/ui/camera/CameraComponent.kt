package net.ixdavel.multiplatform.navigation.ui.camera

import android.content.Context
import kotlin.math.roundToInt
import net.ixdavel.multiplatform.core.AndroidExecutor
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.ui.camera.padding.PaddingProvider
import net.ixdavel.multiplatform.navigation.ui.detach.OffRouteDetachStateProvider
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider
import net.ixdavel.multiplatform.navigation.ui.utils.WindowUtils

/**
 * Separate Camera Component.
 * It provides a single instance via the [init] method. The user must call [init] first for the camera component to be used.
 * This method creates a NavigationCameraHandler that schedules updates according to the
 * [DEFAULT_UPDATE_RATE] and provides the computed updates. Intended to be used to animate the MapViews Camera.
 * @see NavigationCameraHandler
 */
class CameraComponent private constructor(
    context: Context,
    navigationSdk: NavigationSdk,
    updateRate: Duration,
    detachStateProvider: RouteDetachStateProvider
) : BaseCameraComponent(
    AndroidExecutor("CameraSdk"),
    navigationSdk,
    object : PaddingProvider {
        override val padding: CameraUpdate.Padding
        get() {
            // The padding is recomputed on every call, so it follows the current screen height.
            // For example, 2000 px × 0.4 gives a top padding of 800 px.
            return CameraUpdate.Padding(top = (WindowUtils.getScreenHeight(context) * PADDING_TOP_RATIO).roundToInt())
        }
    },
    detachStateProvider,
    updateRate
) {

    companion object {

        private var instance: CameraComponent? = null

        @JvmOverloads
        fun init(
            context: Context,
            navigationSdk: NavigationSdk,
            updateRate: Duration = DEFAULT_UPDATE_RATE,
            detachStateProvider: RouteDetachStateProvider = OffRouteDetachStateProvider(navigationSdk)
        ): CameraComponent {
            // Only the first call's arguments take effect. Later calls ignore their context,
            // update rate and detach provider and return the existing instance.
            if (instance == null) {
                instance = CameraComponent(context.applicationContext, navigationSdk, updateRate, detachStateProvider)
            } else {
                GMLog.w("CameraComponent already created -> serving previous object")
            }
            // The instance is never null here, because the branch above assigns it when it is
            // missing.
            return instance!!
        }
    }
}
