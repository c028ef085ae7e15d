package net.ixdavel.pellatia.feedback.zendesk.notification

import android.content.Context
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.feature.feedback.R
import net.ixdavel.pellatia.feedback.FeedbackHandler
import zendesk.support.requestlist.RequestListActivity

class GrowlFeedbackNotificationHandler(
    val contextProvider: ContextProvider,
    val growlRepository: GrowlRepository
) : FeedbackHandler.UnreadTicketCountUpdateListener {

    /**
     * Falls back to the application context when no activity context exists, so the growl can
     * still be built.
     */
    private val context: Context
        get() = contextProvider.getActivityContext() ?: contextProvider.getApplicationContext()

    override fun onUnreadTicketCountUpdated(unreadTickets: Int) {
        // Zero or negative counts show nothing. Each positive update adds another growl.
        if (unreadTickets > 0) showFeedbackNotificationGrowl()
    }

    private fun showFeedbackNotificationGrowl() {
        growlRepository.addGrowl(createGrowl(context))
    }

    private fun createGrowl(context: Context): GrowlRepository.Growl {
        return GrowlRepository.GrowlBuilder.getNewInstance()
            .setTitle(
                ResourceUtils.getString(contextProvider.getApplicationContext(), R.string.feedback_notification_growl)
            )
            .setCloseable(true)
            .setAutoClose(true)
            .setIconPadding(WindowUtils.pxFromDp(context, 6f))
            .setIconColor(ResourceUtils.getColor(context, R.color.primary))
            .setIconResource(R.drawable.ic_round_email_24)
            .setOnClickRunnable {
                // Opening the request list is skipped without a current activity context. When it
                // does open, it uses the context captured when the growl was created.
                if (contextProvider.getActivityContext() != null) RequestListActivity.builder()
                    .withContactUsButtonVisible(false)
                    .show(context)
            }.build()
    }
}
