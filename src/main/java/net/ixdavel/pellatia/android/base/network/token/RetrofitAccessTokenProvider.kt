/*
 * Fetches an access token by calling the authenticate endpoint synchronously through a Retrofit
 * interface, passing the audience and the optional target as query parameters. A 401 status
 * becomes an AuthorizationException. Any other status goes on to body parsing, where a missing
 * body, token object or token string becomes an AccessTokenNotSupportException.
 */
package net.ixdavel.pellatia.android.base.network.token

import java.io.IOException
import java.util.Locale

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.network.AuthorizationException

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

class RetrofitAccessTokenProvider(private val retrofitInterface: RetrofitInterface) : AccessTokenProvider {

    @Throws(IOException::class)
    override fun acquireToken(audience: String, target: String?): String {
        val call = retrofitInterface.authenticate(audience, target)
        // execute blocks the calling thread until the response arrives.
        val response = call.execute()
        checkStatusCode(response)
        GMLog.d("[${response.code()}] $audience [$target]")
        // This also covers other non-2xx statuses, because Retrofit returns a null body for them.
        return response.body()?.tokenResp?.accessToken ?: throw AccessTokenNotSupportException("$audience, $target, ${response.message()}")
    }

    @Throws(IOException::class)
    private fun checkStatusCode(response: Response<RetrofitInterface.TokenResponseDto>) {
        if (response.code() == 401) {
            val errMsg = String.format(Locale.US, "[%d] %s | %s", response.code(), response.errorBody()?.string(), response.raw().request.url)
            throw AuthorizationException(errMsg)
        }
    }

    interface RetrofitInterface {
        @GET("/v1/authenticate")
        fun authenticate(@Query("audience") audience: String, @Query("target") target: String?): Call<TokenResponseDto>

        data class TokenResponseDto(val ok: Boolean, val tokenResp: TokenDto?) {
            inner class TokenDto {
                var accessToken: String? = null
            }
        }
    }
}
