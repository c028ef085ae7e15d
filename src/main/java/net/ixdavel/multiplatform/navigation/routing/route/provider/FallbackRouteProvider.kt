/*
 * Wraps another route provider so each route request runs alongside a copy of itself marked as
 * fallback, with both started at once on the IO dispatcher. requestRoute gathers both outcomes
 * into a RouteResult through requestWithFallback, then evaluateResult picks one. It returns the
 * default route if that arrived within the timeout, otherwise the fallback when the default failed
 * with an IOException or a CancellationException. Route data requests pass straight through to the
 * wrapped provider.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.math.roundToInt

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeout

import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.concurrency.CoroutineDispatchers
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Timestamp
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.RouteData
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

class FallbackRouteProvider(
        private val routeProvider: RouteProvider,
        private val timeout: Duration
) : RouteProvider {

    private companion object {
        /**
         * 15 * 1000 gives 15000 ms, the wait used by the one-argument constructor.
         */
        private const val DEFAULT_TIMEOUT_MS = 15 * 1000
        private const val ANALYTICS_TAG = "FallbackRoute"
    }

    constructor(routeProvider: RouteProvider) : this(routeProvider, Duration.fromMilliseconds(DEFAULT_TIMEOUT_MS))

    override suspend fun requestRouteData(origin: LatLng, destination: LatLng, vehicleConfig: VehicleConfig): RouteData {
        return routeProvider.requestRouteData(origin, destination, vehicleConfig)
    }

    override suspend fun requestRoute(routeRequest: RouteProvider.RouteRequest): Route {
        // Suspends until both outcomes are collected into a RouteResult.
        val result = requestWithFallback(routeRequest)
        return evaluateResult(result)
    }

    // Default and fallback routes are requested in parallel; the fallback is only awaited
    // if the default request failed or did not finish within the timeout.
    private suspend fun requestWithFallback(routeRequest: RouteProvider.RouteRequest): RouteResult {
        return supervisorScope {
            // The explicit Job() makes this coroutine's parent a fresh job rather than the
            // supervisorScope, so the scope does not wait for it and it has to be cancelled by
            // hand below.
            val deferredFallback = async(Job() + CoroutineDispatchers.IO) {
                try {
                    GMLog.d("Requesting fallback route")
                    val timestamp = Timestamp.now()
                    val request = routeRequest.copy(fallback = true)
                    val fallbackRoute = routeProvider.requestRoute(request)
                    GMLog.d("Received fallback route in [${Timestamp.now().delta(timestamp)}]")
                    Result.success(fallbackRoute)
                } catch (e: Throwable) {
                    // Catching Throwable turns every failure into a Result, so awaiting a
                    // coroutine that ran to completion never throws.
                    Result.failure(e)
                }
            }
            val deferredDefault = async(Job() + CoroutineDispatchers.IO) {
                try {
                    GMLog.d("Requesting default route")
                    val timestamp = Timestamp.now()
                    val defaultRoute = routeProvider.requestRoute(routeRequest)
                    GMLog.d("Received default route in [${Timestamp.now().delta(timestamp)}]")
                    Result.success(defaultRoute)
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }
            // When the timeout expires, withTimeout throws a TimeoutCancellationException, which
            // is stored here as the default failure; with a 15000 ms timeout and a 20 s default
            // request, the result is a failure.
            val defaultResult = try {
                withTimeout(timeout.inWholeMilliseconds()) {
                    GMLog.d("Waiting a maximum of [${timeout.inWholeMilliseconds()}ms] for default route")
                    deferredDefault.await()
                }
            } catch (e: Exception) {
                Result.failure<Route>(e)
            }
            if (defaultResult.isSuccess) {
                GMLog.d("Canceling fallback route")
                // A successful default makes the fallback pointless, so its request is cancelled.
                deferredFallback.job.cancel()
            }
            val fallbackResult = try {
                // The fallback is awaited only when the default failed and the fallback was not
                // cancelled; in every other case a CancellationException is thrown and caught,
                // which records the fallback as a failure.
                val fallback = if (deferredFallback.isCancelled || !defaultResult.isFailure) {
                    null
                } else {
                    deferredFallback
                }
                fallback ?: throw CancellationException("Fallback route was canceled")
                GMLog.d("Awaiting fallback")
                fallback.await()
            } catch (e: Exception) {
                Result.failure<Route>(e)
            }

            // Both results are kept together with the request, so evaluateResult can read the
            // origin and destination for analytics.
            RouteResult(routeRequest, defaultResult, fallbackResult)
        }
    }

    private fun evaluateResult(result: RouteResult): Route {
        return if (result.defaultResult.isSuccess) {
            GMLog.d("Default route successfully received -> returning default route")
            result.defaultResult.getOrThrow()
        } else {
            val defaultException = result.defaultResult.exceptionOrNull()
            // A timeout arrives as a kotlinx TimeoutCancellationException, which on the JVM is a
            // java.util.concurrent.CancellationException, so a slow default still qualifies for
            // the fallback.
            if (defaultException == null || defaultException is IOException || defaultException is CancellationException) {
                if (result.fallback.isSuccess) {
                    GMLog.d("Fallback route available -> returning fallback route")
                    GMAnalytics.postEvent(
                        ANALYTICS_TAG,
                        "Using fallback route",
                        mapOf(
                            "reason" to (result.defaultResult.exceptionOrNull()?.toString() ?: "unknown"),
                            "distanceKm" to Geodesy.pointToPointDistance(result.request.origin.latLng, result.request.destination.routable.latLng).inKilometers().roundToInt()
                        )
                    )
                    result.fallback.getOrThrow()
                } else {
                    // A fallback failure is only logged; the default's exception is what the
                    // caller sees.
                    result.fallback.exceptionOrNull()?.let {
                        GMLog.d("Requesting fallback route caused handled exception [$it]")
                    }
                    throw defaultException ?: Exception("Error retrieving route")
                }
            } else {
                // Any other exception type is rethrown even if a fallback route was received.
                GMLog.d("Requesting default route caused none handled exception -> throwing [$defaultException]")
                throw defaultException
            }
        }
    }

    private data class RouteResult(
        val request: RouteProvider.RouteRequest,
        val defaultResult: Result<Route>,
        val fallback: Result<Route>
    )
}
