/*
 * Turns a RouteDto into a Route in one of two ways: full route payloads go to the parent
 * converter, and partial payloads patch a previous route with only the fields they carry. convert
 * classifies the DTO, rejects partial payloads that have no previous route, then dispatches. Speed
 * updates overwrite waypoint speeds before the shared metadata merge runs. The metadata merge
 * stamps the current time and keeps the old value wherever the DTO leaves a field null.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider.dto

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider

/**
 * This "RouteDtoConverter" can convert full routes as well as eta/speed only updates.
 * Therefore partial updates require a previous route that can be used as fallback.
 * The old route can be updated with the new values for eta, speed or full route.
 */
class MergingRouteDtoConverter(private val timeProvider: TimeProvider): FullRouteDtoConverter(timeProvider) {
    override fun convert(
        routeRequest: RouteProvider.RouteRequest,
        routeDto: RouteDto,
        previousRoute: Route?,
        origin: LatLng?,
        destination: Routable?
    ): Route {
        // Partial payloads need a route to merge into; this guard is what keeps previousRoute
        // non-null in the two non-FULL branches below.
        if (previousRoute == null && !routeDto.isFullRouteUpdate()) {
            throw RouteDtoConverter.RouteConversionExceptions("No old route available to merge. Full route update required")
        }

        return when (routeDto.getRouteType()) {
            RouteType.FULL -> super.convert(routeRequest, routeDto, previousRoute, origin, destination)
            RouteType.META_DATA -> convertMetaDataRoute(previousRoute!!, routeDto)
            RouteType.META_DATA_AND_SPEEDS -> convertMetaDataSpeedRoute(previousRoute!!, routeDto)
        }
    }

    /**
     * No legs means META_DATA; legs present but no first latitude means META_DATA_AND_SPEEDS;
     * otherwise the DTO is FULL.
     */
    private fun RouteDto.getRouteType() = when {
        isMetaDataOnly() -> RouteType.META_DATA
        !isFullRouteUpdate() -> RouteType.META_DATA_AND_SPEEDS
        else -> RouteType.FULL
    }

    private fun RouteDto.isMetaDataOnly() = routeLegs == null

    /**
     * Only the first geo point of the first step of the first leg is checked; a null anywhere
     * along that chain makes the update partial.
     */
    private fun RouteDto.isFullRouteUpdate() = this.routeLegs?.firstOrNull()?.steps?.firstOrNull()?.geoPoints?.firstOrNull()?.latitude != null

    private fun convertMetaDataSpeedRoute(
        route: Route,
        routeDto: RouteDto
    ): Route {
        val anticipatedSpeeds = routeDto.routeLegs?.firstOrNull()?.steps.orEmpty().convertAnticipatedSpeeds()
        val updatedWaypoints = route.waypoints.toMutableList().apply {
            // Speeds map to waypoints by index: with 3 speeds and 5 waypoints, waypoints 0–2 get
            // the new speeds and waypoints 3–4 keep theirs.
            for (i in anticipatedSpeeds.indices.reversed()) {
                val anticipatedSpeed = anticipatedSpeeds[i]
                val waypoint = removeAt(i)
                add(
                    i,
                    waypoint.copy(anticipatedSpeed = anticipatedSpeed)
                )
            }
        }

        return convertMetaDataRoute(
            route.copy(
                waypoints = updatedWaypoints
            ),
            routeDto
        )
    }

    private fun List<RouteDto.RouteLeg.Step>.convertAnticipatedSpeeds(): List<Speed> {
        return map { Speed.fromMs(it.anticipatedSpeed) }
    }

    private fun convertMetaDataRoute(
        route: Route,
        routeDto: RouteDto
    ): Route {
        // Destructuring follows MetaData's property order, so reordering its fields would swap the
        // values assigned here.
        val (updateTimestamp, remainingTravelTime, nextUpdateCall, destinationInfo) = convertMetaData(
            route,
            routeDto
        )

        // Traffic volume matches an enum constant by exact name; a null or unknown name keeps the
        // old value.
        return route.copy(
            updateTimestamp = updateTimestamp,
            remainingTravelTime = remainingTravelTime,
            nextUpdateCall = nextUpdateCall,
            destinationInfo = destinationInfo,
            trafficVolume = Route.TrafficVolume.values().firstOrNull { it.name == routeDto.trafficVolume } ?: route.trafficVolume
        )
    }

    private fun convertMetaData(route: Route, routeDto: RouteDto): MetaData {
        // nextUpdateCall is always recomputed from the DTO, unlike the other fields, which fall
        // back to the previous route.
        return MetaData(
            updateTimestamp = timeProvider.currentTimeMillis,
            remainingTravelTime = routeDto.duration?.let { convertRemainingTravelTime(it) }
                ?: route.remainingTravelTime,
            nextUpdateCall = convertNextUpdateCall(routeDto.nextRefreshInterval),
            destinationInfo = routeDto.destinationInfo?.let { convertDestinationInfo(it) }
                ?: route.destinationInfo
        )
    }

    private data class MetaData(
        val updateTimestamp: Long,
        val remainingTravelTime: Duration,
        val nextUpdateCall: Duration,
        val destinationInfo: List<Route.DestinationInfo>
    )

    private enum class RouteType {
        FULL,
        META_DATA_AND_SPEEDS,
        META_DATA
    }
}
