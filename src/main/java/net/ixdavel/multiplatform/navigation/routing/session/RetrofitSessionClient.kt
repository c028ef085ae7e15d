/*
 * Ends a routing session by sending an HTTP DELETE for its id through a Retrofit-generated
 * interface. stopSession passes the blocking request to the executor and reports the result to the
 * optional callback.
 */
package net.ixdavel.multiplatform.navigation.routing.session

import net.ixdavel.multiplatform.core.Executor
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.Path

class RetrofitSessionClient(
    private val executor: Executor,
    private val retrofit: Retrofit,
) : SessionClient {

    private interface RetrofitInterface {

        @DELETE("v1/routing/sessions/{sessionId}")
        fun deleteSession(@Path("sessionId") sessionId: String): Call<Unit>
    }

    /**
     * Built once with the client and reused by every stopSession call.
     */
    private var retrofitInterface: RetrofitInterface =
        this.retrofit.create(RetrofitInterface::class.java)

    /**
     * Returns at once; the delete runs on the executor, and its outcome goes to the callback, if
     * one is given.
     */
    override fun stopSession(sessionId: String, callback: SessionClient.Callback?) {
        executor.execute {
            try {
                // execute() blocks, which is why this runs inside the executor task and not on the
                // caller's thread.
                val response = retrofitInterface.deleteSession(sessionId).execute()
                // A reply outside the 2xx range becomes an HttpException, so it reaches onFailed
                // through the same catch as network errors.
                if (!response.isSuccessful) throw HttpException(response)
                callback?.onSuccess()
            } catch (e: Exception) {
                callback?.onFailed(e)
            }
        }
    }
}
