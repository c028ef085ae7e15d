/*
 * A serializable value holding a tour's id, name and job count.
 */
package net.ixdavel.pellatia.courier.model

import java.io.Serializable

data class TourInfo(
    val tourId: String,
    val tourName: String,
    val jobCount: Int,
) : Serializable
