/*
 * Stand-in for the courier API (service_config domain.courier + courier; every call is
 * POST <courier>/<method>, as RetrofitCourierClient and RetrofitCourierAccountClient send it). Keeps
 * its own tours with jobs grouped into stops, each depot's register of shipments (barcodes), tour
 * preparation steps, anchors, breaks, vehicle positions and changesets, and the store accounts'
 * day passes. Callers must present an account of StubData (Basic credentials or a token of the
 * backend stand-in); store accounts need an active day pass for tour calls.
 */
package net.ixdavel.pellatia.stubs

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class CourierApiStub(private val data: StubData) : StubHttpHandler() {

    class Shipment(val barcode: String, val place: StubData.Place, val recipient: String, val type: String)

    class Job(
        val id: String,
        var address: String,
        var latitude: Double,
        var longitude: Double,
        var navigable: Pair<Double, Double>? = null,
        val action: String = "DELIVERY",
        var state: String = "open",
        val shipment: Shipment? = null,
        var driverInfo: String? = null,
        var appointments: List<JsonObject> = emptyList(),
        var openingHours: JsonElement? = null,
        var deliveryTime: Instant? = null
    )

    /** owner: the store account that made the tour; depot tours (owner null) are shared in the depot. */
    class Tour(val id: String, val name: String, val depot: StubData.Depot, val owner: String?) {
        var changeset = 1
        val jobs = mutableListOf<Job>()
        var prioritisedJobId: String? = null
        var destinationJobId: String? = null
        var orderLocked = false
        var anchors: JsonElement? = null
        var breaks: JsonElement? = null
        val preparation = linkedMapOf("destination" to "open", "first-stop" to "open", "add" to "open",
            "anchor" to "open", "break" to "open")
        var vehicle: Pair<Double, Double>? = null
        /** The depot wants the courier to announce arrival times (the app asks before the start). */
        var etaAnnouncements = false
        var drivenMeters = 0.0
        val offRouteReports = mutableListOf<Pair<Double, Double>>()

        fun bump(): String = (++changeset).toString()
    }

    /** Tours by id (tests read what the app sent). */
    val tours = ConcurrentHashMap<String, Tour>()

    /** Each depot's register of shipments by barcode. */
    private val shipments: Map<String, List<Shipment>> = data.depots.associate { depot ->
        depot.depotId to data.gazetteer.filter { depot.code.isNotEmpty() }.mapIndexed { index, place ->
            Shipment("%s%08d".format(depot.apiReferenceId.replace("-", ""), 1000 + index * 7), place,
                listOf("A. Becker", "J. Schulz", "M. Wagner", "S. Hoffmann")[index % 4], if (index % 3 == 0) "small" else "parcel")
        }
    }

    init {
        // Each depot starts with one prepared tour of its first three shipments.
        data.depots.filter { it.code.isNotEmpty() }.forEach { depot ->
            val tour = newTour(depot, "Morgentour", null)
            shipments[depot.depotId]!!.take(3).forEach { tour.jobs.add(shipmentJob(it)) }
            tour.preparation.keys.forEach { tour.preparation[it] = "finished" }
        }
    }

    override fun handle(request: StubRequest): StubResponse {
        val method = request.path.substringAfterLast("/")
        val account = data.account(request.header("Authorization"))
        if (method == "connectUserAccount") return connectUserAccount(request)
        if (account == null) return error(401, "credentials not accepted", 1)
        if (method in setOf("getAccountStatus", "addInAppPurchase", "consumeDayPass")) return accountCall(method, account, request)
        if (!account.hasActivePlan()) return error(402, "no active day pass", 205)
        return when (method) {
            "getDepotSettings" -> depot(account, request).let {
                json(mapOf("customerName" to it.customerName, "depotName" to it.depotName, "apiReferenceId" to it.apiReferenceId))
            }
            "searchTours" -> searchTours(account, request)
            "searchBarcodes" -> searchBarcodes(account, request)
            "getTourIdByBarcode" -> {
                val barcode = request.param("barcode")
                depot(account, request)
                val tour = tours.values.firstOrNull { tour -> visible(tour, account) && tour.jobs.any { it.shipment?.barcode == barcode } } ?: return error(404, "no tour with $barcode", 201)
                json(mapOf("id" to tour.id))
            }
            "getTourIdByJobId" -> {
                val jobId = request.param("jobId")
                val tour = tours.values.firstOrNull { tour -> visible(tour, account) && tour.jobs.any { it.id == jobId } }
                    ?: return error(404, "no tour with job $jobId", 201)
                json(mapOf("id" to tour.id))
            }
            "createTour" -> createTour(account, request)
            "createTourAndAddJob" -> createTourByBarcode(account, request)
            else -> tourCall(method, tour(account, request), request)
        }
    }

    private fun depot(account: StubData.Account, request: StubRequest): StubData.Depot {
        val depot = data.depot(request.param("depotPath"))
        if (depot != account.depot) throw StubException(404, "unknown depot")
        return depot
    }

    private fun tour(account: StubData.Account, request: StubRequest): Tour {
        val tour = tours[request.param("tourId")]
        if (tour == null || !visible(tour, account)) throw StubException(404, "tour not found")
        return tour
    }

    private fun visible(tour: Tour, account: StubData.Account) =
        tour.depot == account.depot && (tour.owner == null || tour.owner == account.username)

    private fun newTour(depot: StubData.Depot, name: String, owner: String?): Tour {
        val base = depot.depotId + "/" + name.trim().replace(Regex("[^\\p{L}\\p{N}]+"), "-")
        var id = base
        var n = 2
        while (tours.containsKey(id)) id = base + "-" + n++
        return Tour(id, name, depot, owner).also { tours[id] = it }
    }

    private fun owner(account: StubData.Account) = account.username.takeIf { account.type == StubData.AccountType.STORE }

    private fun shipmentJob(shipment: Shipment) =
        Job(newJobId(), shipment.place.label, shipment.place.latitude, shipment.place.longitude, shipment = shipment)

    private fun newJobId() = "job-" + UUID.randomUUID().toString().substring(0, 8)

    private fun location(json: JsonObject?): Pair<Double, Double> {
        json ?: throw StubException(400, "location missing")
        return json.double("latitude")!! to json.double("longitude")!!
    }

    /** Reads a probe as either the DTO's names or the converter's short names. */
    private fun probe(json: JsonObject?): Pair<Double, Double>? = json?.let {
        val latitude = it.double("latitude") ?: it.double("lat")
        val longitude = it.double("longitude") ?: it.double("lon")
        if (latitude != null && longitude != null) latitude to longitude else null
    }

    private fun checkStopLimit(tour: Tour) {
        if (tour.jobs.map { it.address }.distinct().size >= tour.depot.stopLimit) {
            throw StubException(417, "stop limit ${tour.depot.stopLimit} reached")
        }
    }

    private fun createTour(account: StubData.Account, request: StubRequest): StubResponse {
        val depot = depot(account, request)
        val body = request.json
        val tour = newTour(depot, request.param("tourName"), owner(account))
        val delivery = location(body.obj("deliveryLocation") ?: body.obj("navigableLocation"))
        tour.jobs.add(Job(newJobId(), body.string("geocodedAddress") ?: "", delivery.first, delivery.second,
            navigable = location(body.obj("navigableLocation"))))
        tour.vehicle = probe(body.obj("probe"))
        return json(mapOf("tourId" to tour.id, "tourName" to tour.name))
    }

    private fun createTourByBarcode(account: StubData.Account, request: StubRequest): StubResponse {
        val depot = depot(account, request)
        val body = request.json
        val shipment = shipment(depot, body.string("barcode") ?: "")
        val tour = newTour(depot, request.param("tourName"), owner(account))
        tour.jobs.add(shipmentJob(shipment))
        tour.vehicle = probe(body.obj("probe"))
        return json(mapOf("tourId" to tour.id, "tourName" to tour.name))
    }

    private fun shipment(depot: StubData.Depot, barcode: String) =
        shipments[depot.depotId]?.firstOrNull { it.barcode == barcode } ?: throw StubException(400, "unknown barcode $barcode")

    private fun searchTours(account: StubData.Account, request: StubRequest): StubResponse {
        val depot = depot(account, request)
        val query = request.param("searchString").lowercase()
        val results = tours.values.filter { tour ->
            visible(tour, account) && (tour.name.lowercase().contains(query) || tour.id.lowercase().contains(query) ||
                tour.jobs.any { it.address.lowercase().contains(query) || it.shipment?.barcode?.lowercase() == query })
        }.sortedBy { it.id }.map {
            mapOf("tourId" to it.id, "tourName" to it.name, "displayLabel" to "${it.name} (${it.jobs.size})", "jobCount" to it.jobs.size)
        }
        return json(mapOf("results" to results))
    }

    private fun searchBarcodes(account: StubData.Account, request: StubRequest): StubResponse {
        val depot = depot(account, request)
        val known = shipments[depot.depotId]!!.map { it.barcode }.toSet()
        return json(mapOf("searchResults" to request.json.strings("barcodes").map {
            mapOf("barcode" to it, "state" to if (it in known) "found" else "notFound")
        }))
    }

    private fun jobs(tour: Tour, ids: List<String>): List<Job> = ids.map { id ->
        tour.jobs.firstOrNull { it.id == id } ?: throw StubException(400, "unknown job $id")
    }

    private fun changeset(tour: Tour) = json(mapOf("changeset" to tour.bump()))

    private fun changesetWithInterval(tour: Tour, changeset: String = tour.bump()) =
        json(mapOf("nextUpdateInterval" to 30_000L, "changeset" to changeset))

    private fun tourCall(method: String, tour: Tour, request: StubRequest): StubResponse = synchronized(tour) {
        val body = request.json
        when (method) {
            "getTour" -> json(tourDto(tour))
            "getChangeset" -> changesetWithInterval(tour, tour.changeset.toString())
            "addJobToTourByBarcode" -> {
                val shipment = shipment(tour.depot, request.param("barcode"))
                if (tour.jobs.none { it.shipment == shipment }) {
                    checkStopLimit(tour)
                    tour.jobs.add(shipmentJob(shipment))
                    tour.bump()
                }
                json(mapOf("jobCount" to tour.jobs.size))
            }
            "createJob" -> {
                checkStopLimit(tour)
                val (latitude, longitude) = location(body.obj("location"))
                val job = Job(newJobId(), body.string("geocodedAddress") ?: "", latitude, longitude)
                tour.jobs.add(job)
                json(mapOf("changeset" to tour.bump(), "jobId" to job.id))
            }
            "deleteJobs" -> {
                val ids = body.strings("jobIds").toSet()
                tour.jobs.removeAll { it.id in ids }
                if (tour.prioritisedJobId in ids) tour.prioritisedJobId = null
                if (tour.destinationJobId in ids) tour.destinationJobId = null
                changeset(tour)
            }
            "fixTourOrder" -> { tour.orderLocked = true; changeset(tour) }
            "unfixTourOrder" -> { tour.orderLocked = false; changeset(tour) }
            "setJobStatus" -> {
                val state = body.string("newState") ?: throw StubException(400, "newState missing")
                val now = Instant.now()
                jobs(tour, body.strings("jobIds")).forEach { job ->
                    when (state) {
                        "prioritised" -> tour.prioritisedJobId = job.id
                        "done" -> { job.state = "finished"; job.deliveryTime = now }
                        "open", "suspended", "invalid" -> job.state = state
                        else -> throw StubException(400, "unknown state $state")
                    }
                    if (state != "prioritised" && state != "open" && tour.prioritisedJobId == job.id) tour.prioritisedJobId = null
                }
                probe(body.obj("probe"))?.let { moveVehicle(tour, it) }
                changeset(tour)
            }
            "prioritiseJob" -> { tour.prioritisedJobId = jobs(tour, listOf(request.param("jobId"))).first().id; changeset(tour) }
            "unprioritiseJob" -> { tour.prioritisedJobId = null; changeset(tour) }
            "setTourDestination" -> {
                val job = jobs(tour, listOf(request.param("jobId"))).first()
                replaceDestination(tour, job, request.query["keepPreviousDestinationAsJob"] == "true")
                changeset(tour)
            }
            "addTourDestination" -> {
                checkStopLimit(tour)
                val (latitude, longitude) = location(body.obj("location"))
                val job = Job(newJobId(), body.string("geocodedAddress") ?: "", latitude, longitude)
                tour.jobs.add(job)
                replaceDestination(tour, job, request.query["keepPreviousDestinationAsJob"] == "true")
                changeset(tour)
            }
            "setDriverInfo" -> { jobs(tour, body.strings("jobIds")).forEach { it.driverInfo = body.string("info") }; changeset(tour) }
            "deleteDriverInfo" -> { jobs(tour, body.strings("jobIds")).forEach { it.driverInfo = null }; changeset(tour) }
            "addTimeConstraint" -> {
                val appointment = body.obj("appointment") ?: throw StubException(400, "appointment missing")
                jobs(tour, body.strings("jobIds")).forEach { it.appointments = it.appointments + appointment }
                changeset(tour)
            }
            "updateTimeConstraints" -> {
                val appointments = body.get("appointments")?.objects() ?: emptyList()
                jobs(tour, body.strings("jobIds")).forEach { it.appointments = appointments }
                changeset(tour)
            }
            "deleteTimeConstraints" -> { jobs(tour, body.strings("jobIds")).forEach { it.appointments = emptyList() }; changeset(tour) }
            "updateAddressLocation" -> {
                val navigable = location(body.obj("navigableLocation"))
                val delivery = body.obj("deliveryLocation")?.let { location(it) } ?: navigable
                jobs(tour, body.strings("jobIds")).forEach {
                    it.address = body.string("geocodedAddress") ?: it.address
                    it.latitude = delivery.first
                    it.longitude = delivery.second
                    it.navigable = navigable
                    if (it.state == "invalid") it.state = "open"
                }
                changesetWithInterval(tour)
            }
            "updateOpeningHours" -> { jobs(tour, body.strings("jobIds")).forEach { it.openingHours = body.get("openingHours") }; changeset(tour) }
            "setBreaks" -> { tour.breaks = body.get("breaks"); changeset(tour) }
            "setAnchors" -> { tour.anchors = body.get("anchors"); changeset(tour) }
            "updateVehiclePosition" -> {
                probe(body.obj("probe"))?.let { moveVehicle(tour, it) } ?: throw StubException(400, "probe missing")
                changesetWithInterval(tour, tour.changeset.toString())
            }
            "reportOffRoute" -> {
                val position = probe(body.obj("probe")) ?: throw StubException(400, "probe missing")
                tour.offRouteReports.add(position)
                moveVehicle(tour, position)
                json(mapOf("changeset" to tour.bump(), "cooldownMs" to 60_000L))
            }
            "finishTourPreparation" -> {
                tour.preparation.keys.forEach { if (tour.preparation[it] != "skipped") tour.preparation[it] = "finished" }
                changeset(tour)
            }
            "setTourPreparationStatus" -> {
                val name = body.string("name") ?: throw StubException(400, "name missing")
                val status = body.string("status") ?: throw StubException(400, "status missing")
                if (status !in setOf("open", "viewed", "skipped", "finished")) throw StubException(400, "unknown status $status")
                tour.preparation[name] = status
                changesetWithInterval(tour)
            }
            else -> error(404, "unknown method $method")
        }
    }

    private fun replaceDestination(tour: Tour, job: Job, keepPrevious: Boolean) {
        val previous = tour.destinationJobId
        if (previous != null && previous != job.id && !keepPrevious) tour.jobs.removeAll { it.id == previous }
        tour.destinationJobId = job.id
        if (tour.prioritisedJobId == job.id) tour.prioritisedJobId = null
    }

    private fun moveVehicle(tour: Tour, position: Pair<Double, Double>) {
        tour.vehicle?.let { tour.drivenMeters += StubData.distance(it.first, it.second, position.first, position.second) }
        tour.vehicle = position
    }

    /** The tour as TourDto: jobs at one address form one stop; open stops get arrival estimates. */
    private fun tourDto(tour: Tour): Map<String, Any?> {
        val now = Instant.now()
        fun stops(jobs: List<Job>) = jobs.groupBy { it.address to (it.latitude to it.longitude) }.values.toList()
        val open = tour.jobs.filter { it.state == "open" }
        val prioritised = open.filter { it.id == tour.prioritisedJobId }
        val destination = open.filter { it.id == tour.destinationJobId }
        val openStops = stops(open - prioritised.toSet() - destination.toSet())
        val route = stops(prioritised) + openStops + stops(destination)

        // Straight lines at 25 km/h plus three minutes at each stop.
        var position = tour.vehicle ?: route.firstOrNull()?.first()?.let { it.latitude to it.longitude }
        var seconds = 0.0
        var remaining = 0.0
        val eta = HashMap<List<Job>, Instant>()
        route.forEach { stop ->
            val job = stop.first()
            position?.let { remaining += StubData.distance(it.first, it.second, job.latitude, job.longitude) }
            seconds = remaining / (25 / 3.6) + eta.size * 180.0
            eta[stop] = now.plusSeconds(seconds.toLong())
            position = job.latitude to job.longitude
        }

        fun stopDto(stop: List<Job>): Map<String, Any?> {
            val job = stop.first()
            val accurate = data.gazetteer.any { StubData.distance(it.latitude, it.longitude, job.latitude, job.longitude) < 50 }
            return mapOf(
                "deliveryLocation" to mapOf("latitude" to job.latitude, "longitude" to job.longitude),
                "navigableLocation" to job.navigable?.let { mapOf("latitude" to it.first, "longitude" to it.second) },
                "navigationHeading" to null,
                "estimatedArrivalTime" to eta[stop]?.let { iso(it) },
                "announcedArrivalTime" to null,
                "deliveryTime" to stop.mapNotNull { it.deliveryTime }.maxOrNull()?.let { iso(it) },
                "geocodedAddress" to job.address,
                "geocodingAccuracy" to if (accurate) "GOOD" else "MEDIUM",
                "jobs" to stop.map { jobDto(it) },
                "stopReachedDistanceMeters" to 30,
                "stopLeavingDistanceMeters" to 60,
                "appointment" to stop.flatMap { it.appointments }.firstOrNull()
            )
        }

        return mapOf(
            "changeset" to tour.changeset.toString(),
            "id" to tour.id,
            "name" to tour.name,
            "vehicle" to mapOf("id" to "vehicle-" + tour.depot.apiReferenceId, "name" to null, "type" to "car"),
            "etaAnnouncementsActive" to tour.etaAnnouncements,
            "orderLocked" to tour.orderLocked,
            "verifyLastStop" to false,
            "tourKpis" to mapOf(
                "drivenDistanceMeter" to tour.drivenMeters,
                "endTime" to iso(now.plus(Duration.ofSeconds(seconds.toLong()))),
                "remainingDistanceMeter" to remaining,
                "totalDistanceMeter" to tour.drivenMeters + remaining,
                "totalDurationMs" to (seconds * 1000).toLong()
            ),
            "invalidStops" to stops(tour.jobs.filter { it.state == "invalid" }).map { stopDto(it) },
            "suspendedStops" to stops(tour.jobs.filter { it.state == "suspended" }).map { stopDto(it) },
            "prioritisedStop" to stops(prioritised).firstOrNull()?.let { stopDto(it) },
            "openStops" to openStops.map { stopDto(it) },
            "processingStops" to emptyList<Any>(),
            "destinationStop" to stops(destination).firstOrNull()?.let { stopDto(it) },
            "finishedStops" to stops(tour.jobs.filter { it.state == "finished" }).map { stopDto(it) },
            "tourPreparationSteps" to tour.preparation.map { (name, status) ->
                mapOf("name" to name, "isRequired" to (name == "first-stop"), "status" to status, "optimisationInProgress" to false)
            },
            "anchors" to tour.anchors,
            "breaks" to tour.breaks
        )
    }

    /** ISO-8601 in milliseconds, as the app's date parser reads it. */
    private fun iso(instant: Instant) = instant.truncatedTo(ChronoUnit.MILLIS).toString()

    private fun jobDto(job: Job): Map<String, Any?> = mapOf(
        "id" to job.id,
        "action" to job.action,
        "driverInfo" to job.driverInfo,
        "bucketInfo" to null,
        "shipmentInfo" to job.shipment?.let {
            mapOf("addressLabel" to it.place.label, "barcode" to it.barcode, "type" to it.type, "sender" to null,
                "recipient" to mapOf("address" to it.place.street, "company" to null, "name" to it.recipient, "phone" to null))
        },
        "appointments" to job.appointments,
        "openingHours" to job.openingHours,
        "data" to emptyMap<String, String>()
    )

    private fun connectUserAccount(request: StubRequest): StubResponse {
        val body = request.json
        val userId = body.string("userId")
        if (userId.isNullOrEmpty() || body.string("googleIdToken").isNullOrEmpty()) return error(401, "Google sign-in missing")
        val (account, created) = data.connectStoreAccount(userId)
        return json(mapOf("oneTimeToken" to data.issueOneTimeToken(account), "created" to created))
    }

    private fun accountCall(method: String, account: StubData.Account, request: StubRequest): StubResponse {
        val body = request.json
        if (account.type != StubData.AccountType.STORE || account.userId != body.string("userId")) {
            return error(403, "not this user's account")
        }
        val now = Instant.now()
        synchronized(account) {
            when (method) {
                "consumeDayPass" -> {
                    val quantity = body.get("quantity")?.asInt ?: 1
                    if (account.remainingDayPasses < quantity) return error(402, "no day pass left", 205)
                    account.remainingDayPasses -= quantity
                    account.activeUntil = maxOf(now, account.activeUntil ?: now).plus(Duration.ofDays(quantity.toLong()))
                    account.lastActivatedOn = now
                    return empty()
                }
                "addInAppPurchase" -> {
                    val passes = when (body.string("productId")) {
                        "day_pass_s" -> 1
                        "day_pass_m" -> 5
                        "day_pass_l" -> 10
                        else -> return error(400, "unknown product")
                    }
                    val token = body.string("purchaseToken") ?: return error(400, "purchase token missing")
                    if (purchaseTokens.putIfAbsent(token, account.username) == null) account.remainingDayPasses += passes
                    return empty()
                }
                else -> return json(mapOf(
                    "userId" to account.userId,
                    "remainingDayPasses" to account.remainingDayPasses,
                    "lastActivatedOn" to account.lastActivatedOn?.let { iso(it) },
                    "activeUntil" to account.activeUntil?.let { iso(it) },
                    "refererId" to null,
                    "inAppPurchaseDisabled" to false,
                    "freeTrialDurationDays" to account.freeTrialDurationDays
                ))
            }
        }
    }

    /** Purchase tokens already credited, so a re-sent purchase counts once. */
    private val purchaseTokens = ConcurrentHashMap<String, String>()
}
