/*
 * Runs GoogleBillingHandler against PlayStoreStandIn with an application-only context provider, a
 * purchase consumer that records each credited product and token, and a listener that records each
 * callback's name in order. buy() connects the billing client, idles the main looper until the
 * connection callback has fired, then launches the purchase flow from a freshly set-up activity.
 * Each test waits for the flow to end and compares the recorded events and credits. The store is
 * reset after each test so a paymentsAccepted flag set in one test does not carry into the next.
 */
package net.ixdavel.pellatia.purchase.billing.google

import android.app.Activity
import android.app.Application
import android.content.Context

import com.android.billingclient.api.PlayStoreStandIn

import net.ixdavel.pellatia.activity.LoggedInCourier
import net.ixdavel.pellatia.android.base.app.ContextProvider

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A7: buying a day pass through Play Billing. The store stand-in takes no payment, so the flow
 * ends failed and nothing is credited; only when this test lets the store accept payments is the
 * purchase acknowledged, credited to the courier account and consumed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleBillingHandlerTest {

    /**
     * Filled by the consumer as (product id, purchase token) pairs; the paid test expects exactly
     * one pair.
     */
    private val credited = mutableListOf<Pair<String, String>>()
    private val events = mutableListOf<String>()

    private val handler = GoogleBillingHandler(object : ContextProvider {
        override fun getApplicationContext(): Context = RuntimeEnvironment.getApplication()
        // No activity context is provided; launchPurchaseFlow receives its activity as an argument
        // instead.
        override fun getActivityContext(): Context? = null
    }, object : BillingHandler.PurchaseConsumer {
        override suspend fun consumePurchase(productId: String, purchaseToken: String) {
            credited += productId to purchaseToken
        }
    })

    /**
     * Records each callback by name, so the order of calls can be compared as a plain list.
     */
    private val listener = object : BillingHandler.PurchaseListener {
        override fun onProcessingPurchase() { events += "processing" }
        override fun onPurchaseCompleted(purchaseResult: BillingHandler.PurchaseResult) { events += "completed" }
        override fun onPurchaseCanceled() { events += "canceled" }
        override fun onPurchaseFailed(exception: Exception) { events += "failed" }
    }

    @After
    fun resetStore() = PlayStoreStandIn.reset()

    private fun buy(productId: String) {
        // An activity built and taken through setup() is what the purchase flow is launched from.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var connected = false
        // The connection result arrives through a callback; idling the main looper runs it before
        // connected is checked.
        handler.connectBillingClient { connected = it }
        ShadowLooper.idleMainLooper()
        assertTrue(connected)
        handler.launchPurchaseFlow(activity, productId, listener)
    }

    @Test
    fun unpaidPurchaseFailsAndCreditsNothing() {
        buy("day_pass_s")
        // The flow counts as over once the last event is anything other than "processing".
        LoggedInCourier.until("the purchase ends") { events.isNotEmpty() && events.last() != "processing" }

        // The failed path records no "processing" event before the failure.
        assertEquals(listOf("failed"), events)
        assertTrue(credited.isEmpty())
    }

    @Test
    fun paidPurchaseIsCreditedThenConsumed() {
        // Set before buy() so the store accepts the payment for this purchase.
        PlayStoreStandIn.paymentsAccepted = true

        buy("day_pass_m")
        // All three conditions are polled together; an empty open-purchases list is taken as the
        // purchase having been consumed.
        LoggedInCourier.until("the purchase is completed and consumed") {
            "completed" in events && credited.isNotEmpty() && PlayStoreStandIn.openPurchases().isEmpty()
        }

        assertEquals(listOf("processing", "completed"), events)
        assertEquals("day_pass_m", credited.single().first)
        assertTrue(PlayStoreStandIn.openPurchases().isEmpty())
    }
}
