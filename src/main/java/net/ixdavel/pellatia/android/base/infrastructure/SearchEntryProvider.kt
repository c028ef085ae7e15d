/*
 * Subclasses answer a query with entries, map a chosen entry to a Routable or null, and may offer
 * per-entry options; the button and option handlers do nothing by default.
 */
package net.ixdavel.pellatia.android.base.infrastructure

import android.view.View
import net.ixdavel.multiplatform.navigation.model.Routable

/**
 * Provides search entries for a query and handles their selection
 */
abstract class SearchEntryProvider {

  /**
   * Taken from the runtime subclass, not from SearchEntryProvider itself.
   */
  val name: String
    get() = javaClass.simpleName

  abstract suspend fun filterEntries(filterQuery: String): List<SearchEntry>

  abstract suspend fun onSearchEntrySelected(searchEntry: SearchEntry): Routable?

  open fun onActionButtonClicked(view: View?, searchEntry: SearchEntry) {}

  data class Option(val id: Int, val label: String)

  open fun getOptions(searchEntry: SearchEntry): List<Option> {
    return emptyList()
  }

  open fun onOptionSelected(searchEntry: SearchEntry, option: Option) {}
}
