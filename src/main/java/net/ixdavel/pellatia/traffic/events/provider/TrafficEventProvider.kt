/*
 * Declares a source that fetches traffic events within a radius of a position, given a last update
 * time, and may throw IOException.
 */
package net.ixdavel.pellatia.traffic.events.provider

import java.io.IOException

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.traffic.events.TrafficEvent

interface TrafficEventProvider {

    @Throws(IOException::class)
    fun getTrafficEvents(latLng: LatLng, radius: Length, lastUpdateTime: Long): List<TrafficEvent>
}
