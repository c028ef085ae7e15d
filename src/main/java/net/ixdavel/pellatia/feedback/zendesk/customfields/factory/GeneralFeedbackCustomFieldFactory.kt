/*
 * Builds general feedback fields: the default list plus an OpenStreetMap link at the user's
 * current location.
 */
package net.ixdavel.pellatia.feedback.zendesk.customfields.factory

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.location.LocationRepository

import zendesk.support.CustomField

class GeneralFeedbackCustomFieldFactory(
    private val defaultCustomFieldFactory: DefaultCustomFieldFactory,
    private val locationRepository: LocationRepository
) : BaseCustomFieldFactory() {
    /**
     * Accepts any argument and ignores it; unlike the other subclasses it never returns an empty
     * list, since the defaults always come first.
     */
    override fun create(any: Any?): List<CustomField> =
        defaultCustomFieldFactory.create().toMutableList().apply {
            locationRepository.location?.let { location ->
                val geoPoint = LatLng(location.latLng.latitude, location.latLng.longitude)
                val osmLink = getMapLinkCustomField(OSM_LINK, CUSTOM_FIELD_ID_LINK_OSM, geoPoint)
                add(osmLink)
            }
        }
}
