/*
 * Rewrites the text field of the chosen map style layers so that their labels read a
 * language-specific name property. German locales get the German name and all other locales get
 * the English one.
 */
package net.ixdavel.pellatia.mapbox.localization

import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import java.util.Locale

object MapStyleLocalizer {

    fun applyLocale(locale: Locale,
                    style: Style,
                    layerIds: List<String>) {

        val nameProperty = getLanguageProperty(locale.language)

        // Ids with no matching layer in the style are skipped silently, and every layer that is
        // found gets the same expression.
        layerIds.forEach {
            val layer = style.getLayer(it)
            if (layer != null) {
                layer.setProperties(PropertyFactory.textField(nameProperty))
            }
        }
    }

    // Uses the German name field for German locales, otherwise the English one
    private fun getLanguageProperty(language: String): String {
        // The result is a property token such as "{name_de}". For a French locale the language
        // "fr" does not contain "de", so the result is "{name_en}".
        return String.format("{name_%s}", if (language.contains(Locale.GERMAN.language)) {
            Locale.GERMAN.language
        } else {
            Locale.ENGLISH.language
        })
    }
}
