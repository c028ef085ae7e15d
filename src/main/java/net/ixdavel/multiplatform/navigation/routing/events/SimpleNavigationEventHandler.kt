/*
 * Implements NavigationEventHandler by keeping one LinkedHashSet per event kind, each exposed
 * through a public read-only Set property. Add and remove only change membership. The class never
 * calls a listener, so dispatch has to read the matching property and invoke its members. A set
 * ignores a listener that is already present, judged by equals, and removing an absent one is a
 * no-op.
 */
package net.ixdavel.multiplatform.navigation.routing.events

import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnDestinationChangedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnDestinationReachedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnInitialRouteReceivedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnLeavingDestinationListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnNavigationStartedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnNavigationStoppedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnOffRouteListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnRouteRequestFailedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnRouteUpdateListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnTrackingSpeedReachedListener

/**
 * Nothing here locks, so callers must coordinate concurrent add, remove and iteration themselves.
 */
class SimpleNavigationEventHandler : NavigationEventHandler {

    /******************
     * Lifecycle events
     */
    private val mutableOnNavigationStartedListeners = mutableSetOf<OnNavigationStartedListener>()
    /**
     * The getter returns the backing set itself, viewed as Set rather than copied, so iterating it
     * sees later changes. Adding or removing a listener during that iteration, such as a listener
     * unregistering itself from its callback, can throw ConcurrentModificationException.
     */
    val onNavigationStartedListeners: Set<OnNavigationStartedListener>
        get() = mutableOnNavigationStartedListeners

    /**
     * Listeners are iterated in insertion order, since mutableSetOf keeps it; re-adding an
     * existing one leaves its position unchanged.
     */
    override fun addOnNavigationStartedListener(onNavigationStartedListener: OnNavigationStartedListener) {
        mutableOnNavigationStartedListeners.add(onNavigationStartedListener)
    }

    /**
     * Matches by equals; an anonymous object created anew at each call site won't equal the
     * registered one, so that one stays registered.
     */
    override fun removeOnNavigationStartedListener(onNavigationStartedListener: OnNavigationStartedListener) {
        mutableOnNavigationStartedListeners.remove(onNavigationStartedListener)
    }

    private val mutableOnNavigationStoppedListeners = mutableSetOf<OnNavigationStoppedListener>()
    val onNavigationStoppedListeners: Set<OnNavigationStoppedListener>
        get() = mutableOnNavigationStoppedListeners

    /**
     * The set's add returns a Boolean, but this override discards it, so callers can't tell
     * whether the listener was already present.
     */
    override fun addOnNavigationStoppedListener(onNavigationStoppedListener: OnNavigationStoppedListener) {
        mutableOnNavigationStoppedListeners.add(onNavigationStoppedListener)
    }

    override fun removeOnNavigationStoppedListener(onNavigationStoppedListener: OnNavigationStoppedListener) {
        mutableOnNavigationStoppedListeners.remove(onNavigationStoppedListener)
    }

    /**
     * Holds listeners whose callback receives a Route. This set is independent of the route-update
     * set, so a listener that wants both events must register twice.
     */
    private val mutableOnInitialRouteReceivedListeners = mutableSetOf<OnInitialRouteReceivedListener>()
    val onInitialRouteReceivedListeners: Set<OnInitialRouteReceivedListener>
        get() = mutableOnInitialRouteReceivedListeners

    override fun addOnInitialRouteReceivedListener(onInitialRouteReceivedListener: OnInitialRouteReceivedListener) {
        mutableOnInitialRouteReceivedListeners.add(onInitialRouteReceivedListener)
    }

    override fun removeOnInitialRouteReceivedListener(onInitialRouteReceivedListener: OnInitialRouteReceivedListener) {
        mutableOnInitialRouteReceivedListeners.remove(onInitialRouteReceivedListener)
    }

    private val mutableOnDestinationReachedListeners = mutableSetOf<OnDestinationReachedListener>()
    /**
     * During a destination-reached dispatch this yields the live set; copy it, for example with
     * toList(), first if listeners may remove themselves.
     */
    val onDestinationReachedListeners: Set<OnDestinationReachedListener>
        get() = mutableOnDestinationReachedListeners

    override fun addOnDestinationReachedListener(onDestinationReachedListener: OnDestinationReachedListener) {
        mutableOnDestinationReachedListeners.add(onDestinationReachedListener)
    }

    override fun removeOnDestinationReachedListener(onDestinationReachedListener: OnDestinationReachedListener) {
        mutableOnDestinationReachedListeners.remove(onDestinationReachedListener)
    }

    /**
     * Still stored and exposed despite the deprecated interface, so existing callers keep
     * receiving whatever dispatch reads this set.
     */
    private val mutableOnDestinationChangedListeners = mutableSetOf<OnDestinationChangedListener>()
    val onDestinationChangedListeners: Set<OnDestinationChangedListener>
        get() = mutableOnDestinationChangedListeners

    override fun addOnDestinationChangedListener(onDestinationChangedListener: OnDestinationChangedListener) {
        mutableOnDestinationChangedListeners.add(onDestinationChangedListener)
    }

    override fun removeOnDestinationChangedListener(onDestinationChangedListener: OnDestinationChangedListener) {
        mutableOnDestinationChangedListeners.remove(onDestinationChangedListener)
    }

    /**
     * Leaving-destination listeners receive a Routable as started listeners do, but they live in
     * their own set, so one object implementing both interfaces must be added to each.
     */
    private val mutableOnLeavingDestinationListeners = mutableSetOf<OnLeavingDestinationListener>()
    val onLeavingDestinationListeners: Set<OnLeavingDestinationListener>
        get() = mutableOnLeavingDestinationListeners

    override fun addOnLeavingDestinationListener(onLeavingDestinationListener: OnLeavingDestinationListener) {
        mutableOnLeavingDestinationListeners.add(onLeavingDestinationListener)
    }

    override fun removeOnLeavingDestinationListener(onLeavingDestinationListener: OnLeavingDestinationListener) {
        mutableOnLeavingDestinationListeners.remove(onLeavingDestinationListener)
    }



    private val mutableOnRouteUpdateListeners = mutableSetOf<OnRouteUpdateListener>()
    val onRouteUpdateListeners: Set<OnRouteUpdateListener>
        get() = mutableOnRouteUpdateListeners

    override fun addOnRouteUpdateListener(onRouteUpdateListener: OnRouteUpdateListener) {
        mutableOnRouteUpdateListeners.add(onRouteUpdateListener)
    }

    override fun removeOnRouteUpdateListener(onRouteUpdateListener: OnRouteUpdateListener) {
        mutableOnRouteUpdateListeners.remove(onRouteUpdateListener)
    }

    /**
     * The speed passed to these listeners is decided by the code raising the event; this set only
     * records who receives it.
     */
    private val mutableOnTrackingSpeedReachedListeners = mutableSetOf<OnTrackingSpeedReachedListener>()
    val onTrackingSpeedReachedListeners: Set<OnTrackingSpeedReachedListener>
        get() = mutableOnTrackingSpeedReachedListeners

    override fun addOnTrackingSpeedReachedListener(onTrackingSpeedReachedListener: OnTrackingSpeedReachedListener) {
        mutableOnTrackingSpeedReachedListeners.add(onTrackingSpeedReachedListener)
    }

    override fun removeOnTrackingSpeedReachedListener(onTrackingSpeedReachedListener: OnTrackingSpeedReachedListener) {
        mutableOnTrackingSpeedReachedListeners.remove(onTrackingSpeedReachedListener)
    }

    /**
     * A single set serves both onOffRouteDetected and onOffRouteVerified, so one removal stops
     * both callbacks at once.
     */
    private val mutableOnOffRouteListeners = mutableSetOf<OnOffRouteListener>()
    val onOffRouteListeners: Set<OnOffRouteListener>
        get() = mutableOnOffRouteListeners

    override fun addOnOffRouteListener(offRouteListener: OnOffRouteListener) {
        mutableOnOffRouteListeners.add(offRouteListener)
    }

    override fun removeOnOffRouteListener(offRouteListener: OnOffRouteListener) {
        mutableOnOffRouteListeners.remove(offRouteListener)
    }

    /**
     * Failure listeners receive the Exception as the dispatcher passes it; this class neither
     * catches nor logs it.
     */
    private val mutableOnRouteRequestFailedListeners = mutableSetOf<OnRouteRequestFailedListener>()
    val onRouteRequestFailedListeners: Set<OnRouteRequestFailedListener>
        get() = mutableOnRouteRequestFailedListeners

    override fun addOnRouteRequestFailedListener(onRouteRequestFailedListener: OnRouteRequestFailedListener) {
        mutableOnRouteRequestFailedListeners.add(onRouteRequestFailedListener)
    }

    /**
     * No method clears a whole set, so each listener stays registered until it is removed
     * individually, however many events are raised.
     */
    override fun removeOnRouteRequestFailedListener(onRouteRequestFailedListener: OnRouteRequestFailedListener) {
        mutableOnRouteRequestFailedListeners.remove(onRouteRequestFailedListener)
    }

}
