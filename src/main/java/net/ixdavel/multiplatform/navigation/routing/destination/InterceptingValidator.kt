/*
 * Wraps another Validator so that registered interceptors can override its verdict. The wrapped
 * validator always runs first, and each interceptor then sees that original result and may return
 * a replacement or null to pass.
 */
package net.ixdavel.multiplatform.navigation.routing.destination

import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker

class InterceptingValidator(private val validator: Validator): Validator {

    /**
     * A LinkedHashSet keeps insertion order, so interceptors are consulted in the order they were
     * added, and an equal interceptor is kept only once.
     */
    private val interceptors: MutableSet<Interceptor> = mutableSetOf()

    override fun isValid(routeProgress: RouteProgressTracker.RouteProgress): Boolean {
        val originalResult = validator.isValid(routeProgress)

        interceptors.forEach { interceptor ->
            val interceptedResult = interceptor.intercept(routeProgress, originalResult)
            // The first non-null answer wins, and later interceptors are not called.
            if (interceptedResult != null) return interceptedResult
        }

        return originalResult
    }

    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
    }

    fun interface Interceptor {
        fun intercept(routeProgress: RouteProgressTracker.RouteProgress, originalResult: Boolean): Boolean?
    }
}
