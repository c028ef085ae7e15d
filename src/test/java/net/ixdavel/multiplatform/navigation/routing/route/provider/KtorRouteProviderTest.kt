/*
 * Requests a route over HTTP from the stub routing server and reads the answer into a Route. The
 * setup is a Ktor client on OkHttp with the basic credentials of a fresh store account, and a
 * KtorRouteProvider with a MergingRouteDtoConverter. The route is asked for in one blocking call
 * from a point in Hannover to a nearby destination, and its shape is checked against the request.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider

import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.runBlocking
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.navigation.model.RoutableFactory
import net.ixdavel.multiplatform.navigation.network.Credentials
import net.ixdavel.multiplatform.navigation.network.HttpClientFactory
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.MergingRouteDtoConverter
import net.ixdavel.multiplatform.navigation.vehicle.Templates
import net.ixdavel.pellatia.stubs.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The navigation asks the routing server (its stand-in on this machine) for a route from the
 * current position to the destination and reads the answer into a Route.
 */
class KtorRouteProviderTest {

    @Test
    fun requestsARouteFromTheRoutingServer() {
        StubServers.start()
        // connectStoreAccount returns a pair. Only the account's username and password are used
        // here, for basic authentication.
        val (account, _) = StubServers.data.connectStoreAccount("route-test")
        val httpClient = HttpClientFactory.create(
            baseUrl = StubServers.routingDomain + "/routing/",
            engine = OkHttp.create(),
            credentials = Credentials.Basic(account.username, account.password),
        )
        // The converter is given the wall clock through this TimeProvider.
        val timeProvider = object : TimeProvider {
            override fun getCurrentTimeMillis() = System.currentTimeMillis()
        }
        val provider = KtorRouteProvider(httpClient, "instance-1", MergingRouteDtoConverter(timeProvider))
        val origin = LatLng(52.3759, 9.7320)
        val destination = LatLng(52.3800, 9.7400)

        // requestRoute suspends. runBlocking holds the test thread until the response has been
        // converted.
        val route = runBlocking {
            provider.requestRoute(
                RouteProvider.RouteRequest(
                    origin = Location(provider = "gps", timestamp = System.currentTimeMillis(), latLng = origin),
                    destination = RouteProvider.RouteRequest.Destination(routable = RoutableFactory.create(destination)),
                    vehicleConfig = Templates.CAR,
                )
            )
        }

        // At least two waypoints ensure that first and last are separate entries.
        assertTrue(route.waypoints.size >= 2)
        // The route's ends must lie within 5 m of the requested origin and destination.
        assertEquals(0.0, Geodesy.pointToPointDistance(origin, route.waypoints.first().latLng).meters(), 5.0)
        assertEquals(0.0, Geodesy.pointToPointDistance(destination, route.waypoints.last().latLng).meters(), 5.0)
        // A route along roads cannot be shorter than the straight-line ellipsoidal distance
        // between its ends.
        assertTrue(route.distance.meters() >= Geodesy.pointToPointDistance(origin, destination).meters())
    }
}
