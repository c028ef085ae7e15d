/*
 * Records navigation lifecycle events with GMAnalytics and collects figures from pluggable
 * statistics providers. At construction the logger registers itself with the given NavigationSdk
 * as a listener for seven event kinds, so it starts receiving callbacks as soon as it is built.
 * Most callbacks post one fixed message under the "Navigation" tag. Start and stop also drive
 * every registered StatisticsProvider. On stop, the providers' results are merged into one map and
 * posted as a single statistics payload.
 */
package net.ixdavel.multiplatform.navigation.analytics

import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.events.NavigationResult
import net.ixdavel.multiplatform.navigation.routing.routable.OnCurrentDestinationChangedListener
import net.ixdavel.multiplatform.navigation.statistics.StatisticsProvider

class NavigationLifeCycleAnalyticsLogger(navigationSdk: NavigationSdk) :
    NavigationEventHandler.OnNavigationStartedListener,
    NavigationEventHandler.OnNavigationStoppedListener,
    NavigationEventHandler.OnDestinationReachedListener,
    NavigationEventHandler.OnInitialRouteReceivedListener,
    NavigationEventHandler.OnTrackingSpeedReachedListener,
    NavigationEventHandler.OnLeavingDestinationListener,
    OnCurrentDestinationChangedListener {
    /**
     * Providers are kept in insertion order, which fixes both their start/stop order and the merge
     * order on stop. Adding the same provider twice has no effect.
     */
    private var statisticsProviders: MutableSet<StatisticsProvider> = LinkedHashSet()

    /**
     * Registers for every event type implemented above. No matching removal exists here, so the
     * SDK keeps a reference to this logger from construction onward.
     */
    init {
        navigationSdk.addOnNavigationStartedListener(this)
        navigationSdk.addOnNavigationStoppedListener(this)
        navigationSdk.addOnInitialRouteReceivedListener(this)
        navigationSdk.addOnTrackingSpeedReachedListener(this)
        navigationSdk.addOnLeavingDestinationListener(this)
        navigationSdk.addOnDestinationReachedListener(this)
        navigationSdk.addOnCurrentDestinationChangedListener(this)
    }

    override fun onNavigationStarted(routable: Routable) {
        GMAnalytics.postEvent(ANALYTICS_TAG, NAVIGATION_STARTED_MESSAGE)
        // Only providers added before this event are started. One added later is not started, but
        // it is still stopped and read on the next stop.
        for (it in statisticsProviders) {
            it.start()
        }
    }

    override fun onNavigationStopped() {
        GMAnalytics.postEvent(ANALYTICS_TAG, NAVIGATION_STOPPED_MESSAGE)
        // Each provider is stopped before any statistics are read, so the values read below
        // reflect the finished session.
        for (it in statisticsProviders) {
            it.stop()
        }
        // Provider maps are merged in set order. On a duplicate key, the later provider's value
        // replaces the earlier one. For example, {"distance": 3} and then {"distance": 5} post 5.
        // With no providers, an empty map is still posted.
        val stats: MutableMap<String, Any> = LinkedHashMap()
        for (provider in statisticsProviders) {
            stats.putAll(provider.statistics)
        }
        GMAnalytics.postStatistics(ANALYTICS_TAG, NAVIGATION_STOPPED_MESSAGE, stats)
    }

    override fun onDestinationReached(navigationResult: NavigationResult) {
        GMAnalytics.postEvent(ANALYTICS_TAG, DESTINATION_REACHED_MESSAGE)
    }

    override fun onInitialRouteReceived(route: Route) {
        GMAnalytics.postEvent(ANALYTICS_TAG, INITIAL_ROUTE_MESSAGE)
    }

    override fun onCurrentDestinationChanged(destination: Routable?) {
        GMAnalytics.postEvent(ANALYTICS_TAG, DESTINATION_CHANGED_MESSAGE)
    }

    override fun onTrackingSpeedReached(speed: Speed) {
        GMAnalytics.postEvent(ANALYTICS_TAG, TRACKING_SPEED_MESSAGE)
    }

    override fun onLeavingDestination(routable: Routable) {
        GMAnalytics.postEvent(ANALYTICS_TAG, LEAVING_DESTINATION_MESSAGE)
    }

    /**
     * Can be called at any time. It only affects the start, stop and merge loops that run after
     * it.
     */
    fun addStatisticsProvider(statisticsProvider: StatisticsProvider) {
        statisticsProviders.add(statisticsProvider)
    }

    private companion object {
        const val ANALYTICS_TAG = "Navigation"
        const val NAVIGATION_STARTED_MESSAGE = "Navigation started"
        const val NAVIGATION_STOPPED_MESSAGE = "Navigation stopped"
        const val DESTINATION_REACHED_MESSAGE = "Destination reached"
        const val INITIAL_ROUTE_MESSAGE = "Initial route received"
        const val DESTINATION_CHANGED_MESSAGE = "Destination changed"
        const val LEAVING_DESTINATION_MESSAGE = "Leaving destination"
        const val TRACKING_SPEED_MESSAGE = "Tracking speed reached"
    }
}
