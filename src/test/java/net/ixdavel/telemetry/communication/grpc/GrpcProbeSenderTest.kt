package net.ixdavel.telemetry.communication.grpc

import io.grpc.InsecureServerCredentials
import io.grpc.Server
import io.grpc.Status
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.StreamObserver
import ixdavel.traffic.probe.input.v1.ProbeInputGrpc
import ixdavel.traffic.probe.input.v1.ProbeService
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import net.ixdavel.pellatia.activity.LoggedInCourier
import net.ixdavel.telemetry.model.Length
import net.ixdavel.telemetry.model.Probe
import net.ixdavel.telemetry.model.Speed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A probe collected while driving goes over the probe-input gRPC stream to the server on this
 * machine, which answers each probe.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GrpcProbeSenderTest {

    private val received = CopyOnWriteArrayList<ProbeService.Probe>()
    @Volatile private var streamOpened = false
    @Volatile private var streams = 0
    @Volatile private var endNextStream = false
    private lateinit var server: Server

    @Before
    fun startServer() {
        server = OkHttpServerBuilder.forPort(0, InsecureServerCredentials.create())
            .addService(object : ProbeInputGrpc.ProbeInputImplBase() {
                override fun pushStreamed(
                    responseObserver: StreamObserver<ProbeService.PushStreamedResponse>
                ): StreamObserver<ProbeService.Probe> = object : StreamObserver<ProbeService.Probe> {
                    init { streamOpened = true; streams++ }

                    override fun onNext(value: ProbeService.Probe) {
                        if (endNextStream) {
                            endNextStream = false
                            responseObserver.onError(Status.UNAVAILABLE.withDescription("try again").asRuntimeException())
                            return
                        }
                        received.add(value)
                        responseObserver.onNext(
                            ProbeService.PushStreamedResponse.newBuilder().setAcceptedCount(received.size.toLong()).build()
                        )
                    }

                    override fun onError(t: Throwable) {}
                    override fun onCompleted() = responseObserver.onCompleted()
                }
            })
            .build()
            .start()
    }

    @After
    fun stopServer() {
        server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS)
    }

    @Test
    fun sendsAProbeOverTheStreamOnceTheChannelIsReady() {
        val sender = GrpcProbeSender(RuntimeEnvironment.getApplication(), "localhost:${server.port}")
        sender.connect()
        // The sender polls its channel once a second on the main looper and opens the stream on READY;
        // the connection itself is made in real time on gRPC's threads.
        LoggedInCourier.until("the sender opens its probe stream") { streamOpened }

        sender.sendProbe(
            Probe(
                position = Probe.Position(52.37, 9.73),
                heading = 90f,
                speed = Speed(12.5),
                accuracy = Length(6.0),
                originatorId = "courier-app",
                softwareId = "net.ixdavel.pellatia",
                softwareVersion = "1.0",
                deviceId = "device-1",
                sessionId = "session-1",
                tags = mapOf("accelerationVariance" to 0.5, "count" to 3),
            )
        )
        sender.disconnect()

        assertEquals(1, received.size)
        val probe = received.single()
        assertEquals(52.37, probe.latitudeInDegrees, 1e-9)
        assertEquals("session-1", probe.sessionId)
        assertEquals(12.5, probe.speedInMps.value, 1e-9)
        assertEquals(6.0, probe.accuracyHorizontalInMeters.value, 1e-9)
        assertEquals(3, probe.additionalDataMap["count"]!!.intValue)
    }

    @Test
    fun aStreamThatTheServerEndsIsOpenedAgainForTheNextProbe() {
        fun probe(session: String) = Probe(position = Probe.Position(52.37, 9.73), originatorId = "courier-app",
            softwareId = "net.ixdavel.pellatia", softwareVersion = "1.0", deviceId = "device-1", sessionId = session)
        val sender = GrpcProbeSender(RuntimeEnvironment.getApplication(), "localhost:${server.port}")
        sender.connect()
        LoggedInCourier.until("the sender opens its probe stream") { streams == 1 }

        // The server ends the stream at the first probe; the channel stays connected.
        endNextStream = true
        assertThrows(IOException::class.java) { sender.sendProbe(probe("session-1")) }
        LoggedInCourier.until("the sender opens a new probe stream") { streams == 2 }
        sender.sendProbe(probe("session-2"))
        sender.disconnect()

        assertEquals(listOf("session-2"), received.map { it.sessionId })
    }
}
