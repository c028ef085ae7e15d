/*
 * Matches a label that contains every space-separated query word, ignoring case; for example, "new
 * york" matches "New York City".
 */
package net.ixdavel.pellatia.android.base.infrastructure

object FilterHelper {
    fun filter(query: String, label: String): Boolean {
        val splitQuery = query.trim().split(" ")
        return splitQuery.all { label.contains(it, true) }
    }
}
