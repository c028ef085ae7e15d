/*
 * Adds an Authorization header, taken from the authentication config, to every request that passes
 * through this OkHttp interceptor before handing it on down the chain.
 */
package net.ixdavel.pellatia.app.network

import java.io.IOException
import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationHeaderInterceptor(
    private val authenticationConfig: AuthenticationConfig
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()
        val requestBuilder = original.newBuilder()
        // Read on each request, so a changed config value reaches the next call.
        val authHeader = authenticationConfig.authHeader
        val request = requestBuilder
            .addHeader(AUTHORIZATION, authHeader)
            .build()
        return chain.proceed(request)
    }

    private companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
