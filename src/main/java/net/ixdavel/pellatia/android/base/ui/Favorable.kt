/*
 * Adds a mutable favorite flag to a list entry.
 */
package net.ixdavel.pellatia.android.base.ui

@Deprecated("Will be replaced by HistoryEntry in the future")
interface Favorable : ListEntry {
    var isFavorite: Boolean
}
