/*
 * Stand-in for the app's backend (service_config domain.misc): access tokens (GET /v1/authenticate
 * with Basic credentials), device authorization and one-time tokens (/v2/authorization/useOneTimeToken,
 * POST /v1/authorization), depot feature config (/v1/courier/config), feature flags
 * (/v1/features/available), startup messages, places autocomplete and details from the gazetteer,
 * beacon sites, shared files (remote preferences), closure and map feedback reports, the gzip
 * logging endpoint, routing-session deletion, and the vector tiles of the incidents
 * (/v1/tiles/incidents/{z}/{x}/{y}.mvt) and of the traffic on StubData's roads (/v1/tiles/traffic/{z}/{x}/{y}.mvt).
 */
package net.ixdavel.pellatia.stubs

import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import net.ixdavel.multiplatform.navigation.model.RoadClass

class BackendStub(private val data: StubData) : StubHttpHandler() {

    class BeaconSite(val id: String, val latitude: Double, val longitude: Double, val altitude: Double, val radius: Int,
                     val beacons: List<Beacon>)

    class Beacon(val uuid: String, val major: Int, val minor: Int, val level: Int,
                 val latitude: Double, val longitude: Double, val altitude: Double)

    /** Feature name -> on without enableAllFeatures. */
    private val features = linkedMapOf("laneAssist" to true, "parkingAreas" to true, "fuelStations" to true,
        "nearestNeighbour" to false, "indoorNavigation" to false)

    /** An underground site (levels -2 and -1): the app counts beacons on levels 0 and 1 only with debug settings on. */
    private val beaconSites = listOf(
        BeaconSite("f7826da6-4fa2-4e98-8024-bc5b71e0893e", 52.37660, 9.74090, 55.0, 150, listOf(
            Beacon("f7826da6-4fa2-4e98-8024-bc5b71e0893e", 100, 1, -2, 52.37655, 9.74080, 55.0),
            Beacon("f7826da6-4fa2-4e98-8024-bc5b71e0893e", 100, 2, -1, 52.37668, 9.74102, 59.0)
        ))
    )

    /** Shared files by path: the remote preferences of the app (preferences/<appId>.csv). */
    private val sharedFiles = mapOf(
        "preferences/net.ixdavel.pellatia.csv" to "settings_enforcement_notification;true\nrainbow_route_active;false\n"
    )

    val closureReports = CopyOnWriteArrayList<String>()
    val mapFeedback = CopyOnWriteArrayList<String>()
    val logEntries = CopyOnWriteArrayList<String>()

    override fun handle(request: StubRequest): StubResponse {
        val path = request.path
        return when {
            path.endsWith("/v1/authenticate") -> authenticate(request)
            path.endsWith("/v2/authorization/useOneTimeToken") -> useOneTimeToken(request)
            path.endsWith("/v1/authorization") && request.method == "POST" -> authorizeDevice(request)
            path.endsWith("/v1/courier/config") -> courierConfig(request)
            path.endsWith("/v1/features/available") -> availableFeatures(request)
            path.endsWith("/v1/messages/startup") -> startupMessages(request)
            path.endsWith("/v3/places/autocomplete") -> autocomplete(request)
            path.endsWith("/v2/places") -> place(request)
            path.endsWith("/v2/beacons") -> beacons(request)
            path.endsWith("/v1/files/shared") -> sharedFile(request)
            path.endsWith("/v1/feedback/closure") && request.method == "POST" -> store(closureReports, request)
            path.endsWith("/v1/mapFeedback") && request.method == "POST" -> store(mapFeedback, request)
            path.contains("/routing/sessions/") && request.method == "DELETE" -> RoutingStub.deleteSession(data, path)
            path.trimEnd('/').endsWith("/v1/logging") && request.method == "POST" -> store(logEntries, request)
            path.contains("/v1/tiles/incidents/") -> incidentTile(path)
            path.contains("/v1/tiles/traffic/") -> trafficTile(path)
            else -> error(404, "no such endpoint $path")
        }
    }

    private fun authenticate(request: StubRequest): StubResponse {
        val authorization = request.header("Authorization") ?: return error(401, "credentials missing")
        val account = data.account(authorization)
        if (account != null) {
            return json(mapOf("ok" to true, "tokenResp" to mapOf("accessToken" to data.issueAccessToken(account))))
        }
        val username = runCatching {
            String(java.util.Base64.getDecoder().decode(authorization.removePrefix("Basic ").trim())).substringBefore(":")
        }.getOrNull()
        // A known user with a wrong password is refused; users unknown here get no token support.
        return if (username != null && data.accounts.containsKey(username)) error(401, "wrong password")
        else json(mapOf("ok" to false, "tokenResp" to null))
    }

    private fun useOneTimeToken(request: StubRequest): StubResponse {
        val account = data.redeemToken(request.param("token")) ?: return error(401, "unknown token")
        return json(mapOf("username" to account.username, "activationKey" to account.activationKey,
            "encryptedPassword" to data.encryptedPassword(account)))
    }

    private fun authorizeDevice(request: StubRequest): StubResponse {
        val account = data.accounts[request.param("username")]
        if (account == null || account.activationKey != request.param("activationKey")) {
            return error(401, "activation refused")
        }
        val deviceName = request.query["deviceDisplayName"] ?: "device"
        data.devices[request.param("instanceId")] = deviceName to account.username
        return json(mapOf("encryptionKey" to account.encryptionKey, "customerId" to account.depot.customerId,
            "customerName" to account.depot.customerName, "depotId" to account.depot.depotId,
            "depotName" to account.depot.depotName, "deviceDisplayName" to deviceName))
    }

    private fun courierConfig(request: StubRequest): StubResponse {
        val depot = data.depot(request.query["depotId"])?.takeIf { it.customerId == request.query["customerId"] }
            ?: return error(404, "unknown depot")
        return json(mapOf("textTourSearch" to depot.textTourSearch, "minBarcodeVerificationLength" to depot.minBarcodeVerificationLength,
            "scanTourSearch" to depot.scanTourSearch, "lockTourOrder" to depot.lockTourOrder))
    }

    private fun availableFeatures(request: StubRequest): StubResponse {
        val all = request.query["enableAllFeatures"] == "true"
        return json(mapOf("body" to mapOf("features" to features.mapValues { all || it.value })))
    }

    private fun startupMessages(request: StubRequest): StubResponse {
        val language = request.query["locale"] ?: Locale.ENGLISH.language
        val depot = data.depot(request.query["depotId"])?.takeIf { it.customerId == request.query["customerId"] }
        val messages = depot?.messages?.filter { it.locale == language }
            ?.map { mapOf("id" to it.id, "title" to it.title, "content" to it.content, "url" to it.url) } ?: emptyList()
        return json(mapOf("messages" to messages))
    }

    private fun autocomplete(request: StubRequest): StubResponse {
        // The app joins the words of its query with '+' (StringUtils.escape): any non-letter, non-digit separates words.
        val words = request.param("input").lowercase().split(Regex("[^\\p{L}\\p{Nd}]+")).filter { it.isNotEmpty() }
        val origin = request.query["location"]?.split(",")?.map { it.trim().toDouble() }
        val results = data.gazetteer
            .filter { place -> words.isNotEmpty() && words.all { word -> place.label.lowercase().contains(word) } }
            .map { place -> place to origin?.let { StubData.distance(it[0], it[1], place.latitude, place.longitude) } }
            .sortedBy { it.second ?: 0.0 }
            .map { (place, distance) ->
                mapOf("id" to place.id, "label" to place.label, "type" to place.type,
                    "location" to mapOf("latitude" to place.latitude, "longitude" to place.longitude),
                    "distanceMeters" to distance)
            }
        return json(mapOf("body" to results))
    }

    private fun place(request: StubRequest): StubResponse {
        val place = data.gazetteer.firstOrNull { it.id == request.param("placeId") } ?: return error(404, "unknown place")
        return json(mapOf("body" to mapOf("id" to place.id, "label" to place.label, "type" to place.type,
            "location" to mapOf("latitude" to place.latitude, "longitude" to place.longitude))))
    }

    private fun beacons(request: StubRequest): StubResponse {
        val latitude = request.param("latitude").toDouble()
        val longitude = request.param("longitude").toDouble()
        val site = beaconSites.firstOrNull { it.id == request.query["id"] }
            ?: beaconSites.filter { StubData.distance(latitude, longitude, it.latitude, it.longitude) <= it.radius * 4 }
                .minByOrNull { StubData.distance(latitude, longitude, it.latitude, it.longitude) }
            ?: return error(404, "no beacons near $latitude,$longitude")
        return json(mapOf(
            "beacons" to site.beacons.map {
                mapOf("uuid" to it.uuid, "major" to it.major, "minor" to it.minor, "level" to it.level,
                    "location" to mapOf("latitude" to it.latitude, "longitude" to it.longitude, "altitude" to it.altitude))
            },
            "location" to mapOf("latitude" to site.latitude, "longitude" to site.longitude, "altitude" to site.altitude),
            "radius" to site.radius
        ))
    }

    private fun sharedFile(request: StubRequest): StubResponse {
        val content = sharedFiles[request.param("path")] ?: return error(404, "no such file")
        return StubResponse(200, content.toByteArray(Charsets.UTF_8), "text/plain; charset=utf-8")
    }

    /** The incidents as line features of the tile's layer "incidents" (MVT). */
    private fun incidentTile(path: String): StubResponse = tile(path, "incidents", data.incidents.map { incident ->
        VectorTile.Line(incident.line, mapOf("id" to incident.id, "type" to incident.type, "priority" to incident.priority,
            "state" to "active", "roadNumbers" to gson.toJson(incident.roadNumbers), "segment" to incident.segment,
            "content" to incident.content, "lastUpdated" to incident.lastUpdated))
    })

    /** The roads as line features of the tile's layer "traffic" (MVT): their speed (km/h), its ratio to the limit, their class. */
    private fun trafficTile(path: String): StubResponse = tile(path, "traffic", data.roads.map { road ->
        VectorTile.Line(listOf(road.fromLatitude to road.fromLongitude, road.toLatitude to road.toLongitude),
            mapOf("currentSpeed" to road.speed, "speedRatio" to road.speed.toDouble() / road.speedLimit,
                "roadclass" to RoadClass.from(road.roadClass).value))
    })

    /** The tile {z}/{x}/{y}.mvt that the path names, of these lines. */
    private fun tile(path: String, layer: String, lines: List<VectorTile.Line>): StubResponse {
        val (z, x, y) = path.substringAfter("/v1/tiles/$layer/").removeSuffix(".mvt").split("/").map { it.toInt() }
        return StubResponse(200, VectorTile.encode(layer, z, x, y, lines), "application/vnd.mapbox-vector-tile")
    }

    private fun store(list: MutableList<String>, request: StubRequest): StubResponse {
        list.add(request.text)
        return empty()
    }
}
