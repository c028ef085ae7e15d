/*
 * Stand-in for the gRPC probe-input service (ixdavel.traffic.probe.input.v1.ProbeInput, served from
 * the project's generated ProbeInputGrpc): PushStreamed takes the app's telemetry probes, keeps them
 * per session and answers each one with the number of probes accepted on the stream so far; a probe
 * without a session or outside the coordinate range ends the stream with INVALID_ARGUMENT.
 */
package net.ixdavel.pellatia.stubs

import io.grpc.Status
import io.grpc.stub.StreamObserver
import ixdavel.traffic.probe.input.v1.ProbeInputGrpc
import ixdavel.traffic.probe.input.v1.ProbeService.Probe
import ixdavel.traffic.probe.input.v1.ProbeService.PushStreamedResponse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ProbeInputStub : ProbeInputGrpc.ProbeInputImplBase() {

    /** Session id -> its probes in arrival order. */
    val probes = ConcurrentHashMap<String, MutableList<Probe>>()

    override fun pushStreamed(responseObserver: StreamObserver<PushStreamedResponse>): StreamObserver<Probe> =
        object : StreamObserver<Probe> {
            private var accepted = 0L

            override fun onNext(probe: Probe) {
                if (probe.sessionId.isEmpty() || probe.latitudeInDegrees !in -90.0..90.0 || probe.longitudeInDegrees !in -180.0..180.0) {
                    responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("probe without session or position").asRuntimeException())
                    return
                }
                probes.getOrPut(probe.sessionId) { CopyOnWriteArrayList() }.add(probe)
                responseObserver.onNext(PushStreamedResponse.newBuilder().setAcceptedCount(++accepted).build())
            }

            override fun onError(t: Throwable) {}

            override fun onCompleted() = responseObserver.onCompleted()
        }
}
