/*
 * Fetches depot settings for a depot path and may throw CourierException or IOException.
 */
package net.ixdavel.pellatia.courier.depot.settings

import java.io.IOException

import net.ixdavel.pellatia.courier.exception.CourierException

interface DepotSettingsProvider {
    @Throws(CourierException::class, IOException::class)
    fun getDepotSettings(depotPath: String): DepotSettings
}
