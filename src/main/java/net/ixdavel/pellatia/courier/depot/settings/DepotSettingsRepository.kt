/*
 * Exposes the current depot settings, which may be null, and lets callers subscribe to changes
 * through the nested listener interface.
 */
package net.ixdavel.pellatia.courier.depot.settings

interface DepotSettingsRepository {
    fun addDepotInfoChangedListener(depotInfoChangedListener: DepotInfoChangedListener?)

    fun getDepotSettings(): DepotSettings?

    interface DepotInfoChangedListener {
        fun onDepotSettingsChanged(depotInfo: DepotSettings)
    }
}
