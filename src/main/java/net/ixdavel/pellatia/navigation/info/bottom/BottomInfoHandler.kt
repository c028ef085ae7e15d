/*
 * Decides whether the lane assist panel at the bottom of the navigation screen should be on or
 * off, and switches it. Navigation state initialization and updates, follower mode changes and
 * location fixes each post a re-evaluation to the handler, so the decision runs on that handler's
 * thread. stateToDisplay computes the wanted state, and setState passes only real changes on to
 * the LaneAssistViewHandler. init must be called with the activity so the lane view binds its
 * views.
 */
package net.ixdavel.pellatia.navigation.info.bottom

import android.app.Activity
import android.os.Handler
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateInitializedListener
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateUpdatedListener
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.map.infrastructure.FollowerMode
import net.ixdavel.pellatia.map.infrastructure.FollowerModeChangeListener
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler
import net.ixdavel.pellatia.navigation.info.BottomSheetLaneAssistHandler
import net.ixdavel.pellatia.navigation.lane.LaneAssistViewHandler

class BottomInfoHandler(
    private val contextProvider: ContextProvider,
    private val handler: Handler,
    private val cameraHandler: CameraHandler,
    private val laneAssistViewHandler: LaneAssistViewHandler,
    private val navigationSdk: NavigationSdk,
) : FollowerModeChangeListener, LocationProvider.LocationUpdateListener {

    /**
     * Enable/disable contract this handler uses to toggle a bottom panel; LaneAssistViewHandler
     * implements it.
     */
    interface BottomInfoView {
        fun disable()
        fun enable()
    }

    /**
     * Last state pushed to the lane view. It starts as NONE, so if the first evaluation also
     * yields NONE, neither enable nor disable is called.
     */
    private var state: State = State.NONE

    init {
        navigationSdk.addOnNavigationStateInitializedListener(object :
            OnNavigationStateInitializedListener {
            override fun onNavigationStateInitialized(navigationState: NavigationState) {
                handler.post { updateViewState() }
            }
        })

        navigationSdk.addOnNavigationStateUpdatedListener(object :
            OnNavigationStateUpdatedListener {
            override fun onNavigationStateUpdated(navigationState: NavigationState?) {
                handler.post { updateViewState() }
            }
        })
    }

    private fun setState(state: State) {
        // This identity check on the enum skips repeated enable or disable calls, since every
        // location fix triggers a re-evaluation.
        if (this.state === state) {
            return
        }
        this.state = state
        when (state) {
            State.LANE_ASSIST -> laneAssistViewHandler.enable()
            else -> laneAssistViewHandler.disable()
        }
    }

    fun init(activity: Activity) {
        laneAssistViewHandler.init(activity)
        // Evaluated directly rather than posted, so the lane view gets its first state right after
        // its views are bound.
        updateViewState()
    }

    override fun onFollowerModeChanged(followerMode: FollowerMode) {
        handler.post { updateViewState() }
    }

    override fun onLocationUpdated(location: Location) {
        handler.post { updateViewState() }
    }

    private fun updateViewState() {
        setState(stateToDisplay)
    }

    private val stateToDisplay: State
        get() {
            // LANE_ASSIST needs all of these: a navigation state exists, the camera is in
            // navigation view mode, the state is initialized, the device is a tablet or in
            // landscape, and the state allows lane assist. A phone in portrait therefore always
            // gets NONE.
            val navigationState = navigationSdk.navigationState
                ?: return State.NONE

            return if (cameraHandler.navigationViewModeActive && navigationState.initialized) {
                if (WindowUtils.isTablet(contextProvider.applicationContext) || WindowUtils.isLandscape(contextProvider.applicationContext)) {
                    if (BottomSheetLaneAssistHandler.canDisplayLaneAssist(navigationState)) {
                        State.LANE_ASSIST
                    } else {
                        State.NONE
                    }
                } else {
                    State.NONE
                }
            } else {
                State.NONE
            }
        }


    enum class State {
        LANE_ASSIST, NONE
    }

    companion object {

        val MIN_DISTANCE = Length.fromMeters(100.0)
    }
}
