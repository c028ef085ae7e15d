/*
 * Turns a route provider's DTOs into the navigation Route model, using only the first route leg.
 * convertRoute expands each step's geometry into per-point waypoints and marks the last one as the
 * destination. It then inserts an extra waypoint for every enforcement at its projected spot on
 * the nearest segment and builds a warning line around it. Turn commands are filtered only after
 * these insertions, so they see the final waypoint list. Durations arrive as "HH:MM:SS" text, and
 * any failure in the route conversion is rethrown as RouteConversionExceptions.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider.dto

import kotlin.math.roundToLong
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.LaneInfo
import net.ixdavel.multiplatform.navigation.model.LaneInfo.Lane
import net.ixdavel.multiplatform.navigation.model.RoadClass
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.RoutableFactory
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.Route.FuelStation
import net.ixdavel.multiplatform.navigation.model.RouteData
import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.routing.route.isTurnCommand
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider

open class FullRouteDtoConverter(private val timeProvider: TimeProvider) : RouteDtoConverter {

    companion object {
        const val TAG = "FullRouteDtoConverter"

        /**
         * The warning line reaches about 170 m before an enforcement and 70 m after it. Each side
         * stops only once its length is exceeded, so it may run one waypoint past these values.
         */
        private val WARNING_LINE_LENGTH_FRONT = Length.fromMeters(170.0)
        private val WARNING_LINE_LENGTH_BACK = Length.fromMeters(70.0)
        /**
         * Each field must be exactly two digits, and find accepts the first match anywhere in the
         * text. For example, "01:30:05" parses as 1 h + 30 min + 5 s = 5405 s.
         */
        private val travelTimeFormat = Regex("(\\d{2}):(\\d{2}):(\\d{2})")

        private const val FUEL_TYPE_ELECTRIC_KEY = "electric"

        private const val PARKING_AREA_SURFACE = "surface"
        private const val PARKING_AREA_MULTI_STOREY = "multi_storey"
        private const val PARKING_AREA_UNDERGROUND = "underground"
        private const val PARKING_AREA_ROOFTOP = "rooftop"
    }

    /**
     * A malformed duration throws IllegalArgumentException here, and unlike the route conversion
     * it is not wrapped.
     */
    override fun convert(routeDataDto: RouteDataDto): RouteData =
        RouteData(
            convertRemainingTravelTime(routeDataDto.duration),
            Length.fromMeters(routeDataDto.length)
        )

    override fun convert(
        routeRequest: RouteProvider.RouteRequest,
        routeDto: RouteDto,
        previousRoute: Route?,
        origin: LatLng?,
        destination: Routable?
    ): Route =
        try {
            // Every exception is wrapped with its message, including a null routeLegs or duration
            // (the !! below), an empty leg list and a parse error.
            convertRoute(
                routeRequest, routeDto, origin, destination
            )
        } catch (e: Exception) {
            throw RouteDtoConverter.RouteConversionExceptions("There was a problem converting the route: ${e.message}", e)
        }

    private fun convertRoute(
        routeRequest: RouteProvider.RouteRequest,
        routeDto: RouteDto,
        origin: LatLng?,
        destination: Routable?
    ): Route {
        val waypoints =
            convertWaypoints(routeDto.routeLegs!!)
        val destinationInfos =
            convertDestinationInfo(routeDto.destinationInfo ?: emptyList())
        // This call inserts waypoints into the list as a side effect, so it must run before
        // turnpoints is built. An insertion lands at index minIndex + 1, at most size - 1, so the
        // first and last waypoints used for the origin and destination fallbacks keep their
        // places.
        val enforcements = integrateEnforcements(
            waypoints, getEnforcements(routeDto.routeLegs[0].steps)
        )
        val fuelStations = convertFuelStations(routeDto.routeLegs)
        val parkingAreas = convertParkingAreas(routeDto.routeLegs)

        // Steps are built from the same first leg, but as one Route.Step per DTO step rather than
        // one entry per point.
        val steps = convertSteps(routeDto.routeLegs.getOrNull(0)?.steps ?: emptyList())

        val turnpoints = waypoints
                .filter { it.isTurnCommand() }
                .toMutableList()

        // Unknown or null traffic volume names fall back to UNKNOWN. hasAnticipatedSpeed looks
        // only at the first waypoint.
        return Route(
                hash = routeDto.hash,
                vehicleConfig = routeRequest.vehicleConfig,
                waypoints = waypoints,
                steps = steps,
                turnCommands = turnpoints,
                nextUpdateCall = convertNextUpdateCall(routeDto.nextRefreshInterval),
                remainingTravelTime = convertRemainingTravelTime(routeDto.duration!!),
                updateTimestamp = timeProvider.currentTimeMillis,
                distance = Length.fromMeters(routeDto.length),
                destination = destination ?: RoutableFactory.create(waypoints.last().latLng),
                destinationInfo = destinationInfos,
                origin = origin ?: waypoints.first().latLng,
                enforcements = enforcements,
                hasAnticipatedSpeed = waypoints.isNotEmpty() && waypoints.first().anticipatedSpeed != null,
                fuelStation = fuelStations,
                localizedInfo = routeDto.localizedInfo,
                originWasOffRoute = routeDto.offRoute,
                minOffRouteDisplacement = routeDto.offRouteLikelyDisplacementMetres?.let { Length.fromMeters(it) },
                parkingAreas = parkingAreas,
                trafficVolume = Route.TrafficVolume.values().firstOrNull { it.name == routeDto.trafficVolume } ?: Route.TrafficVolume.UNKNOWN
        )
    }

    /**
     * Unlike convertStep, every Step here carries its turn info whether or not it is suppressed.
     * The toll flag defaults to false when restrictions are missing.
     */
    private fun convertSteps(steps: List<RouteDto.RouteLeg.Step>): List<Route.Step> {
        return steps.map {
            Route.Step(
                it.geoPoints.map { geoPoint -> LatLng(geoPoint.latitude, geoPoint.longitude) },
                turnInfo = convertTurnInfo(it.turnInfo),
                laneInfo = convertLaneInfo(it, it.lanes ?: emptyList()),
                anticipatedSpeed = Speed.fromMs(it.anticipatedSpeed),
                speedLimit = it.speedLimit?.let { kmh -> Speed.fromKmh(kmh) },
                roadClass = RoadClass.from(it.roadClass),
                gpsQuality = Route.Waypoint.GpsQuality.values().firstOrNull { gpsQuality -> gpsQuality.name == it.expectedGpsQuality } ?: Route.Waypoint.GpsQuality.UNKNOWN,
                level = it.level,
                restriction = Route.Restriction(
                        toll = it.restrictions?.toll
                                ?: false,
                        maxHeight = it.restrictions
                                ?.physical
                                ?.maxHeightMetres
                                ?.let { meter ->
                                    Length.fromMeters(meter)
                                })
            )
        }
    }

    fun convertRemainingTravelTime(remainingTravelTime: String): Duration {
        return parseDuration(remainingTravelTime)
    }

    fun convertNextUpdateCall(nextRefreshInterval: String): Duration {
        return parseDuration(nextRefreshInterval)
    }

    /**
     * Hours are not limited to 23, so "25:00:00" yields 25 hours.
     */
    private fun parseDuration(duration: String): Duration {
        return travelTimeFormat.find(duration)?.destructured
                ?.let { (hours, minutes, seconds) ->
                    Duration.fromHours(hours.toLong())
                            .plus(Duration.fromMinutes(minutes.toLong()))
                            .plus(Duration.fromSeconds(seconds.toLong()))
                }
                ?: throw IllegalArgumentException("Could not parse duration: $duration")
    }

    /**
     * Keeps step order, and steps without enforcements add nothing.
     */
    private fun getEnforcements(steps: List<RouteDto.RouteLeg.Step>): List<RouteDto.Enforcement> {
        return steps
                .map { it.enforcements ?: emptyList() }
                .flatten()
    }

    /**
     * Needs at least two waypoints. With one, the segment loop never runs, minIndex stays 0 and
     * waypoints[1] throws. Each enforcement searches the list as already extended by earlier
     * insertions.
     */
    private fun integrateEnforcements(
        waypoints: MutableList<Route.Waypoint>,
        enforcementDtos: List<RouteDto.Enforcement>
    ): List<Route.Enforcement> {
        val enforcements: MutableList<Route.Enforcement> = mutableListOf()
        for (enforcementDto in enforcementDtos) {
            val latLng = LatLng(
                latitude = enforcementDto.location.latitude,
                longitude = enforcementDto.location.longitude
            )
            // Find the route segment closest to the enforcement location
            var minDistance: Length? = null
            // The strict comparison keeps the earliest segment when two are equally close.
            var minIndex = 0
            run {
                var i = 0
                while (i < waypoints.size - 1) {
                    val distance = Geodesy.distanceFromPointOntoSegment(
                        latLng,
                        waypoints[i].latLng,
                        waypoints[i + 1].latLng
                    )
                    if (minDistance == null || distance < minDistance) {
                        minDistance = distance
                        minIndex = i
                    }
                    i++
                }
            }
            // Insert a waypoint at the projected enforcement location
            val nearestPoint = Geodesy.projectPointOntoSegment(
                    latLng,
                    waypoints[minIndex].latLng,
                    waypoints[minIndex + 1].latLng
            )
            val previousWaypoint = waypoints[minIndex]
            // Every field except latLng and turnInfo is copied from waypoints[minIndex], including
            // its speedLimit. The turn info is left empty so the turn is announced only once.
            val enfWaypoint = previousWaypoint.copy(
                    latLng = LatLng(
                            nearestPoint.latitude,
                            nearestPoint.longitude
                    ),
                    turnInfo = null
            )
            // Inserting after the segment start shifts every later waypoint up by one.
            waypoints.add(
                    minIndex + 1,
                    enfWaypoint
            )

            // An unrecognised type name becomes MAX_SPEED. position keeps the raw enforcement
            // location, not the projected point stored in the waypoint.
            val enforcement = Route.Enforcement(
                type = Route.Enforcement.Type.values()
                        .firstOrNull { enumConstant -> enumConstant.name == enforcementDto.type } ?: Route.Enforcement.Type.MAX_SPEED,
                speedLimit = enfWaypoint.speedLimit,
                position = latLng,
                warningLine = try {
                        // If the warning line fails, the error is logged and the enforcement is
                        // still kept with an empty line.
                        createWarningLine(waypoints, minIndex + 1)
                    } catch (e: Exception) {
                        GMLog.e(TAG, e)
                        listOf()
                    }, minIndex + 1
            )
            enforcements.add(enforcement)
        }
        return enforcements
    }

    /**
     * Walks back from index until the line exceeds the front length, then reverses the points so
     * they run toward index. It then walks forward from index until the back length is exceeded.
     * The point at index is added by both walks. Example with points 100 m apart and index 5: the
     * front collects 5,4,3 (200 m) and reverses to 3,4,5, the back collects 5,6 (100 m), and the
     * result is 3,4,5,5,6.
     */
    private fun createWarningLine(
        waypoints: List<Route.Waypoint>,
        index: Int
    ): List<LatLng> {
        val line: MutableList<LatLng> = ArrayList()
        for (i in index downTo 0) {
            line.add(waypoints[i].latLng)
            if (Geodesy.lineDistance(line) > WARNING_LINE_LENGTH_FRONT) {
                break
            }
        }
        line.reverse()
        val backLine: MutableList<LatLng> = ArrayList()
        for (i in index until waypoints.size) {
            backLine.add(waypoints[i].latLng)
            if (Geodesy.lineDistance(backLine) > WARNING_LINE_LENGTH_BACK) {
                break
            }
        }
        line.addAll(backLine)
        return line
    }

    /**
     * Maps one to one, so an empty input gives an empty list.
     */
    fun convertDestinationInfo(destinationInfoDtos: List<RouteDto.DestinationInfo>): List<Route.DestinationInfo> =
        destinationInfoDtos.map {
            Route.DestinationInfo(
                it.type,
                LatLng(it.location.latitude, it.location.longitude),
                it.tags,
                it.destinationReachedDistanceMeters
            )
        }

    /**
     * Throws if there are no legs (first()) or the first leg yields no points (removeAt(-1)).
     */
    private fun convertWaypoints(routeLegs: List<RouteDto.RouteLeg>): MutableList<Route.Waypoint> {
        val waypoints: MutableList<Route.Waypoint> = mutableListOf()
        routeLegs.first().steps.forEach { step -> waypoints.addAll(convertStep(step)) }
        // Replace the last waypoint with one carrying the destination turn info
        waypoints.removeAt(waypoints.size - 1).let { wp ->
            waypoints.add(wp.copy(
                    turnInfo = TurnInfo(
                            turnCommand = TurnCommand.DESTINATION,
                            streetSide = when {
                                routeLegs.first().destinationRoadOffset < 0 -> TurnInfo.StreetSide.LEFT
                                routeLegs.first().destinationRoadOffset > 0 -> TurnInfo.StreetSide.RIGHT
                                else -> TurnInfo.StreetSide.NONE
                            }
                    )))
        }
        return waypoints
    }

    /**
     * Every point of a step shares the step's lane info, speeds, road class and level. Only the
     * last point carries the turn info, and only when it is not suppressed. With 3 geoPoints,
     * indices 0 and 1 get null and index 2 gets turnInfo.
     */
    private fun convertStep(step: RouteDto.RouteLeg.Step): List<Route.Waypoint> {
        val turnInfo = convertTurnInfo(step.turnInfo)
        val laneInfo = convertLaneInfo(step, step.lanes ?: emptyList())
        return step.geoPoints.mapIndexed { index, geoPoint ->
            Route.Waypoint(
                LatLng(geoPoint.latitude, geoPoint.longitude),
                turnInfo = if (step.geoPoints.size - 1 == index && !step.turnInfo.shouldSuppressTurnCommand) turnInfo else null,
                laneInfo = laneInfo,
                anticipatedSpeed = Speed.fromMs(step.anticipatedSpeed),
                speedLimit = step.speedLimit?.let { kmh -> Speed.fromKmh(kmh) },
                roadClass = RoadClass.from(step.roadClass),
                gpsQuality = Route.Waypoint.GpsQuality.values().firstOrNull { it.name == step.expectedGpsQuality } ?: Route.Waypoint.GpsQuality.UNKNOWN,
                level = step.level
            )
        }
    }

    /**
     * The command is upper-cased and must then match an enum name exactly, otherwise UNKNOWN. The
     * turn cost is multiplied by 1000 and rounded, so 2.4567 becomes 2457.
     */
    private fun convertTurnInfo(turnInfo: RouteDto.RouteLeg.Step.TurnInfo): TurnInfo =
        TurnInfo(
            turnCommand = enumValueOfOrDefault(
                turnInfo.turnCommand.uppercase(),
                TurnCommand.UNKNOWN
            ),
            directionNames = convertStrings(turnInfo.directionNames),
            directionReferenceNames = convertStrings(turnInfo.directionReferenceNames),
            leadsToStreetName = turnInfo.leadsToStreetName,
            leadsToRoadClass = RoadClass.from(turnInfo.leadsToRoadClass),
            leadsToLevel = turnInfo.leadsToLevel,
            turnCostMs = if (turnInfo.turnCost != null) (turnInfo.turnCost * 1000).roundToLong() else null,
            turnAngle = turnInfo.angle,
            endOfStreet = turnInfo.isEndOfStreet,
            suppressed = turnInfo.shouldSuppressTurnCommand
        )

    /**
     * Returns null unless there is both a display distance and at least one lane.
     */
    private fun convertLaneInfo(step: RouteDto.RouteLeg.Step, lanes: List<RouteDto.RouteLeg.Step.Lane>): LaneInfo? {
        return if (step.laneAssistDisplayDistance != null && lanes.isNotEmpty()) {
            LaneInfo(
                    laneDisplayDistance = Length.fromMeters(step.laneAssistDisplayDistance),
                    lanes = lanes.map { lane -> convertLane(lane) }
            )
        } else null
    }

    private fun convertStrings(names: List<String>?) = names ?: emptyList()

    private fun convertLane(laneDto: RouteDto.RouteLeg.Step.Lane): Lane {
        return Lane(
            turns = laneDto.laneTurns.map { laneTurn -> convertLaneTurn(laneTurn) },
            usable = laneDto.shouldUse
        )
    }

    /**
     * Matching is case-sensitive, and any other string maps to UNKNOWN.
     */
    private fun convertLaneTurn(laneTurn: String): Lane.LaneTurn {
        return when (laneTurn) {
            "unknown" -> Lane.LaneTurn.UNKNOWN
            "left" -> Lane.LaneTurn.LANE_LEFT
            "slightLeft" -> Lane.LaneTurn.LANE_SLIGHT_LEFT
            "through" -> Lane.LaneTurn.THROUGH
            "slightRight" -> Lane.LaneTurn.LANE_SLIGHT_RIGHT
            "right" -> Lane.LaneTurn.LANE_RIGHT
            "mergeToLeft" -> Lane.LaneTurn.MERGE_TO_LEFT
            "mergeToRight" -> Lane.LaneTurn.MERGE_TO_RIGHT
            else -> Lane.LaneTurn.UNKNOWN
        }
    }

    /**
     * The reified type parameter lets enumValues read the constants of T at the call site.
     */
    private inline fun <reified T : Enum<T>> enumValueOfOrDefault(
        name: String,
        default: T
    ): T =
        enumValues<T>().firstOrNull { it.name == name } ?: default

    /**
     * Only the first leg's stations are used, and a missing name becomes an empty string.
     */
    private fun convertFuelStations(legDtos: List<RouteDto.RouteLeg>): List<Route.FuelStation> {
        return legDtos.firstOrNull()?.fuelStations?.map {
            Route.FuelStation(
                LatLng(it.location.latitude, it.location.longitude),
                it.name ?: "",
                Length.fromMeters(it.distance),
                convertFuelStationTypes(it)
            )
        } ?: emptyList()
    }

    /**
     * Any type other than the electric key counts as FUEL, and missing types give an empty list.
     */
    private fun convertFuelStationTypes(fuelStation: RouteDto.RouteLeg.FuelStation): List<FuelStation.Type> =
        fuelStation.types?.map {
            if (it == FUEL_TYPE_ELECTRIC_KEY) FuelStation.Type.ELECTRIC else FuelStation.Type.FUEL
        } ?: emptyList()

    /**
     * Only the first leg is read. No legs or no parking areas gives an empty list.
     */
    private fun convertParkingAreas(legDtos: List<RouteDto.RouteLeg>): List<Route.ParkingArea> {
        return legDtos.firstOrNull()?.parkingAreas?.map {
            Route.ParkingArea(
                name = it.name,
                position = LatLng(it.location.latitude, it.location.longitude),
                liableToFee = it.liableToFee,
                parkingType = convertParkingAreaType(it.type),
                distanceToDestination = Length.fromMeters(it.distanceToDestinationMetres)
            )
        } ?: emptyList()
    }

    /**
     * The match is exact, and any other value becomes UNKNOWN.
     */
    private fun convertParkingAreaType(parkingType: String): Route.ParkingArea.Type {
        return when(parkingType) {
            PARKING_AREA_SURFACE -> Route.ParkingArea.Type.SURFACE
            PARKING_AREA_MULTI_STOREY -> Route.ParkingArea.Type.MULTI_STOREY
            PARKING_AREA_UNDERGROUND -> Route.ParkingArea.Type.UNDERGROUND
            PARKING_AREA_ROOFTOP -> Route.ParkingArea.Type.ROOFTOP
            else -> Route.ParkingArea.Type.UNKNOWN
        }
    }

}
