package net.ixdavel.pellatia.mapbox.interceptor

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds or overwrites cache control header on response with given max age. Priority of cache control
 * headers defines from highest to lowest:
 * 1. config: Single config can be defined for one route containing a route name (path)
 * and a certain max age.
 * 2. cache control header on response
 * 3. default max age, see [defaultMaxAge]
 */
class CacheControlInterceptor(private val defaultMaxAge: Duration, private val configs: List<Config>) :
        Interceptor {
    private companion object {
        const val CACHE_CONTROL = "cache-control"
        const val MAX_AGE_KEY = "max-age"
    }

    /**
     * @param path defines a sub route of the base url, for example for the url "https://www.map.example/geocode" the path of the route could be defined as "geocode"
     * @param maxAge defines the maximum age a response of the respective route will be cached
     */
    data class Config(val path: String, val maxAge: Duration)


    /**
     * The response is fetched before the header is decided, so this only changes caching of the
     * returned response and never the request that is sent.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())

        val maxAge = getMaxAge(chain.request().url.encodedPath)
        if (isCacheControlOverwriteRequired(response)) {
            GMLog.d("Applying $maxAge for ${response.request.url}")
            response = response.newBuilder()
                    .header(CACHE_CONTROL, maxAge)
                    .build()
        } else {
            GMLog.d("Using existing ${response.headers[CACHE_CONTROL]} for ${response.request.url}")
        }

        return response
    }

    private fun isCacheControlOverwriteRequired(response: Response): Boolean {
        // A matching config overrides any header the server sent. The default max age is only used
        // when the server sent no cache-control header.
        return response.headers[CACHE_CONTROL] == null || hasConfig(response.request.url.encodedPath)
    }

    private fun hasConfig(path: String): Boolean {
        // Substring match: a config path "geocode" matches "/v1/geocode/search".
        return configs.any { path.contains(it.path) }
    }

    private fun getMaxAge(path: String): String {
        // When several configs match, the first one in list order wins.
        val config = configs.firstOrNull { path.contains(it.path) }
        val maxAge: Duration = config?.maxAge ?: defaultMaxAge

        // A max age of 10 minutes gives "max-age=600".
        return "$MAX_AGE_KEY=${maxAge.inWholeSeconds()}"
    }
}
