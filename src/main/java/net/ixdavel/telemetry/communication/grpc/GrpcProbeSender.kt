/*
 * Sends probes one at a time over a single long-lived gRPC stream and blocks each send until the
 * server answers. connect marks the sender active, listens for network changes, starts a
 * once-per-second poll of the channel state and builds the channel. When the poll sees the channel
 * move into READY, any old stream is closed and a new one is opened. sendProbe needs an active
 * sender and a READY state; it writes one converted probe and waits on a latch that the stream's
 * onNext or onError releases.
 */
package net.ixdavel.telemetry.communication.grpc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import ixdavel.traffic.probe.input.v1.ProbeInputGrpc
import ixdavel.traffic.probe.input.v1.ProbeService
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ConnectivityState
import io.grpc.ForwardingClientCall
import io.grpc.ManagedChannel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Status
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.stub.StreamObserver
import java.io.IOException
import java.util.GregorianCalendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.utils.ConnectionUtils
import net.ixdavel.telemetry.communication.ProbeSender
import net.ixdavel.telemetry.model.Probe

class GrpcProbeSender(private val context: Context, private val url: String, private val metaDataProvider: MetaDataProvider? = null) : ProbeSender {

    /**
     * This receiver is registered only between connect and disconnect. Resetting the backoff makes
     * a channel that is waiting to retry try again at once.
     */
    private val connectionStateBroadcastReceiver = object : BroadcastReceiver() {
        private fun shouldForceReconnect(context: Context): Boolean {
            return active && ConnectionUtils.isConnected(context)
        }

        override fun onReceive(context: Context, intent: Intent) {
            if (shouldForceReconnect(context)) {
                // Establish fresh connection to make use of new network
                GMLog.d("Internet connection established -> reconnecting")
                channel?.resetConnectBackoff()
            }
        }
    }

    /**
     * Starts as CONNECTING, so the first poll that reads READY counts as a change and opens the
     * first stream.
     */
    private var connectivityState: ConnectivityState
    private var stub: ProbeInputGrpc.ProbeInputStub? = null
    private var responseObserver: StreamObserver<ProbeService.PushStreamedResponse>? = null
    private var probeStreamObserver: StreamObserver<ProbeService.Probe>? = null
    private lateinit var countDownLatch: CountDownLatch
    /**
     * A new latch and listener are set for each send, and the response callbacks always report to
     * the latest listener.
     */
    private var listener: CountDownLatchListener? = null
    private var channel: ManagedChannel? = null

    private var active = false
    private var polling: Job? = null
    /**
     * Guards staleResponses, which both the sending thread and the gRPC callback thread change.
     */
    private val staleLock = Any()
    // Answers still due for sends that timed out on the current stream
    private var staleResponses = 0

    init {
        connectivityState = ConnectivityState.CONNECTING
    }

    /**
     * Called from the poll. Staying READY on later polls does nothing, which is why onError writes
     * CONNECTING into the field directly so that the next READY is seen as a change.
     */
    private fun setConnectivityState(value: ConnectivityState) {
        val changed = connectivityState != value
        connectivityState = value
        // react only when the state changed
        if (changed) {
            GMLog.d("Connectivity state changed -> $value")
            if (active && value == ConnectivityState.READY) {
                onChannelReady()
            }
        }
    }

    // Raw offset in seconds
    private val timeZoneOffset: Int
        get() = GregorianCalendar().timeZone.rawOffset / 1000

    /**
     * Closing the old stream before opening the new one leaves at most one request stream open.
     */
    private fun onChannelReady() {
        shutdownStreamObserver()
        setupStreamObserver()
    }

    override fun connect() {
        // A second connect would register the receiver twice and start a second poll, so it
        // returns early.
        if (active) {
            GMLog.d("Connection is already active -> aborting")
            return
        }
        GMLog.d("Connecting...")
        active = true
        context.registerReceiver(connectionStateBroadcastReceiver, IntentFilter(CONNECTIVITY_CHANGE))
        // Polls the channel state once per second until disconnect. getState(true) also asks an
        // idle channel to start connecting. The first poll waits one interval.
        polling = MainScope().launch {
            delay(GRPC_STATUS_CHECK_RATE_MS)
            while (true) {
                // This is null when no channel exists, for example after disconnect has cleared
                // it; the state is then left as it is.
                val state = channel?.getState(true)
                state?.let {
                    setConnectivityState(it)
                }
                delay(GRPC_STATUS_CHECK_RATE_MS)
            }
        }
        // The channel is built after the poll is launched; the poll waits one interval before its
        // first read.
        setupChannel()
    }

    private fun setupChannel() {
        val channelBuilder = OkHttpChannelBuilder.forTarget(url)
        channelBuilder.enableRetry()
        // A server on this machine (loopback) is reached without TLS.
        if (url.substringBeforeLast(':') in LOOPBACK_HOSTS) channelBuilder.usePlaintext()
        metaDataProvider?.let {
            channelBuilder.intercept(MetaDataInterceptor(metaDataProvider))
        }
        channel = channelBuilder.build()
    }

    private fun setupStreamObserver() {
        GMLog.d("Setting up stream observer")
        stub = ProbeInputGrpc.newStub(channel)
        // Any late answers still counted belonged to the previous stream, so the count restarts at
        // zero.
        synchronized(staleLock) { staleResponses = 0 }

        responseObserver = object : StreamObserver<ProbeService.PushStreamedResponse> {
            private fun isGracefulShutdown(status: Status?): Boolean {
                // Matches the error the open stream gets when shutdownChannel calls shutdownNow,
                // so a deliberate disconnect is not reported as a failure.
                return status?.code == Status.UNAVAILABLE.code && status?.description?.contains("Channel shutdownNow invoked") == true
            }

            override fun onNext(value: ProbeService.PushStreamedResponse) {
                GMLog.d("Received OK - $value")
                // An answer to a send that already timed out is dropped, not taken for the current one.
                synchronized(staleLock) { if (staleResponses > 0) staleResponses-- else listener?.onSuccess() }
            }

            override fun onError(t: Throwable) {
                GMLog.e(Status.fromThrowable(t).toString())
                if (isGracefulShutdown(Status.fromThrowable(t))) {
                    // Channel was shut down on purpose -> can be ignored
                    return
                }

                // Transmission error may require setting up a complete new stream observer
                if (active) {
                    shutdownStreamObserver()
                    // The next poll that sees READY opens a new stream.
                    connectivityState = ConnectivityState.CONNECTING
                }
                // Wakes a waiting sendProbe, which rethrows this wrapped error.
                listener?.onFailed(IOException(t))
            }

            override fun onCompleted() {
                GMLog.d("onCompleted")
            }
        }

        // sendProbe writes probes to the returned observer; the answers arrive on
        // responseObserver.
        probeStreamObserver = stub?.pushStreamed(responseObserver)
    }

    override fun disconnect() {
        GMLog.d("Deactivating probe sender")
        // The receiver is registered only in connect, so a repeated disconnect does not try to
        // unregister it a second time.
        if (active) context.unregisterReceiver(connectionStateBroadcastReceiver)
        active = false
        polling?.cancel()
        shutdownStreamObserver()
        shutdownChannel()
    }

    private fun shutdownStreamObserver() {
        // Clearing the field after completing it makes repeated calls do nothing; if onCompleted
        // throws, the field keeps the old stream.
        if (probeStreamObserver == null) return
        GMLog.d("Shutting down stream observer")
        try {
            probeStreamObserver?.apply {
                this.onCompleted()
            }
            probeStreamObserver = null
        } catch (e: Exception) {
            GMLog.e(e)
        }
    }

    private fun shutdownChannel() {
        try {
            GMLog.d("Shutting down channel")
            channel?.apply {
                if (!this.isShutdown) {
                    // shutdownNow ends the open stream, and its onError then sees the
                    // graceful-shutdown status and returns early.
                    this.shutdownNow()
                }
            }
            channel = null
            stub = null
        } catch (e: Exception) {
            GMLog.e(e)
        }
    }

    @Throws(IOException::class, ClientShutdownException::class)
    override fun sendProbe(probe: Probe) {
        // The call fails at once, without writing anything, unless connect was called and the last
        // poll saw READY.
        if (!active) {
            throw ClientShutdownException()
        }

        // Check whether connectivity is in READY state
        if (connectivityState != ConnectivityState.READY) {
            throw IOException("Connection is not ready - $connectivityState")
        }

        // Send data
        countDownLatch = CountDownLatch(1)
        // Either onNext or onError on the response observer releases the latch. If neither arrives
        // within 10 seconds, the call throws.
        listener = CountDownLatchListener(countDownLatch)
        // The stream is captured here so the code can tell later whether it was replaced while
        // this send was waiting.
        val stream = probeStreamObserver

        var gRpcProbe: ProbeService.Probe
        try {
            gRpcProbe = Converter.convert(probe, timeZoneOffset)
            GMLog.d("Sending - $gRpcProbe")
            stream?.onNext(gRpcProbe)
        } catch (e: Exception) {
            GMLog.e(e)
            throw e
        }

        // Wait for response. A late answer on the same stream is then dropped.
        val answered = countDownLatch.await(10, TimeUnit.SECONDS) || synchronized(staleLock) {
            (countDownLatch.count == 0L).also { if (!it && stream === probeStreamObserver) staleResponses++ }
        }
        if (!answered) {
            // A disconnect during the wait is reported as a shutdown rather than a timeout.
            if (!active) throw ClientShutdownException()
            throw IOException("No response within 10 seconds")
        }

        // Propagate transmission failure
        listener?.throwable?.apply {
            throw this
        }
    }

    /**
     * When each call starts, every metaData entry is copied into the request headers under an
     * ASCII key. The map is read at every start, so a change to it applies to the next stream.
     */
    class MetaDataInterceptor(private val metaDataProvider: MetaDataProvider) : ClientInterceptor {
        override fun <ReqT : Any?, RespT : Any?> interceptCall(method: MethodDescriptor<ReqT, RespT>?, callOptions: CallOptions?, next: Channel): ClientCall<ReqT, RespT> {
            val call: ClientCall<ReqT, RespT> = next.newCall(method, callOptions)
            return object : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(call) {
                override fun start(responseListener: ClientCall.Listener<RespT>?, headers: Metadata) {
                    metaDataProvider.metaData.forEach {
                        headers.put(Metadata.Key.of(it.key, Metadata.ASCII_STRING_MARSHALLER), it.value)
                    }
                    super.start(responseListener, headers)
                }
            }
        }
    }

    interface MetaDataProvider {
        val metaData: Map<String, String>
    }

    interface SendListener {
        fun onSuccess()
        fun onFailed(t: Throwable)
    }

    /**
     * Wraps a latch of one that is released by whichever callback comes first. onFailed stores the
     * error before counting down, so the waiting thread can read it after await returns.
     */
    class CountDownLatchListener(private val countDownLatch: CountDownLatch) : SendListener {
        var throwable: Throwable? = null

        override fun onSuccess() {
            countDownLatch.countDown()
        }

        override fun onFailed(t: Throwable) {
            GMLog.e("onFailed " + t.message)
            throwable = t
            countDownLatch.countDown()
        }
    }

    private companion object {
        /**
         * The platform's broadcast action for network connectivity changes.
         */
        const val CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE"
        const val GRPC_STATUS_CHECK_RATE_MS: Long = 1_000
        val LOOPBACK_HOSTS = setOf("localhost", "127.0.0.1", "[::1]")
    }
}
