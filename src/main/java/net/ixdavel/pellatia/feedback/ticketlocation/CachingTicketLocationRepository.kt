/*
 * Keeps ticket locations in memory keyed by id, filled through FeedbackHandler updates. It tells
 * registered listeners after each update, so they can read the new list through
 * getTicketLocations.
 */
package net.ixdavel.pellatia.feedback.ticketlocation

import net.ixdavel.pellatia.feedback.FeedbackHandler
import net.ixdavel.pellatia.feedback.ticketlocation.TicketLocationRepository.TicketLocationUpdateListener

class CachingTicketLocationRepository : TicketLocationRepository,
    FeedbackHandler.OnTicketLocationUpdatedListener {

    private val ticketLocationUpdateListeners = mutableListOf<TicketLocationUpdateListener>()
    /**
     * A location with an existing id replaces the earlier entry. Nothing here removes entries, so
     * ids missing from a later update stay cached.
     */
    private val ticketCache = mutableMapOf<String, TicketLocation>()

    override fun getTicketLocations(): List<TicketLocation> = ticketCache.map { it.value }

    override fun addTicketLocationUpdateListener(ticketLocationUpdateListener: TicketLocationUpdateListener) {
        ticketLocationUpdateListeners.add(ticketLocationUpdateListener)
    }

    override fun removeTicketLocationUpdateListener(ticketLocationUpdateListener: TicketLocationUpdateListener) {
        ticketLocationUpdateListeners.remove(ticketLocationUpdateListener)
    }

    override fun onTicketLocationUpdated(ticketLocations: List<TicketLocation>) {
        ticketLocations.forEach {
            ticketCache[it.id] = it
        }

        // Listeners run only after every entry is stored, and they also run when the update list
        // is empty.
        ticketLocationUpdateListeners.forEach {
            it.ticketLocationsUpdated()
        }
    }
}
