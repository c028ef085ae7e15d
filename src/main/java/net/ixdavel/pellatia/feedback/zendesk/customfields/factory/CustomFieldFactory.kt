/*
 * Base contract for custom-field factories, with the shared map link templates and the field IDs
 * used to key each value.
 */
package net.ixdavel.pellatia.feedback.zendesk.customfields.factory

import zendesk.support.CustomField

abstract class CustomFieldFactory {
    /**
     * Defaults to null, so callers may pass nothing; subclasses check the argument's type
     * themselves.
     */
    abstract fun create(any: Any? = null): List<CustomField>

    companion object {
        // Each template takes latitude, then longitude, as its two %f placeholders.
        const val HERE_LINK = "https://mapcreator.here.com/?l=%f,%f,15,normal"
        const val GOOGLE_LINK = "https://www.google.com/maps/@%f,%f,16z"
        const val OSM_LINK = "https://www.openstreetmap.org/search?query=%f,%f"

        const val CUSTOM_FIELD_ID_USER_LOCATION = 360015938580L
        const val CUSTOM_FIELD_ID_LINK_GOOGLE = 360019787299L
        const val CUSTOM_FIELD_ID_LINK_OSM = 360015910459L
        const val CUSTOM_FIELD_ID_LINK_HERE = 360019659420L
        const val CUSTOM_FIELD_ID_MARKER_LOCATION = 360022568399L
    }
}
