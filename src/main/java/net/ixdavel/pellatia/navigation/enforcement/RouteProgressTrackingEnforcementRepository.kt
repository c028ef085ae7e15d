/*
 * Keeps the enforcements of the current route that still lie ahead, and tells registered listeners
 * whenever that list actually changes. The constructor subscribes to four navigation SDK events.
 * Each handler passes a route's enforcements to init, which drops the ones already passed and
 * assigns the observable property. The next-enforcement, distance and duration queries check
 * progress again on every read. They return null when nothing is pending or the progress tracker
 * is not initialized.
 */
package net.ixdavel.pellatia.navigation.enforcement

import kotlin.properties.Delegates
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnNavigationStoppedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnRouteUpdateListener
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker.RouteProgress
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateInitializedListener
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateUpdatedListener
import net.ixdavel.pellatia.navigation.enforcement.EnforcementRepository.EnforcementsChangedListener

class RouteProgressTrackingEnforcementRepository(private val navigationSdk: NavigationSdk) :
    EnforcementRepository, OnRouteUpdateListener, OnNavigationStoppedListener,
    OnNavigationStateUpdatedListener, OnNavigationStateInitializedListener {
    private val enforcementsChangedListeners: MutableList<EnforcementsChangedListener> = ArrayList()
    /**
     * The delegate runs after the new value is stored. Listeners fire only when the new list
     * differs from the old one by equals, so assigning the same filtered list after every state
     * update notifies no one. Listeners are called in the order they were added, on the thread
     * that made the assignment.
     */
    override var enforcements: List<Route.Enforcement> by Delegates.observable(listOf()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            enforcementsChangedListeners.forEach {
                it.onEnforcementsChanged(newValue)
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the listener list
     * and the delegate already exist when the SDK may start calling back.
     */
    init {
        navigationSdk.addOnNavigationStateInitializedListener(this)
        navigationSdk.addOnNavigationStateUpdatedListener(this)
        navigationSdk.addOnRouteUpdateListener(this)
        navigationSdk.addOnNavigationStoppedListener(this)
    }

    private fun getRouteProgressTracker(): RouteProgressTracker {
        return navigationSdk.routeProgressTracker
    }

    private fun getRouteProgress(): RouteProgress? {
        return navigationSdk.navigationState?.routeProgress
    }

    /**
     * This filters again on every read, because the stored list is refreshed only on events and an
     * entry can be passed between them. Example: with the current waypoint at 3 and enforcements
     * at 2, 3 and 5, the result is the one at 3.
     */
    override val nextEnforcement: Route.Enforcement?
        get() {
            return enforcements.firstOrNull { !isEnforcementReached(it) }
        }

    override val enforcementsAvailable: Boolean
        get() {
            return nextEnforcement != null
        }

    /**
     * The tracker is asked by waypoint index, so the result is the time to the waypoint the
     * enforcement is tied to.
     */
    override fun getDurationToNextEnforcement(): Duration? {
        return nextEnforcement
            ?.takeIf { getRouteProgressTracker().initialized }
            ?.let { getRouteProgressTracker().getDurationToWaypoint(it.associatedWaypointIndex) }
    }

    override fun getDistanceToNextEnforcement(): Length? {
        return nextEnforcement
            ?.takeIf { getRouteProgressTracker().initialized }
            ?.let { getRouteProgressTracker().getDistanceToWaypoint(it.associatedWaypointIndex) }
    }

    // Keeps only the enforcements that have not been passed yet
    private fun init(enforcements: List<Route.Enforcement>) {
        this.enforcements = enforcements.filter { enforcement: Route.Enforcement -> !isEnforcementReached(enforcement) }
    }

    /**
     * An enforcement counts as reached only once the current waypoint index is strictly greater
     * than its own. One at waypoint 4 stays pending at index 4 and is dropped at index 5. With no
     * route progress nothing is reached, so every entry is kept.
     */
    private fun isEnforcementReached(enforcement: Route.Enforcement): Boolean {
        return getRouteProgress()?.let {
            it.currentWaypointIndex > enforcement.associatedWaypointIndex
        } ?: false
    }

    /**
     * Unlike getDistanceToNextEnforcement, this does not check whether the given enforcement has
     * already been passed.
     */
    override fun getDistanceToEnforcement(enforcement: Route.Enforcement): Length? {
        return if (getRouteProgressTracker().initialized) {
            getRouteProgressTracker().getDistanceToWaypoint(enforcement.associatedWaypointIndex)
        } else {
            null
        }
    }

    override fun addEnforcementsChangedListener(enforcementsChangedListener: EnforcementsChangedListener) {
        // There is no duplicate check, so a listener added twice is notified twice.
        enforcementsChangedListeners.add(enforcementsChangedListener)
    }

    override fun onNavigationStopped() {
        // Assigning an empty list notifies listeners only if the previous list was not empty.
        init(listOf())
    }

    override fun onRouteUpdated(route: Route) {
        init(route.enforcements)
    }

    override fun onNavigationStateInitialized(navigationState: NavigationState) {
        // If the state carries no progress, route or enforcements, nothing is assigned and the
        // previous list stays.
        navigationState.routeProgress?.route?.enforcements?.let(::init)
    }

    override fun onNavigationStateUpdated(navigationState: NavigationState?) {
        // The argument is ignored, and the SDK's current state is read through getRouteProgress
        // instead; when that has no enforcements, the list is left untouched.
        getRouteProgress()?.route?.enforcements?.let(::init)
    }
}
