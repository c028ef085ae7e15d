/*
 * Supplies tour search results and loads the chosen tour into the repository. filterEntries
 * searches via courierClient on the IO dispatcher using the customer's depot path, wrapping each
 * hit as a TourSearchEntry. onSearchEntrySelected fetches that tour by its id and the instance id,
 * then stores it with tourRepository.setTour.
 */
package net.ixdavel.pellatia.search

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig
import java.util.Locale

class TourSearchEntryProvider(
    private val context: Context,
    private val courierConfig: CourierConfig,
    private val tourRepository: TourRepository,
    private val courierClient: CourierClient,
) : SearchEntryProvider() {

    /**
     * Search entry for one tour result that shows no action button.
     */
    class TourSearchEntry(
        override val label: String,
        override val entity: CourierClient.SearchResultEntry,
        override val originator: String
    ) : SearchEntry(originator) {

        override val actionButtonType: ActionButtonType
            get() = ActionButtonType.NONE
    }

    override suspend fun filterEntries(filterQuery: String): List<SearchEntry> {
        // Without a customer depot path, no search is made and the list is empty.
        if (courierConfig.customer?.depotPath == null) {
            return listOf()
        }
        val results = withContext(Dispatchers.IO) {
            try {
                courierClient.searchTours(courierConfig.customer.depotPath, filterQuery)
            } catch (exception: Exception) {
                GMLog.e(exception)
                listOf()
            }
        }
        return results.map {
            // listOfNotNull drops a null label, leaving only the parcel-count text; otherwise the
            // label comes first, then a comma and the count.
            TourSearchEntry(
                listOfNotNull(
                    it.label,
                    String.format(Locale.getDefault(), ResourceUtils.getString(context, R.string.action_bar_number_of_parcels), it.jobCount)
                ).joinToString(", "),
                it,
                name
            )
        }
    }

    override suspend fun onSearchEntrySelected(searchEntry: SearchEntry): Routable? {
        val entity = searchEntry.entity
        // Only courier search results load a tour; both paths return null, so selecting an entry
        // opens no route.
        if (entity != null && entity is CourierClient.SearchResultEntry) {
            val tour = withContext(Dispatchers.IO) { courierClient.getTour(entity.tourId, courierConfig.instanceId) }
            tourRepository.setTour(tour)
            return null
        }

        return null
    }
}
