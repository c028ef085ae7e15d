/*
 * Declares the suspend API of a remote account service: connecting a user with a Google ID token,
 * adding day-pass quota from a purchase, reading account info and consuming a day pass. Failures
 * surface as exceptions.
 */
package net.ixdavel.pellatia.purchase.billing.courier

import net.ixdavel.multiplatform.core.units.Duration

interface CourierAccountClient {
    /**
     * The message puts the code in brackets before the text, so code 412 with message "used" gives
     * "[412] used".
     */
    class AddDayPassQuotaFailedException(val errorCode: Int, message: String) : Exception("[$errorCode] $message")

    @Throws(Exception::class)
    suspend fun connectUserAccount(id: String, googleIdToken: String): ConnectionResult
    @Throws(AddDayPassQuotaFailedException::class, Exception::class)
    suspend fun addDayPassQuota(
        userId: String,
        referrerId: String?,
        packageName: String,
        productId: String,
        purchaseToken: String
    )
    @Throws(Exception::class)
    suspend fun getAccountInfo(userId: String): AccountInfo
    @Throws(Exception::class)
    suspend fun consumeDayPass(userId: String)

    data class ConnectionResult(
        val oneTimeToken: String,
        val newUserAccount: Boolean
    )

    data class AccountInfo(
        val userId: String,
        val remainingDayPasses: Int,
        val activeUntil: Long?,
        val refererId: String?,
        val lastDayPassActivation: Long?,
        val inAppPurchasesDisabled: Boolean,
        val freeTrialDuration: Duration?
    ) {
        // True only when activeUntil is set and lies after the current wall-clock time in
        // milliseconds; a null activeUntil counts as no active pass.
        val hasActiveDayPass: Boolean
            get() = activeUntil != null && activeUntil > System.currentTimeMillis()
    }

    companion object {
        const val PURCHASE_TOKEN_ALREADY_CONSUMED = 412
    }
}
