package net.ixdavel.multiplatform.navigation.routing.session

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor
import net.ixdavel.pellatia.stubs.StubServers

import okhttp3.Credentials
import okhttp3.OkHttpClient

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * Ending a navigation session deletes it on the routing server (its stand-in on this machine); the
 * outcome goes to the caller's callback.
 */
class RetrofitSessionClientTest {

    @Test
    fun stopSessionDeletesItOnTheRoutingServerAndReportsTheOutcome() {
        StubServers.start()
        val (account, _) = StubServers.data.connectStoreAccount("session-test")
        val okHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .header("Authorization", Credentials.basic(account.username, account.password)).build())
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(StubServers.routingDomain + "/").client(okHttpClient).build()
        val sessionClient = RetrofitSessionClient(RoutingExecutor(1, Runnable::run), retrofit)
        val outcomes = LinkedBlockingQueue<String>()
        val callback = object : SessionClient.Callback {
            override fun onSuccess() { outcomes.add("deleted") }
            override fun onFailed(e: Exception) { outcomes.add("failed: ${(e as? HttpException)?.code() ?: e}") }
        }
        StubServers.data.sessions["session-1"] = emptyList()

        sessionClient.stopSession("session-1", callback)
        assertEquals("deleted", outcomes.poll(10, TimeUnit.SECONDS))
        assertFalse(StubServers.data.sessions.containsKey("session-1"))

        // The session is gone now: the server refuses a second delete, and the callback hears of it.
        sessionClient.stopSession("session-1", callback)
        assertEquals("failed: 404", outcomes.poll(10, TimeUnit.SECONDS))
    }
}
