/*
 * Consumes a billing purchase by crediting it as day-pass quota to the signed-in one-tap account,
 * passing no referrer and the app's package name.
 */
package net.ixdavel.pellatia.purchase.billing.courier

import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.login.google.onetab.OneTapSignInHandler
import net.ixdavel.pellatia.purchase.billing.google.BillingHandler

class CourierBillingPurchaseConsumer(
    private val oneTapSignInHandler: OneTapSignInHandler,
    private val contextProvider: ContextProvider,
    private val courierAccountClient: CourierAccountClient
) : BillingHandler.PurchaseConsumer {
    override suspend fun consumePurchase(productId: String, purchaseToken: String) {
        // Without signed-in account data there is no user id, so this throws before any remote
        // call is made.
        val userId = oneTapSignInHandler.accountData?.id
            ?: throw Exception("No user email available -> use one tab sign-in first")
        courierAccountClient.addDayPassQuota(
            userId,
            null,
            contextProvider.applicationContext.packageName,
            productId,
            purchaseToken
        )
    }
}
