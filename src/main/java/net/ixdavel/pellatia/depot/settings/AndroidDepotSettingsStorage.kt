/*
 * Saves DepotSettings through PersistenceManager under one fixed key. On load, a null item or any
 * failure while reading or casting it deletes that key, so later loads start from an empty entry.
 */
package net.ixdavel.pellatia.depot.settings

import net.ixdavel.pellatia.courier.depot.settings.DepotSettings
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsStorage
import net.ixdavel.pellatia.persistence.PersistenceManager

class AndroidDepotSettingsStorage : DepotSettingsStorage {

    override fun load(): DepotSettings? {
        return try {
            val depotSettings =
                PersistenceManager.loadItem(STORED_DEPOT_SETTINGS) as DepotSettings?
            if (depotSettings == null) {
                PersistenceManager.deleteItem(STORED_DEPOT_SETTINGS)
            }
            depotSettings
        } catch (e: Exception) {
            // A ClassCastException from an item of another type also lands here, so the entry is
            // dropped and no settings are returned.
            PersistenceManager.deleteItem(STORED_DEPOT_SETTINGS)
            null
        }
    }

    override fun store(depotInfo: DepotSettings) {
        PersistenceManager.storeItem(depotInfo, STORED_DEPOT_SETTINGS)
    }

    companion object {
        const val STORED_DEPOT_SETTINGS = "stored-depot-settings"
    }
}
