package net.ixdavel.pellatia.purchase.billing.courier

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The day-pass gate (A6): only a pass that is still running counts as active; an expired pass or
 * none at all keeps navigation locked, whatever passes remain unused.
 */
class CourierAccountClientTest {

    private fun accountInfo(activeUntil: Long?) = CourierAccountClient.AccountInfo(
        userId = "user@example.org",
        remainingDayPasses = 3,
        activeUntil = activeUntil,
        refererId = null,
        lastDayPassActivation = null,
        inAppPurchasesDisabled = false,
        freeTrialDuration = null
    )

    @Test
    fun onlyARunningPassIsActive() {
        val now = System.currentTimeMillis()

        assertTrue(accountInfo(now + 60_000).hasActiveDayPass)
        assertFalse(accountInfo(now - 60_000).hasActiveDayPass)
        assertFalse(accountInfo(null).hasActiveDayPass)
    }
}
