/*
 * Builds a share message from the remaining travel time and the arrival clock time, then opens the
 * system chooser so the user can send it as plain text through another app.
 */
package net.ixdavel.pellatia.navigation.sharing

import android.content.Context
import android.content.Intent
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.android.utils.FormatUtils
import net.ixdavel.pellatia.feature.navigation.R

object EtaShareHelper {

    fun shareEta(
        context: Context,
        appName: String,
        remainingTravelTime: Duration,
        eta: Long
    ) {
        val durationString = FormatUtils.getShortDurationBreakdownString(remainingTravelTime)
        // `eta` is read as epoch milliseconds and shown as a short, locale-dependent clock time
        // rather than a date.
        val etaString = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
            .format(Date(eta))
        // The template receives the app name, duration and arrival time in that order, so its
        // placeholders must expect three strings in that sequence.
        val message = String.format(
            Locale.getDefault(), context.getString(R.string.share_eta_message_template),
            appName, durationString, etaString
        )

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        // Wrapping in a chooser makes the user pick a target app each time instead of reusing a
        // default handler.
        context.startActivity(
            Intent.createChooser(
                sendIntent,
                context.getString(R.string.share_eta_app_selection_dialog_title)
            )
        )
    }
}
