/*
 * Sends each request through unchanged unless its host equals one of the audiences or is a
 * subdomain of one; in that case the request is rebuilt to carry the repository's token as an
 * "accessToken" query parameter and as a Bearer Authorization header. isValidRequest makes the
 * choice and createAccessTokenRequest builds the new request. Any exception on the way, including
 * a missing token, is logged, and the original request is sent instead, so the call always
 * proceeds.
 */
package net.ixdavel.pellatia.mapbox.interceptor

import java.io.IOException
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.network.token.AccessTokenRepository
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the auth token to the request if the [AccessTokenRepository] was able
 * to provide an access token.
 */
class FilteringAuthTokenInterceptor(
    private val accessTokenRepository: AccessTokenRepository,
    private val audiences: List<String>
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request?

        try {
            // The audience is matched against the host of the URL, or a parent domain of it.
            request = if (isValidRequest(
                    chain.request().url.toString()
                )
            ) {
                createAccessTokenRequest(chain)
            } else {
                chain.request()
            }
        } catch (exception: Exception) {
            // A missing token lands here too, so the request goes out without credentials rather
            // than failing.
            GMLog.e(exception)
            request = chain.request()
        }

        return chain.proceed(request)
    }

    private fun createAccessTokenRequest(chain: Interceptor.Chain): Request {
        // The token is looked up by the request's own host, not the audience it matched, so a call
        // to a subdomain asks the repository for that subdomain.
        val accessToken: String? = getAccessToken(chain.request().url.host)

        return if (accessToken != null) {
            chain.request()
                .newBuilder()
                .url(
                    chain.request().url.newBuilder()
                        .addEncodedQueryParameter("accessToken", accessToken)
                        .build()
                )
                .addHeader("Authorization", "Bearer $accessToken")
                .build()
        } else {
            // Thrown on purpose so the catch in intercept falls back to the original request.
            throw Exception("No access token available for [${chain.request().url}]")
        }
    }

    fun getAccessToken(audience: String): String? {
        return accessTokenRepository.getAccessToken(audience)
    }

    fun isValidRequest(url: String): Boolean {
        // A string that does not parse as an HTTP or HTTPS URL never gets a token.
        val host = url.toHttpUrlOrNull()?.host ?: return false
        return audiences.any {
            // With audience "map.example", the hosts "map.example" and "api.map.example" match,
            // but "othermap.example" does not, because of the leading dot.
            host == it || host.endsWith(".$it")
        }
    }
}
