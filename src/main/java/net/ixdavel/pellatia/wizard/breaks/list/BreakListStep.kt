/*
 * Runs the break step of a tour preparation wizard: it builds a break list fragment, fills it with
 * the open stops, the current shift break and an allowed tour duration, then shows it full screen.
 * The fragment reports back through the three listener interfaces this class implements. Choosing
 * a break sends it to the courier repository, reloads the tour and then tells the wizard the step
 * is finished. Deleting a break or cancelling ends the step through the wizard's cancel path
 * instead.
 */
package net.ixdavel.pellatia.wizard.breaks.list

import android.app.ProgressDialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.pellatia.dev.R
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity
import net.ixdavel.pellatia.courier.CourierRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter
import net.ixdavel.pellatia.wizard.WizardStep

class BreakListStep(
    private val contextProvider: ContextProvider,
    private val dialogThemeProvider: DialogThemeProvider,
    private val currentActivityProvider: CurrentActivityProvider,
    private val courierRepository: CourierRepository
) : WizardStep,
    BreakListFragment.OnBreakSetListener,
    BreakListFragment.OnCancelListener,
    BreakListFragment.OnDeleteBreakClickedListener {
    /**
     * Looked up from the provider on every access, so each use gets whatever activity context is
     * current at that moment.
     */
    private val context: Context
        get() = contextProvider.getActivityContext()

    /**
     * Null before execute and after cancel; every use goes through ?., so calls made outside that
     * window do nothing.
     */
    private var breakListFragment: BreakListFragment? = null
    private var stepListener: WizardStep.StepListener? = null

    override val preparationStep = Tour.PreparationStep.Name.BREAK

    /**
     * Assigned only in execute; reading it before execute has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var info: WizardStep.Info

    /**
     * The fragment's listeners are wired and its data is set before it is attached, so it is
     * complete when it first appears.
     */
    override fun execute(info: WizardStep.Info, stepListener: WizardStep.StepListener) {
        this.info = info
        this.stepListener = stepListener

        breakListFragment = BreakListFragment().apply {
            setOnStopSetListener(this@BreakListStep)
            setOnCancelListener(this@BreakListStep)
            setInfo(info)
            setOnDeleteBreakClickedListener(this@BreakListStep)
        }

        // When the repository has no tour, setTourDuration is never called and the fragment keeps
        // its own default.
        courierRepository.getTour()?.let { tour ->
            // Known tour durations are shortened by 30 minutes; without one, 10 hours are used
            breakListFragment?.setTourDuration(
                tour.duration?.let {
                    // Only durations strictly over 30 minutes are shortened: 480 minutes gives
                    // 450, exactly 30 stays 30, and a tour without a duration gets 600.
                    if (it > Duration.fromMinutes(30)) it.minus(Duration.fromMinutes(30)) else it
                } ?: Duration.fromMinutes(10 * 60)
            )
        }

        updateViewModel()

        val currentActivity = currentActivityProvider.getCurrentActivity()
        // With any other activity type the fragment is built and filled but never shown.
        if (currentActivity is FullscreenFragmentActivity) {
            currentActivity.attachFullscreenFragment(
                breakListFragment,
                if (info.forward) {
                    intArrayOf(R.anim.enter_from_right, R.anim.exit_to_left)
                } else {
                    intArrayOf(R.anim.enter_from_left, R.anim.exit_to_right)
                }
            )
        }
    }

    private fun updateViewModel() {
        // Set available stops
        breakListFragment?.apply {
            setStops(
                courierRepository.getFlatStops().filter {
                    it.state == Tour.Stop.State.OPEN && it != courierRepository.getDestination()
                }
            )
        }

        // set current break
        breakListFragment?.apply {
            // Produces text such as "ca. <start> • 15 <minutes label>"; it stays null when there
            // is no tour or no break, and that null is passed to the fragment.
            val shiftBreak = courierRepository.getTour()?.shiftBreak?.let {
                "ca. ${ArrivalTimeConverter.convertToString(it.startTime)} • ${it.duration.minutes().toInt()} ${this@BreakListStep.context.getString(R.string.wizard_break_minutes)}"
            }
            this.setCurrentBreak(shiftBreak)
        }
    }

    /**
     * Reached from the fragment itself, so only the wizard is told; cancel() also dismisses the
     * fragment and drops the reference.
     */
    override fun onCancel() {
        stepListener?.onCanceled()
    }

    override fun cancel() {
        breakListFragment?.dismiss()
        breakListFragment = null
        stepListener?.onCanceled()
    }

    /**
     * The spinner stays up across two chained repository calls: saving the break, then reloading
     * the tour. Each outcome dismisses the dialog and notifies others on the UI thread.
     */
    private fun finishBreakSelection(time: Long, breakDuration: Duration) {
        ProgressDialog(currentActivityProvider.getCurrentActivity(), dialogThemeProvider.getTheme(context)).apply {
            setMessage(this@BreakListStep.context.getString(R.string.wizard_processing_data))
            progressStyle = ProgressDialog.STYLE_SPINNER
            show()
            courierRepository.setShiftBreak(
                Tour.ShiftBreak(startTime = time, duration = breakDuration),
                object : CourierRepository.Callback {
                    override fun onDone() {
                        // The tour is reloaded only after the save succeeds, so the step finishes
                        // with the repository already holding the new break.
                        courierRepository.refreshTour(object : CourierRepository.Callback {
                            override fun onDone() {
                                currentActivityProvider.getCurrentActivity().runOnUiThread {
                                    dismiss()
                                    stepListener?.onFinished()
                                }
                            }
                            override fun onFailed(e: Exception) {
                                currentActivityProvider.getCurrentActivity().runOnUiThread {
                                    dismiss()
                                    handleError(e)
                                }
                            }
                        })
                    }
                    override fun onFailed(e: Exception) {
                        currentActivityProvider.getCurrentActivity().runOnUiThread {
                            dismiss()
                            handleError(e)
                        }
                    }
                }
            )
        }
    }

    /**
     * After showing the error text, the stop list is read again from the repository so the
     * fragment shows the stop states the repository holds now.
     */
    internal fun handleError(e: Exception) {
        PellatiaToast.show(e.message)

        // Refresh the stop states shown in the list
        breakListFragment?.apply {
            setStops(
                courierRepository.getFlatStops().filter {
                    it.state == Tour.Stop.State.OPEN && it != courierRepository.getDestination()
                }
            )
        }
    }

    override fun onBreakSetListener(time: Long, duration: Duration) {
        finishBreakSelection(time, duration)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * The dialog's title is the break text the fragment passed in.
     */
    override fun onDeleteBreakClicked(shiftBreak: String) {
        AlertDialog.Builder(context, dialogThemeProvider.getTheme(context)).apply {
            setTitle(shiftBreak)
            setMessage(this@BreakListStep.context.getString(R.string.wizard_break_dialog_delete_break))
            setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
            setPositiveButton(R.string.yes) { dialog, _ ->
                courierRepository.removeShiftBreak()
                dialog.dismiss()
                cancel() // Close the break step
            }
        }
            .create()
            .show()
    }
}
