package net.ixdavel.multiplatform.navigation.ui.intent

import android.net.Uri
import net.ixdavel.multiplatform.core.model.LatLng
import java.net.URLDecoder

object GeoIntentParser {
    private const val REGEX_LAT_LNG_ADDRESS = "(-?[\\d.]+,\\s*-?[\\d.]+)\\((.*?)\\)"

    fun parse(data: String): Result {
        val uri = Uri.parse(data)

        return precessIntentData(uri)
    }

    private fun precessIntentData(uri: Uri): Result {
        return Result(
            latLng = parseLatLng(uri),
            label = parseLabel(uri)
        )
    }

    fun parseLatLng(uri: Uri): LatLng? {
        // Takes the text after the first ':' and splits it on ','. For "geo:52.37,9.73?q=x" the
        // latitude is 52.37, and the longitude is 9.73 once the query is cut at '?' or ';'.
        val latLng = uri.toString()
            .split(":", limit = 2)
            .lastOrNull()
            ?.split(",")

        return latLng?.let {
            // A missing comma or non-numeric coordinates give null.
            val latitude = it[0].toDoubleOrNull() ?: return null
            val longitude = it.getOrNull(1)
                ?.split("?", ";")
                ?.first()
                ?.toDoubleOrNull() ?: return null
            LatLng(latitude = latitude, longitude = longitude)
        }
    }

    fun parseLabel(uri: Uri): String? {
        // Only a query containing "q=" yields a label. "q=52,9(Home%20Base)" gives "Home Base"
        // from the parentheses; any other query is returned whole after decoding.
        return if (uri.query?.contains("q=") == true) {
            // Decoded once from the raw query, so "+" gives a space and "%2B" a plus sign.
            val encodedLabel = URLDecoder.decode(uri.encodedQuery?.replace("q=", ""), "UTF-8")

            encodedLabel?.let {
                val regex = REGEX_LAT_LNG_ADDRESS.toRegex()
                regex.find(encodedLabel, 0)?.run {
                    groupValues.last()
                } ?: encodedLabel
            }
        } else {
            null
        }
    }

    data class Result(val latLng: LatLng?, val label: String?)
}
