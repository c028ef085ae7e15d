/*
 * Supplies the app identity fields for a Zendesk ticket: package name, version name and instance
 * id, each keyed by its custom-field id.
 */
package net.ixdavel.pellatia.feedback.zendesk.customfields

import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.core.PellatiaConfig

class AppInfoCustomFieldsProvider(
    private val pellatiaConfig: PellatiaConfig,
    private val contextProvider: ContextProvider,
) : CustomFieldsProvider {
    companion object {
        private const val CUSTOM_FIELD_ID_APPLICATION_ID = 360001715239L
        private const val CUSTOM_FIELD_ID_INSTANCE_ID = 360015910359L
        private const val CUSTOM_FIELD_ID_VERSION_NAME = 360005705520L
    }

    /**
     * A getter, so the map is rebuilt on every read and reflects the current config; the map's
     * values are nullable.
     */
    override val customFields: Map<Long, String?>
        get() =
            mapOf(
                CUSTOM_FIELD_ID_APPLICATION_ID to contextProvider.applicationContext.packageName,
                CUSTOM_FIELD_ID_VERSION_NAME to pellatiaConfig.versionName,
                CUSTOM_FIELD_ID_INSTANCE_ID to pellatiaConfig.instanceId,
            )
}
