/*
 * Splits a location label into a title and a subtitle at its first comma. A label that is entirely
 * a latitude,longitude pair is kept whole as the title and has no subtitle.
 */
package net.ixdavel.multiplatform.navigation.ui.utils

import net.ixdavel.multiplatform.navigation.model.Routable

object LabelParser {

    private const val LAT_LNG_REGEX =
        "^[-+]?([1-8]?\\d(\\.\\d+)?|90(\\.0+)?),\\s*[-+]?(180(\\.0+)?|((1[0-7]\\d)|([1-9]?\\d))(\\.\\d+)?)\$"

    fun parseTitle(routable: Routable): String {
        return parseTitle(routable.label ?: "")
    }

    fun parseTitle(label: String): String {
        return if (isLatLngLabel(label)) {
            label
        } else {
            label.split(",").first().trim()
        }
    }

    fun parseSubtitle(routable: Routable): String? {
        return parseSubtitle(routable.label ?: "")
    }

    fun parseSubtitle(label: String): String? {
        return if (isLatLngLabel(label)) {
            null
        } else {
            // With limit = 2, later commas stay in the subtitle: "Main St 5, 12345 Town, Country"
            // gives "12345 Town, Country". A missing or blank remainder gives null.
            val result = label.split(",", limit = 2)
            if (result.size > 1) {
                result.last().trim().takeIf { it.isNotEmpty() }
            } else {
                null
            }
        }
    }


    fun isLatLngLabel(label: String): Boolean {
        // The pattern is anchored at both ends, so find succeeds only when the whole label is a
        // pair such as "48.1, 11.5".
        val latLngCoordinateRegex = Regex(LAT_LNG_REGEX)
        return latLngCoordinateRegex.find(label) != null
    }

}
