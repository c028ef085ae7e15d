/*
 * Turns a search query of the form "lat,lon" or "lat lon" into one search entry that carries a
 * routable position, and yields an empty list for any other query. When such an entry is selected,
 * the routable stored in it is returned; entries of any other type give null.
 */
package net.ixdavel.pellatia.search.provider

import java.util.regex.Pattern

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.RoutableFactory
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider
import net.ixdavel.pellatia.core.utils.StringUtils

class GeoCoordinateSearchEntryProvider(
) : SearchEntryProvider() {
    override suspend fun filterEntries(filterQuery: String): List<SearchEntry> {
        // The regex is matched against the query as given, and it allows no leading or trailing
        // spaces, so " 48.1,11.5" gives no entry.
        return if (isGeoCoordinate(filterQuery)) {
            val geoPosition = createGeoPosition(filterQuery.trim { it <= ' ' })
            mutableListOf<SearchEntry>(
                GeoCoordinateSearchEntry(
                    RoutableFactory.create(geoPosition),
                    name
                )
            )
        } else {
            listOf()
        }
    }

    private fun isGeoCoordinate(filterQuery: String): Boolean {
        return !StringUtils.isNullOrEmpty(filterQuery) && Pattern.compile(REGEX).matcher(filterQuery).matches()
    }

    private fun createGeoPosition(filterQuery: String): LatLng {
        // Latitude and longitude are separated either by a comma or by whitespace
        val parameters =
            if (filterQuery.contains(",")) filterQuery.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray() else filterQuery.split(Regex("\\s+"))
                .dropLastWhile { it.isEmpty() }.toTypedArray()
        return LatLng(parameters[0].toDouble(), parameters[1].toDouble())
    }

    override suspend fun onSearchEntrySelected(searchEntry: SearchEntry): Routable? {
        return (searchEntry as? GeoCoordinateSearchEntry)?.routable
    }

    private companion object {
        /**
         * Latitude must lie in -90..90 and longitude in -180..180, so "91,0" is rejected.
         */
        const val REGEX =
            "^[-+]?([1-8]?\\d(\\.\\d+)?|90(\\.0+)?)(,| )\\s*[-+]?(180(\\.0+)?|((1[0-7]\\d)|([1-9]?\\d))(\\.\\d+)?)$"
    }
}
