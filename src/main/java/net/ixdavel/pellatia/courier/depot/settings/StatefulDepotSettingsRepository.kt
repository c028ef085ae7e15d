/*
 * Keeps depot settings in step with a remote source. On construction it fetches settings for the
 * configured customer's depot path on the given executor, writes them to storage and notifies
 * registered listeners on that executor's thread. Reads go straight to storage, so callers see
 * whatever was last stored, possibly null before the first fetch succeeds.
 */
package net.ixdavel.pellatia.courier.depot.settings

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig

class StatefulDepotSettingsRepository(

    private val executor: Executor,
    private val depotSettingsStorage: DepotSettingsStorage,
    private val depotSettingsProvider: DepotSettingsProvider,
    private val courierConfig: CourierConfig

) : DepotSettingsRepository {
    private var currentDepotSettings: DepotSettings? = null

    /**
     * Copy-on-write, so the executor thread can iterate while other threads register listeners.
     */
    private val depotInfoChangedListeners = CopyOnWriteArrayList<DepotSettingsRepository.DepotInfoChangedListener>()

    init {
        // Only listeners registered before this background fetch finishes are notified; listeners
        // added later get no replay.
        refreshDepotSettings()
    }

    override fun getDepotSettings(): DepotSettings? {
        return depotSettingsStorage.load()
    }

    private fun setDepotSettings(value: DepotSettings) {
        currentDepotSettings = value
        depotSettingsStorage.store(value)
        for (listener in depotInfoChangedListeners) {
            listener.onDepotSettingsChanged(currentDepotSettings!!)
        }
    }

    private fun refreshDepotSettings() {
        executor.execute {
            try {
                setDepotSettings(depotSettingsProvider.getDepotSettings(courierConfig.getCustomer().depotPath))
            } catch (e: Exception) {
                GMLog.e(e)
            }
        }
    }

    override fun addDepotInfoChangedListener(
        depotInfoChangedListener: DepotSettingsRepository.DepotInfoChangedListener?
    ) {
        // Null listeners and listeners already present (compared by equals) are ignored.
        if (depotInfoChangedListener != null && !depotInfoChangedListeners.contains(
                depotInfoChangedListener
            )
        ) {

            depotInfoChangedListeners.add(depotInfoChangedListener)
        }
    }
}
