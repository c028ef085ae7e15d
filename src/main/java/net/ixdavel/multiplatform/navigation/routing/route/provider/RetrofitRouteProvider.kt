/*
 * Fetches routes and route data from an HTTP routing service through Retrofit and turns the
 * responses into domain objects. A RouteRequest is flattened into query parameters, joined by
 * device and vehicle values from RoutingConfig and extra parameters from the RoutingParamProvider
 * list. The call runs synchronously, its status code is checked, and the body is handed to
 * RouteDtoConverter. requestRoute sends a POST carrying the current probe trail as its body, while
 * requestRouteData sends a lighter GET with fixed values. The callback form of requestRoute runs
 * the blocking path on the Executor.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider

import java.io.IOException

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.RoutableFactory
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.ProbeDto
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.RouteDataDto
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.RouteDto
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.RouteDtoConverter
import net.ixdavel.multiplatform.navigation.routing.route.provider.trail.ProbeTrailProvider
import net.ixdavel.multiplatform.navigation.vehicle.TruckConfig
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The suppression covers the numeric literals used here for status codes and the version query
 * value.
 */
@Suppress("MagicNumber")
class RetrofitRouteProvider(
    private val executor: Executor,
    private val routingConfig: RoutingConfig,
    private val retrofitInterface: RetrofitInterface,
    private val routeDtoConverter: RouteDtoConverter,
    private val probeTrailProvider: ProbeTrailProvider,
    private val routingParamProvider: List<RoutingParamProvider> = emptyList(),
) : RouteProvider {

    override fun requestRoute(
        routeRequest: RouteProvider.RouteRequest,
        callback: RouteProvider.RouteRequestCallback,
    ) {
        // The blocking overload runs inside the task given to the executor, so both callback
        // methods are called from that task rather than directly by the caller. Any Exception ends
        // in onFailed: a RouteNotFoundException for 404, an IOException from the network, or the
        // NullPointerException raised for an empty body.
        executor.execute {
            try {
                val route = requestRoute(routeRequest)
                callback.onSuccess(route)
            } catch (e: Exception) {
                callback.onFailed(e)
            }
        }
    }

    @Throws(IOException::class)
    override fun requestRoute(routeRequest: RouteProvider.RouteRequest): Route {
        val route = getRoute(routeRequest)
        // The status must be checked before the body is read, because Retrofit leaves body() null
        // for non-success responses.
        checkStatusCode(route, routeRequest)

        // A 200 response with no body makes the !! throw a NullPointerException instead of
        // returning a Route.
        return route.body()?.let {
            routeDtoConverter.convert(
                it,
                routeRequest.previousRoute,
                routeRequest.origin.latLng,
                routeRequest.destination,
            )
        }!!
    }

    @Throws(IOException::class)
    private fun getRoute(routeRequest: RouteProvider.RouteRequest): Response<RouteDto> {
        // Nullable values below are left null when the request lacks them, and Retrofit omits any
        // @Query parameter whose value is null.
        val origin = toUrlString(routeRequest.origin.latLng)
        val originHeading = routeRequest.originHeading
        val originAltitudeMeters = routeRequest.origin.altitude?.meters()
        val locationProvider = routeRequest.origin.provider
        val destination = toUrlString(routeRequest.destination.latLng)
        val instanceId = routingConfig.instanceId
        val shouldForceGetRoute = routeRequest.forceRoute
        val shouldVerifyOffRoute = routeRequest.verifyOffRoute
        val sessionId = routeRequest.sessionId
        val accuracyMeters = routeRequest.origin.accuracy?.meters()
        val destinationHeading = routeRequest.destinationHeading
        val destinationStreetName = routeRequest.destination.destinationStreetName
        val speedMs = routeRequest.origin.speed?.ms()
        // The vehicle's name is sent in lower case, so a name of "Truck" is sent as "truck".
        val vehicleType = routingConfig.vehicleConfig.name.lowercase()
        // These helpers return null for any config that is not a TruckConfig, so the dimension
        // parameters are only sent for trucks.
        val weightKg = getWeight(routingConfig.vehicleConfig)
        val heightMeters = getHeight(routingConfig.vehicleConfig)
        val widthMeters = getWidth(routingConfig.vehicleConfig)
        val lengthMeters = getLength(routingConfig.vehicleConfig)
        // Because this when produces a value, it must cover every Type, so adding a Type constant
        // will not compile until it is mapped here.
        val type = when (routeRequest.type) {
            RouteProvider.Type.FULL -> "full"
            RouteProvider.Type.LIGHT -> "light"
        }
        // On a first request there is no previous route, so hash and lastRequest are null and are
        // left out of the query.
        val routeHash = routeRequest.previousRoute?.hash
        val lastRequest = routeRequest.previousRoute?.updateTimestamp
        val options = getOptions(routeRequest)
        // The probe trail is read from probeTrailProvider at the moment of the call. execute()
        // blocks the current thread until the response arrives or an IOException is thrown.
        return retrofitInterface.getRoute(
            origin = origin,
            originAltitude = originAltitudeMeters,
            instanceId = instanceId,
            locationProvider = locationProvider,
            originHeading = originHeading,
            destination = destination,
            shouldVerifyOffRoute = shouldVerifyOffRoute,
            shouldForceGetRoute = shouldForceGetRoute,
            sessionId = sessionId,
            destinationStreetName = destinationStreetName,
            destinationHeading = destinationHeading,
            speedMs = speedMs,
            type = type,
            routeHash = routeHash,
            vehicleType = vehicleType,
            heightMeters = heightMeters,
            weightKg = weightKg,
            widthMeters = widthMeters,
            lengthMeters = lengthMeters,
            numberOfTrailers = null,
            accuracyMeters = accuracyMeters,
            version = 3,
            lastRequest = lastRequest,
            options = options,
            body = RetrofitInterface.GetRouteBody(probeTrailProvider.trail),
        ).execute()
    }

    /**
     * The safe cast yields null for non-truck configs, and the length, width and height helpers
     * below also yield null when that dimension is absent.
     */
    private fun getWeight(vehicleConfig: VehicleConfig): Double? {
        return (vehicleConfig as? TruckConfig)?.weightKg
    }

    private fun getLength(vehicleConfig: VehicleConfig): Double? {
        return (vehicleConfig as? TruckConfig)?.length?.meters()
    }

    private fun getWidth(vehicleConfig: VehicleConfig): Double? {
        return (vehicleConfig as? TruckConfig)?.width?.meters()
    }

    private fun getHeight(vehicleConfig: VehicleConfig): Double? {
        return (vehicleConfig as? TruckConfig)?.height?.meters()
    }

    /**
     * Parameters are merged in list order, so when two providers return the same key the later one
     * wins. An empty provider list gives an empty map, which adds nothing to the query.
     */
    private fun getOptions(routeRequest: RouteProvider.RouteRequest): Map<String, String> {
        val options = mutableMapOf<String, String>()
        routingParamProvider.forEach {
            options.putAll(it.getRoutingParameters(routeRequest))
        }
        return options
    }

    /**
     * Uses Kotlin's default Double formatting, for example latitude 52.5 and longitude 13.4 give
     * "52.5,13.4". Very small values come out in exponent form, such as 1.0E-4.
     */
    private fun toUrlString(latLng: LatLng): String = "${latLng.latitude},${latLng.longitude}"

    /**
     * Only exactly 200 passes. A 404 becomes a RouteNotFoundException that carries the request.
     * Any other code, including other 2xx codes, becomes a plain Exception, for example a 500 with
     * message "Server Error" gives "[500] Server Error".
     */
    @Throws(RouteProvider.RouteNotFoundException::class, Exception::class)
    private fun checkStatusCode(response: Response<*>, routeRequest: RouteProvider.RouteRequest) {
        when (response.code()) {
            200 -> {
                // Everything is fine
            }
            404 -> throw RouteProvider.RouteNotFoundException(response.message(), routeRequest)
            else -> throw Exception("[${response.code()}] ${response.message()}")
        }
    }

    @Throws(IOException::class)
    override fun requestRouteData(origin: LatLng, destination: LatLng): RouteProvider.RouteData {
        // Only origin and destination are set, and the request's other fields keep their declared
        // defaults, so the remaining query values come from those defaults.
        val routeRequest = RouteProvider.RouteRequest(
            origin = Location(latLng = origin),
            destination = RoutableFactory.fromLatLng(destination),
        )
        val routeData = getRouteData(routeRequest)
        checkStatusCode(routeData, routeRequest)
        // Uses the single-argument convert overload, which gets no previous route, origin or
        // destination.
        return routeData.body()?.let { routeDtoConverter.convert(it) }!!
    }

    @Throws(IOException::class)
    private fun getRouteData(routeRequest: RouteProvider.RouteRequest): Response<RouteDataDto> {
        val origin = toUrlString(routeRequest.origin.latLng)
        val originAltitudeMeters = routeRequest.origin.altitude?.meters()
        val originHeading = routeRequest.originHeading
        val locationProvider = routeRequest.origin.provider
        val destination = toUrlString(routeRequest.destination.latLng)
        val instanceId = routingConfig.instanceId
        val shouldForceGetRoute = routeRequest.forceRoute
        val accuracyMeters = routeRequest.origin.accuracy?.meters()
        val destinationHeading = routeRequest.destinationHeading
        val destinationStreetName = routeRequest.destination.destinationStreetName
        val vehicleType = routingConfig.vehicleConfig.name.lowercase()
        val options = getOptions(routeRequest)

        return retrofitInterface.getRouteData(
            origin = origin,
            originAltitude = originAltitudeMeters,
            instanceId = instanceId,
            locationProvider = locationProvider,
            originHeading = originHeading,
            destination = destination,
            shouldForceGetRoute = shouldForceGetRoute,
            destinationStreetName = destinationStreetName,
            destinationHeading = destinationHeading,
            type = "light",
            vehicleType = vehicleType,
            weightKg = null,
            heightMeters = null,
            widthMeters = null,
            lengthMeters = null,
            numberOfTrailers = null,
            accuracyMeters = accuracyMeters,
            options = options,
        ).execute()
    }

    /**
     * Both methods target the same relative path "route", one with POST and one with GET. Several
     * query names differ from the Kotlin names, for example instanceId is sent as deviceId and
     * destinationHeading as preferredHeadingAtDestination.
     */
    interface RetrofitInterface {

        /**
         * The body is serialized by the converter of the Retrofit instance that builds this
         * interface. A null body is allowed by the signature.
         */
        @POST("route")
        fun getRoute(
            @Query("origin") origin: String,
            @Query("originAltitudeMeters") originAltitude: Double? = null,
            @Query("deviceId") instanceId: String,
            @Query("locationProvider") locationProvider: String? = null,
            @Query("heading") originHeading: Double? = null,
            @Query("destination") destination: String,
            @Query("verifyOffRoute") shouldVerifyOffRoute: Boolean? = null,
            @Query("forceGetRoute") shouldForceGetRoute: Boolean? = null,
            @Query("sessionId") sessionId: String? = null,
            @Query("destinationStreetName") destinationStreetName: String? = null,
            @Query("preferredHeadingAtDestination") destinationHeading: Double? = null,
            @Query("speed") speedMs: Double? = null,
            @Query("type") type: String? = null,
            @Query("hash") routeHash: String? = null,
            @Query("vehicleType") vehicleType: String? = null,
            @Query("heightM") heightMeters: Double? = null,
            @Query("weightKg") weightKg: Double? = null,
            @Query("widthM") widthMeters: Double? = null,
            @Query("lengthM") lengthMeters: Double? = null,
            @Query("numberOfTrailers") numberOfTrailers: Int? = null,
            @Query("accuracy") accuracyMeters: Double? = null,
            @Query("version") version: Int = 3,
            @Query("lastRequest") lastRequest: Long? = null,
            @QueryMap options: Map<String, String> = emptyMap(),
            @Body body: GetRouteBody? = null,
        ): Call<RouteDto>

        /**
         * The defaults here, forceGetRoute true and type "light", apply only to callers that omit
         * those arguments. getRouteData passes its own forceGetRoute value, which overrides the
         * default.
         */
        @GET("route")
        fun getRouteData(
            @Query("origin") origin: String,
            @Query("originAltitudeMeters") originAltitude: Double? = null,
            @Query("deviceId") instanceId: String,
            @Query("locationProvider") locationProvider: String? = null,
            @Query("heading") originHeading: Double? = null,
            @Query("destination") destination: String,
            @Query("forceGetRoute") shouldForceGetRoute: Boolean? = true,
            @Query("destinationStreetName") destinationStreetName: String? = null,
            @Query("preferredHeadingAtDestination") destinationHeading: Double? = null,
            @Query("type") type: String? = "light",
            @Query("vehicleType") vehicleType: String? = null,
            @Query("weightKg") weightKg: Double? = null,
            @Query("heightM") heightMeters: Double? = null,
            @Query("widthM") widthMeters: Double? = null,
            @Query("lengthM") lengthMeters: Double? = null,
            @Query("numberOfTrailers") numberOfTrailers: Int? = null,
            @Query("accuracy") accuracyMeters: Double? = null,
            @Query("version") version: Int = 3,
            @QueryMap options: Map<String, String> = emptyMap(),
        ): Call<RouteDataDto>

        /**
         * Wraps the probe trail so it is sent under a single "probes" field.
         */
        data class GetRouteBody(val probes: List<ProbeDto>)
    }
}
