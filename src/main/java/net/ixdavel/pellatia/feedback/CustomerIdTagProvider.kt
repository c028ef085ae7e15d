/*
 * Tags each ticket with the courier customer ID.
 */
package net.ixdavel.pellatia.feedback

import net.ixdavel.pellatia.feedback.zendesk.TagProvider
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig

class CustomerIdTagProvider(private val courierConfig: CourierConfig) : TagProvider {
    private companion object {
        const val CUSTOMER_ID = "customer_id_"
    }

    /**
     * Recomputed on each read; a customer ID of 42 yields the single tag customer_id_42.
     */
    override val tag: List<String>
        get() = listOf(CUSTOMER_ID + courierConfig.customer.customerId)
}
