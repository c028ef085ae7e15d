/*
 * Responds to an idle notification by stopping navigation. If an activity context is available, it
 * also shows a dialog stating how long the idle limit was. The alertDialog field holds the dialog
 * while it is on screen and is cleared when it is dismissed. That way, repeated notifications
 * never stack a second dialog on top of the first.
 */
package net.ixdavel.pellatia.navigation.idle

import android.content.Context
import androidx.appcompat.app.AlertDialog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.utils.FormatUtils
import net.ixdavel.pellatia.feature.navigation.R

class IdleBehaviorHandler(
    private val contextProvider: ContextProvider,
    private val navigationSdk: NavigationSdk
) : IdleWatcher.IdleListener {
    private var alertDialog: AlertDialog? = null

    override fun onIdle(since: Duration) {
        // Without a navigation state nothing happens, so a notification arriving after navigation
        // ended neither stops anything nor shows a dialog.
        if (navigationSdk.navigationState != null) {
            navigationSdk.stopNavigation()
            contextProvider.getActivityContext()?.let { context ->
                showIdleDialog(context, since)
            }
        }
    }

    private fun showIdleDialog(context: Context, idleSince: Duration) {
        if (alertDialog?.isShowing == true) {
            return
        }
        // The dismiss listener resets the field whether the dialog closes through the OK button or
        // any other way, so the next idle event can show a new one.
        alertDialog = AlertDialog.Builder(context)
            .setTitle(R.string.idle_warning_title)
            .setMessage(createMessage(context, idleSince))
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { alertDialog = null }
            .create()
            .also { it.show() }
    }

    private fun createMessage(context: Context, idleSince: Duration): String {
        val durationBreakdownMinutes = FormatUtils.getDurationBreakdownMinutes(context, idleSince)
        val template = context.getString(R.string.idle_warning_message)
        // The string resource is used as a format template that receives the formatted duration
        // text as its single argument.
        return String.format(template, durationBreakdownMinutes)
    }
}
