/*
 * Supplies custom ticket field values, keyed by numeric field ID, drawn from the courier
 * configuration's customer and from the repository's current tour.
 */
package net.ixdavel.pellatia.feedback

import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.feedback.zendesk.customfields.CustomFieldsProvider
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig

class CourierCustomFieldsProvider(private val courierConfig: CourierConfig,
                                  private val tourRepository: TourRepository) : CustomFieldsProvider {

    companion object {
        private const val CUSTOM_FIELD_ID_CUSTOMER_ID = 360019784379
        private const val CUSTOM_FIELD_ID_DEPOT_PATH = 360019656800
        private const val CUSTOM_FIELD_ID_DEPOT_NAME = 4419947488274
        private const val CUSTOM_FIELD_ID_TOUR_ID = 360019784139
        private const val CUSTOM_FIELD_ID_TOUR_NAME = 4419958791058
        /**
         * Prefix for the depot path field: the stored value is this prefix followed by the
         * customer's depot path.
         */
        private const val COURIER_WEB_LINK = "https://web.portal.example/#/courier?path="
    }

    /**
     * Rebuilt on every read, so it reflects whatever tour exists at that moment; the depot and
     * customer entries are always present, and the two tour entries only when a tour is set.
     */
    override val customFields: Map<Long, String?> get() {
        val customFields = mutableMapOf(
                CUSTOM_FIELD_ID_DEPOT_NAME to courierConfig.customer.depotName,
                CUSTOM_FIELD_ID_CUSTOMER_ID to courierConfig.customer.customerId,
                CUSTOM_FIELD_ID_DEPOT_PATH to COURIER_WEB_LINK + courierConfig.customer.depotPath
        ) as MutableMap<Long, String>

        tourRepository.tour?.let {
            customFields[CUSTOM_FIELD_ID_TOUR_ID] = it.id
            customFields[CUSTOM_FIELD_ID_TOUR_NAME] = it.name
        }

        return customFields
    }
}
