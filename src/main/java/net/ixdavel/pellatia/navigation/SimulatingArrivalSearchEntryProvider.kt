/*
 * Acts as a search entry provider that never offers entries. When the query is exactly the arrive
 * keyword, it fires the destination-reached listeners of the current navigation as though arrival
 * had happened. Filtering is the only trigger, and selecting an entry does nothing.
 */
package net.ixdavel.pellatia.navigation

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.events.NavigationResult
import net.ixdavel.multiplatform.navigation.routing.events.SimpleNavigationEventHandler
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider

class SimulatingArrivalSearchEntryProvider(private val navigationSdk: NavigationSdk) :
    SearchEntryProvider() {

    override suspend fun filterEntries(filterQuery: String): List<SearchEntry> {
        // The match is exact and case-sensitive, so "#Arrive" or a query with extra spaces
        // triggers nothing.
        if (filterQuery == ARRIVE_KEYWORD) {
            triggerDestinationReached()
        }

        return emptyList()
    }

    private fun triggerDestinationReached() {
        // With no navigation state or no destination there is nothing to report, so no listener is
        // called.
        val destination = navigationSdk.navigationState?.destination ?: return

        (navigationSdk.navigationEventHandler as? SimpleNavigationEventHandler)?.onDestinationReachedListeners?.forEach {
            it.onDestinationReached(
                NavigationResult(
                    Length.ZERO,
                    Duration.ZERO,
                    destination
                )
            )
        }

    }

    override suspend fun onSearchEntrySelected(searchEntry: SearchEntry): Routable? {
        return null
    }

    private companion object {
        const val ARRIVE_KEYWORD = "#arrive"
    }
}
