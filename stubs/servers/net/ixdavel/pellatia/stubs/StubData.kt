/*
 * The stand-in servers' own small data: customers with their depots (depot codes, settings,
 * startup messages), the accounts that may use the courier API (depot accounts and store accounts
 * linked to a Google id, with day passes), registered devices, issued access and one-time tokens,
 * and a small gazetteer that the places search and the geocoder answer from, with the roads, speed
 * cameras and fuel stations that the routing stand-in puts on its routes, the roads' traffic of the
 * backend's traffic tiles, and the traffic incidents of its incident tiles.
 */
package net.ixdavel.pellatia.stubs

import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class StubData {

    class Depot(
        val depotId: String,
        val customerId: String,
        val customerName: String,
        val depotName: String,
        val code: String,
        val apiReferenceId: String,
        val stopLimit: Int = 200,
        val textTourSearch: Boolean = true,
        val scanTourSearch: Boolean = true,
        val lockTourOrder: Boolean = false,
        val minBarcodeVerificationLength: Int = 6,
        val messages: List<Message> = emptyList()
    )

    class Message(val id: String, val locale: String, val title: String, val content: String, val url: String?)

    enum class AccountType { DEPOT, STORE }

    class Account(
        val username: String,
        val password: String,
        val activationKey: String,
        val encryptionKey: String,
        val depot: Depot,
        val type: AccountType,
        val userId: String? = null,
        var remainingDayPasses: Float = 0f,
        var activeUntil: Instant? = null,
        var lastActivatedOn: Instant? = null,
        val freeTrialDurationDays: Int? = null
    ) {
        /** Depot accounts always have a plan; store accounts while a consumed day pass lasts. */
        fun hasActivePlan(now: Instant = Instant.now()) =
            type == AccountType.DEPOT || activeUntil?.isAfter(now) == true
    }

    class Place(val id: String, val label: String, val street: String, val city: String, val postalCode: String,
                val type: String, val latitude: Double, val longitude: Double)

    private val random = SecureRandom()

    val depots = listOf(
        Depot("nordlicht/hannover-mitte", "nordlicht", "Nordlicht Kurier", "Hannover Mitte", "472911", "NL-HM-01",
            messages = listOf(
                Message("m-hm-1", "de", "Neue Ladezone", "Die Ladezone am Steintor ist ab Montag gesperrt.", null),
                Message("m-hm-2", "en", "New loading zone", "The loading zone at Steintor is closed from Monday.", null)
            )),
        Depot("nordlicht/linden", "nordlicht", "Nordlicht Kurier", "Linden", "580317", "NL-LI-02",
            lockTourOrder = true, textTourSearch = false),
        Depot("store/app-users", "store", "Pellatia Store", "App Users", "", "ST-00")
    )

    val accounts = ConcurrentHashMap<String, Account>()

    /** Bearer token -> username. */
    private val accessTokens = ConcurrentHashMap<String, String>()

    /** One-time token or depot code -> username; one-time tokens are removed when used. */
    private val oneTimeTokens = ConcurrentHashMap<String, String>()

    /** Routing session id -> the points of its last route (latitude, longitude). */
    val sessions = ConcurrentHashMap<String, List<Pair<Double, Double>>>()

    /** The query of every route request, oldest first: what the app sent to the routing server. */
    val routeQueries = java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()

    /** instanceId -> device name, username. */
    val devices = ConcurrentHashMap<String, Pair<String, String>>()

    val gazetteer = listOf(
        Place("gz-1", "Georgstraße 10, 30159 Hannover", "Georgstraße 10", "Hannover", "30159", "address", 52.37410, 9.73620),
        Place("gz-2", "Kröpcke, 30159 Hannover", "Kröpcke", "Hannover", "30159", "poi", 52.37440, 9.73850),
        Place("gz-3", "Ernst-August-Platz 1, 30159 Hannover", "Ernst-August-Platz 1", "Hannover", "30159", "address", 52.37660, 9.74090),
        Place("gz-4", "Lister Meile 45, 30161 Hannover", "Lister Meile 45", "Hannover", "30161", "address", 52.38280, 9.74770),
        Place("gz-5", "Limmerstraße 50, 30451 Hannover", "Limmerstraße 50", "Hannover", "30451", "address", 52.37480, 9.70950),
        Place("gz-6", "Davenstedter Straße 60, 30449 Hannover", "Davenstedter Straße 60", "Hannover", "30449", "address", 52.36630, 9.70590),
        Place("gz-7", "Hildesheimer Straße 100, 30173 Hannover", "Hildesheimer Straße 100", "Hannover", "30173", "address", 52.35850, 9.75350),
        Place("gz-8", "Podbielskistraße 160, 30177 Hannover", "Podbielskistraße 160", "Hannover", "30177", "address", 52.39090, 9.77020),
        Place("gz-9", "Herrenhäuser Straße 4, 30419 Hannover", "Herrenhäuser Straße 4", "Hannover", "30419", "poi", 52.39110, 9.69980),
        Place("gz-10", "Marktkirche, Hanns-Lilje-Platz 2, 30159 Hannover", "Hanns-Lilje-Platz 2", "Hannover", "30159", "poi", 52.37170, 9.73540),
        Place("gz-11", "Vahrenwalder Straße 200, 30165 Hannover", "Vahrenwalder Straße 200", "Hannover", "30165", "address", 52.39900, 9.73780),
        Place("gz-12", "Bahnhofstraße 5, 30880 Laatzen", "Bahnhofstraße 5", "Laatzen", "30880", "address", 52.31590, 9.79540)
    )

    /** A straight stretch of road of another class than the town's streets, its speed limit and its traffic's speed in km/h. */
    class Road(val name: String, val roadClass: String, val speedLimit: Int, val speed: Int,
               val fromLatitude: Double, val fromLongitude: Double, val toLatitude: Double, val toLongitude: Double)

    class FuelStation(val name: String, val latitude: Double, val longitude: Double, val types: List<String>)

    /** Goethestraße, held up, crosses the way south from Steintor. */
    val roads = listOf(Road("A7", "motorway", 120, 95, 52.3300, 9.8700, 52.4500, 9.8700),
        Road("Goethestraße", "secondary", 50, 12, 52.3748, 9.7240, 52.3748, 9.7335))

    /** Fixed speed cameras (latitude to longitude). */
    val speedCameras = listOf(52.37410 to 9.73400)

    val fuelStations = listOf(FuelStation("Tankstelle Georgstraße", 52.37450, 9.73450, listOf("fuel")))

    /** A traffic incident on a stretch of road (points latitude to longitude), as the incident tiles carry it. */
    class Incident(val id: String, val type: String, val priority: Int, val roadNumbers: List<String>, val segment: String,
                   val content: String, val lastUpdated: String, val line: List<Pair<Double, Double>>)

    val incidents = listOf(Incident("incident-1", "ROADWORKS", 1, listOf("B6"), "Hannover Richtung Kassel",
        "Baustelle, rechter Fahrstreifen gesperrt", "2026-12-17T07:30", listOf(52.37520 to 9.73200, 52.37460 to 9.73200)))

    init {
        depots.filter { it.code.isNotEmpty() }.forEach { depot ->
            val username = depot.depotId.substringAfter("/") + "-courier"
            accounts[username] = Account(username, secret(16), secret(24), secret(16), depot, AccountType.DEPOT)
            oneTimeTokens[depot.code] = username
        }
    }

    fun depot(depotId: String?) = depots.firstOrNull { it.depotId == depotId }

    /** The account behind an Authorization header: a token issued here, or Basic credentials. */
    fun account(authorization: String?): Account? {
        if (authorization == null) return null
        if (authorization.startsWith("Bearer ")) {
            return accessTokens[authorization.removePrefix("Bearer ").trim()]?.let { accounts[it] }
        }
        if (authorization.startsWith("Basic ")) {
            val decoded = String(Base64.getDecoder().decode(authorization.removePrefix("Basic ").trim()), Charsets.UTF_8)
            val account = accounts[decoded.substringBefore(":")] ?: return null
            return account.takeIf { it.password == decoded.substringAfter(":") }
        }
        return null
    }

    fun issueAccessToken(account: Account): String =
        secret(32).also { accessTokens[it] = account.username }

    /** A store account for a Google user, created on first connection with a free trial. */
    fun connectStoreAccount(userId: String): Pair<Account, Boolean> {
        accounts.values.firstOrNull { it.userId == userId }?.let { return it to false }
        val account = Account("store-" + UUID.randomUUID().toString().substring(0, 8), secret(16), secret(24), secret(16),
            depot("store/app-users")!!, AccountType.STORE, userId = userId, remainingDayPasses = 3f, freeTrialDurationDays = 3)
        accounts[account.username] = account
        return account to true
    }

    fun issueOneTimeToken(account: Account): String =
        secret(20).also { oneTimeTokens[it] = account.username }

    /** Depot codes stay valid; other one-time tokens work once. */
    fun redeemToken(token: String): Account? {
        val username = oneTimeTokens[token] ?: return null
        val account = accounts[username] ?: return null
        if (account.depot.code != token) oneTimeTokens.remove(token)
        return account
    }

    /**
     * The password as the app's AndroidAesPasswordDecryptor reads it: URL-safe Base64 of a random
     * 16-byte IV followed by the AES/CFB cipher text, keyed with the account's encryption key.
     */
    fun encryptedPassword(account: Account): String {
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CFB/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(account.encryptionKey.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv))
        return Base64.getUrlEncoder().encodeToString(iv + cipher.doFinal(account.password.toByteArray(Charsets.UTF_8)))
    }

    fun secret(length: Int): String {
        val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789"
        return (1..length).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("")
    }

    companion object {
        /** Great-circle distance in metres. */
        fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
            return 2 * 6_371_000.0 * asin(sqrt(a))
        }

        /** Metres from a point to the straight segment a-b (flat-earth projection around the point). */
        fun distanceToSegment(lat: Double, lon: Double, latA: Double, lonA: Double, latB: Double, lonB: Double): Double {
            val k = cos(Math.toRadians(lat))
            val (ax, ay, bx, by) = listOf((lonA - lon) * k, latA - lat, (lonB - lon) * k, latB - lat)
            val lengthSquared = (bx - ax).pow(2) + (by - ay).pow(2)
            val t = if (lengthSquared == 0.0) 0.0 else (-(ax * (bx - ax) + ay * (by - ay)) / lengthSquared).coerceIn(0.0, 1.0)
            return sqrt((ax + t * (bx - ax)).pow(2) + (ay + t * (by - ay)).pow(2)) * 111_195.0
        }

        /** Initial bearing in degrees, 0..360. */
        fun bearing(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val phi1 = Math.toRadians(lat1)
            val phi2 = Math.toRadians(lat2)
            val dLon = Math.toRadians(lon2 - lon1)
            val y = sin(dLon) * cos(phi2)
            val x = cos(phi1) * sin(phi2) - sin(phi1) * cos(phi2) * cos(dLon)
            return (Math.toDegrees(kotlin.math.atan2(y, x)) + 360) % 360
        }
    }
}
