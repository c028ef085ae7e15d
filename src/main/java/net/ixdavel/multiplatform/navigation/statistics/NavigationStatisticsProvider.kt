/*
 * Collects trip statistics for one navigation session by listening to the navigation SDK. start
 * clears earlier values and registers this object for the initial route and for state updates. The
 * two callbacks store the route's estimates and the latest initialized state, and the statistics
 * getter reads these fields into a nested map. stop only unregisters, so the values stay readable
 * after it until the next start.
 */
package net.ixdavel.multiplatform.navigation.statistics

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateUpdatedListener

class NavigationStatisticsProvider(
    private val navigationSdk: NavigationSdk
) : StatisticsProvider, NavigationEventHandler.OnInitialRouteReceivedListener, OnNavigationStateUpdatedListener {

    /**
     * Set only from the initial route callback; while it is null, its key is left out of the map.
     */
    private var initialEstimatedTravelTime: Duration? = null
    private var initialEstimatedTravelDistance: Length? = null


    /**
     * Holds the most recent state whose initialized flag was true, so traveled values come from
     * the last usable update rather than simply the last update.
     */
    private var lastNavigationState: NavigationState? = null


    override fun start() {
        // Clearing before registering means a restarted session never reports the previous trip's
        // figures.
        lastNavigationState = null

        initialEstimatedTravelDistance = null
        initialEstimatedTravelTime = null

        navigationSdk.addOnInitialRouteReceivedListener(this)
        navigationSdk.addOnNavigationStateUpdatedListener(this)
    }

    override fun stop() {
        navigationSdk.removeOnInitialRouteReceivedListener(this)
        navigationSdk.removeOnNavigationStateUpdatedListener(this)
    }

    override fun onInitialRouteReceived(route: Route) {
        initialEstimatedTravelTime = route.remainingTravelTime
        initialEstimatedTravelDistance = route.distance
    }

    override fun onNavigationStateUpdated(navigationState: NavigationState?) {
        // A null state, or one whose initialized is false or null, fails this check and leaves the
        // previously stored state in place.
        if (navigationState?.initialized == true) {
            lastNavigationState = navigationState
        }
    }

    override val statistics: Map<String, Any>
        get() {
            val statistics = mutableMapOf<String, Any>()

            initialEstimatedTravelDistance?.let {
//                total trip length according to route when starting navigation
                statistics["initialEstimatedTravelDistanceMeters"] = it.inMeters()
            }
            initialEstimatedTravelTime?.let {
//                total estimated trip time according to route when starting navigation
                statistics["initialEstimatedTravelTimeSeconds"] = it.inWholeSeconds()
            }

            lastNavigationState?.let {
//                real trip length computed by navigation sdk during navigation
                statistics["traveledDistanceMeters"] = it.traveledDistance.inMeters()

//                real elapsed duration computed by navigation sdk during navigation
                statistics["traveledTimeSeconds"] = it.traveledDuration.inWholeSeconds()
            }

            // Entries are wrapped under one key; with no route and no initialized state yet, the
            // result is that key mapped to an empty map.
            return mapOf("navigationStatistics" to statistics)
        }
}
