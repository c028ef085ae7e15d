/*
 * Defines the contract for a traffic event map layer. Callers register listeners to hear about
 * tapped events, can focus one event or clear that focus, and see the listener list as read-only.
 */
package net.ixdavel.pellatia.traffic.events.layer

import net.ixdavel.pellatia.traffic.events.TrafficEvent

interface TrafficEventLayer {
    interface TrafficEventLayerListener {
        fun onTrafficEventClick(trafficEvent: TrafficEvent)
    }

    fun setSelectedTrafficEvent(trafficEvent: TrafficEvent)
    fun clearSelectedTrafficEvent()
    fun addTrafficEventLayerListener(trafficEventLayerListener: TrafficEventLayerListener)
    fun removeTrafficEventLayerListener(trafficEventLayerListener: TrafficEventLayerListener)
    val trafficEventLayerListeners: List<TrafficEventLayerListener>
}
