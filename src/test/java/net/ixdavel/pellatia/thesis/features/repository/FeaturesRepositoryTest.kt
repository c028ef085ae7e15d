/*
 * Builds a features repository from ThesisModule's testable bindings, with an executor that runs
 * each task on the calling thread, a fresh OkHttp client and Gson, and refreshes it against
 * StubServers. Because the executor runs tasks inline, the tests assert straight after refresh()
 * without polling. Preferences from the overview XML are set up before and torn down after each
 * test, so the debug switch stored in one test does not reach the other.
 */
package net.ixdavel.pellatia.thesis.features.repository

import android.app.Application
import android.content.Context

import com.google.gson.Gson

import java.util.concurrent.Executor

import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference
import net.ixdavel.pellatia.app.PellatiaConfiguration
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.stubs.StubServers
import net.ixdavel.pellatia.thesis.ThesisModule

import okhttp3.OkHttpClient

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The server feature flags as the map screen refreshes them through ThesisModule's bindings:
 * the flags arrive as the server sends them, and the debug switch "activate all server features"
 * asks the server for every feature.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturesRepositoryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            // Started once before any test of the class.
            StubServers.start()
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val module = ThesisModule()
    /**
     * Executor { it.run() } runs each submitted task inline on the test thread.
     */
    private val repository = module.providesTestableFeaturesRepository(Executor { it.run() },
        module.provideTestableFeaturesProvider(PellatiaConfiguration.getInstance(), OkHttpClient(), Gson(), object : ContextProvider {
            override fun getApplicationContext(): Context = context
            // The activity context is null; the provider gets only the application context.
            override fun getActivityContext(): Context? = null
        }))

    @Before
    fun initPreferences() {
        PreferenceManager.initialize(AndroidPreference().apply { init(context, net.ixdavel.pellatia.R.xml.preferences_overview) })
    }

    @After
    fun tearDown() = PreferenceManager.tearDown()

    @Test
    fun flagsArriveAsServed() {
        repository.refresh()

        assertTrue(repository.availableFeatures.isNotEmpty())
        // The served flags include at least one disabled feature, which is what the debug-switch
        // test later expects to see turned on.
        assertTrue(repository.availableFeatures.containsValue(false))
        // Every served value must match what isFeatureEnabled reports for the same name.
        repository.availableFeatures.forEach { (name, on) -> assertEquals(on, repository.isFeatureEnabled(name)) }
    }

    @Test
    fun debugSwitchActivatesAllFeatures() {
        // The switch's key resource comes from the usercount feature's R class, not from the
        // app's.
        PreferenceManager.storeBoolean(net.ixdavel.pellatia.feature.usercount.R.string.settings_activate_all_server_features, true)

        repository.refresh()

        assertTrue(repository.availableFeatures.isNotEmpty())
        // all { it } holds for an empty map as well, hence the isNotEmpty check before it.
        assertTrue(repository.availableFeatures.values.all { it })
    }
}
