/*
 * Declares a store of traffic events: list them, look one up by id (null if absent), refresh them
 * around a position, and register listeners.
 */
package net.ixdavel.pellatia.traffic.events

import net.ixdavel.multiplatform.core.model.LatLng

interface TrafficEventRepository {

    fun getTrafficEvents(): List<TrafficEvent>

    fun getTrafficEventById(id: String): TrafficEvent?

    fun updateTrafficEvents(latLng: LatLng)

    fun addTrafficEventListener(listener: TrafficEventListener)
}
