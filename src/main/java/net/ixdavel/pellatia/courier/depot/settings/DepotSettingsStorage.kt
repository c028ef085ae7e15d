/*
 * Persists depot settings and loads them back; load may return null.
 */
package net.ixdavel.pellatia.courier.depot.settings

interface DepotSettingsStorage {
    fun load(): DepotSettings?
    fun store(depotInfo: DepotSettings)
}
