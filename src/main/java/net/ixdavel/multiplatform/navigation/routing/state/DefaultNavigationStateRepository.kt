/*
 * Holds the single current NavigationState and tells registered listeners on the main thread when
 * it changes. create starts a state, and update must follow it. update combines the trackers,
 * validators and the given route progress into the new state. clear drops the state. Every
 * assignment passes through the property setter, which schedules the notifications.
 */
package net.ixdavel.multiplatform.navigation.routing.state

import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.multiplatform.core.time.Time
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.onroute.OnRouteTracker
import net.ixdavel.multiplatform.navigation.routing.RouteOptions
import net.ixdavel.multiplatform.navigation.routing.destination.Validator
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

class DefaultNavigationStateRepository(
    private val speedTracker: SpeedTracker,
    private val onRouteTracker: OnRouteTracker,
    private val destinationReachedValidator: Validator,
    private val leavingDestinationValidator: Validator,
) : NavigationStateRepository {
    /**
     * The setter compares the old and new values before storing. Initialized listeners run before
     * updated listeners in the same main-thread task.
     */
    override var navigationState: NavigationState? = null
        set(value) {
            val formerValue = field
            // True only when a non-null state flips initialized from false to true. Replacing null
            // with an already initialized state never triggers it.
            val triggerOnInitialized =
                formerValue?.initialized == false && value?.initialized == true
            field = value
            MainThread.execute {
                if (triggerOnInitialized) {
                    value?.let { navigationState ->
                        onNavigationStateInitializedListeners.forEach {
                            it.onNavigationStateInitialized(navigationState)
                        }
                    }
                }

                // Compared with equals, so an update that yields an equal state sends no event.
                // Clearing a non-null state sends null.
                if (formerValue != value) {
                    onNavigationStateUpdatedListeners.forEach {
                        it.onNavigationStateUpdated(value)
                    }
                }
            }
        }

    /**
     * Being sets, adding the same listener twice registers it once.
     */
    private val onNavigationStateInitializedListeners: MutableSet<OnNavigationStateInitializedListener> =
        mutableSetOf()

    private val onNavigationStateUpdatedListeners: MutableSet<OnNavigationStateUpdatedListener> =
        mutableSetOf()

    override fun create(
        sessionId: String,
        routable: Routable,
        vehicleConfig: VehicleConfig,
        routeOptions: RouteOptions
    ) {
        // Replaces any previous state. All fields not passed here keep their NavigationState
        // defaults.
        navigationState = NavigationState(
            sessionId = sessionId,
            destination = routable,
            startTime = Time.currentTimeMs,
            vehicleConfig = vehicleConfig,
            routeOptions = routeOptions
        )
    }

    override fun update(routeProgress: RouteProgressTracker.RouteProgress): NavigationState {
        // Throws IllegalStateException when called before create or after clear.
        check(navigationState != null) { "Navigation state must be initialized before updating" }

        val onRoute = onRouteTracker.onRoute
        val currentSpeed: Speed = speedTracker.speed

        return navigationState!!
            .copy(
                onRoute = onRoute,
                speed = currentSpeed,
                traveledDuration = Duration.fromMilliseconds(Time.currentTimeMs - navigationState!!.startTime),
                routeProgress = routeProgress,
                trackingSpeedReached = navigationState!!.trackingSpeedReached
                        || speedTracker.speed > Speed.fromKmh(MIN_TRACKING_SPEED_KMH),
            )
            .run {
                // Destination checks wait until more than 2 s have passed. Until then the copy
                // keeps its previous destinationReached value.
                if (traveledDuration > Duration.fromSeconds(MIN_TRAVEL_DURATION_DESTINATION_REACHED_SEC)) {
                    copy(
                        destinationReached = updateDestinationReachedState(
                            state = navigationState!!,
                            routeProgress = routeProgress,
                        )
                    )
                } else {
                    this
                }
            }
            .also { navigationState = it }
    }

    /**
     * Acts as hysteresis. Reaching the destination needs destinationReachedValidator to pass, and
     * the flag then stays true until leavingDestinationValidator passes. An uninitialized state
     * yields false.
     */
    private fun updateDestinationReachedState(
        state: NavigationState,
        routeProgress: RouteProgressTracker.RouteProgress
    ): Boolean {
        return if (state.initialized) {
            if (!state.destinationReached) {
                // Check new state: destination reached
                destinationReachedValidator.isValid(routeProgress)
            } else {
                // Check new state: not destination reached
                !leavingDestinationValidator.isValid(routeProgress)
            }
        } else {
            false
        }
    }

    override fun clear() {
        navigationState = null
    }

    override fun addOnNavigationStateInitializedListener(onNavigationStateInitializedListener: OnNavigationStateInitializedListener) {
        onNavigationStateInitializedListeners.add(onNavigationStateInitializedListener)
    }

    override fun removeOnNavigationStateInitializedListener(onNavigationStateInitializedListener: OnNavigationStateInitializedListener) {
        onNavigationStateInitializedListeners.remove(onNavigationStateInitializedListener)
    }

    override fun addOnNavigationStateUpdatedListener(onNavigationStateUpdatedListener: OnNavigationStateUpdatedListener) {
        onNavigationStateUpdatedListeners.add(onNavigationStateUpdatedListener)
    }

    override fun removeOnNavigationStateUpdatedListener(onNavigationStateUpdatedListener: OnNavigationStateUpdatedListener) {
        onNavigationStateUpdatedListeners.remove(onNavigationStateUpdatedListener)
    }

    companion object {
        const val MIN_TRACKING_SPEED_KMH = 15.0
        const val MIN_TRAVEL_DURATION_DESTINATION_REACHED_SEC = 2L
    }
}
