/*
 * Builds the custom fields for a closure report: the default fields, then an OpenStreetMap link at
 * the report's map centre, then the first reported location as the marker value.
 */
package net.ixdavel.pellatia.feedback.zendesk.customfields.factory

import net.ixdavel.pellatia.feedback.closures.model.ClosureReport

import zendesk.support.CustomField

class ClosureCustomFieldFactory(
    private val defaultCustomFieldFactory: DefaultCustomFieldFactory
) : BaseCustomFieldFactory() {
    override fun create(any: Any?): List<CustomField> {
        if (any is ClosureReport) {
            val customFields: MutableList<CustomField> =
                defaultCustomFieldFactory.create().toMutableList()
            customFields.add(getMapLinkCustomField(OSM_LINK, CUSTOM_FIELD_ID_LINK_OSM, any.mapCenter))
            // first() throws if the report has no locations.
            customFields.add(createMarkerLocationCustomField(any.locations.first()))

            return customFields
        }

        // Any other argument, null included, yields no fields at all, not even the defaults.
        return emptyList()
    }
}
