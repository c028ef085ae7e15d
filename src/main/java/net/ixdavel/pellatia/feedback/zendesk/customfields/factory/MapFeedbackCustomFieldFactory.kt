/*
 * Builds map feedback fields: the default list followed by OpenStreetMap and HERE links, both
 * centred on the LatLng passed in.
 */
package net.ixdavel.pellatia.feedback.zendesk.customfields.factory

import net.ixdavel.multiplatform.core.model.LatLng

import zendesk.support.CustomField

class MapFeedbackCustomFieldFactory(
        private val defaultCustomFieldFactory: DefaultCustomFieldFactory
) : BaseCustomFieldFactory() {
    override fun create(any: Any?): List<CustomField> {
        // Only a LatLng argument produces fields; anything else, null included, returns an empty
        // list without the defaults.
        if (any is LatLng) {
            val customFields = defaultCustomFieldFactory.create().toMutableList()
            val newCustomFields = listOf(
                    getMapLinkCustomField(OSM_LINK, CUSTOM_FIELD_ID_LINK_OSM, any),
                    getMapLinkCustomField(HERE_LINK, CUSTOM_FIELD_ID_LINK_HERE, any)
            )
            customFields.addAll(newCustomFields)
            return customFields
        }

        return emptyList()
    }
}
