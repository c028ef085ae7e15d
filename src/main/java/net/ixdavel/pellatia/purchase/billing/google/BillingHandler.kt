/*
 * Defines the contract for a Play Billing wrapper: connecting reports success through a Boolean
 * callback, product lookups answer through callbacks, and purchase flows report their progress and
 * outcome to a PurchaseListener.
 */
package net.ixdavel.pellatia.purchase.billing.google

import android.app.Activity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

interface BillingHandler {

    fun connectBillingClient(callback: (Boolean) -> Unit)

    fun disconnectBillingClient()

    fun queryPurchasesAsync()

    fun queryAvailableProducts(callback: (List<ProductDetails>) -> Unit)

    fun launchPurchaseFlow(activity: Activity, sku: String, purchaseListener: PurchaseListener)

    /**
     * Overload of the flow above that takes already fetched ProductDetails instead of an sku
     * string.
     */
    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails, purchaseListener: PurchaseListener)

    fun getProductDetails(id: String, callback: (ProductDetails?) -> Unit)

    data class PurchaseResult(
        val billingResult: BillingResult
    )

    class BillingException(message: String, val billingResult: BillingResult)
        : Exception(message) {
        // The message becomes exception.toString(), so it holds the wrapped exception's class name
        // and message.
        constructor(exception: Exception, billingResult: BillingResult) : this(exception.toString(), billingResult)
    }

    interface PurchaseListener {
        fun onProcessingPurchase()

        fun onPurchaseCompleted(purchaseResult: PurchaseResult)

        fun onPurchaseCanceled()

        fun onPurchaseFailed(exception: Exception)
    }

    interface PurchaseConsumer {
        suspend fun consumePurchase(productId: String, purchaseToken: String)
    }
}
