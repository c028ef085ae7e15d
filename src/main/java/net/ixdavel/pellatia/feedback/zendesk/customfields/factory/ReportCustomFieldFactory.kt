/*
 * Builds fields for a FeedbackHandler.Report: the default list, then the report's coordinates as a
 * marker value and as an OpenStreetMap link.
 */
package net.ixdavel.pellatia.feedback.zendesk.customfields.factory

import net.ixdavel.pellatia.feedback.FeedbackHandler

import zendesk.support.CustomField

class ReportCustomFieldFactory(
    private val defaultCustomFieldFactory: DefaultCustomFieldFactory
) : BaseCustomFieldFactory() {
    override fun create(any: Any?): List<CustomField> {
        // Any other argument, null included, gets an empty list.
        if (any is FeedbackHandler.Report) {
            val customFields: MutableList<CustomField> =
                defaultCustomFieldFactory.create().toMutableList()
            customFields.add(createMarkerLocationCustomField(any.latLng))
            customFields.add(getMapLinkCustomField(OSM_LINK, CUSTOM_FIELD_ID_LINK_OSM, any.latLng))

            return customFields
        }

        return emptyList()
    }
}
