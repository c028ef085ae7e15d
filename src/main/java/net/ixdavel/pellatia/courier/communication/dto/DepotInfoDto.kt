/*
 * Holds a depot's reference id and the id and job count of each tour.
 */
package net.ixdavel.pellatia.courier.communication.dto

data class DepotInfoDto(
    val apiReferenceId: String,
    val tours: List<TourInfoDto>
) {
    data class TourInfoDto(
        val id: String,
        val jobCount: Int
    )
}
