/*
 * Offers tour search results as search entries and loads the chosen tour into the courier
 * repository. filterEntries queries the courier client by the customer's depot path and turns each
 * result into an entry whose subtitle shows its job count. On selection, the full tour is fetched
 * on the given executor.
 */
package net.ixdavel.pellatia.search

import android.content.Context
import android.os.Handler

import com.pellatia.dev.R

import java.util.Locale
import java.util.concurrent.Executor

import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.courier.CourierRepository
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig

class TourSearchProvider(
    private val context: Context,
    private val handler: Handler,
    private val executor: Executor,
    private val courierConfig: CourierConfig,
    private val courierRepository: CourierRepository,
    private val courierClient: CourierClient
) : SearchEntryProvider {

    override fun filterEntries(filterQuery: String): List<SearchEntryProvider.SearchEntry> {
        // With no customer or no depot path, the search returns no entries and the client is never
        // queried.
        val customer = courierConfig.customer ?: return emptyList()

        val depotPath = courierConfig.customer.depotPath ?: return emptyList()
        // searchTours runs synchronously on the caller's thread.
        val tours = courierClient.searchTours(depotPath, filterQuery)

        return tours.map {
            val title = it.label
            // Uses the default locale, so a jobCount of 12 fills the placeholder of the
            // parcel-count string in the device's number format.
            val subTitle = String.format(
                Locale.getDefault(),
                ResourceUtils.getString(context, R.string.action_bar_number_of_parcels),
                it.jobCount
            )
            TourSearchEntry(it, title, subTitle)
        }
    }

    override fun onSearchEntrySelected(searchEntry: SearchEntryProvider.SearchEntry, callback: SearchEntryProvider.Callback?) {
        executor.execute {
            val entity = searchEntry.entity
            if (entity != null && entity is CourierClient.SearchResultEntry) {
                val tour = courierClient.getTour(entity.tourId, courierConfig.instanceId)
                courierRepository.tour = tour
            }
        }
        // Runs right after the fetch is queued, so the callback can fire before
        // courierRepository.tour is set.
        callback?.onHandled()
    }

    override fun onSearchEntryDismissed(searchEntry: SearchEntryProvider.SearchEntry) {}

    class TourSearchEntry(
        private val searchResultEntry: CourierClient.SearchResultEntry,
        override val title: String,
        override val subTitle: String
    ) : SearchEntryProvider.SearchEntry() {

        /**
         * Returns the wrapped search result so that onSearchEntrySelected can read its tourId.
         */
        override fun getEntity(): Any? {
            return searchResultEntry
        }

        override fun getActionButtonType(): ActionButtonType {
            return ActionButtonType.NONE
        }
    }
}
