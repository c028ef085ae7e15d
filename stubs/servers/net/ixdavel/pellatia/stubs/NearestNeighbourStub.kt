/*
 * Stand-in for the gRPC nearest-neighbour service (ixdavel.traffic.nearestneighbour.v1.NearestNeighbour,
 * served from the project's generated NearestNeighbourGrpc): keeps every session's latest position
 * from the NearestNeighbour streams and answers each request with the other sessions inside the
 * requested radius, nearest first, at most the requested count, with the source "IXDAVEL" (this app's
 * couriers); Area answers the sessions around a trail; Notify forwards a notification to the
 * recipient's open Notify stream.
 */
package net.ixdavel.pellatia.stubs

import io.grpc.stub.StreamObserver
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourGrpc
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.AreaRequest
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.LivePosition
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.Location
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NearestNeighbourRequest
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyRequest
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NotifyResponse
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateType
import java.util.concurrent.ConcurrentHashMap

class NearestNeighbourStub : NearestNeighbourGrpc.NearestNeighbourImplBase() {

    private class Session(val sessionId: String, val softwareId: String, val location: Location, val timestampMs: Long)

    private val sessions = ConcurrentHashMap<String, Session>()

    /** Sender id -> the Notify stream it opened. */
    private val notifyStreams = ConcurrentHashMap<String, StreamObserver<NotifyResponse>>()

    private fun neighbours(around: Location, exclude: String?, radiusMeters: Double, count: Int): UpdateResponse {
        val now = System.currentTimeMillis()
        val found = sessions.values
            .filter { it.sessionId != exclude && now - it.timestampMs < TIME_TO_LIVE_MS }
            .map { it to distance(around, it.location) }
            .filter { radiusMeters <= 0 || it.second <= radiusMeters }
            .sortedBy { it.second }
            .take(if (count > 0) count else Int.MAX_VALUE)
        return UpdateResponse.newBuilder()
            .setTimestampMs(now)
            .addAllLivePositions(found.map { (session, _) ->
                LivePosition.newBuilder()
                    .setSessionId(session.sessionId)
                    .setType("gps")
                    .setLocation(session.location)
                    .setUpdateType(UpdateType.Updated)
                    .setTimeToLiveMs((TIME_TO_LIVE_MS - (now - session.timestampMs)).toInt())
                    .setSource("IXDAVEL")
                    .setTimestampMs(session.timestampMs)
                    .setSoftwareId(session.softwareId)
                    .build()
            })
            .build()
    }

    private fun distance(a: Location, b: Location) =
        StubData.distance(a.position.lat, a.position.lng, b.position.lat, b.position.lng)

    override fun nearestNeighbour(responseObserver: StreamObserver<UpdateResponse>): StreamObserver<NearestNeighbourRequest> =
        object : StreamObserver<NearestNeighbourRequest> {
            private var sessionId: String? = null

            override fun onNext(request: NearestNeighbourRequest) {
                val latest = request.trailList.lastOrNull() ?: return
                sessionId = request.sessionId
                sessions[request.sessionId] = Session(request.sessionId, request.softwareId, latest, System.currentTimeMillis())
                val update = neighbours(latest, request.sessionId, request.radius.meters, request.numberOfNeighbours)
                synchronized(responseObserver) { responseObserver.onNext(update) }
            }

            override fun onError(t: Throwable) {
                sessionId?.let { sessions.remove(it) }
            }

            override fun onCompleted() {
                sessionId?.let { sessions.remove(it) }
                responseObserver.onCompleted()
            }
        }

    override fun area(responseObserver: StreamObserver<UpdateResponse>): StreamObserver<AreaRequest> =
        object : StreamObserver<AreaRequest> {
            override fun onNext(request: AreaRequest) {
                val latest = request.trailList.lastOrNull() ?: return
                responseObserver.onNext(neighbours(latest, null, request.radius.meters, request.maximumNrOfSessions))
            }

            override fun onError(t: Throwable) {}

            override fun onCompleted() = responseObserver.onCompleted()
        }

    override fun notify(responseObserver: StreamObserver<NotifyResponse>): StreamObserver<NotifyRequest> =
        object : StreamObserver<NotifyRequest> {
            private var senderId: String? = null

            override fun onNext(request: NotifyRequest) {
                senderId = request.senderId
                notifyStreams[request.senderId] = responseObserver
                if (request.recipientId.isNotEmpty()) {
                    notifyStreams[request.recipientId]?.let { recipient ->
                        synchronized(recipient) { recipient.onNext(NotifyResponse.newBuilder().setSenderId(request.senderId).build()) }
                    }
                }
            }

            override fun onError(t: Throwable) {
                senderId?.let { notifyStreams.remove(it) }
            }

            override fun onCompleted() {
                senderId?.let { notifyStreams.remove(it) }
                responseObserver.onCompleted()
            }
        }

    private companion object {
        const val TIME_TO_LIVE_MS = 60_000L
    }
}
