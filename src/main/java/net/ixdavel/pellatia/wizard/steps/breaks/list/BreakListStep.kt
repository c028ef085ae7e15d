/*
 * Runs the wizard's break step. execute builds a BreakListFragment and registers this step as its
 * save, back and delete listener. It fills the fragment with the tour's usable duration, its open
 * stops and the current break text, then attaches it full screen to the current activity. Saving
 * stores a new shift break, then refreshes the tour, and on success finishes the step on the UI
 * thread; either failure shows a toast and reloads the stops. Deleting asks for confirmation,
 * removes the break and cancels the step. The fragment reference is state shared by all methods
 * and cleared by dismiss.
 */
package net.ixdavel.pellatia.wizard.steps.breaks.list

import android.app.ProgressDialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import java.util.UUID
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity
import net.ixdavel.pellatia.core.common.R
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter
import net.ixdavel.pellatia.wizard.steps.WizardStep

class BreakListStep(
    private val contextProvider: ContextProvider,
    private val currentActivityProvider: CurrentActivityProvider,
    private val tourRepository: TourRepository,
) :
    WizardStep(),
    BreakListFragment.OnSaveClickedListener,
    BreakListFragment.OnNavigationBackClickedListener,
    BreakListFragment.OnDeleteBreakClickedListener {

    /**
     * Set in execute and cleared in dismiss, so it is null before execute and after dismiss; every
     * use goes through a safe call.
     */
    private var breakListFragment: BreakListFragment? = null

    override val name: Tour.PreparationStep.Name
        get() = Tour.PreparationStep.Name.BREAK

    /**
     * Read again on each access, so save and delete do nothing when the provider has no activity
     * context at that moment.
     */
    private val context: Context?
        get() = contextProvider.activityContext

    override fun execute(stepListener: StepListener) {
        super.execute(stepListener)
        breakListFragment = BreakListFragment().apply {
            onSaveClickedListener = this@BreakListStep
        }
        breakListFragment?.onNavigationBackClickedListener = this
        breakListFragment?.onDeleteBreakClickedListener = this
        breakListFragment?.onSaveClickedListener = this
        // With no tour, tourDuration is not set. Example: a 480-minute tour gives 450, a 20-minute
        // tour stays 20, and a tour without a duration gets 600 minutes.
        tourRepository.tour?.let { tour ->
            breakListFragment?.tourDuration = (tour.duration?.let { tourDuration ->
                if (tourDuration > Duration.fromMinutes(30)) {
                    // Durations above 30 minutes are shortened by 30 minutes
                    val shiftEndOffset = Duration.fromMinutes(30)
                    tourDuration.minus(shiftEndOffset)
                } else {
                    tourDuration
                }
            } ?: Duration.fromMinutes(600))
        }

        // The fragment's data is filled before it is attached, so it is complete when first shown.
        updateViewModel()
        breakListFragment?.let {
            (currentActivityProvider.currentActivity as? FullscreenFragmentActivity)
                ?.attachFullscreenFragment(it, null, intArrayOf(R.anim.enter_from_right, R.anim.exit_to_left))
        }
    }

    private fun updateViewModel() {
        // Lists only stops still in the OPEN state and leaves out the tour destination.
        breakListFragment?.stops =
            tourRepository.flatStops.filter { stop ->
                stop.state === Tour.Stop.State.OPEN && stop != tourRepository.destination
            }.toList()
        // Only the first shift break is shown; with no tour or no breaks, currentBreak becomes
        // null. Example: a 45-minute break gives "ca. <converted start time> • 45 " followed by
        // the minutes string.
        breakListFragment?.currentBreak =
            tourRepository.tour?.shiftBreaks?.firstOrNull()?.let { shiftBreak ->
                val breakTime = ArrivalTimeConverter.convertToString(shiftBreak.startTime)
                // inWholeMinutes drops leftover seconds, so 45.5 minutes shows as 45.
                val duration = shiftBreak.duration.inWholeMinutes().toInt()

                "ca. $breakTime • $duration ${context?.getString(net.ixdavel.pellatia.R.string.wizard_break_minutes)}"
            }
    }

    override fun onNavigationBackClicked() {
        cancel()
    }

    /**
     * Clearing the reference means a later execute always works with a new fragment.
     */
    override fun dismiss() {
        breakListFragment?.dismiss()
        breakListFragment = null
    }

    private fun finishBreakSelection(context: Context, time: Long, breakDuration: Duration) {
        // The spinner stays up until one of the three callbacks below dismisses it.
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage(context.getString(net.ixdavel.pellatia.R.string.wizard_processing_data))
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.show()

        // Each new break gets a random UUID. The refresh runs only after the save succeeds, so
        // finish sees the updated tour.
        tourRepository.setShiftBreak(Tour.ShiftBreak(UUID.randomUUID().toString(), startTime = time, duration = breakDuration), object : TourRepository.Callback {
            override fun onDone() {
                tourRepository.refreshTour(object : TourRepository.Callback {
                    override fun onDone() {
                        // The dialog and step calls are posted to the current activity's UI
                        // thread, since the callbacks are not assumed to run on it.
                        currentActivityProvider.currentActivity.runOnUiThread {
                            progressDialog.dismiss()
                            finish()
                        }
                    }

                    override fun onFailed(e: Exception) {
                        currentActivityProvider.currentActivity.runOnUiThread {
                            progressDialog.dismiss()
                            handleError(e)
                        }
                    }
                })
            }

            // A failed save skips the refresh and goes straight to error handling.
            override fun onFailed(e: Exception) {
                currentActivityProvider.currentActivity.runOnUiThread {
                    progressDialog.dismiss()
                    handleError(e)
                }
            }
        },)
    }

    /**
     * Shows the exception message as a toast and applies the same open-stop filter as
     * updateViewModel; the current break text is not changed.
     */
    private fun handleError(e: Exception) {
        PellatiaToast.show(e.message)
        breakListFragment?.stops =
            tourRepository.flatStops.filter { stop ->
                stop.state === Tour.Stop.State.OPEN && stop != tourRepository.destination
            }.toList()
    }

    override fun onSaveClicked(time: Long, duration: Duration) {
        context?.let { activityContext ->
            finishBreakSelection(activityContext, time, duration)
        }
    }

    /**
     * The shiftBreak string is used only as the dialog title; removeShiftBreak takes no argument.
     */
    override fun onDeleteBreakClicked(shiftBreak: String) {
        context?.let { activityContext ->
            AlertDialog.Builder(activityContext)
                .setTitle(shiftBreak)
                .setMessage(activityContext.getString(net.ixdavel.pellatia.R.string.wizard_break_dialog_delete_break))
                .setNegativeButton(R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    tourRepository.removeShiftBreak()
                    dialog.dismiss()
                    // After the break is removed, the step is cancelled rather than finished.
                    cancel()
                }
                .create()
                .show()
        }
    }

    /**
     * Always reports the back press as not handled by this step.
     */
    override fun onBackPressed() = false
}
