/*
 * Contract for the feedback feature: sending map, closure and free-form reports with screenshots,
 * listing and opening tickets, and tracking unread tickets and ticket locations. Current state is
 * read through the processing and unreadTickets properties. Changes can be observed by adding
 * listeners, which callers remove again with the matching remove method.
 */
package net.ixdavel.pellatia.feedback

import android.graphics.Bitmap
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.feedback.closures.model.ClosureReport
import net.ixdavel.pellatia.feedback.ticketlocation.TicketLocation

interface FeedbackHandler {

    val processing: Boolean
    val unreadTickets: Int

    fun handleMapFeedback(bitmap: Bitmap, mapCenter: LatLng)
    fun showTicketList()
    fun handleWriteUs()
    fun handleClosures(closureReport: ClosureReport, screenshot: Bitmap)


    fun addOnTicketLocationUpdatedListener(onTicketLocationUpdatedListener: OnTicketLocationUpdatedListener)

    fun removeOnTicketLocationUpdatedListener(onTicketLocationUpdatedListener: OnTicketLocationUpdatedListener)

    fun refreshTicketLocations()

    fun refreshUnreadTickets()

    fun openTicket(ticketId: String)

    fun report(report: Report)

    fun addUnreadTicketCountUpdateListener(unreadTicketCountUpdateListener: UnreadTicketCountUpdateListener)

    fun removeUnreadTicketCountUpdateListener(unreadTicketCountUpdateListener: UnreadTicketCountUpdateListener)

    interface OnTicketLocationUpdatedListener {
        fun onTicketLocationUpdated(ticketLocations: List<TicketLocation>)
    }

    interface UnreadTicketCountUpdateListener {
        fun onUnreadTicketCountUpdated(unreadTickets: Int)
    }

    /**
     * Bundles one report; geoJson is optional and may be null, while every other field is
     * required.
     */
    data class Report(val screenshot: Bitmap,
                      val subject: String,
                      val message: String,
                      val latLng: LatLng,
                      val geoJson: String?)
}
