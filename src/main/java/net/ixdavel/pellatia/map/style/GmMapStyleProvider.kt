/*
 * Returns a fixed stylesheet URL per MapStyle from private constants; the when has no else branch,
 * so a new MapStyle value will not compile until it is mapped here.
 */
package net.ixdavel.pellatia.map.style

/**
 * Provides the stylesheet URL for a [MapStyle].
 */
class GmMapStyleProvider: MapStyleUrlProvider {

    override fun getMapStyleUrl(mapStyle: MapStyle) = when (mapStyle) {
        MapStyle.LIGHT -> STYLE_LIGHT
        MapStyle.DARK -> STYLE_DARK
    }

    private companion object {
        @Deprecated("Use getMapStyleUrl")
        const val STYLE_LIGHT = "https://tiles.mapvendor.example/styles/light-mobile-v1.1/style.json"

        @Deprecated("Use getMapStyleUrl")
        const val STYLE_DARK = "https://tiles.mapvendor.example/styles/dark-mobile-v1.1/style.json"
    }
}
