/*
 * Shared helpers for tour deep links. They build the tour path from query parameters, take the
 * trailing id from it, and show the loading and error dialogs. TourIdIntentConsumer uses
 * parseTourPath both to validate and to load, uses getTourId for the text in both dialogs, and
 * calls the dialog functions around the asynchronous load.
 */
package net.ixdavel.pellatia.intent

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.utils.ColorUtils
import net.ixdavel.pellatia.android.utils.FormatUtils
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.courier.exception.NoPayedPlanActiveException
import net.ixdavel.pellatia.courier.exception.TourNotFoundException
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig

object TourIntentHelper {
    /**
     * Alpha factor applied to the subtitle color for the exception text in the error dialog.
     */
    private const val EXCEPTION_TEXT_ALPHA = 0.5f
    private const val TOUR_PATH_QUERY_KEY = "tourPath"
    private const val TOUR_ID_QUERY_KEY = "tourId"

    fun parseTourPath(courierConfig: CourierConfig, intent: Intent?): String? {
        val tourId = intent?.data?.getQueryParameter(TOUR_ID_QUERY_KEY)
        val tourPath = intent?.data?.getQueryParameter(TOUR_PATH_QUERY_KEY)
        // tourId wins: with tourId=42 and depotPath depots/x the result is depots/x/42, and
        // tourPath is ignored. Without tourId the raw tourPath is returned, or null if neither
        // parameter is present.
        return tourId?.let { "${courierConfig.customer.depotPath}/$tourId" } ?: tourPath
    }

    fun showLoadingDialog(activity: Activity, tourId: String): AlertDialog {
        return ProgressDialog(activity).apply {
            setTitle(R.string.dialog_loading_trip_data)
            setMessage(tourId)

            // The cancel button only dismisses; callers notice this through isShowing on the
            // returned dialog.
            setButton(context.getText(net.ixdavel.pellatia.core.common.R.string.cancel)) { dialog, _: Int ->
                dialog?.dismiss()
            }

            show()
        }
    }

    fun showErrorDialog(context: Context, tourId: String, e: Exception) {
        // The original exception is kept as the cause of the exception posted to analytics.
        GMAnalytics.postError(Exception("Could not load tour via deep link", e))

        // Not-found and no-paid-plan exceptions get their own titles; anything else gets the
        // generic load error.
        val title: String = when (e) {
            is TourNotFoundException -> context.getString(R.string.tour_not_available_anymore_dialog_title)
            is NoPayedPlanActiveException -> context.getString(R.string.no_day_pass_active_dialog_title)
            else -> context.getString(net.ixdavel.pellatia.core.common.R.string.error_could_not_load_data)
        }
        // The message is the id, a blank line, then the exception text. Only the exception text is
        // styled, using the subtitle color at half alpha, with black passed as the lookup
        // fallback.
        val message = FormatUtils.style("$tourId\n\n$e",
                e.toString(),
                *arrayOf<CharacterStyle>(ForegroundColorSpan(
                        ColorUtils.adjustAlpha(ResourceUtils.getColorByReference(context, R.attr.listItemSubTitleColor, Color.BLACK),
                                EXCEPTION_TEXT_ALPHA))))

        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.close) { dialog: DialogInterface?, _ ->
                    dialog?.dismiss()
                }
                .show()
    }

    fun getTourId(tourPath: String): String {
        // Takes the last segment after a slash: depots/x/42 gives 42. A path with no slash is
        // returned whole, and a trailing slash gives an empty id.
        return tourPath.split("/").last()
    }
}
