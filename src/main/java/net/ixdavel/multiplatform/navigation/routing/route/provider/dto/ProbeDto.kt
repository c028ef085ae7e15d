/*
 * Holds one timestamped position sample, with optional speed and heading.
 */
package net.ixdavel.multiplatform.navigation.routing.route.provider.dto

data class ProbeDto(
    val timestampUnixMs: Long,
    val latitude: Double,
    val longitude: Double,
    val speedMps: Double? = null,
    val heading: Double? = null,
)
