/*
 * Implements CourierAccountClient against an HTTP backend: each operation builds a request body,
 * sends it as a POST through the nested Retrofit interface, and blocks on Call.execute inside
 * Dispatchers.IO so suspending callers never block their own thread. Replies are mapped into
 * CourierAccountClient types, with the injected formatter parsing date strings. Failures surface
 * as exceptions, except when consuming a day pass, whose reply is ignored.
 */
package net.ixdavel.pellatia.purchase.billing.courier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.courier.communication.converter.DateTimeFormatter
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

class RetrofitCourierAccountClient(
    private val retrofitInterface: RetrofitInterface,
    private val dateTimeFormatter: DateTimeFormatter
) : CourierAccountClient {

    override suspend fun addDayPassQuota(
        userId: String,
        referrerId: String?,
        packageName: String,
        productId: String,
        purchaseToken: String
    ) = withContext(Dispatchers.IO) {
        // Arguments are positional, so they must follow AddInAppPurchaseBody's field order, where
        // purchaseToken comes before productId, unlike this method's parameters.
        val call = retrofitInterface.addInAppPurchase(
            RetrofitInterface.AddInAppPurchaseBody(
                userId, referrerId, packageName, purchaseToken, productId
            )
        )
        val response = call.execute()

        val code = response.code()
        // Only exactly 200 counts as success; any other status, including other 2xx codes, throws
        // with the code and the error body text, or a fixed fallback when there is none.
        if (code != 200) {
            throw CourierAccountClient.AddDayPassQuotaFailedException(
                code,
                response.errorBody()?.string() ?: "no error message"
            )
        }
    }

    override suspend fun getAccountInfo(userId: String) = withContext(Dispatchers.IO) {
        val call = retrofitInterface.getAccountStatus(RetrofitInterface.GetAccountStatusBody(userId))
        val response = call.execute()

        // The body is used only from a successful response, so an error reply, even one that
        // parses, yields null and falls through to the throw below.
        val result = response.body()?.takeIf { response.isSuccessful }
        if (result != null) {
            return@withContext CourierAccountClient.AccountInfo(
                userId = result.userId,
                remainingDayPasses = result.remainingDayPasses.toInt(),
                activeUntil = result.activeUntil?.let { dateTimeFormatter.convert(it) },
                refererId = result.refererId,
                lastDayPassActivation = result.lastActivatedOn?.let { dateTimeFormatter.convert(it) },
                inAppPurchasesDisabled = result.inAppPurchaseDisabled,
                freeTrialDuration = result.freeTrialDurationDays?.let { Duration.fromHours(it * 24L) }
            )
        }

        throw Exception(response.message() ?: response.errorBody()?.toString())
    }

    override suspend fun consumeDayPass(userId: String) {
        withContext(Dispatchers.IO) {
            // Each call consumes exactly one pass; execute can still throw on a network failure
            // even though the status is never checked.
            val call = retrofitInterface.consumeDayPass(RetrofitInterface.ConsumeDayPassBody(userId, 1))
            // Don't bother checking the response.
            call.execute()
        }
    }

    override suspend fun connectUserAccount(id: String, googleIdToken: String) =
        withContext(Dispatchers.IO) {
            val call = retrofitInterface.connectUserAccount(
                RetrofitInterface.ConnectUserAccountBody(id, googleIdToken)
            )
            val response = call.execute()

            val code = response.code()
            val message = response.message()
            val result = response.body()?.takeIf { response.isSuccessful }
            if (result != null) {
                return@withContext CourierAccountClient.ConnectionResult(
                    result.oneTimeToken,
                    result.created
                )
            }

            // Reached on any non-2xx status or empty body; the message joins the status code and
            // reason, e.g. "401 Unauthorized".
            throw Exception("$code $message")
        }

    /**
     * Endpoint paths resolve relative to the Retrofit base URL; Call<Void> marks endpoints whose
     * reply body is never read.
     */
    interface RetrofitInterface {

        @POST("getAccountStatus")
        fun getAccountStatus(@Body requestBody: GetAccountStatusBody): Call<AccountStatusDto>

        @POST("addInAppPurchase")
        fun addInAppPurchase(@Body requestBody: AddInAppPurchaseBody): Call<Void>

        @POST("consumeDayPass")
        fun consumeDayPass(@Body requestBody: ConsumeDayPassBody): Call<Void>

        @POST("connectUserAccount")
        fun connectUserAccount(@Body requestBody: ConnectUserAccountBody): Call<ConnectUserAccountResponseDto>

        data class GetAccountStatusBody(val userId: String)

        data class AccountStatusDto(
            val userId: String,
            val remainingDayPasses: Float,
            val lastActivatedOn: String?,
            val activeUntil: String?,
            val refererId: String?,
            val inAppPurchaseDisabled: Boolean,
            val freeTrialDurationDays: Int?,
        )

        data class AddInAppPurchaseBody(
            val userId: String,
            val referrerId: String? = null,
            val packageName: String,
            val purchaseToken: String,
            val productId: String
        )

        data class ConsumeDayPassBody(val userId: String, val quantity: Int)

        data class ConnectUserAccountBody(val userId: String, val googleIdToken: String)

        data class ConnectUserAccountResponseDto(
            val oneTimeToken: String,
            val created: Boolean,
        )
    }
}
