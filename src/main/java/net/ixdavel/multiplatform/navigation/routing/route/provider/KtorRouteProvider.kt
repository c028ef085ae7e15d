/*
 * Builds HTTP requests to a routing service with Ktor and turns the responses into route models
 * through the injected converter. requestRoute sends a POST through doRequest, carrying headers,
 * query parameters and a JSON trail of probe locations. requestRouteData sends a lighter GET for a
 * plain origin and destination. Both add extra parameters gathered by getOptions from the routing
 * parameter providers. Both also turn a ClientRequestException into a domain exception with
 * convertException before it leaves the class. Ktor's parameter skips null values, so optional
 * fields only appear in the query when they are set.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import kotlinx.serialization.Serializable

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.RoutableFactory
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.RouteData
import net.ixdavel.multiplatform.navigation.network.IOException
import net.ixdavel.multiplatform.navigation.network.TooManyRequestsException
import net.ixdavel.multiplatform.navigation.network.UnauthorizedException
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.RouteDataDto
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.RouteDto
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.RouteDtoConverter
import net.ixdavel.multiplatform.navigation.vehicle.TruckConfig
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

/**
 * Holds no mutable state. instanceId goes into every request as the deviceId parameter, and
 * defaultHeaders are added only by doRequest, not by requestRouteData.
 */
class KtorRouteProvider(
    private val httpClient: HttpClient,
    private val instanceId: String,
    private val routeDtoConverter: RouteDtoConverter,
    private val routingParamProviders: List<RoutingParamProvider> = emptyList(),
    private val defaultHeaders: Map<String, String> = emptyMap(),
) : RouteProvider {

    override suspend fun requestRouteData(
        origin: LatLng,
        destination: LatLng,
        vehicleConfig: VehicleConfig
    ): RouteData {
        // Wraps the bare coordinates in a RouteRequest that keeps its defaults: forceRoute true,
        // no toll avoidance and no previous route. The shared helpers getOptions and
        // convertException take this type, and the param providers see a request of the same shape
        // as in requestRoute.
        val routeRequest = RouteProvider.RouteRequest(
            origin = Location(latLng = origin),
            destination = RouteProvider.RouteRequest.Destination(
                routable = RoutableFactory.create(destination)
            ),
            vehicleConfig = vehicleConfig
        )
        val response = try {
            val request = HttpRequestBuilder().apply {
                // Standard params
                url(ROUTE_PATH)
                // Origin level, altitude, heading and provider are sent only when the location has
                // them, because null values are dropped from the query.
                parameter(PARAMETER_ORIGIN_LOCATION, routeRequest.origin.latLng.toQueryParameter())
                parameter(PARAMETER_ORIGIN_LEVEL, routeRequest.origin.level)
                parameter(PARAMETER_ORIGIN_ALTITUDE, routeRequest.origin.altitude?.inMeters())
                parameter(PARAMETER_ORIGIN_HEADING, routeRequest.origin.heading)
                parameter(PARAMETER_LOCATION_PROVIDER, routeRequest.origin.provider)
                parameter(
                    PARAMETER_DESTINATION_LOCATION,
                    routeRequest.destination.routable.latLng.toQueryParameter()
                )
                parameter(PARAMETER_DESTINATION_ID, routeRequest.destination.routable.id)
                parameter(
                    PARAMETER_PARKING_LOCATION,
                    routeRequest.destination.parkingLocation?.toQueryParameter()
                )
                parameter(PARAMETER_INSTANCE_ID, instanceId)
                // forceRoute is true here through the RouteRequest default, so this request always
                // asks for a fresh route.
                parameter(PARAMETER_FORCE_GET_ROUTE, routeRequest.forceRoute)
                parameter(PARAMETER_ACCURACY_METERS, routeRequest.origin.accuracy?.inMeters())
                parameter(
                    PARAMETER_DESTINATION_HEADING,
                    routeRequest.destination.approachHeading
                )
                parameter(
                    PARAMETER_DESTINATION_STREET_NAME,
                    routeRequest.destination.streetName
                )
                // The vehicle name is lowercased here, as doRequest does.
                parameter(PARAMETER_VEHICLE_TYPE, routeRequest.vehicleConfig.name.lowercase())
                parameter(
                    PARAMETER_WEIGHT_KG,
                    routeRequest.vehicleConfig.properties?.weightKg
                )
                parameter(
                    PARAMETER_HEIGHT_M,
                    routeRequest.vehicleConfig.properties?.dimensions?.height?.inMeters()
                )
                parameter(
                    PARAMETER_WIDTH_M,
                    routeRequest.vehicleConfig.properties?.dimensions?.width?.inMeters()
                )
                parameter(
                    PARAMETER_LENGTH_M,
                    routeRequest.vehicleConfig.properties?.dimensions?.length?.inMeters()
                )
                // Only a TruckConfig carries a trailer count. For any other vehicle the safe cast
                // yields null and the parameter is left out.
                parameter(
                    PARAMETER_NUMBER_OF_TRAILERS,
                    (routeRequest.vehicleConfig as? TruckConfig)?.numberOfTrailers
                )
                // This request always asks for the light route type and for a comparison route,
                // while in doRequest both come from the request.
                parameter(PARAMETER_TYPE, ROUTE_TYPE_LIGHT)
                parameter(PARAMETER_AVOID_TOLLS, routeRequest.avoidTollRoads)
                parameter(PARAMETER_COMPARISON_ROUTE, true)

                // Provider parameters are appended after the standard ones. Ktor appends rather
                // than replaces, so a provider key equal to a standard name is sent with both
                // values.
                getOptions(routeRequest).forEach { (key, value) ->
                    parameter(key, value)
                }

                // Sent as a GET carrying only query parameters and no body.
                method = HttpMethod.Get

            }

            // Only ClientRequestException is translated. Exceptions of any other type propagate
            // unchanged to the caller.
            httpClient.request(request)
        } catch (clientRequestException: ClientRequestException) {
            throw convertException(clientRequestException, routeRequest)
        }

        // The body is read as RouteDataDto, while requestRoute reads a RouteDto, and the converter
        // has an overload for each.
        val routeDataDto: RouteDataDto = response.body()

        return routeDtoConverter.convert(routeDataDto)
    }

    /**
     * Unlike requestRouteData, this path sends the default headers, the session and off-route
     * flags, the previous route's hash and the location trail, all through doRequest.
     */
    override suspend fun requestRoute(routeRequest: RouteProvider.RouteRequest): Route {
        val response = try {
            doRequest(routeRequest = routeRequest, defaultHeaders = defaultHeaders)
        } catch (clientRequestException: ClientRequestException) {
            throw convertException(clientRequestException, routeRequest)
        }

        val routeDto: RouteDto = response.body()

        // The previous route, the origin coordinates and the destination routable are passed
        // alongside the DTO. The converter can therefore build the Route from the request context
        // as well as from the response.
        return routeDtoConverter.convert(
            routeRequest,
            routeDto,
            routeRequest.previousRoute,
            routeRequest.origin.latLng,
            routeRequest.destination.routable
        )
    }

    /**
     * Builds and sends a POST to ROUTE_PATH. The defaultHeaders argument is the class's own field,
     * which requestRoute passes in explicitly.
     */
    private suspend fun doRequest(
        routeRequest: RouteProvider.RouteRequest,
        defaultHeaders: Map<String, String>
    ): HttpResponse {
        val request = HttpRequestBuilder().apply {

            url(ROUTE_PATH)
            // Headers
            defaultHeaders.forEach { (key: String, value: String) ->
                header(key, value)
            }
            // Params
            parameter(PARAMETER_ORIGIN_LOCATION, routeRequest.origin.latLng.toQueryParameter())
            parameter(PARAMETER_ORIGIN_LEVEL, routeRequest.origin.level)
            parameter(PARAMETER_ORIGIN_HEADING, routeRequest.origin.heading)
            parameter(PARAMETER_ORIGIN_ALTITUDE, routeRequest.origin.altitude?.inMeters())
            parameter(PARAMETER_LOCATION_PROVIDER, routeRequest.origin.provider)
            parameter(
                PARAMETER_DESTINATION_LOCATION,
                routeRequest.destination.routable.latLng.toQueryParameter()
            )
            parameter(
                PARAMETER_PARKING_LOCATION,
                routeRequest.destination.parkingLocation?.toQueryParameter()
            )
            parameter(PARAMETER_INSTANCE_ID, instanceId)
            parameter(PARAMETER_FORCE_GET_ROUTE, routeRequest.forceRoute)
            parameter(PARAMETER_VERIFY_OFF_ROUTE, routeRequest.verifyOffRoute)
            parameter(PARAMETER_SESSION_ID, routeRequest.sessionId)
            parameter(PARAMETER_ACCURACY_METERS, routeRequest.origin.accuracy?.inMeters())
            parameter(PARAMETER_DESTINATION_ID, routeRequest.destination.routable.id)
            parameter(
                PARAMETER_DESTINATION_HEADING,
                routeRequest.destination.approachHeading
            )
            parameter(
                PARAMETER_DESTINATION_STREET_NAME,
                routeRequest.destination.streetName
            )
            // Speed is sent in metres per second through inMs and is left out when the origin has
            // no speed.
            parameter(PARAMETER_SPEED, routeRequest.origin.speed?.inMs())
            parameter(
                PARAMETER_VEHICLE_TYPE,
                routeRequest.vehicleConfig.name.lowercase()
            )
            parameter(
                PARAMETER_WEIGHT_KG,
                routeRequest.vehicleConfig.properties?.weightKg
            )
            parameter(
                PARAMETER_HEIGHT_M,
                routeRequest.vehicleConfig.properties?.dimensions?.height?.inMeters()
            )
            parameter(
                PARAMETER_WIDTH_M,
                routeRequest.vehicleConfig.properties?.dimensions?.width?.inMeters()
            )
            parameter(
                PARAMETER_LENGTH_M,
                routeRequest.vehicleConfig.properties?.dimensions?.length?.inMeters()
            )
            parameter(
                PARAMETER_NUMBER_OF_TRAILERS,
                (routeRequest.vehicleConfig as? TruckConfig)?.numberOfTrailers
            )
            // The request's Type picks the level of detail in the response: FULL maps to "full"
            // and LIGHT to "light".
            parameter(
                PARAMETER_TYPE, when (routeRequest.type) {
                    RouteProvider.Type.FULL -> ROUTE_TYPE_FULL
                    RouteProvider.Type.LIGHT -> ROUTE_TYPE_LIGHT
                }
            )
            // hash and lastRequest come from the previous route. On a first request previousRoute
            // is null, so both parameters are omitted.
            parameter(PARAMETER_HASH, routeRequest.previousRoute?.hash)
            parameter(PARAMETER_LAST_REQUEST, routeRequest.previousRoute?.updateTimestamp)
            // The protocol version is always 3 on this path, and requestRouteData does not send it
            // at all.
            parameter(PARAMETER_VERSION, VERSION)
            parameter(PARAMETER_COMPARISON_ROUTE, routeRequest.comparisonRoute)
            parameter(PARAMETER_AVOID_TOLLS, routeRequest.avoidTollRoads)

            getOptions(routeRequest).forEach { (key, value) ->
                parameter(key, value)
            }

            // Each trail location becomes a ProbeDto carrying provider, timestamp, coordinates and
            // optional speed, heading and level. An empty trail still yields a body with an empty
            // probes list.
            setBody(
                GetRouteBody(
                    probes = routeRequest.locationTrail.map { location ->
                        ProbeDto(
                            provider = location.provider,
                            timestampUnixMs = location.timestamp,
                            latitude = location.latLng.latitude,
                            longitude = location.latLng.longitude,
                            speedMps = location.speed?.inMs(),
                            heading = location.heading,
                            level = location.level,
                        )
                    }
                )
            )

            method = HttpMethod.Post
        }
        return httpClient.request(request)
    }

    /**
     * Merges the maps from every routing parameter provider in list order, so when two providers
     * return the same name the later provider's value wins. With no providers the result is an
     * empty map.
     */
    private fun getOptions(routeRequest: RouteProvider.RouteRequest): MutableMap<String, String> {
        val routingParams = mutableMapOf<String, String>()
        for (routingParamProvider in routingParamProviders) {
            for ((name, value) in routingParamProvider.getRoutingParameters(routeRequest)) {
                routingParams[name] = value
            }
        }
        return routingParams
    }

    /**
     * Picks the exception from the HTTP status. 404 becomes RouteNotFoundException with the failed
     * request attached, 429 becomes TooManyRequestsException and 401 becomes
     * UnauthorizedException. Any other status becomes an IOException carrying code, description
     * and URL. The original exception is kept as the cause in every case.
     */
    private fun convertException(
        clientRequestException: ClientRequestException,
        routeRequest: RouteProvider.RouteRequest
    ): Exception {
        val response = clientRequestException.response
        return when (response.status) {
            HttpStatusCode.NotFound -> RouteProvider.RouteNotFoundException(
                message = clientRequestException.getFormattedMessage(),
                routeRequest = routeRequest,
                exception = clientRequestException
            )

            // Here the message is only the request URL, not the formatted status message used for
            // 404 and 401.
            HttpStatusCode.TooManyRequests -> TooManyRequestsException(
                message = response.call.request.url.toString(),
                exception = clientRequestException
            )

            HttpStatusCode.Unauthorized -> UnauthorizedException(
                message = clientRequestException.getFormattedMessage(),
                clientRequestException
            )

            else -> IOException(
                statusCode = response.status.value,
                description = response.status.description,
                url = response.call.request.url.toString(),
                exception = clientRequestException
            )
        }
    }

    /**
     * Formats as "latitude,longitude" using Kotlin's default Double formatting. For example, 52.37
     * and 4.89 give "52.37,4.89".
     */
    private fun LatLng.toQueryParameter() = "$latitude,$longitude"

    /**
     * Serialized as the JSON body of doRequest, and its property names become the JSON keys.
     */
    @Serializable
    data class GetRouteBody(val probes: List<ProbeDto>)

    /**
     * One past location. speedMps, heading and level are nullable, so a location without them
     * still serializes.
     */
    @Serializable
    data class ProbeDto(
        val provider: String,
        val timestampUnixMs: Long,
        val latitude: Double,
        val longitude: Double,
        val speedMps: Double? = null,
        val heading: Double? = null,
        val level: Int? = null
    )

    private companion object {
        /**
         * Sent as the version parameter by doRequest only.
         */
        const val VERSION = 3

        const val ROUTE_PATH = "route"

        /**
         * These values are the parameter names the server receives. Changing a value changes the
         * request on the wire, while the constant names themselves are used only inside this
         * class.
         */
        const val PARAMETER_ORIGIN_LOCATION = "origin"
        const val PARAMETER_ORIGIN_ALTITUDE = "originAltitudeMeters"
        const val PARAMETER_ORIGIN_LEVEL = "originLevel"
        /**
         * The origin heading goes out under the plain name "heading", while the destination
         * heading has its own key.
         */
        const val PARAMETER_ORIGIN_HEADING = "heading"
        const val PARAMETER_LOCATION_PROVIDER = "locationProvider"
        const val PARAMETER_DESTINATION_LOCATION = "destination"
        const val PARAMETER_PARKING_LOCATION = "parkingDestination"
        // The instance id is sent under the "deviceId" name
        const val PARAMETER_INSTANCE_ID = "deviceId"
        const val PARAMETER_FORCE_GET_ROUTE = "forceGetRoute"
        const val PARAMETER_VERIFY_OFF_ROUTE = "verifyOffRoute"
        const val PARAMETER_SESSION_ID = "sessionId"
        const val PARAMETER_ACCURACY_METERS = "accuracy"
        const val PARAMETER_DESTINATION_ID = "destinationId"
        const val PARAMETER_DESTINATION_HEADING = "preferredHeadingAtDestination"
        const val PARAMETER_DESTINATION_STREET_NAME = "destinationStreetName"
        const val PARAMETER_SPEED = "speed"
        const val PARAMETER_VEHICLE_TYPE = "vehicleType"
        const val PARAMETER_WEIGHT_KG = "weightKg"
        const val PARAMETER_HEIGHT_M = "heightM"
        const val PARAMETER_WIDTH_M = "widthM"
        const val PARAMETER_LENGTH_M = "lengthM"
        const val PARAMETER_NUMBER_OF_TRAILERS = "numberOfTrailers"
        const val PARAMETER_TYPE = "type"
        const val PARAMETER_HASH = "hash"
        const val PARAMETER_LAST_REQUEST = "lastRequest"
        const val PARAMETER_VERSION = "version"
        const val PARAMETER_COMPARISON_ROUTE = "comparisonRoute"
        const val PARAMETER_AVOID_TOLLS = "avoidTolls"
        const val ROUTE_TYPE_LIGHT = "light"
        const val ROUTE_TYPE_FULL = "full"
    }
}

/**
 * Joins the status, its description and the request URL with "] " and " | " into one line. This
 * message is used for not-found and unauthorized errors.
 */
private fun ClientRequestException.getFormattedMessage(): String {
    return "${response.status}] " + "${response.status.description} | ${response.request.url}"
}
