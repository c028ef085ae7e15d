/*
 * Caches an instance id in memory and in preferences, asking the wrapped provider only when
 * neither holds one.
 */
package net.ixdavel.pellatia.app.instance

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.persistence.PreferenceManager

/**
 * Wraps an instanceIdProvider and persists the instanceId
 * such that it does not change.
 */
class PersistingInstanceIdProvider(
    private val instanceIdProvider: InstanceIdProvider,
) : InstanceIdProvider {
    private var instanceId: String? = null

    override fun getInstanceId(): String {
        instanceId?.also {
            return it
        }

        // Lookup order is memory, then the stored preference, then the wrapped provider; a newly
        // generated id is stored so later process starts reuse it.
        loadPersistedInstanceId()
            ?.also {
                setInstanceId(it)
                return it
            }

        val id = generateNewInstanceId()
        setInstanceId(id)

        PreferenceManager.storeString(INSTANCE_ID, id)

        return id
    }

    private fun setInstanceId(value: String) {
        instanceId = value
        GMLog.d("Using instance id [${instanceId}]")
    }

    private fun generateNewInstanceId(): String {
        return instanceIdProvider.getInstanceId()
    }

    private fun loadPersistedInstanceId(): String? {
        // The non-null assertion throws if the preference lookup returns null; an empty string
        // counts as no stored id.
        return PreferenceManager
            .getString(INSTANCE_ID)!!
            .takeIf { it.isNotEmpty() }
    }

    companion object {
        private const val INSTANCE_ID = "DEVICE_ID"
    }
}
