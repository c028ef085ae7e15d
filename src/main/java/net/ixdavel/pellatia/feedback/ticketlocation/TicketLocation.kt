/*
 * Holds one ticket location: its id, map position, whether an unread update exists, and its type.
 */
package net.ixdavel.pellatia.feedback.ticketlocation

import net.ixdavel.multiplatform.core.model.LatLng

data class TicketLocation(
    val id: String,
    val location: LatLng,
    val updateAvailable: Boolean,
    val type: Type,
) {

    enum class Type {
        INCORRECT_LANE_ASSIST,
        INCORRECT_TURN_COMMAND,
        CLOSURE;
    }
}
