/*
 * Runs one route request on the calling thread, blocking until the provider answers, and reports
 * start, success or failure to an optional listener; finished marks it done or cancelled.
 */
package net.ixdavel.multiplatform.navigation.routing.route

import kotlinx.coroutines.runBlocking
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider

class RouteRequestJob(
    private val routeProvider: RouteProvider,
    val routeRequest: RouteProvider.RouteRequest,
    private var listener: Listener? = null
) {
    var finished = false
        private set

    fun execute() {
        // Start is reported before the finished check, so executing a finished job again reports
        // start but fetches nothing.
        listener?.onStart(routeRequest)
        if (finished) {
            return
        }
        try {
            // Blocks the caller until the suspending provider call returns.
            val route: Route = runBlocking {
                routeProvider.requestRoute(routeRequest)
            }
            finished = true
            listener?.onDone(routeRequest, route)
        } catch (e: Exception) {
            finished = true
            listener?.onFailed(routeRequest, e)
        }
    }

    /**
     * Cancelling clears the listener and does not interrupt a request already running.
     */
    fun cancel() {
        listener = null
        finished = true
    }

    interface Listener {
        fun onStart(routeRequest: RouteProvider.RouteRequest)
        fun onDone(routeRequest: RouteProvider.RouteRequest, route: Route)
        fun onFailed(routeRequest: RouteProvider.RouteRequest, exception: Exception)
    }
}
