/*
 * Streams this device's position to a gRPC nearest-neighbour service, hands the neighbours it
 * returns to an update listener, and also carries notifications between sessions. setup() marks
 * the client active, and connect() builds a channel, a stub and three bidirectional calls. The
 * nearest-neighbour and area calls share one response observer, and the notify call has its own.
 * publish() writes the current location to one of the two position streams, as a preference
 * chooses. An error on either observer closes the connection and schedules a reconnect 5 s later
 * on the handler, which only goes ahead while the client is still active.
 */
package com.ixdavel.pellatia.neighbour.communication.grpc

import android.os.Handler
import com.ixdavel.pellatia.neighbour.NearestNeighbourRepository
import com.ixdavel.pellatia.neighbour.communication.NearestNeighbourClient
import com.ixdavel.pellatia.neighbour.communication.NearestNeighbourNotifier
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourGrpc
import ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass
import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.stub.StreamObserver
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.feature.nearestneighbour.R
import net.ixdavel.pellatia.persistence.PreferenceManager

class GrpcNearestNeighbourClient(
    private val handler: Handler,
    private val scheduledExecutorService: ScheduledExecutorService,
    private val config: Config,
    private val url: String
) : NearestNeighbourClient, NearestNeighbourNotifier {

    /**
     * Read on every publish() and notify(), so changed values apply to the next request without
     * reconnecting.
     */
    interface Config {
        /** Null while there is no navigation session. */
        val sessionId: String?
        val deviceId: String
        val applicationId: String
        val maxNeighbourCount: Int
        val radius: Length
        /**
         * Sent as the forecast duration of each request in whole milliseconds; for example, 30 s
         * becomes 30000.
         */
        val timePastOffset: Duration
    }

    private var updateListener: NearestNeighbourClient.UpdateListener? = null

    /**
     * Set by setup() and cleared by shutDown(); the reconnect task reads it to decide whether to
     * connect again.
     */
    private var active = false

    private var channel: ManagedChannel? = null

    // Stub instance of the grpc stub.
    private var stub: NearestNeighbourGrpc.NearestNeighbourStub? = null

    // Stream used to push live position data.
    private var nearestNeighbourStreamObserver: StreamObserver<NearestNeighbourOuterClass.NearestNeighbourRequest>? =
        null

    /**
     * Stream for area requests; publish() uses it instead of the nearest-neighbour stream when the
     * area-call preference is on.
     */
    private var areaStreamObserver: StreamObserver<NearestNeighbourOuterClass.AreaRequest>? = null

    /**
     * Shared by the nearest-neighbour and area calls, so responses from either reach
     * updateListener the same way.
     */
    private var responseObserver: StreamObserver<NearestNeighbourOuterClass.UpdateResponse>? = null

    // Stream used to push notification requests.
    private var notifyRequestObserver: StreamObserver<NearestNeighbourOuterClass.NotifyRequest>? =
        null

    /**
     * Delivers notifications from other sessions to onNotificationReceivedListeners.
     */
    private var notifyResponseObserver: StreamObserver<NearestNeighbourOuterClass.NotifyResponse>? =
        null

    /**
     * Pending reconnect task, or null; scheduleRetry() only schedules a new one when this is null
     * or finished.
     */
    private var scheduledRetry: ScheduledFuture<*>? = null

    /**
     * A set, so adding the same listener twice registers it once.
     */
    private val onNotificationReceivedListeners = mutableSetOf<NearestNeighbourNotifier.OnNotificationReceivedListener>()

    override fun setUpdateListener(updateListener: NearestNeighbourClient.UpdateListener?) {
        this.updateListener = updateListener
    }

    /**
     * Calling setup() again while active does nothing, so a second channel is not opened.
     */
    override fun setup() {
        if (!active) {
            active = true
            connect()
        }
    }

    private fun connect() {
        // For the loopback check below, "localhost:50051" and "[::1]:8080" reduce to "localhost"
        // and "[::1]" and use plaintext. A url with no colon is compared whole, and any other host
        // keeps TLS.
        GMLog.d("Opening stream")
        // The channel's own retries are off; scheduleRetry reconnects instead, building a new
        // channel each time.
        // A server on this machine (loopback) is reached without TLS.
        channel = OkHttpChannelBuilder.forTarget(url).disableRetry()
            .apply { if (url.substringBeforeLast(':') in setOf("localhost", "127.0.0.1", "[::1]")) usePlaintext() }
            .build()
        stub = NearestNeighbourGrpc.newStub(channel)

        // Receives nearest neighbours responses.
        responseObserver =
            object : StreamObserver<ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse> {
                override fun onNext(value: ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.UpdateResponse?) {
                    try {
                        // A null response yields an empty list, so the listener still gets an
                        // update. A conversion failure is logged together with the response, and
                        // that update is dropped.
                        val nearestNeighbours: List<NearestNeighbourRepository.Neighbour> = value?.livePositionsList?.map {
                            ModelConverter.convert(it)
                        } ?: listOf()
                        GMLog.d("Received update: ${nearestNeighbours.firstOrNull()?.sessionId}")

                        updateListener?.onUpdate(nearestNeighbours)
                    } catch (e: Exception) {
                        GMLog.e("${e.message} $value")
                    }
                }

                // All three calls run on one channel, so a failure on either observer tears down
                // the whole connection before the retry.
                override fun onError(t: Throwable?) {
                    t?.message?.let { GMLog.e(it) }
                    try {
                        closeConnection()
                    } catch (e: Exception) {
                        GMLog.e(e)
                    }
                    scheduleRetry()
                }

                override fun onCompleted() {
                    GMLog.d("onCompleted")
                }
            }

        // Opening the calls returns the request streams that publish() writes to; both calls
        // deliver into the same responseObserver.
        nearestNeighbourStreamObserver = stub?.nearestNeighbour(responseObserver)
        areaStreamObserver = stub?.area(responseObserver)

        // Receives notification responses.
        notifyResponseObserver =
            object : StreamObserver<NearestNeighbourOuterClass.NotifyResponse> {
                // Each non-null notification is passed to every registered listener as the
                // sender's id.
                override fun onNext(value: NearestNeighbourOuterClass.NotifyResponse?) {
                    GMLog.d("Received notification $value")
                    value?.let {
                        onNotificationReceivedListeners.forEach { listener ->
                            listener.onNotificationReceived(value.senderId)
                        }
                    }
                }

                override fun onError(t: Throwable?) {
                    t?.message?.let { GMLog.e(it) }
                    try {
                        closeConnection()
                    } catch (e: Exception) {
                        GMLog.e(e)
                    }
                    scheduleRetry()
                }

                override fun onCompleted() {
                    GMLog.d("onCompleted")
                }
            }

        notifyRequestObserver = stub?.notify(notifyResponseObserver)

        // Sends one request with an empty recipient id and this device as sender right after the
        // notify call opens.
        notify("")
    }

    @Synchronized
    private fun scheduleRetry() {
        // Errors from several streams, or repeated errors during the wait, collapse into the one
        // pending retry.
        if (scheduledRetry == null || scheduledRetry?.isDone == true) {
            GMLog.d("Scheduling retry in 5s")
            scheduledRetry =
                scheduledExecutorService.schedule({
                    // Cleared on the executor thread before posting, so an error after this point
                    // can schedule a new retry.
                    scheduledRetry = null

                    // connect() runs on the handler thread rather than on the executor.
                    handler.post {
                        // Checked on the handler thread, so a shutDown() within the 5 s wait stops
                        // the reconnect, and a channel already reopened by setup() is kept.
                        if (active && channel?.isShutdown != false) {
                            connect()
                        }
                    }
                }, 5, TimeUnit.SECONDS)
        }
    }

    /**
     * Clearing active first makes any pending retry skip its reconnect.
     */
    override fun shutDown() {
        GMLog.d("Shutdown")
        active = false
        closeConnection()
    }

    private fun closeConnection() {
        nearestNeighbourStreamObserver = null
        areaStreamObserver = null
        // shutdownNow() also cancels calls still open on the channel.
        channel?.shutdownNow()
        stub = null
    }

    /**
     * The preference is read on each call, so switching it takes effect on the next location
     * without reconnecting. When the chosen stream is null the location is dropped. For example, a
     * config.radius of 1.5 km is sent as 1500 m.
     */
    override fun publish(location: Location) {
        val useAreaCall = PreferenceManager.getBoolean(R.string.setting_nearest_neighbour_use_area_call)
        if (useAreaCall) {
            areaStreamObserver?.let {
                GMLog.d("Publishing location via Area")
                it.onNext(
                    ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.AreaRequest.newBuilder()
                        .setMaximumNrOfSessions(config.maxNeighbourCount)
                        .setSoftwareId(config.applicationId)
                        .setRadius(
                            ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.Length.newBuilder()
                                .setMeters(config.radius.inMeters())
                                .build()
            ).setForecast(
                NearestNeighbourOuterClass.Duration.newBuilder()
                    .setMilliseconds(config.timePastOffset.inWholeMilliseconds())
                    .build())
                        .addTrail(ModelConverter.convert(location))
                        .build()
                )
            }
        } else {
            // Unlike the area request, this one carries the session id when Config has one. It
            // sends applicationId as both the software id and the application id.
            nearestNeighbourStreamObserver?.let {
                GMLog.d("Publishing location via Nearest Neighbour")
                it.onNext(
                    ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.NearestNeighbourRequest.newBuilder().setNumberOfNeighbours(config.maxNeighbourCount)
                        .apply { config.sessionId?.let { setSessionId(it) } }
                        .setSoftwareId(config.applicationId)
                        .setApplicationId(config.applicationId)
                        .setRadius(
                            ixdavel.traffic.nearestneighbour.v1.NearestNeighbourOuterClass.Length.newBuilder()
                                .setMeters(config.radius.inMeters())
                                .build()
            ).setForecast(
                NearestNeighbourOuterClass.Duration.newBuilder()
                    .setMilliseconds(config.timePastOffset.inWholeMilliseconds())
                    .build())
                        .addTrail(ModelConverter.convert(location))
                        .build()
                )
            }
        }
    }

    /**
     * Does nothing while the notify stream is not open. The recipient is the target session, and
     * the sender is this device's id.
     */
    override fun notify(sessionId: String) {
        GMLog.d("Notifying $sessionId")
        notifyRequestObserver?.onNext(
            NearestNeighbourOuterClass.NotifyRequest
                .newBuilder()
                .setRecipientId(sessionId)
                .setSenderId(config.deviceId)
                .build()
        )
    }

    override fun addOnNotificationReceivedListener(onNotificationReceivedListener: NearestNeighbourNotifier.OnNotificationReceivedListener) {
        onNotificationReceivedListeners.add(onNotificationReceivedListener)
    }

    override fun removeOnNotificationReceivedListener(onNotificationReceivedListener: NearestNeighbourNotifier.OnNotificationReceivedListener) {
        onNotificationReceivedListeners.remove(onNotificationReceivedListener)
    }
}
