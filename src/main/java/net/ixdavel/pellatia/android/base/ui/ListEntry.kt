/*
 * Describes a serializable list entry and supplies two orderings, by title ignoring case or by
 * most recent use, with helpers that sort a list in place.
 */
package net.ixdavel.pellatia.android.base.ui

import java.io.Serializable
import java.util.Collections
import java.util.Comparator

@Deprecated("Will be replaced by UiRoutable in the future")
interface ListEntry : Serializable {
    val title: String?
    val subTitle: String?
    val description: String?
    val iconPath: String?
    val iconId: Int
    val id: String?

    var lastUsedTimestamp: Long

    companion object {
        /**
         * Empty titles sort before all others and two empty titles compare equal; other titles
         * compare ignoring case, so "apple" comes before "Banana".
         */
        val ALPHABETICAL_ORDER: Comparator<ListEntry> = Comparator<ListEntry> { lhs: ListEntry?, rhs: ListEntry? ->
            val lhsEmpty = lhs?.title?.isEmpty() == true
            val rhsEmpty = rhs?.title?.isEmpty() == true

            when {
                lhsEmpty && rhsEmpty -> 0
                lhsEmpty -> -1
                rhsEmpty -> 1
                else -> lhs!!.title!!.compareTo(rhs!!.title!!, ignoreCase = true)
            }
        }

        /**
         * Larger timestamps come first, so the most recently used entry heads the list.
         */
        val LAST_USED_ORDER = Comparator<ListEntry> { entry1, entry2 ->
            when {
                entry1.lastUsedTimestamp > entry2.lastUsedTimestamp -> -1
                entry1.lastUsedTimestamp < entry2.lastUsedTimestamp -> 1
                else -> 0
            }
        }

        fun sortByAlphabet(list: List<ListEntry>) {
            Collections.sort(list, ALPHABETICAL_ORDER)
        }

        fun sortByLastUsed(list: List<ListEntry>) {
            Collections.sort(list, LAST_USED_ORDER)
        }
    }
}
