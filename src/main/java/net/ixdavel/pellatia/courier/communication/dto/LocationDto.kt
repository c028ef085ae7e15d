package net.ixdavel.pellatia.courier.communication.dto

/**
 * A position as the courier API sends and takes it.
 */
data class LocationDto(
    val latitude: Double,
    val longitude: Double
)
