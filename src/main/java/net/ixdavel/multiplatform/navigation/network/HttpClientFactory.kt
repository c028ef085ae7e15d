/*
 * Builds the Ktor client for the routing server from a base URL, an engine, optional credentials
 * and an optional log level. Everything is set once in the HttpClient builder: JSON content
 * negotiation, success checking, optional logging into GMLog, and a default request carrying the
 * base URL, the JSON content type and the Authorization header.
 */
package net.ixdavel.multiplatform.navigation.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import net.ixdavel.multiplatform.core.logging.GMLog
import java.util.Base64

/**
 * Builds the Ktor client of the routing server: requests go to paths below [baseUrl] as JSON,
 * carry the credentials' Authorization header, and a 4xx/5xx answer throws.
 */
internal object HttpClientFactory {

    fun create(
        baseUrl: String,
        engine: HttpClientEngine,
        credentials: Credentials? = null,
        logLevel: LogLevel? = null,
    ): HttpClient = HttpClient(engine) {
        // Non-success responses throw a Ktor response exception instead of being returned to the
        // caller.
        expectSuccess = true
        install(ContentNegotiation) {
            json(Json {
                // Extra fields the server adds do not fail decoding.
                ignoreUnknownKeys = true
                // Null properties are left out when encoding, and absent nullable fields decode as
                // null.
                explicitNulls = false
            })
        }
        // Logging is installed only when a level is given; null means no HTTP logging.
        logLevel?.let {
            install(Logging) {
                level = it
                logger = object : Logger {
                    override fun log(message: String) {
                        GMLog.d("HttpClient", message)
                    }
                }
            }
        }
        defaultRequest {
            // Adds a trailing slash so a relative path resolves below the base path; a base ending
            // in v1 without one would resolve routes beside v1.
            url(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            contentType(ContentType.Application.Json)
            credentials?.let { headers.append(HttpHeaders.Authorization, it.toAuthorizationHeader()) }
        }
    }

    /**
     * Basic credentials become Base64 of "username:password"; an API key is sent after the
     * "api-key " prefix.
     */
    private fun Credentials.toAuthorizationHeader(): String = when (this) {
        is Credentials.Basic -> "Basic " + Base64.getEncoder().encodeToString("$username:$password".toByteArray())
        is Credentials.ApiKey -> "api-key $apiKey"
    }
}
