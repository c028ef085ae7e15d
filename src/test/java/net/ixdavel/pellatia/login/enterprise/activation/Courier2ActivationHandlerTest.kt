/*
 * Wires Courier2ActivationHandler to a real SimpleAuthenticationController, an HTTP device
 * activator aimed at the stub server and a same-thread executor, then unlocks with a code and
 * checks what the controller holds. The listener only records success or the exception. Each test
 * drains the main looper after unlocking, because the controller's Handler runs on that looper and
 * its posted work would otherwise not have run when the assertions read the controller's state.
 */
package net.ixdavel.pellatia.login.enterprise.activation

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson

import java.util.concurrent.Executor

import net.ixdavel.pellatia.android.base.persistence.AndroidPersistence
import net.ixdavel.pellatia.core.authentication.AuthenticationContext.AuthenticationType
import net.ixdavel.pellatia.core.infrastructure.BffConfig
import net.ixdavel.pellatia.login.enterprise.qrcode.processor.decoder.AndroidAesPasswordDecryptor
import net.ixdavel.pellatia.persistence.CacheablePersistenceWrapper
import net.ixdavel.pellatia.persistence.PersistenceManager
import net.ixdavel.pellatia.security.SimpleAuthenticationController
import net.ixdavel.pellatia.security.storage.BackwardsCompatibleAuthenticationContextStorage
import net.ixdavel.pellatia.stubs.StubServers
import net.ixdavel.pellatia.trip.authentication.activation.HttpDeviceActivator

import okhttp3.OkHttpClient

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A3: logging in with a depot code, wired as CourierModule wires it, against the backend
 * stand-in. A valid code stores a CONFIG_FILE context for that depot; a wrong one stores none, so
 * the login gate stays closed. The app's instance id (PellatiaApplication's, which needs the whole
 * object graph) is given by the test's BffConfig.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Courier2ActivationHandlerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            // Starts the shared stub server once for the class, before any handler sends requests
            // to its miscUrl.
            StubServers.start()
        }
    }

    private lateinit var controller: SimpleAuthenticationController
    private lateinit var handler: Courier2ActivationHandler
    /**
     * JUnit creates a new instance for each test method, so outcome and succeeded start as null
     * and false in every test.
     */
    private var outcome: Exception? = null
    private var succeeded = false

    /**
     * Records the result instead of asserting inside the callback, so the test checks it after the
     * looper is drained.
     */
    private val listener = object : ActivationHandler.ActivationListener {
        override fun onSuccess() {
            succeeded = true
        }

        override fun onError(exception: Exception) {
            outcome = exception
        }
    }

    @Before
    fun wire() {
        // The global PersistenceManager is set before the controller and its storage are created.
        PersistenceManager.initialize(CacheablePersistenceWrapper(AndroidPersistence(RuntimeEnvironment.getApplication())))
        // The controller's Handler is bound to the main looper, so anything it posts runs only
        // when the test idles that looper.
        controller = SimpleAuthenticationController(
            BackwardsCompatibleAuthenticationContextStorage(), Gson(), Handler(Looper.getMainLooper())
        )
        // The activator's config pins a fixed instance id, uses Robolectric's Build.MODEL as the
        // device name and sends requests to the stub server.
        handler = Courier2ActivationHandler(
            controller,
            HttpDeviceActivator(object : BffConfig {
                override fun getInstanceId() = "test-instance"
                override fun getDeviceName(): String = Build.MODEL
                override fun getServiceUrl() = StubServers.miscUrl
            }, OkHttpClient()),
            AndroidAesPasswordDecryptor(),
            Executor { it.run() }
        )
    }

    @Test
    fun depotCodeStoresTheDepotsContext() {
        // Picks the first stub depot with a non-empty code; first throws if no depot has one.
        val depot = StubServers.data.depots.first { it.code.isNotEmpty() }

        handler.unlockWithCode(depot.code, listener)
        // Lets the controller's main-looper work finish before the stored context is read.
        shadowOf(Looper.getMainLooper()).idle()

        // A null outcome means onError never ran.
        assertEquals(null, outcome)
        val context = controller.getAuthenticationContext()
        assertNotNull(context)
        assertEquals(AuthenticationType.CONFIG_FILE, context!!.authenticationType)
        assertEquals(depot.depotName, context.depotName)
    }

    @Test
    fun wrongCodeKeepsTheGateClosed() {
        // A code the test treats as wrong; it expects an error and a controller that stays locked.
        handler.unlockWithCode("000000", listener)
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(outcome)
        assertFalse(controller.isUnlocked())
    }
}
