/*
 * Turns a text query into place search entries, and a selected entry into a routable Place.
 * Searching runs the data source on the IO dispatcher and wraps each result in an entry that keeps
 * that result as its entity. Selecting reads the entity back, uses its coordinates directly when
 * present, and otherwise fetches the place by id on the IO dispatcher. Lookup failures are logged,
 * and a failed fetch also shows a toast and yields null.
 */
package net.ixdavel.pellatia.ui

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider
import net.ixdavel.pellatia.common.Place

class PlaceSearchEntryProvider(private val placeProvider: PlaceDataSource) : SearchEntryProvider() {

    override suspend fun filterEntries(filterQuery: String): List<SearchEntry> {
        // Any failure, from the search or from building entries, ends in an empty list, so callers
        // never see an exception other than cancellation.
        return try {
            val searchResults = withContext(Dispatchers.IO) {
                try {
                    placeProvider.searchPlaces(filterQuery)
                } catch (e: Exception) {
                    GMLog.e(e)
                    emptyList()
                }
            }
            searchResults.map {
                PlaceSearchEntry(it.label, it.distance, it, name)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            GMLog.e(e)
            emptyList()
        }
    }

    override suspend fun onSearchEntrySelected(searchEntry: SearchEntry): Routable? {
        // An entry whose entity is not an AutoCompleteResult throws here, outside the try below,
        // so no toast is shown.
        val autoCompleteResult = searchEntry.entity as? PlaceDataSource.AutoCompleteResult
            ?: throw Exception("No place found")

        autoCompleteResult.latLng?.let {
            return Place(
                id = autoCompleteResult.id,
                label = autoCompleteResult.label,
                latLng = it
            )
        }
        return try {
            withContext(Dispatchers.IO) {
                // A null place throws through !!, which the catch turns into a toast and a null
                // result.
                placeProvider.getPlace(autoCompleteResult.id)!!.let {
                    Place(
                        id = autoCompleteResult.id,
                        label = autoCompleteResult.label,
                        latLng = it.latLng,
                        type = it.type
                    )
                }
            }
        } catch (e: Exception) {
            GMLog.e(e)
            PellatiaToast.show(R.string.error_couldnt_find_place)
            null
        }
    }

    class PlaceSearchEntry(
        override val label: String,
        override val distance: Length?,
        override val entity: Any,
        val name: String)
        : SearchEntry(name) {

        override val iconResId: Int = R.drawable.ic_place_address

        /**
         * The label itself is the text that entries are matched against.
         */
        override val searchString: String = label

        override val actionButtonType = ActionButtonType.TEXT_FILL
    }
}
