/*
 * Turns a suspending search-entry selection into a blocking call: search waits for the provider's
 * onSearchEntrySelected inside runBlocking and returns its Routable or null.
 */
package net.ixdavel.pellatia.search.widgets

import kotlinx.coroutines.runBlocking
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntry
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider

internal object CoroutineSearchHelper {
    @JvmStatic
    fun search(searchEntryProvider: SearchEntryProvider, searchEntry: SearchEntry): Routable? {
        // runBlocking holds the calling thread until the provider returns.
        return runBlocking { searchEntryProvider.onSearchEntrySelected(searchEntry) }
    }
}
