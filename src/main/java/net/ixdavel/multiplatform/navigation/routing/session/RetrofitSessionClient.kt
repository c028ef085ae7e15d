package net.ixdavel.multiplatform.navigation.routing.session

import net.ixdavel.multiplatform.core.Executor
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.Path

class RetrofitSessionClient(
    private val executor: Executor,
    private val retrofit: Retrofit,
) : SessionClient {

    private interface RetrofitInterface {

        /**
         * Relative path, resolved against the Retrofit base URL.
         */
        @DELETE("v1/routing/sessions/{sessionId}")
        fun deleteSession(@Path("sessionId") sessionId: String)
    }

    private var retrofitInterface: RetrofitInterface =
        this.retrofit.create(RetrofitInterface::class.java)

    /**
     * Returns at once; the delete runs on the executor, so failures never reach the caller.
     */
    override fun stopSession(sessionId: String) {
        executor.execute {
            retrofitInterface.deleteSession(sessionId)
        }
    }
}
