/*
 * Declares a source of route-matched fuel stations, with listeners registered to receive the list
 * when it changes.
 */
package net.ixdavel.pellatia.fuelstation.repository

interface FuelStationRepository {

    val fuelStations: List<RouteMatchedFuelStation>

    fun addFuelStationUpdateListener(listener: FuelStationUpdateListener)

    fun removeFuelStationUpdateListener(listener: FuelStationUpdateListener)

    fun interface FuelStationUpdateListener {
        fun onUpdated(fuelStations: List<RouteMatchedFuelStation>)
    }
}
