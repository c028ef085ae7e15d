/*
 * Shows an in-app growl confirming that a support ticket was created, built from app resources.
 * Nothing appears when ContextProvider has no activity context. The growl closes itself after six
 * seconds. Tapping it opens the Zendesk request screen for the given ticket id, using the context
 * captured when the growl was built.
 */
package net.ixdavel.pellatia.feedback.zendesk.notification

import android.content.Context
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.feature.feedback.R
import zendesk.support.request.RequestActivity

class GrowlTicketCreatedHandler(
    private val contextProvider: ContextProvider,
    private val growlRepository: GrowlRepository
) {

    private companion object {
        /**
         * In milliseconds, so 6000 is six seconds before the growl closes itself.
         */
        const val AUTO_CLOSE_DURATION = 6000L
    }

    fun showTicketCreatedGrowl(id: String) {
        contextProvider.getActivityContext()?.let {
            growlRepository.addGrowl(createTicketCreatedGrowl(it, id))
        }
    }

    private fun createTicketCreatedGrowl(context: Context, id: String): GrowlRepository.Growl {
        return GrowlRepository.GrowlBuilder.getNewInstance()
            .setTitle(ResourceUtils.getString(context, R.string.growl_ticket_created))
            .setAutoClose(true)
            .setAutoCloseDuration(AUTO_CLOSE_DURATION)
            .setIconColor(ResourceUtils.getColor(context, R.color.primary))
            .setIconPadding(WindowUtils.pxFromDp(context, 4f))
            .setIconResource(R.drawable.ic_round_mark_email_read_24)
            .setOnClickRunnable {
                RequestActivity.builder()
                    .withRequestId(id)
                    .show(context)
            }.build()
    }
}
