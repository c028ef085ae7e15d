/*
 * Ends a session on the server by sending an HTTP DELETE for the session path. It adds query
 * parameters from each SessionParamProvider and reports the outcome through the optional callback.
 */
package net.ixdavel.multiplatform.navigation.routing.session

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.ixdavel.multiplatform.core.concurrency.CoroutineDispatchers

class KtorSessionClient(
    private val httpClient: HttpClient,
    private val sessionParamProviders: List<SessionParamProvider>
) : SessionClient {

    constructor(httpClient: HttpClient) : this(httpClient, emptyList())

    override fun stopSession(sessionId: String, callback: SessionClient.Callback?) {
        // Runs on the IO dispatcher, so stopSession returns at once and the callback runs later on
        // that dispatcher.
        CoroutineScope(CoroutineDispatchers.IO).launch {
            try {
                val request = HttpRequestBuilder()
                request.url("sessions/$sessionId")

                // Providers are asked in list order, and a key given by several providers is
                // appended each time rather than replaced.
                sessionParamProviders.forEach { sessionParamProvider ->
                    sessionParamProvider.getSessionParameters(sessionId).forEach {
                        request.parameter(it.key, it.value)
                    }
                }

                request.method = HttpMethod.Delete
                HttpStatement(request, httpClient).execute()
                callback?.onSuccess()
            } catch (e: Exception) {
                callback?.onFailed(e)
            }
        }
    }
}
