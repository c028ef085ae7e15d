/*
 * Declares a source that turns a text query into autocomplete results and resolves an identifier
 * into a Place; either call may throw.
 */
package net.ixdavel.pellatia.android.base.infrastructure

import net.ixdavel.multiplatform.core.Serializable
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.common.Place

interface PlaceDataSource {

    @Throws(Exception::class)
    fun searchPlaces(searchQuery: String): List<AutoCompleteResult>

    @Throws(Exception::class)
    fun getPlace(placeId: String): Place?

    data class AutoCompleteResult @JvmOverloads constructor(
        val id: String,
        val label: String,
        val latLng: LatLng? = null,
        val distance: Length? = null
    ) : Serializable {
        // Built anew on each read, and null whenever latLng is null.
        val place: Place?
            get() = latLng?.let { Place(id, label, it) }
    }
}
