/*
 * Supplies map style URLs for three style keys, starting from built-in defaults that a remote
 * fetch can overwrite. load fetches the style DTO through the Retrofit client, and
 * applyMapStyleDto copies any non-null URLs into mapStyleUrls. getMapStyleUrl then reads from that
 * map, so calls made before load finishes get the defaults.
 */
package net.ixdavel.pellatia.map.style

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.persistence.PreferenceManager
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

class RetrofitMapStyleUrlProvider(retrofit: Retrofit) : MapStyleUrlProvider {
    private val retrofitStyleUrlClient: RetrofitStyleUrlClient =
        retrofit.create(RetrofitStyleUrlClient::class.java)

    /**
     * Has an entry for every key from construction on, and entries are only ever overwritten,
     * never removed, so the non-null assertions in getMapStyleUrl cannot fail.
     */
    private val mapStyleUrls = mutableMapOf(
        Pair(MapStyleUrlProvider.StyleKeys.LIGHT, MAPBOX_STYLE_DEFAULT),
        Pair(MapStyleUrlProvider.StyleKeys.DARK, MAPBOX_STYLE_DARK),
        Pair(MapStyleUrlProvider.StyleKeys.CONTRAST, MAPBOX_STYLE_CONTRAST)
    )

    override fun getMapStyleUrl(key: MapStyleUrlProvider.StyleKeys): String {
        return when (key) {
            MapStyleUrlProvider.StyleKeys.LIGHT -> {
                // For LIGHT, a set boolean preference takes precedence over both the default and
                // any fetched URL; DARK and CONTRAST ignore it.
                return if (PreferenceManager.getBoolean("settings-gm-map-style")) {
                    GM_STYLE_DEFAULT
                } else {
                    mapStyleUrls[key]!!
                }
            }
            MapStyleUrlProvider.StyleKeys.DARK -> mapStyleUrls[key]!!
            MapStyleUrlProvider.StyleKeys.CONTRAST -> mapStyleUrls[key]!!
        }
    }

    override fun load(onLoadFinishedListener: MapStyleUrlProvider.OnLoadFinishedListener) {
        try {
            // Retrofit's execute runs the request synchronously on the calling thread; a null
            // body, such as on a non-success response, leaves the current URLs unchanged.
            val mapStyleDto = retrofitStyleUrlClient.styles.execute().body()
            applyMapStyleDto(mapStyleDto)
        } catch (ex: Exception) {
            GMLog.e(TAG, ex)
        } finally {
            // Runs on success and on failure alike, so the listener is notified once per load
            // call.
            onLoadFinishedListener.onLoadFinished()
        }
    }

    private fun applyMapStyleDto(mapStyleUrlDto: MapStyleUrlDto?) {
        mapStyleUrlDto?.body?.apply {
            styles.apply {
                // A key is overwritten only when the response has a value for it: a response with
                // just light set updates LIGHT and keeps the DARK and CONTRAST defaults.
                light?.let { mapStyleUrls[MapStyleUrlProvider.StyleKeys.LIGHT] = it }
                dark?.let { mapStyleUrls[MapStyleUrlProvider.StyleKeys.DARK] = it }
                contrast?.let { mapStyleUrls[MapStyleUrlProvider.StyleKeys.CONTRAST] = it }
            }
        }
    }

    interface RetrofitStyleUrlClient {
        @get:GET("v1/map/styles")
        val styles: Call<MapStyleUrlDto>
    }

    data class MapStyleUrlDto(
        val body: Body
    ) {
        data class Body(
            val styles: StylesDto
        ) {
            data class StylesDto(
                val light: String?,
                val dark: String?,
                val contrast: String?
            )
        }
    }

    companion object {
        const val TAG = "RemoteStyleUrlProvider"

        private const val MAPBOX_STYLE_DEFAULT = "mapbox://styles/example-account/light-style-id"
        private const val MAPBOX_STYLE_DARK = "mapbox://styles/example-account/dark-style-id"
        private const val MAPBOX_STYLE_CONTRAST = "mapbox://styles/example-account/contrast-style-id"

        private const val GM_STYLE_DEFAULT = "https://tiles.maptiles.example/styles/default-light/style.json"
    }
}
