/*
 * Holds one position sample. Latitude and longitude are required. The timestamp and mapped
 * coordinates default to null. Speed and heading may be null but must be passed.
 */
package net.ixdavel.pellatia.courier.communication.dto

data class ProbeDto(
    val timestamp: String? = null,
    val latitude: Double,
    val longitude: Double,
    val mappedLongitude: Double? = null,
    val mappedLatitude: Double? = null,
    val speedKph: Double?,
    val heading: Double?
)
