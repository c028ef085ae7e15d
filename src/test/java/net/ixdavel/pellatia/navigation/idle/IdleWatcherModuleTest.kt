/*
 * Wires IdleWatcherModule's watcher and behaviour manager to a dynamic-proxy navigation SDK and
 * runs time on Robolectric's main looper. The proxy keeps the location listeners the module
 * registers, reports a running navigation and counts stop calls. The tests feed fixes straight to
 * those listeners and set the energy-saving preference before the first fix.
 */
package net.ixdavel.pellatia.navigation.idle

import android.app.Application
import android.content.Context

import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.vehicle.Templates
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference
import net.ixdavel.pellatia.persistence.PreferenceManager

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

import net.ixdavel.pellatia.feature.navigation.R as NavigationR

/**
 * The idle stop as IdleWatcherModule wires it: with the energy-saving setting on, a navigation that
 * stays within 50 m for an hour is stopped; moving farther restarts the hour.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdleWatcherModuleTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Filled through addLocationUpdateListener; at() hands each fix to every listener in it.
     */
    private val locationListeners = mutableListOf<LocationUpdateListener>()
    private var stopCalls = 0

    private val destination = object : Routable {
        override val latLng = LatLng(52.3759, 9.7320)
        override val label: String? = "Kröpcke"
        override val destinationStreetName: String? = null
        override val id = "stop-1"
    }
    /**
     * Starts non-null so a navigation is running; the proxy's stopNavigation sets it to null.
     */
    private var navigationState: NavigationState? = NavigationState("session-1", destination, 0L, Templates.CAR)

    private val navigationSdk = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(NavigationSdk::class.java)
    ) { _, method, args ->
        when (method.name) {
            "addLocationUpdateListener" -> locationListeners += args[0] as LocationUpdateListener
            "getNavigationState" -> return@newProxyInstance navigationState
            "stopNavigation" -> { stopCalls++; navigationState = null }
        }
        // Every call returns null here, handled or not, except getNavigationState, which returns
        // earlier.
        null
    } as NavigationSdk

    private val contextProvider = object : ContextProvider {
        override fun getApplicationContext(): Context = context
        override fun getActivityContext(): Context? = null
    }

    @Before
    fun setUp() {
        // Preferences are set up before the module is built, and tearDown resets them after each
        // test.
        PreferenceManager.initialize(AndroidPreference().apply { init(context, R.xml.preferences_overview) })
        val module = IdleWatcherModule()
        module.provideIdleBehaviorManager(contextProvider, navigationSdk, module.provideIdleWatcher(navigationSdk))
    }

    @After
    fun tearDown() = PreferenceManager.tearDown()

    private fun at(latitude: Double, longitude: Double) =
        locationListeners.forEach { it.onLocationUpdated(Location(latLng = LatLng(latitude, longitude))) }

    /**
     * Moves the main looper's clock forward and runs every delayed task due by then, so the hour
     * passes without real waiting.
     */
    private fun passMinutes(minutes: Long) = ShadowLooper.idleMainLooper(minutes, TimeUnit.MINUTES)

    @Test
    fun standingStillForAnHourStopsTheNavigationAndMovingRestartsTheHour() {
        PreferenceManager.storeBoolean(NavigationR.string.key_settings_energy_saving_mode, true)

        at(52.37000, 9.73000)
        passMinutes(40)
        at(52.37020, 9.73000) // 22 m: still the same place
        passMinutes(15)
        at(52.37300, 9.73000) // 330 m away: the hour starts again
        // After this it is 105 min since the first fix but only 50 since the restart at 55 min, so
        // a count of zero shows the hour did restart.
        passMinutes(50)
        assertEquals(0, stopCalls)
        // Eleven more minutes make 61 since the restart, past the hour, and exactly one stop
        // follows.
        passMinutes(11)
        assertEquals(1, stopCalls)
    }

    @Test
    fun withoutEnergySavingNothingIsStopped() {
        PreferenceManager.storeBoolean(NavigationR.string.key_settings_energy_saving_mode, false)

        at(52.37000, 9.73000)
        // Two hours in one place, twice the idle hour, still stop nothing with the setting off.
        passMinutes(120)
        assertEquals(0, stopCalls)
    }
}
