/*
 * Builds the base fields every other factory starts from: the user's position as text, a Google
 * Maps link when a location is known, then each provider's key-value entries.
 */
package net.ixdavel.pellatia.feedback.zendesk.customfields.factory

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.pellatia.feedback.zendesk.customfields.CustomFieldsProvider

import zendesk.support.CustomField

class DefaultCustomFieldFactory(
    private val customFieldProviders: List<CustomFieldsProvider>,
    private val locationRepository: LocationRepository
) : BaseCustomFieldFactory() {
    /**
     * Ignores its argument.
     */
    override fun create(any: Any?): List<CustomField> {
        val userLocationValue =
            "${locationRepository.location?.latLng?.latitude}, ${locationRepository.location?.latLng?.longitude}"

        val customFields = mutableListOf(CustomField(CUSTOM_FIELD_ID_USER_LOCATION, userLocationValue))

        // The link is added only when a location exists.
        locationRepository.location?.let { location ->
            val lat = location.latLng.latitude
            val lng = location.latLng.longitude

            customFields.add(
                getMapLinkCustomField(
                    GOOGLE_LINK,
                    CUSTOM_FIELD_ID_LINK_GOOGLE,
                    LatLng(lat, lng)
                )
            )
        }

        // Provider entries follow in list order, each key used as the field ID; IDs already
        // present are not checked, so duplicates stay.
        customFieldProviders.forEach { customFieldsProvider ->
            customFieldsProvider.customFields.forEach { entry ->
                customFields.add(CustomField(entry.key, entry.value))
            }
        }

        return customFields
    }
}
