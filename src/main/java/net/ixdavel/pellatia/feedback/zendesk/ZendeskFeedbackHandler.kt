/*
 * Turns map feedback, closure reports and lane and turn command reports into tickets. Each picks a
 * RequestConfiguration from feedbackConfigProvider, builds the message text and passes both, with
 * an image, to createTicket. The ticket list, write-us and single-ticket actions open support
 * screens on the current activity context and do nothing when there is none. The two refresh
 * methods ask zendeskClient for ticket updates and pass the results to the registered listeners.
 * processing follows the progress dialog of a ticket being created, and unreadTickets holds the
 * count from the last successful refresh.
 */
package net.ixdavel.pellatia.feedback.zendesk

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import java.util.Locale
import java.util.concurrent.Executor
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity
import net.ixdavel.pellatia.feature.feedback.R
import net.ixdavel.pellatia.feedback.FeedbackConstants
import net.ixdavel.pellatia.feedback.FeedbackHandler
import net.ixdavel.pellatia.feedback.closures.model.ClosureReport
import net.ixdavel.pellatia.feedback.drawing.MapFeedbackDrawingFragment
import net.ixdavel.pellatia.feedback.ticketlocation.TicketLocation
import net.ixdavel.pellatia.feedback.zendesk.client.ZendeskClient
import net.ixdavel.pellatia.feedback.zendesk.config.FeedbackConfigProvider
import net.ixdavel.pellatia.feedback.zendesk.notification.GrowlTicketCreatedHandler
import net.ixdavel.pellatia.feedback.zendesk.utility.ClosureReportUtils
import net.ixdavel.pellatia.feedback.zendesk.utility.ScreenshotStorageUtils
import zendesk.support.RequestUpdates
import zendesk.support.UploadResponse
import zendesk.support.request.RequestActivity
import zendesk.support.request.RequestConfiguration
import zendesk.support.requestlist.RequestListActivity

/**
 * The FeedbackHandler of the program: every kind of feedback becomes a Zendesk ticket. Screenshots
 * are stored as files and uploaded on the executor, the ticket is then created with the upload
 * token. Ticket updates feed the unread count and the ticket locations on the map.
 */
class ZendeskFeedbackHandler(
    private val contextProvider: ContextProvider,
    private val navigationSdk: NavigationSdk,
    private val zendeskClient: ZendeskClient,
    private val executor: Executor,
    private val feedbackConfigProvider: FeedbackConfigProvider,
    private val growlTicketCreatedHandler: GrowlTicketCreatedHandler
) : FeedbackHandler {

    /**
     * Set to true when createTicket shows its progress dialog, and back to false when that
     * dialog's dismiss listener runs.
     */
    override var processing: Boolean = false
        private set
    /**
     * Zero until refreshUnreadTickets first succeeds; an error leaves the previous count in place.
     */
    override var unreadTickets: Int = 0
        private set

    /**
     * Plain lists: a listener added twice is notified twice and needs two removals, since remove
     * takes out one occurrence.
     */
    private val ticketLocationListeners = mutableListOf<FeedbackHandler.OnTicketLocationUpdatedListener>()
    private val unreadTicketCountListeners = mutableListOf<FeedbackHandler.UnreadTicketCountUpdateListener>()

    override fun handleMapFeedback(bitmap: Bitmap, mapCenter: LatLng) {
        // Returns silently unless the current activity context is a FullscreenFragmentActivity,
        // because the drawing fragment is shown through attachFullscreenFragment.
        val activity = contextProvider.getActivityContext() as? FullscreenFragmentActivity ?: return
        // The user marks the problem on the screenshot first; the ticket carries the marked image.
        val drawingFragment = MapFeedbackDrawingFragment()
        drawingFragment.screenshot = bitmap
        drawingFragment.mapFeedbackDrawingListener = object : MapFeedbackDrawingFragment.MapFeedbackDrawingListener {
            override fun onDrawingDone(image: Bitmap) {
                // Locale.US keeps a decimal point in the coordinates whatever the device language
                // is, so the formatted text does not change with the locale.
                val message = String.format(Locale.US, FeedbackConstants.OSM_QUERY, mapCenter.latitude, mapCenter.longitude)
                createTicket(feedbackConfigProvider.getMapFeedbackConfig(mapCenter), image, message)
            }
        }
        activity.attachFullscreenFragment(drawingFragment)
    }

    override fun showTicketList() {
        contextProvider.getActivityContext()?.let {
            RequestListActivity.builder()
                .withContactUsButtonVisible(false)
                .show(it)
        }
    }

    override fun handleWriteUs() {
        contextProvider.getActivityContext()?.let {
            // Opens the support request screen with the user feedback configuration; this class
            // creates no ticket for it and shows no progress dialog.
            RequestActivity.builder().show(it, feedbackConfigProvider.getUserFeedbackConfig())
        }
    }

    override fun handleClosures(closureReport: ClosureReport, screenshot: Bitmap) {
        // The activity context is needed here to build the closure message text, so nothing is
        // sent without one.
        val context = contextProvider.getActivityContext() ?: return
        createTicket(
            feedbackConfigProvider.getClosuresConfig(closureReport),
            screenshot,
            ClosureReportUtils.createClosureMessage(context, closureReport)
        )
    }

    override fun report(report: FeedbackHandler.Report) {
        // If geoJson is present, the message becomes the text, a blank line, then the geoJson:
        // "Wrong lane" and "{...}" give "Wrong lane\n\n{...}". If geoJson is null, the text is
        // sent alone.
        val message = report.geoJson?.let { "${report.message}\n\n$it" } ?: report.message
        createTicket(feedbackConfigProvider.getLaneAndTurnCommandConfig(report), report.screenshot, message)
    }

    override fun openTicket(ticketId: String) {
        contextProvider.getActivityContext()?.let {
            RequestActivity.builder()
                .withRequestId(ticketId)
                .show(it)
        }
    }

    override fun refreshUnreadTickets() {
        zendeskClient.checkForTicketUpdates(object : ZendeskCallback<RequestUpdates>() {
            override fun onSuccess(requestUpdates: RequestUpdates) {
                unreadTickets = requestUpdates.requestUpdates.size
                // Iterates over a copy, so a listener that adds or removes listeners during its
                // callback does not disturb the loop.
                unreadTicketCountListeners.toList().forEach { it.onUnreadTicketCountUpdated(unreadTickets) }
            }

            override fun onError(error: ErrorResponse?) {
                GMLog.e(error?.reason ?: "no error message")
            }
        })
    }

    override fun refreshTicketLocations() {
        zendeskClient.checkForTicketUpdates(object : ZendeskCallback<RequestUpdates>() {
            override fun onSuccess(requestUpdates: RequestUpdates) {
                // A second lookup: the locations for the same updates are fetched before any
                // listener is told, and listeners hear nothing if the update check fails.
                zendeskClient.getAllTicketLocations(requestUpdates) { ticketLocations: List<TicketLocation> ->
                    ticketLocationListeners.toList().forEach { it.onTicketLocationUpdated(ticketLocations) }
                }
            }

            override fun onError(error: ErrorResponse?) {
                GMLog.e(error?.reason ?: "no error message")
            }
        })
    }

    override fun addOnTicketLocationUpdatedListener(onTicketLocationUpdatedListener: FeedbackHandler.OnTicketLocationUpdatedListener) {
        ticketLocationListeners.add(onTicketLocationUpdatedListener)
    }

    override fun removeOnTicketLocationUpdatedListener(onTicketLocationUpdatedListener: FeedbackHandler.OnTicketLocationUpdatedListener) {
        ticketLocationListeners.remove(onTicketLocationUpdatedListener)
    }

    override fun addUnreadTicketCountUpdateListener(unreadTicketCountUpdateListener: FeedbackHandler.UnreadTicketCountUpdateListener) {
        unreadTicketCountListeners.add(unreadTicketCountUpdateListener)
    }

    override fun removeUnreadTicketCountUpdateListener(unreadTicketCountUpdateListener: FeedbackHandler.UnreadTicketCountUpdateListener) {
        unreadTicketCountListeners.remove(unreadTicketCountUpdateListener)
    }

    /**
     * Stores and uploads the image on the executor, then creates the ticket with the upload token.
     * The progress dialog stays up until the ticket is created or has failed; processing follows it.
     */
    private fun createTicket(requestConfig: RequestConfiguration, image: Bitmap, message: String) {
        val context = contextProvider.getActivityContext() ?: return
        // Not cancelable, so the user cannot close it while the upload runs; its dismiss listener
        // is what resets processing.
        val progressDialog = ProgressDialog(context).apply {
            setMessage(context.getString(R.string.progress_dialog_message))
            setCancelable(false)
            setOnDismissListener { processing = false }
        }
        processing = true
        progressDialog.show()

        // The screenshot file is written and the upload started on the executor, off the calling
        // thread.
        executor.execute {
            try {
                val file = ScreenshotStorageUtils.storeScreenshot(image, context)
                zendeskClient.uploadAttachment(file, object : ZendeskCallback<UploadResponse>() {
                    override fun onSuccess(uploadResponse: UploadResponse) {
                        // The dialog is passed along to createTicketWithAttachment; this class
                        // dismisses it itself only on the failure paths.
                        zendeskClient.createTicketWithAttachment(requestConfig, uploadResponse.token, message, progressDialog) { request ->
                            growlTicketCreatedHandler.showTicketCreatedGrowl(request.id)
                            refreshTicketLocations()
                        }
                    }

                    override fun onError(error: ErrorResponse?) {
                        GMLog.e(error?.reason ?: "no error message")
                        // An upload error ends the attempt: no ticket is created, and the dialog
                        // is closed with a toast.
                        failed(context, progressDialog)
                    }
                })
            } catch (e: Exception) {
                // Catches errors thrown while writing the screenshot file or starting the upload,
                // so the dialog is still closed and the user is told.
                GMLog.e(e)
                failed(context, progressDialog)
            }
        }
    }

    private fun failed(context: Context, progressDialog: ProgressDialog) {
        // Posted to the main executor because failed is called from the executor or from an upload
        // callback, and the dialog and toast belong on the main thread. Dismissing also runs the
        // listener that clears processing.
        ContextCompat.getMainExecutor(context).execute {
            progressDialog.dismiss()
            PellatiaToast.show(context.getString(R.string.feedback_ticket_not_created))
        }
    }
}
