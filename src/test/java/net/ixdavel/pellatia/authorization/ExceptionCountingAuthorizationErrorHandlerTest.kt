/*
 * Feeds failures directly into the repository's onTourUpdateFailed event and counts how often the
 * handler's listener fires. The TourRepository is a dynamic proxy that returns the shared event
 * for getOnTourUpdateFailed and null for every other method, so the handler can subscribe to the
 * event, but no other repository method does anything.
 */
package net.ixdavel.pellatia.authorization

import java.io.IOException
import java.lang.reflect.Proxy

import net.ixdavel.pellatia.android.base.network.AuthorizationException
import net.ixdavel.pellatia.core.events.Event1
import net.ixdavel.pellatia.courier.TourRepository

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The authorization watchdog: three authorization failures of tour updates in a row end the session; other
 * failures are not counted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExceptionCountingAuthorizationErrorHandlerTest {

    private val onTourUpdateFailed = Event1<Exception>()
    private val tourRepository = Proxy.newProxyInstance(
        TourRepository::class.java.classLoader, arrayOf(TourRepository::class.java)
    ) { _, method, _ -> if (method.name == "getOnTourUpdateFailed") onTourUpdateFailed else null } as TourRepository

    private var reached = 0
    /**
     * The listener is set right after construction, before any event fires.
     */
    private val handler = ExceptionCountingAuthorizationErrorHandler(tourRepository).apply {
        listener = object : AuthorizationErrorHandler.Listener {
            override fun onMaxAmountOfAuthorizationErrorsReached() {
                reached++
            }
        }
    }

    @Test
    fun thirdAuthorizationErrorInARowReportsOnce() {
        // Two authorization failures in a row stay below the limit, and the third reports exactly
        // once.
        repeat(2) { onTourUpdateFailed.invoke(AuthorizationException("401")) }
        assertEquals(0, reached)

        onTourUpdateFailed.invoke(AuthorizationException("401"))
        assertEquals(1, reached)
    }

    @Test
    fun otherFailuresAreNotCounted() {
        // Five IOExceptions, more than the limit of three, still report nothing.
        repeat(5) { onTourUpdateFailed.invoke(IOException("timeout")) }

        assertEquals(0, reached)
    }
}
