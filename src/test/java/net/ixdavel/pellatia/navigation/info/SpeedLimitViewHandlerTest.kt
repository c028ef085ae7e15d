/*
 * Drives a courier along the tour's route on the real map screen against the stub servers and
 * reads the speed and speed-limit views by id. The checks cover which sign layout is visible, the
 * numbers on it and the speed's unit. The network country is set on the telephony shadow before
 * the map screen opens. The unit preference changes after the tour starts and before the drive.
 */
package net.ixdavel.pellatia.navigation.info

import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView

import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.activity.LoggedInCourier
import net.ixdavel.pellatia.navigation.DrivingCourier
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.stubs.StubServers

import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import net.ixdavel.pellatia.feature.navigation.R as NavigationR

/**
 * While the courier follows a route, the map screen shows the current speed and the route's
 * speed limit on the sign of the network's country (US style for "us", EU style elsewhere).
 */
@RunWith(RobolectricTestRunner::class)
class SpeedLimitViewHandlerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServers() { StubServers.start() }
    }

    /**
     * Looks the view up on the current map activity at every call.
     */
    private fun DrivingCourier.view(id: Int): View = map.get().findViewById(id)

    /**
     * The outer id picks the sign or the speed wrapper, and the inner one the text inside it; the
     * EU and US signs use different inner ids, speedLimit and speed_limit.
     */
    private fun DrivingCourier.text(id: Int, textId: Int) = view(id).findViewById<TextView>(textId).text.toString()

    private lateinit var courier: DrivingCourier

    @After
    fun leave() = courier.leave()

    @Test
    fun euSignShowsTheRoutesLimitBesideTheSpeed() {
        courier = DrivingCourier.onMapScreen().withTour("Morgentour").startTour()
        courier.driveAlongRoute(60.0, 10.0, 10f)

        // The routing stand-in's town streets are limited to 50 km/h; the courier drives 36 km/h.
        LoggedInCourier.until("the limit is known") { courier.text(R.id.speed_limit_eu, R.id.speedLimit) == "50" }
        assertEquals(View.VISIBLE, courier.view(R.id.speed_limit_eu).visibility)
        assertEquals("50", courier.text(R.id.speed_limit_eu, R.id.speedLimit))
        assertEquals(View.GONE, courier.view(R.id.speed_limit_us).visibility)
        assertEquals(View.VISIBLE, courier.view(R.id.speedViewWrapper).visibility)
        // The speed shows "--" at first, so the test waits for a real value before comparing.
        LoggedInCourier.until("the speed is known") { courier.text(R.id.speedViewWrapper, R.id.speed_value) != "--" }
        assertEquals("36", courier.text(R.id.speedViewWrapper, R.id.speed_value))
        assertEquals("km/h", courier.text(R.id.speedViewWrapper, R.id.speed_unit))

        // The limit setting off hides the sign at once; the speed stays.
        PreferenceManager.storeBoolean(NavigationR.string.key_settings_show_speed_limit, false)
        // No wait here: the sign has to be gone right after the preference is stored.
        assertEquals(View.GONE, courier.view(R.id.speed_limit_eu).visibility)
        assertEquals(View.VISIBLE, courier.view(R.id.speedViewWrapper).visibility)
    }

    @Test
    fun usNetworkShowsTheUsSignInTheUsersUnit() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Set before the map screen opens, so the country is already in place when the screen
        // starts.
        shadowOf(telephony).setNetworkCountryIso("us")
        courier = DrivingCourier.onMapScreen().withTour("Morgentour").startTour()
        // IMPERIAL converts both values: the 50 km/h limit becomes 31 (31.07 mph) and 36 km/h
        // becomes 22 (22.4 mph).
        PreferenceManager.storeString(NavigationR.string.settings_distance_units_key, "IMPERIAL")
        courier.driveAlongRoute(60.0, 10.0, 10f)

        LoggedInCourier.until("the limit is known") { courier.text(R.id.speed_limit_us, R.id.speed_limit) == "31" }
        assertEquals(View.GONE, courier.view(R.id.speed_limit_eu).visibility)
        assertEquals(View.VISIBLE, courier.view(R.id.speed_limit_us).visibility)
        assertEquals("31", courier.text(R.id.speed_limit_us, R.id.speed_limit))
        LoggedInCourier.until("the speed is known") { courier.text(R.id.speedViewWrapper, R.id.speed_value) != "--" }
        assertEquals("22", courier.text(R.id.speedViewWrapper, R.id.speed_value))
        assertEquals("mph", courier.text(R.id.speedViewWrapper, R.id.speed_unit))
    }
}
