/*
 * Runs HttpAccessTokenProvider against a JDK HttpServer on the loopback interface. Its single
 * handler answers with whatever status and body the test last set in the two volatile fields. The
 * test sets a case, calls acquireToken and expects AuthorizationException for each failing answer.
 */
package net.ixdavel.pellatia.core.authentication.token

import com.sun.net.httpserver.HttpServer

import java.net.InetAddress
import java.net.InetSocketAddress

import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig
import net.ixdavel.pellatia.core.infrastructure.exception.AuthorizationException

import okhttp3.OkHttpClient

import org.junit.After
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * Token requests as HttpClientBuilderProviderFactory makes them: GET on the auth service with the
 * audience, signed with the config's basic auth header.
 */
class HttpAccessTokenProviderTest {

    /**
     * Volatile because the server's handler thread reads these fields while the test thread writes
     * them between requests.
     */
    @Volatile private var status = 200
    @Volatile private var body = ""
    /**
     * Port 0 lets the system pick a free port, which the config's URL reads back from
     * server.address once the server has started.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/v1/authenticate") { exchange ->
            val bytes = body.toByteArray()
            // The content length is the byte count of the encoded body rather than its character
            // count, so the length always matches what is written.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private val config = object : AuthenticationConfig {
        override fun getInfo() = "courier"
        override fun getAuthHeader() = okhttp3.Credentials.basic("courier", "secret")
        override fun getAuthServiceUrl() = "http://localhost:${server.address.port}/v1/authenticate"
    }

    private val provider = HttpAccessTokenProvider(config, OkHttpClient())

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun aServerErrorOrARefusedTokenIsAnAuthorizationError() {
        status = 500
        body = "<html>Internal Server Error</html>"
        assertThrows(AuthorizationException::class.java) { provider.acquireToken("http://localhost/") }

        // A 200 whose JSON says ok is false must fail as well, so the expected error cannot rest
        // on the status code alone.
        status = 200
        body = """{"ok":false}"""
        assertThrows(AuthorizationException::class.java) { provider.acquireToken("http://localhost/") }
    }
}
