/*
 * Runs each OkHttp call under a Failsafe retry policy. The request is proceeded again for as long
 * as the policy allows, and each attempt is logged with its execution count.
 */
package net.ixdavel.pellatia.app.network

import net.ixdavel.multiplatform.core.logging.GMLog
import net.jodah.failsafe.ExecutionContext
import net.jodah.failsafe.Failsafe
import net.jodah.failsafe.FailsafeException
import net.jodah.failsafe.RetryPolicy
import net.jodah.failsafe.SyncFailsafe
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class RetryInterceptor(
    private val retryPolicy: RetryPolicy
) : Interceptor {

    private val failsafe: SyncFailsafe<Any> = Failsafe.with(retryPolicy)

    override fun intercept(chain: Interceptor.Chain): Response {
        return doRequest(chain)
    }

    private fun doRequest(chain: Interceptor.Chain): Response {
        try {
            return failsafe.get { context: ExecutionContext ->
                GMLog.d("Request[${context.executions}] [${chain.request().url}]")
                chain.proceed(chain.request())
            } as Response
        } catch (e: FailsafeException) {
            GMLog.d("Request failed: ${chain.request().url}")
            // Failsafe wraps the failure. If the cause is an IOException, it is rethrown as itself
            // so OkHttp callers see a normal network error; otherwise the wrapper itself is
            // thrown.
            throw e.cause as? IOException ?: e
        }
    }

}
