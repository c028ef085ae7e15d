/*
 * Stand-in for the routing server (service_config domain.routing + routing): "route" computes a
 * route between the requested origin and destination (POST: the full route model of RouteDto; GET:
 * only duration and length as RouteDataDto). The route runs in straight segments along a
 * north-south then east-west leg, with a turn where the legs meet, distances from the geodesic
 * length and durations from the vehicle's speed; street names come from the gazetteer. A leg along one
 * of StubData's roads takes its class and limit, speed cameras within 25 m of a leg and fuel stations
 * within 300 m of the route are put on it, and a turn gets a two-lane approach (turning lane to use,
 * through lane not). Routes are
 * kept per session (sessionId) to tell when a later request starts off the previous route;
 * "sessions/{id}" DELETE ends a session.
 */
package net.ixdavel.pellatia.stubs

import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToLong

class RoutingStub(private val data: StubData) : StubHttpHandler() {

    private class Point(val latitude: Double, val longitude: Double)

    override fun handle(request: StubRequest): StubResponse {
        if (data.account(request.header("Authorization")) == null) return error(401, "not authorized")
        return when {
            request.path.endsWith("/route") && request.method == "POST" -> route(request)
            request.path.endsWith("/route") && request.method == "GET" -> routeData(request)
            request.path.contains("/sessions/") && request.method == "DELETE" -> deleteSession(data, request.path)
            else -> error(404, "no such endpoint ${request.path}")
        }
    }

    private fun point(value: String): Point = value.split(",").let { Point(it[0].trim().toDouble(), it[1].trim().toDouble()) }

    /** Metres per second the vehicle is expected to drive in town. */
    private fun speed(vehicleType: String?) = when (vehicleType?.lowercase()) {
        "truck" -> 11.1
        "bicycle", "bike" -> 4.5
        "pedestrian" -> 1.4
        else -> 13.9
    }

    private fun legs(origin: Point, destination: Point): List<Point> {
        val corner = Point(destination.latitude, origin.longitude)
        val useCorner = length(listOf(origin, corner)) > 20 && length(listOf(corner, destination)) > 20
        return if (useCorner) listOf(origin, corner, destination) else listOf(origin, destination)
    }

    private fun length(points: List<Point>) =
        points.zipWithNext { a, b -> StubData.distance(a.latitude, a.longitude, b.latitude, b.longitude) }.sum()

    /** Points every 50 m or less along a straight segment, both ends included. */
    private fun densify(a: Point, b: Point): List<Point> {
        val parts = ceil(StubData.distance(a.latitude, a.longitude, b.latitude, b.longitude) / 50.0).toInt().coerceAtLeast(1)
        return (0..parts).map { i ->
            Point(a.latitude + (b.latitude - a.latitude) * i / parts, a.longitude + (b.longitude - a.longitude) * i / parts)
        }
    }

    private fun turnCommand(from: Double, to: Double): Pair<String, Double> {
        val angle = ((to - from + 540) % 360) - 180
        val command = when {
            abs(angle) > 160 -> "UTURN"
            angle > 120 -> "SHARPRIGHT"
            angle > 35 -> "RIGHT"
            angle > 10 -> "SLIGHTRIGHT"
            angle < -120 -> "SHARPLEFT"
            angle < -35 -> "LEFT"
            angle < -10 -> "SLIGHTLEFT"
            else -> "STRAIGHT"
        }
        return command to angle
    }

    private fun streetNear(point: Point): String? = data.gazetteer
        .map { it to StubData.distance(point.latitude, point.longitude, it.latitude, it.longitude) }
        .filter { it.second < 400 }
        .minByOrNull { it.second }
        ?.first?.street?.replace(Regex("\\s+\\d+\\w*$"), "")

    private fun formatDuration(seconds: Double): String {
        val total = seconds.roundToLong()
        return "%02d:%02d:%02d".format(total / 3600, (total % 3600) / 60, total % 60)
    }

    private fun routeData(request: StubRequest): StubResponse {
        val points = legs(point(request.param("origin")), point(request.param("destination")))
        val length = length(points)
        return json(mapOf("duration" to formatDuration(length / speed(request.query["vehicleType"])), "length" to length))
    }

    private fun route(request: StubRequest): StubResponse {
        data.routeQueries.add(request.query)
        val origin = point(request.param("origin"))
        val destination = point(request.param("destination"))
        val corners = legs(origin, destination)
        val speed = speed(request.query["vehicleType"])
        val sessionId = request.query["sessionId"]

        val previous = sessionId?.let { data.sessions[it] }
        val displacement = previous?.let { route ->
            route.minOf { StubData.distance(origin.latitude, origin.longitude, it.first, it.second) }
        }
        val offRoute = request.query["verifyOffRoute"] == "true" && displacement != null && displacement > 50

        val steps = corners.zipWithNext().mapIndexed { index, (a, b) ->
            val last = index == corners.size - 2
            val heading = StubData.bearing(a.latitude, a.longitude, b.latitude, b.longitude)
            val (command, angle) = if (last) "DESTINATION" to 0.0 else {
                val next = corners[index + 2]
                turnCommand(heading, StubData.bearing(b.latitude, b.longitude, next.latitude, next.longitude))
            }
            val road = data.roads.firstOrNull { road ->
                listOf(a, b).all { StubData.distanceToSegment(it.latitude, it.longitude, road.fromLatitude, road.fromLongitude, road.toLatitude, road.toLongitude) < 50 }
            }
            val lanes = when (command) {
                "LEFT", "SLIGHTLEFT", "SHARPLEFT" -> listOf(listOf("left") to true, listOf("through") to false)
                "RIGHT", "SLIGHTRIGHT", "SHARPRIGHT" -> listOf(listOf("through") to false, listOf("right") to true)
                else -> null
            }
            mapOf(
                "anticipatedSpeed" to (road?.let { it.speedLimit / 3.6 } ?: speed),
                // A step starts after the previous step's last point (the turn), so no point repeats.
                "geoPoints" to densify(a, b).drop(if (index == 0) 0 else 1)
                    .map { mapOf("latitude" to it.latitude, "longitude" to it.longitude) },
                "enforcements" to data.speedCameras
                    .filter { (lat, lon) -> StubData.distanceToSegment(lat, lon, a.latitude, a.longitude, b.latitude, b.longitude) < 25 }
                    .map { (lat, lon) -> mapOf("location" to mapOf("latitude" to lat, "longitude" to lon), "type" to "MAX_SPEED") },
                "expectedGpsQuality" to "GOOD",
                "lanes" to lanes?.map { (turns, use) -> mapOf("laneTurns" to turns, "shouldUse" to use) },
                "laneAssistDisplayDistance" to lanes?.let { 300.0 },
                "roadClass" to (road?.roadClass ?: "residential"),
                "speedLimit" to (road?.speedLimit ?: (speed * 3.6).roundToLong().toInt()),
                "turnInfo" to mapOf(
                    "isEndOfStreet" to false,
                    "shouldSuppressTurnCommand" to false,
                    "directionNames" to emptyList<String>(),
                    "directionReferenceNames" to emptyList<String>(),
                    "turnCommand" to command,
                    "turnCost" to null,
                    "angle" to angle,
                    "leadsToRoadClass" to if (last) null else "residential",
                    "leadsToStreetName" to if (last) null else streetNear(corners[index + 2]),
                    "leadsToLevel" to null
                ),
                "level" to null,
                "restrictions" to mapOf("toll" to false, "physical" to null)
            )
        }
        val length = length(corners)
        val routePoints = corners.zipWithNext { a, b -> densify(a, b) }.flatten()
        val fuelStations = data.fuelStations.mapNotNull { station ->
            val nearest = routePoints.indices.minByOrNull { StubData.distance(station.latitude, station.longitude, routePoints[it].latitude, routePoints[it].longitude) }!!
            if (StubData.distance(station.latitude, station.longitude, routePoints[nearest].latitude, routePoints[nearest].longitude) > 300) null
            else mapOf("location" to mapOf("latitude" to station.latitude, "longitude" to station.longitude),
                "distance" to length(routePoints.take(nearest + 1)), "name" to station.name, "types" to station.types)
        }
        val hash = MessageDigest.getInstance("SHA-1")
            .digest(corners.joinToString(";") { "${it.latitude},${it.longitude}" }.toByteArray())
            .joinToString("") { "%02x".format(it) }
        sessionId?.let { id ->
            data.sessions[id] = corners.zipWithNext { a, b -> densify(a, b) }.flatten().map { it.latitude to it.longitude }
        }
        return json(mapOf(
            "hash" to hash,
            "vehicleType" to request.query["vehicleType"],
            "destinationInfo" to listOf(mapOf(
                "location" to mapOf("latitude" to destination.latitude, "longitude" to destination.longitude),
                "type" to "destination",
                "tags" to emptyMap<String, Any>(),
                "destinationReachedDistanceMeters" to 25.0
            )),
            "duration" to formatDuration(length / speed),
            "length" to length,
            "nextRefreshInterval" to "00:02:00",
            "routeLegs" to listOf(mapOf(
                "destinationRoadOffset" to 0.0,
                "steps" to steps,
                "fuelStations" to fuelStations,
                "parkingAreas" to null
            )),
            "trafficVolume" to null,
            "localizedInfo" to null,
            "offRoute" to offRoute,
            "offRouteLikelyDisplacementMetres" to if (offRoute) displacement else null
        ))
    }

    companion object {
        fun deleteSession(data: StubData, path: String): StubResponse {
            val id = path.substringAfterLast("/sessions/")
            return if (data.sessions.remove(id) != null) empty() else error(404, "no session $id")
        }
    }
}
