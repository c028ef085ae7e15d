/*
 * Fetches start-up messages over HTTP with Retrofit, blocking the calling thread, and converts the
 * response DTOs into MessageProvider.Message values. Query parameters are taken from the injected
 * provider on each request.
 */
package net.ixdavel.pellatia.message.provider

import net.ixdavel.multiplatform.core.logging.GMLog
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

class RetrofitMessageProvider(private val retrofitProvider: RetrofitProvider,
                              private val queryParameterProvider: QueryParameterProvider
) : MessageProvider {

    override val startUpMessages: List<MessageProvider.Message>
        get() {
            // Any exception, such as a network failure, is logged and yields an empty list, so
            // callers never receive it.
            return try {
                retrieveMessages()
            } catch (e: Exception) {
                GMLog.e(e)
                emptyList()
            }
        }

    private fun retrieveMessages(): List<MessageProvider.Message> {
        // execute() blocks the calling thread. For an unsuccessful HTTP status, body() is null,
        // which ends up as an empty list.
        val response = retrofitProvider.getStartUpMessages(queryParameterProvider.queryParameter).execute()
        val responseDto = response.body()

        return responseDto?.messages?.map { MessageProvider.Message(it.id, it.title, it.content, it.url) } ?: emptyList()
    }

    interface RetrofitProvider {
        @GET("/v1/messages/startup")
        fun getStartUpMessages(@QueryMap options: Map<String, String> = emptyMap()): Call<ResponseDto>

        data class ResponseDto(val messages: List<MessageDto>) {
            class MessageDto(val id: String?, val title: String, val content: String, val url: String?)
        }
    }

    interface QueryParameterProvider {
        val queryParameter: Map<String, String>
    }
}
