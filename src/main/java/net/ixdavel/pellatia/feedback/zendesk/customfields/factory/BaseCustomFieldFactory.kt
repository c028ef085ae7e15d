/*
 * Builds coordinate-based custom fields shared by the concrete factories: a map link made by
 * filling a format string, or a plain comma-joined marker value.
 */
package net.ixdavel.pellatia.feedback.zendesk.customfields.factory

import java.util.Locale

import net.ixdavel.multiplatform.core.model.LatLng

import zendesk.support.CustomField

abstract class BaseCustomFieldFactory : CustomFieldFactory() {
    fun getMapLinkCustomField(
            mapProviderLink: String,
            customFieldId: Long,
            mapCenter: LatLng
    ): CustomField {
        val lat = mapCenter.latitude
        val lng = mapCenter.longitude
        // Locale.US keeps a dot as the decimal mark, and each %f prints six decimals, so a
        // latitude of 52.5 is filled in as 52.500000.
        val mapLink = String.format(Locale.US, mapProviderLink, lat, lng)
        return CustomField(customFieldId, mapLink)
    }

    fun createMarkerLocationCustomField(location: LatLng): CustomField {
        // Uses Double's own text form with no space, so 52.5 and 13.4 become 52.5,13.4.
        val value = "${location.latitude},${location.longitude}"
        return CustomField(CUSTOM_FIELD_ID_MARKER_LOCATION, value)
    }
}
