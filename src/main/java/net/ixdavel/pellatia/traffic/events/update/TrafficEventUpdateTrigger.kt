package net.ixdavel.pellatia.traffic.events.update

/**
 * Marker interface for a trigger that
 * configures when traffic events are updated
 */
interface TrafficEventUpdateTrigger
