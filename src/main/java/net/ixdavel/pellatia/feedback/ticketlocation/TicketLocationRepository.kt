/*
 * Lets callers read the current ticket locations and register listeners. Listeners are told,
 * without any data, that the locations changed, and then call getTicketLocations.
 */
package net.ixdavel.pellatia.feedback.ticketlocation

interface TicketLocationRepository {
    fun getTicketLocations(): List<TicketLocation>

    fun addTicketLocationUpdateListener(ticketLocationUpdateListener: TicketLocationUpdateListener)

    fun removeTicketLocationUpdateListener(ticketLocationUpdateListener: TicketLocationUpdateListener)

    interface TicketLocationUpdateListener {
        fun ticketLocationsUpdated()
    }
}
