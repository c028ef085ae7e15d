/*
 * Shows non-cancelable dialogs that let the user pick several jobs or exactly one, and builds the
 * text label used for a job in both. pickMultiple keeps the checkbox state in one Boolean array
 * that the dialog updates and both the click listener and the positive button read. pickOne hands
 * row rendering to JobDialogListAdapter. Each dialog is dismissed before its callback runs.
 */
package net.ixdavel.pellatia.tour.job

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.JvmStatic
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.courier.model.Tour

object JobSelectionDialogHandler {

    @JvmStatic
    fun pickMultiple(context: Context, jobs: List<Tour.Stop.Job>, onJobsSelected: ((List<Tour.Stop.Job>) -> Unit)) {
        // One flag per job, all unchecked at first; AlertDialog writes check changes back into
        // this array, and because nothing starts checked the button is hidden right after show().
        val jobSelected = jobs.map { false }.toBooleanArray()
        val jobLabels = jobs.map(::generateLabel).toTypedArray()

        // The positive button is only shown while at least one job is checked
        AlertDialog.Builder(context)
                .setTitle(R.string.job_multi_selection_dialog_title)
                .setMultiChoiceItems(jobLabels, jobSelected) { dialog, _, _ ->
                    (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)
                            ?.visibility = if (jobSelected.any { it }) View.VISIBLE else View.GONE
                }
                .setCancelable(false)
                .setNeutralButton(net.ixdavel.pellatia.core.common.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.select) { dialog, _ ->
                    dialog.dismiss()
                    // filterIndexed keeps the original job order; e.g. flags [true, false, true]
                    // pass jobs 0 and 2.
                    onJobsSelected(jobs.filterIndexed { index, _ -> jobSelected[index] })
                }
                .show()
                .getButton(AlertDialog.BUTTON_POSITIVE)
                ?.visibility = if (jobSelected.any { it }) View.VISIBLE else View.GONE
    }

    /**
     * Tapping a row dismisses the dialog and passes jobs[index]; cancel is the only other way out.
     */
    @JvmStatic
    fun pickOne(context: Context, jobs: List<Tour.Stop.Job>, onJobSelected: ((Tour.Stop.Job) -> Unit)) {
        AlertDialog.Builder(context)
                .setTitle(R.string.job_single_selection_dialog_title)
                .setAdapter(JobDialogListAdapter(context, jobs)) { dialog, index ->
                    dialog.dismiss()
                    onJobSelected(jobs[index])
                }
                .setCancelable(false)
                .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .show()
    }

    @JvmStatic
    fun generateLabel(job: Tour.Stop.Job) =
            with(job.shipmentInfo) {
                // Recipient name, else address, is joined with the barcode by ", "; e.g. "Ann" and
                // "123" give "Ann, 123". With neither present the joined text is empty, turns into
                // null, and the label falls back to job.id.
                listOf(this?.recipient?.name ?: this?.recipient?.address, this?.barcode).filterNotNull().joinToString(", ").ifEmpty { null }
                        ?: this?.barcode ?: job.id
            }
}
