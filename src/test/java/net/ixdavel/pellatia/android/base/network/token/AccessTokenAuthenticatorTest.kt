/*
 * Runs a loopback HttpServer with two endpoints and wires RetrofitAccessTokenProvider and
 * AccessTokenAuthenticator into OkHttp, then counts how many tokens the server issues. The
 * authenticate endpoint checks the basic credentials, issues numbered tokens and records the
 * latest one in accepted. The places endpoint answers 200 only to a bearer header equal to
 * accepted. The authenticator serves as both interceptor and OkHttp authenticator on the same
 * client. Overwriting accepted makes the held token invalid, and swapping the places context makes
 * the server reject every token.
 */
package net.ixdavel.pellatia.android.base.network.token

import android.app.Application

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

import net.ixdavel.pellatia.android.base.network.AuthorizationException
import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig

import okhttp3.OkHttpClient
import okhttp3.Request

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Access tokens as NetworkModule joins them: the token provider asks GET /v1/authenticate with
 * basic auth, the authenticator puts the bearer token on each call and, on a 401, fetches a new
 * token and retries once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccessTokenAuthenticatorTest {

    /**
     * Both counts and numbers the issued tokens, so the tests can assert exactly how many fetches
     * and refreshes took place.
     */
    private val issued = AtomicInteger()
    /**
     * Volatile because the server's handler thread writes and reads it while the test thread
     * overwrites it.
     */
    @Volatile private var accepted: String? = null
    /**
     * Port 0 lets the system choose a free port, and a backlog of 0 asks for the system default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/v1/authenticate") { exchange ->
            if (exchange.requestHeaders.getFirst("Authorization") != okhttp3.Credentials.basic("courier", "secret")) {
                exchange.answer(401, "")
            } else {
                // incrementAndGet runs before the string is built, so the first token is token-1
                // and the second is token-2, as the first test expects.
                accepted = "token-" + issued.incrementAndGet()
                exchange.answer(200, """{"ok":true,"tokenResp":{"accessToken":"$accepted"}}""")
            }
        }
        createContext("/v1/places") { exchange ->
            val valid = accepted != null && exchange.requestHeaders.getFirst("Authorization") == "Bearer $accepted"
            exchange.answer(if (valid) 200 else 401, if (valid) "[]" else "")
        }
        start()
    }
    private val baseUrl = "http://localhost:${server.address.port}/"

    /**
     * Passing -1 to sendResponseHeaders means the response has no body, so the write is skipped
     * for empty bodies; close ends the exchange in both cases.
     */
    private fun HttpExchange.answer(code: Int, body: String) {
        val bytes = body.toByteArray()
        sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) responseBody.use { it.write(bytes) }
        close()
    }

    private val config = object : AuthenticationConfig {
        override fun getInfo() = "courier"
        override fun getAuthHeader() = okhttp3.Credentials.basic("courier", "secret")
        override fun getAuthServiceUrl() = baseUrl
    }

    /**
     * Token fetches use their own OkHttpClient, whose interceptor adds the basic header from the
     * config, so they never pass through the authenticator on the client below.
     */
    private val tokenProvider = RetrofitAccessTokenProvider(
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", config.getAuthHeader()).build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RetrofitAccessTokenProvider.RetrofitInterface::class.java)
    )
    private val authenticator = AccessTokenAuthenticator(config, tokenProvider)
    /**
     * The same instance is registered as authenticator, which OkHttp calls on a 401, and as
     * interceptor, so both paths share one cached token.
     */
    private val client = OkHttpClient.Builder().authenticator(authenticator).addInterceptor(authenticator).build()

    @After
    fun stopServer() = server.stop(0)

    /**
     * Closes the response through use and returns only its status code.
     */
    private fun get() = client.newCall(Request.Builder().url(baseUrl + "v1/places").build()).execute().use { it.code }

    @Test
    fun tokenIsFetchedOnceAndRefreshedAfterA401() {
        // Two successful calls but only one issued token: the second call reuses the cached token.
        assertEquals(200, get())
        assertEquals(200, get())
        assertEquals(1, issued.get())

        // The server now accepts a value the client never holds. The next call gets a 401, the
        // authenticator fetches token-2, which becomes accepted, and the retry returns 200.
        accepted = "revoked-by-server"
        assertEquals(200, get())
        assertEquals(2, issued.get())
        // getAccessToken is keyed by host and now returns the refreshed token.
        assertEquals("token-2", authenticator.getAccessToken("localhost"))
    }

    @Test
    fun aRefreshedTokenThatIsRejectedAgainEndsInAuthorizationError() {
        assertEquals(200, get())
        // The places context is replaced by one that always answers 401, so even a freshly fetched
        // token is rejected.
        server.removeContext("/v1/places")
        server.createContext("/v1/places") { it.answer(401, "") }

        // The first 401 triggers one refresh, which brings issued to 2; the second 401 ends the
        // call in an AuthorizationException instead of a further fetch.
        assertThrows(AuthorizationException::class.java) { get() }
        assertEquals(2, issued.get())
    }
}
