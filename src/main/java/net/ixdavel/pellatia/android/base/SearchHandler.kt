/*
 * Lets screens open and close a search view, optionally with a starting query and a listener told
 * which routable entry was picked.
 */
package net.ixdavel.pellatia.android.base

import net.ixdavel.multiplatform.navigation.model.Routable

interface SearchHandler {
    interface OnSearchEntryClickedListener {
        fun onSearchEntryClicked(routable: Routable)
    }

    fun showSearch()
    fun showSearch(onSearchEntryClickedListener: OnSearchEntryClickedListener? = null)
    fun showSearch(query: String? = null, onSearchEntryClickedListener: OnSearchEntryClickedListener? = null)
    fun closeSearch()
}
