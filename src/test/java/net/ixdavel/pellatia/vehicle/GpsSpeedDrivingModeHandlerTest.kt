/*
 * Checks the driving-mode handler that NavigationModule builds from a NavigationSdk. The handler
 * turns driving mode on and off from the speed in each location update and tells its listeners
 * only when the mode changes. The NavigationSdk here is a reflection proxy that records every
 * listener passed to addLocationUpdateListener and returns null for every call. drive sends one
 * location at a fixed position to each recorded listener. The handler must therefore register
 * while it is being provided, before any drive call, or drive reaches nobody.
 */
package net.ixdavel.pellatia.vehicle

import java.lang.reflect.Proxy

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.pellatia.navigation.NavigationModule

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Driving mode as MapActivity and SearchActivity get it: NavigationModule's binding listens to the
 * SDK's locations and switches on GPS speeds above 5 km/h.
 */
class GpsSpeedDrivingModeHandlerTest {

    /**
     * Filled only by the proxy; it stays empty until provideDrivingModeHandler registers its
     * listener.
     */
    private val locationListeners = mutableListOf<LocationUpdateListener>()

    // only the listener registration of the SDK is used here
    private val navigationSdk = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(NavigationSdk::class.java)
    ) { _, method, args ->
        if (method.name == "addLocationUpdateListener") locationListeners += args[0] as LocationUpdateListener
        // Every SDK call, including the registration, returns null, so the test may only trigger
        // SDK methods that return an object or nothing.
        null
    } as NavigationSdk

    private fun drive(kmh: Double?) = locationListeners.forEach {
        // A null kmh sends a location with no speed at all.
        it.onLocationUpdated(Location(latLng = LatLng(52.3745, 9.7386), speed = kmh?.let { s -> Speed.fromKmh(s) }))
    }

    @Test
    fun drivingModeFollowsTheGpsSpeedAndReportsOnlyChanges() {
        val handler = NavigationModule().provideDrivingModeHandler(navigationSdk)
        val events = mutableListOf<String>()
        handler.addDrivingModeListener(object : DrivingModeHandler.DrivingModeListener {
            override fun onEnteringDrivingMode() { events += "enter" }
            override fun onLeavingDrivingMode() { events += "leave" }
        })

        drive(30.0)
        // A second speed above the threshold keeps the mode on without a second enter event.
        drive(50.0)
        assertTrue(handler.driving)
        // 5.0 km/h is not above the threshold, so this leaves driving mode.
        drive(5.0)
        assertFalse(handler.driving)
        drive(null)
        // 5.1 km/h, just above 5, enters driving mode again.
        drive(5.1)
        assertTrue(handler.driving)
        // 30 then 50 gave one enter, 5.0 gave one leave, and 5.1 gave the second enter; repeated
        // states add nothing.
        assertEquals(listOf("enter", "leave", "enter"), events)
    }
}
