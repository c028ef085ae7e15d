/*
 * Serializable form of a location as plain numbers, with lengths in meters and speed in meters per
 * second.
 */
package net.ixdavel.pellatia.location.persistence

import java.io.Serializable

class LocationDoa(
    val provider: String,
    val timestamp: Long = 0,
    val latitude: Double,
    val longitude: Double,
    val altitudeMeters: Double? = null,
    val heading: Double? = null,
    val speedMs: Double? = null,
    val accuracyMeters: Double? = null,
    val acceleration: Double = 0.0
) : Serializable
