package net.ixdavel.multiplatform.navigation.ui.intent

import android.net.Uri
import net.ixdavel.multiplatform.core.model.LatLng
import java.net.URLDecoder

object GeoIntentParser {
    private const val REGEX_LAT_LNG_ADDRESS = "(\\d+,\\d+)\\((.*?)\\)"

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
        // Takes the text after the last ':' and splits it on ','. For "geo:52.37,9.73?q=x" the
        // latitude is 52.37, and the longitude is 9.73 once the query is cut at '?'.
        val latLng = uri.toString()
            .split(":")
            .lastOrNull()
            ?.split(",")

        return latLng?.let {
            // A missing comma or non-numeric coordinates throw here instead of returning null.
            val latitude = it[0].toDouble()
            val longitude = it[1]
                .split("?")
                .first()
                .toDouble()
            LatLng(latitude = latitude, longitude = longitude)
        }
    }

    fun parseLabel(uri: Uri): String? {
        // Only a query containing "q=" yields a label. "q=52,9(Home%20Base)" gives "Home Base"
        // from the parentheses; any other query is returned whole after decoding.
        return if (uri.query?.contains("q=") == true) {
            val encodedLabel = URLDecoder.decode(uri.query?.replace("q=", ""), "UTF-8")

            encodedLabel?.let {
                val regex = REGEX_LAT_LNG_ADDRESS.toRegex()
                regex.find(encodedLabel, 0)?.run {
                    URLDecoder.decode(groupValues.last(), "UTF-8")
                } ?: encodedLabel
            }
        } else {
            null
        }
    }

    data class Result(val latLng: LatLng?, val label: String?)
}
