/*
 * Wraps the Google Play Billing client to sell three fixed in-app products: it connects, loads
 * product details, starts the purchase flow and processes purchase results. Results arrive in
 * ConsumingPurchaseListenerWrapper, which acknowledges each purchase, passes it to
 * purchaseConsumer, consumes it, and reports progress to the listeners that launchPurchaseFlow
 * registered. Each successful connection also reprocesses purchases left unconsumed through
 * consumeOpenPurchase. Both paths share the one billingClient, which disconnectBillingClient
 * replaces with a new instance.
 */
package net.ixdavel.pellatia.purchase.billing.google

import android.app.Activity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.purchase.billing.courier.CourierAccountClient

class GoogleBillingHandler(private val contextProvider: ContextProvider, private val purchaseConsumer: BillingHandler.PurchaseConsumer) : BillingHandler {

    /**
     * Registered on every billing client as its purchase listener, so each purchase result is
     * fanned out to the listeners of the flows started here.
     */
    inner class ConsumingPurchaseListenerWrapper : PurchasesUpdatedListener {
        /**
         * Filled by launchPurchaseFlow and emptied after every update, so a listener receives the
         * outcome of one update only.
         */
        val listeners = mutableListOf<BillingHandler.PurchaseListener>()

        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
            GMLog.d("Purchases updated - $billingResult")

            // A coroutine is needed because consumePurchase suspends; each update starts its own
            // coroutine.
            MainScope().launch { // Make sure listener callbacks go thru the main thread so that UI can be easily updated
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // An OK code without a purchase list is reported to listeners as a failure
                        // rather than as a success.
                        if (purchases == null) {
                            for (listener in listeners) {
                                listener.onPurchaseFailed(BillingHandler.BillingException("Purchases must not be null", billingResult))
                            }
                            listeners.clear()
                            return@launch
                        }

                        // Each purchase produces its own processing call followed by either a
                        // completed or a failed call, so with two purchases a listener receives
                        // two such pairs.
                        for (purchase in purchases) {
                            try {
                                for (listener in listeners) {
                                    listener.onProcessingPurchase()
                                }
                                // Throws if acknowledging, purchaseConsumer or consuming fails;
                                // the catch keeps one failed purchase from stopping the ones after
                                // it.
                                val result = consumePurchase(purchase)
                                for (listener in listeners) {
                                    listener.onPurchaseCompleted(BillingHandler.PurchaseResult(result))
                                }
                            } catch (e: Exception) {
                                for (listener in listeners) {
                                    listener.onPurchaseFailed(e)
                                }
                            }
                        }

                        listeners.clear()
                    }

                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        for (listener in listeners) {
                            listener.onPurchaseCanceled()
                        }
                        listeners.clear()
                    }

                    else -> {
                        // Any response code other than OK or USER_CANCELED is treated as a failure
                        // that carries the billing result.
                        for (listener in listeners) {
                            listener.onPurchaseFailed(BillingHandler.BillingException("Error updating purchases", billingResult))
                        }
                        listeners.clear()
                    }
                }
            }
        }
    }

    /**
     * Must be declared before billingClient, because createBillingClient reads it while the class
     * is initialised and properties are initialised in declaration order.
     */
    private val consumingPurchaseListenerWrapper = ConsumingPurchaseListenerWrapper()
    /**
     * A var because disconnectBillingClient swaps in a fresh client.
     */
    private var billingClient = createBillingClient()

    private fun createBillingClient(): BillingClient =
            BillingClient.newBuilder(contextProvider.applicationContext)
                    .setListener(consumingPurchaseListenerWrapper)
                    .enablePendingPurchases()
                    .build().also {
                        GMLog.d("New Billing Client created")
                    }

    /**
     * When the client is already connected the callback fires at once and open purchases are not
     * queried again.
     */
    override fun connectBillingClient(callback: (Boolean) -> Unit) {
        if (billingClient.connectionState == BillingClient.ConnectionState.CONNECTED) {
            GMLog.d("Billing Service already setup")
            callback(true)
            return
        }

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    GMLog.d("Billing Service setup - $billingResult")
                    // Starts reprocessing open purchases; it is asynchronous, so the callback
                    // below does not wait for it.
                    queryPurchasesAsync()
                    callback(true)
                } else {
                    GMLog.d("Could not setup Billing Service - $billingResult")
                    callback(false)
                }
            }

            // Only logged, with no reconnect here; the next connectBillingClient call finds the
            // client not connected and starts a connection.
            override fun onBillingServiceDisconnected() {
                GMLog.d("Billing Service Disconnected")
            }
        })
    }

    override fun disconnectBillingClient() {
        GMLog.d("Disconnecting Billing Service")
        billingClient.endConnection()
        // Replaced so that a later connectBillingClient starts from a client that has not been
        // ended.
        billingClient = createBillingClient()
    }

    /**
     * Queries owned in-app purchases; the billing result passed to the callback is ignored and
     * only the purchase list is used.
     */
    override fun queryPurchasesAsync() {
        GMLog.d("Handle unconsumed purchases...")
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { _, purchases ->
            MainScope().launch {
                GMLog.d("[${purchases.size}] unconsumed purchases found")
                // Each purchase is handled on its own; a failure is logged and reported without
                // stopping the rest.
                purchases.filterNotNull().forEach { purchase ->
                    try {
                        consumeOpenPurchase(purchase)
                    } catch (e: Exception) {
                        GMLog.e(e)
                        GMAnalytics.postError(e)
                    }
                }
            }
        }
    }

    /**
     * Unlike consumePurchase, this has no acknowledge step, and it tolerates a 412 from
     * purchaseConsumer so that a purchase already credited is still consumed. Any other
     * purchaseConsumer error is rethrown, which skips consumption. A failed consume is only posted
     * to analytics, never thrown.
     */
    private suspend fun consumeOpenPurchase(purchase: Purchase) {
        try {
            purchaseConsumer.consumePurchase(purchase.products.first(), purchase.purchaseToken)
        } catch (e: CourierAccountClient.AddDayPassQuotaFailedException) {
            when (e.errorCode) {
                412 -> { // purchase already redeemed
                    GMAnalytics.postEvent("Billing", "Day pass already redeemed", mapOf("token" to purchase.purchaseToken, "message" to (e.message ?: "n/a")))
                }

                else -> {
                    throw e
                }
            }
        }

        GMLog.d("Consuming purchase $purchase")
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        val consumeResult = billingClient.consumePurchase(consumeParams)

        if (consumeResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            GMAnalytics.postEvent("Billing", "Could not consume purchase", mapOf("code" to consumeResult.billingResult.responseCode.toString(), "message" to consumeResult.billingResult.toString()))
        } else {
            GMAnalytics.postEvent("Billing", "Open purchase consumed", mapOf("code" to consumeResult.billingResult.responseCode.toString(), "message" to consumeResult.billingResult.toString(), "token" to purchase.purchaseToken))
        }
    }

    /**
     * Loads all products and picks the one matching the id; the callback gets null when the client
     * is not ready, the query fails or the id is not listed.
     */
    override fun getProductDetails(id: String, callback: (ProductDetails?) -> Unit) {
        queryAvailableProducts { products ->
            callback(products.firstOrNull { it.productId == id })
        }
    }

    override fun queryAvailableProducts(callback: (List<ProductDetails>) -> Unit) {
        // When the client is not ready no connection is attempted, and an empty list is returned.
        if (billingClient.isReady) {
            val params = createProductDetailsParams()
            billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                val result = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) productDetailsList else null

                // Sort products in the order of productIds
                if (result != null && result.size > 1) {
                    // Orders the list by position in productIds; for example, a result of
                    // [day_pass_l, day_pass_s] has indices 2 and 0 and becomes [day_pass_s,
                    // day_pass_l]. An id missing from productIds gets index -1 and sorts first.
                    result.sortWith(compareBy { productIds.indexOf(it.productId) })
                }

                // A failed query gives the same empty list as no products, so callers cannot tell
                // the two apart.
                callback(result ?: listOf())
            }
        } else {
            callback(listOf())
        }
    }

    /**
     * Requests every id in productIds as an in-app product.
     */
    private fun createProductDetailsParams(): QueryProductDetailsParams =
        QueryProductDetailsParams.newBuilder().setProductList(productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP).build()
        }).build()

    /**
     * When the sku is not found, it returns without calling any method on purchaseListener.
     */
    override fun launchPurchaseFlow(activity: Activity, sku: String, purchaseListener: BillingHandler.PurchaseListener) {
        getProductDetails(sku) { productDetails ->
            if (productDetails == null) return@getProductDetails

            launchPurchaseFlow(activity, productDetails, purchaseListener)
        }
    }

    override fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails, purchaseListener: BillingHandler.PurchaseListener) {
        GMAnalytics.postEvent("Billing", "Launching purchase flow", mapOf("Sku" to productDetails.productId))

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()
        )

        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()

        // If the launch does not return OK, the exception below is thrown before the listener is
        // added, so a failed launch leaves no listener waiting in the wrapper.
        val result = billingClient.launchBillingFlow(activity, flowParams)

        if (result.responseCode != BillingClient.BillingResponseCode.OK) throw Exception("Could not start purchase flow - $result")

        consumingPurchaseListenerWrapper.listeners.add(purchaseListener)
    }

    /**
     * Runs three steps in order: acknowledge, credit through purchaseConsumer, then consume. Any
     * failure throws and skips the later steps. For example, if purchaseConsumer throws, the
     * purchase stays acknowledged but unconsumed, and queryPurchasesAsync picks it up again later
     * through consumeOpenPurchase.
     */
    private suspend fun consumePurchase(purchase: Purchase): BillingResult {
        GMLog.d("Acknowledging purchase...")
        val acknowledgeResult = billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())

        if (acknowledgeResult.responseCode != BillingClient.BillingResponseCode.OK) {
            throw BillingHandler.BillingException("Could not acknowledge", acknowledgeResult)
        }
        GMAnalytics.postEvent("Billing", "Purchase acknowledged", mapOf("token" to purchase.purchaseToken, "message" to acknowledgeResult.toString()))

        GMLog.d("Adding day pass to account...")
        // Only the first product id of the purchase is passed; a purchase with no products makes
        // first() throw, which the wrapper reports as a failure.
        purchaseConsumer.consumePurchase(purchase.products.first(), purchase.purchaseToken)
        GMAnalytics.postEvent("Billing", "Purchase add to Courier Service", mapOf("token" to purchase.purchaseToken))

        GMLog.d("Consuming purchase...")
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        val consumeResult = billingClient.consumePurchase(consumeParams)
        if (consumeResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            throw BillingHandler.BillingException("Could not consume", consumeResult.billingResult)
        }
        GMAnalytics.postEvent("Billing", "Purchase consumed", mapOf("token" to purchase.purchaseToken, "message" to consumeResult.billingResult.toString()))

        // Becomes the PurchaseResult that the wrapper passes to onPurchaseCompleted.
        return consumeResult.billingResult
    }

    companion object {
        /**
         * This order defines both the products queried and the sort order that
         * queryAvailableProducts returns.
         */
        val productIds = listOf("day_pass_s", "day_pass_m", "day_pass_l")
    }
}
