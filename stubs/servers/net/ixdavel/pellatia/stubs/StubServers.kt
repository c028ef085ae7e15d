/*
 * Stand-in for the servers the app talks to, all on this machine's loopback: the courier API
 * (CourierApiStub), the app's backend (BackendStub), the routing server (RoutingStub), Google's
 * geocoding endpoint (GeocodingStub) and the gRPC nearest-neighbour service (NearestNeighbourStub).
 * One entry point for the start command and the tests. Ports are chosen at start, or taken from the
 * system property pellatia.stubs.port.<name>; every address is published as the system property
 * service_config.<key>, named after the service_config key it stands for, which the app's
 * configuration reads.
 */
package net.ixdavel.pellatia.stubs

import com.sun.net.httpserver.HttpServer
import io.grpc.BindableService
import io.grpc.InsecureServerCredentials
import io.grpc.Server
import io.grpc.okhttp.OkHttpServerBuilder
import java.net.InetAddress
import java.net.InetSocketAddress

object StubServers {

    /** Accounts, depots, devices and tokens, shared by every stand-in. */
    val data = StubData()

    private val httpServers = mutableListOf<HttpServer>()

    /** Ports once bound, taken again after stop(): the app keeps the addresses it read at its start. */
    private val ports = mutableMapOf<String, Int>()
    private var grpcServers = mutableListOf<Server>()

    /** The running backend stand-in, for tests that read what it stored (closure reports, logs). */
    lateinit var backend: BackendStub
        private set

    /** The running courier API stand-in, for tests that read its tours. */
    lateinit var courier: CourierApiStub
        private set

    /** The running probe-input stand-in, for tests that read the telemetry probes it received. */
    lateinit var probeInput: ProbeInputStub
        private set

    lateinit var miscUrl: String
        private set
    lateinit var courierDomain: String
        private set
    lateinit var routingDomain: String
        private set
    lateinit var geocodingUrl: String
        private set
    lateinit var neighbourTarget: String
        private set

    val isStarted: Boolean
        @Synchronized get() = httpServers.isNotEmpty()

    @JvmStatic
    @Synchronized
    fun start(): StubServers {
        if (isStarted) return this
        val host = InetAddress.getLoopbackAddress()
        val hostName = host.hostName
        this.courier = CourierApiStub(data)
        val courier = http(host, "courier", this.courier)
        backend = BackendStub(data)
        val misc = http(host, "misc", backend)
        val routing = http(host, "routing", RoutingStub(data))
        val geocoding = http(host, "geocoding", GeocodingStub(data))
        val neighbours = grpc(host, "neighbours", NearestNeighbourStub())
        probeInput = ProbeInputStub()
        val probes = grpc(host, "probes", probeInput)

        miscUrl = "http://$hostName:${misc.address.port}"
        courierDomain = "http://$hostName:${courier.address.port}"
        routingDomain = "http://$hostName:${routing.address.port}"
        geocodingUrl = "http://$hostName:${geocoding.address.port}/maps/api/geocode/json"
        neighbourTarget = "$hostName:${neighbours.port}"
        publish("domain.misc", miscUrl)
        publish("domain.courier", courierDomain)
        publish("domain.routing", routingDomain)
        publish("geocoding", geocodingUrl)
        publish("neighbours", neighbourTarget)
        publish("probes", "$hostName:${probes.port}")
        return this
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        httpServers.forEach { it.stop(0) }
        httpServers.clear()
        grpcServers.forEach { it.shutdownNow() }
        grpcServers.clear()
    }

    private fun port(name: String) = System.getProperty("pellatia.stubs.port.$name")?.toInt() ?: ports[name] ?: 0

    private fun publish(key: String, value: String) {
        System.setProperty("service_config.$key", value)
    }

    private fun grpc(host: InetAddress, name: String, service: BindableService): Server {
        val server = OkHttpServerBuilder.forPort(InetSocketAddress(host, port(name)), InsecureServerCredentials.create())
            .addService(service)
            .build()
            .start()
        grpcServers.add(server)
        ports[name] = server.port
        return server
    }

    private fun http(host: InetAddress, name: String, handler: StubHttpHandler): HttpServer {
        val server = HttpServer.create(InetSocketAddress(host, port(name)), 0)
        server.createContext("/", handler)
        server.executor = java.util.concurrent.Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "stub-$name").apply { isDaemon = true }
        }
        server.start()
        httpServers.add(server)
        ports[name] = server.address.port
        return server
    }
}
