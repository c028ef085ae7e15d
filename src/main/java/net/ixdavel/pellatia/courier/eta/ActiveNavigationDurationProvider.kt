/*
 * Reports the travel duration as the remaining time of the navigation SDK's current route
 * progress, or null when there is no navigation state or progress.
 */
package net.ixdavel.pellatia.courier.eta

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.NavigationSdk

class ActiveNavigationDurationProvider(
    private val navigationSdk: NavigationSdk
) : EtaUpdater.TravelDurationProvider {

    override fun getTravelDuration(): Duration? =
        navigationSdk.navigationState?.routeProgress?.remainingTravelTime
}
