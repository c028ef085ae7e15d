/*
 * Assembles a tagging telemetry controller with a gRPC probe sender, a scheduled location
 * provider, and the caller's tag providers plus an accelerometer tagger; all controllers it
 * creates share one executor.
 */
package net.ixdavel.telemetry

import android.content.Context
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import net.ixdavel.telemetry.accelerometer.AccelerometerSensorProbeTagger
import net.ixdavel.telemetry.communication.grpc.GrpcProbeSender
import net.ixdavel.telemetry.infrastructure.TelemetryConfig
import net.ixdavel.telemetry.infrastructure.TelemetryController
import net.ixdavel.telemetry.location.ScheduledLocationProvider

object TelemetryControllerFactory {

    private const val PUBLISHING_INTERVAL_MS = 1000L
    private const val BUFFER_SIZE = 256

    /**
     * One worker thread and a queue of 256 jobs; when the queue is full, the oldest waiting send
     * job is discarded to make room for the newest.
     */
    private val executor: Executor = ThreadPoolExecutor(1,
            1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(BUFFER_SIZE), ThreadPoolExecutor.DiscardOldestPolicy())

    @JvmStatic
    fun create(context: Context,
               telemetryConfig: TelemetryConfig,
               tagProviders: List<TaggingTelemetryController.TagProvider>): TelemetryController {

        val probeSender = GrpcProbeSender(context, telemetryConfig.serviceUrl)
        val locationProvider = ScheduledLocationProvider(context, PUBLISHING_INTERVAL_MS)

        // Copied so the caller's list is left unchanged; the accelerometer tagger goes last, so
        // its tags win on duplicate keys.
        val tagProvidersList = tagProviders.toMutableList()
        tagProvidersList.add(AccelerometerSensorProbeTagger(context))

        return TaggingTelemetryController(executor, probeSender, telemetryConfig, locationProvider, tagProvidersList)
    }

    @JvmStatic
    fun create(context: Context,
               telemetryConfig: TelemetryConfig): TelemetryController {
        return create(context, telemetryConfig, emptyList())
    }


}
