/*
 * Wires FuelStationModule's repository and dialog handler to a NavigationSdk built from a dynamic
 * proxy. The proxy records state listeners and the destinations added through its
 * DestinationRepository. The test builds a three-waypoint route with one charging station beside
 * its middle, feeds a navigation state to every registered listener and waits for the repository
 * to publish the match. It then shows the station's dialog and confirms it. It checks that exactly
 * one destination was added, at index 0, with the station's position and label.
 */
package net.ixdavel.pellatia.fuelstation

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import java.lang.reflect.Proxy

import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.RoutableFactory
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateUpdatedListener
import net.ixdavel.multiplatform.navigation.vehicle.Templates
import net.ixdavel.pellatia.activity.LoggedInCourier
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.fuelstation.repository.RouteMatchedFuelStation

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Fuel stations along the route as FuelStationModule wires them: the repository follows the
 * navigation state and pairs each station of the route with its nearest waypoint; a tapped station
 * asks to start navigation and then puts it first among the destinations.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FuelStationModuleTest {

    /**
     * Sets an AppCompat theme before super.onCreate, because the AppCompat AlertDialog the handler
     * shows needs an AppCompat theme on its activity.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Filled when the repository registers with the NavigationSdk proxy. The test calls these
     * listeners itself to feed a navigation state.
     */
    private val stateListeners = mutableListOf<OnNavigationStateUpdatedListener>()
    /**
     * Each addDestination call as the routable plus its second argument. That argument is null
     * when the call passes only one.
     */
    private val addedDestinations = mutableListOf<Pair<Routable, Int?>>()

    /**
     * Wraps an interface in a dynamic proxy that hands every call's method name and arguments to
     * answer and returns its result.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args)
        })

    /**
     * Records addDestination calls. Every method of this repository returns null.
     */
    private val destinations = proxy(DestinationRepository::class.java) { name, args ->
        if (name == "addDestination") addedDestinations += (args!![0] as Routable) to (args.getOrNull(1) as Int?)
        null
    }
    /**
     * Answers two methods: listener registration, which is recorded, and getDestinationRepository,
     * which returns the proxy above. All other methods return null.
     */
    private val navigationSdk = proxy(NavigationSdk::class.java) { name, args ->
        when (name) {
            "addOnNavigationStateUpdatedListener" -> { stateListeners += args!![0] as OnNavigationStateUpdatedListener; null }
            "getDestinationRepository" -> destinations
            else -> null
        }
    }

    @Test
    fun stationOnTheRouteIsMatchedAndStartsNavigation() {
        val start = LatLng(52.0, 9.0)
        // The waypoints lie 0, 2000 and 4000 m due east of start. The station, 80 m north of
        // middle, is about 80 m from it and about √(2000² + 80²) ≈ 2001.6 m from each end.
        val middle = Geodesy.shiftByPolarInDegrees(start, Length.fromMeters(2000.0), 90.0)
        val end = Geodesy.shiftByPolarInDegrees(start, Length.fromMeters(4000.0), 90.0)
        val waypoints = listOf(Route.Waypoint(start), Route.Waypoint(middle), Route.Waypoint(end))
        // An unnamed charging station 80 m beside the middle of the route.
        val station = Route.FuelStation(
            Geodesy.shiftByPolarInDegrees(middle, Length.fromMeters(80.0), 0.0), "", Length.fromMeters(2000.0),
            listOf(Route.FuelStation.Type.ELECTRIC)
        )
        val route = Route(
            vehicleConfig = Templates.CAR, waypoints = waypoints, steps = emptyList(), turnCommands = emptyList(),
            nextUpdateCall = Duration.fromMinutes(1), remainingTravelTime = Duration.fromMinutes(5), updateTimestamp = 0L,
            distance = Length.fromMeters(4000.0), destination = RoutableFactory.create(end), destinationInfo = emptyList(),
            origin = start, enforcements = emptyList(), hasAnticipatedSpeed = false, fuelStation = listOf(station),
        )
        // Progress at the very start of the route: on segment 0, nothing travelled, all 4000 m
        // remaining.
        val progress = RouteProgressTracker.RouteProgress(
            route = route, destination = route.destination, remainingDistance = Length.fromMeters(4000.0),
            traveledDistance = Length.ZERO,
            locationOnRoute = OnRouteProjector.ProjectedLocation(
                Location(latLng = start), route, Route.Segment(0, waypoints[0], waypoints[1]), Length.ZERO
            ),
            remainingManeuvers = emptyList(), remainingTravelTime = Duration.fromMinutes(5), estimatedArrivalTime = 0L,
            distancesWaypointToDestination = emptyList(), waypointToDestinationTravelTimes = emptyList(),
            currentWaypointIndex = 0
        )

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val module = FuelStationModule()
        val repository = module.provideFuelStationRepository(navigationSdk)
        val dialogs = module.provideFuelStationDialogDisplayHandler(object : ContextProvider {
            override fun getApplicationContext(): Context = host.applicationContext
            override fun getActivityContext(): Context? = host
        }, navigationSdk)

        // Every listener the repository registered gets the same state, carrying the route and its
        // progress.
        stateListeners.forEach {
            it.onNavigationStateUpdated(NavigationState("session-1", route.destination, 0L, Templates.CAR, routeProgress = progress))
        }
        // The repository matches on a background dispatcher and publishes on the main thread.
        LoggedInCourier.until("the matched station is published") { repository.fuelStations.isNotEmpty() }
        // The middle waypoint, about 80 m away, is the nearest of the three, so the station is
        // paired with waypoints[1].
        assertEquals(listOf(RouteMatchedFuelStation(waypoints[1], station)), repository.fuelStations)

        dialogs.showFuelStation(repository.fuelStations.first())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The station has an empty name and is of type ELECTRIC, and its dialog title is expected
        // to read "Charging station".
        assertEquals("Charging station", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main looper's pending work after the click, so any destination added from a
        // posted task is recorded before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, addedDestinations.size)
        assertEquals("Charging station", addedDestinations[0].first.label)
        assertEquals(station.position, addedDestinations[0].first.latLng)
        // Index 0 puts the station first among the destinations.
        assertEquals(0, addedDestinations[0].second)
    }
}
