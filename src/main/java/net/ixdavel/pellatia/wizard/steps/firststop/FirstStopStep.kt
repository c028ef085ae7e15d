/*
 * Runs one wizard step in which the courier picks the first stop of the tour. `execute` builds a
 * `FirstStopFragment` with the open stops, excluding the tour destination, and shows it full
 * screen in the current activity. This step registers itself as both of the fragment's listeners.
 * Tapping a stop opens a yes/no dialog, and "yes" asks `TourRepository` to prioritise that stop,
 * finishing the step once that succeeds. The toolbar back arrow cancels the step, and `dismiss`
 * removes the fragment that was attached.
 */
package net.ixdavel.pellatia.wizard.steps.firststop

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity
import net.ixdavel.pellatia.core.common.R
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.wizard.steps.WizardStep

class FirstStopStep(
    private val currentActivityProvider: CurrentActivityProvider,
    private val tourRepository: TourRepository
) : WizardStep(), FirstStopFragment.OnNavigationBackClickedListener,
    FirstStopFragment.OnStopClickedListener {

    override val name = Tour.PreparationStep.Name.FIRST_STOP

    private var fragment: FirstStopFragment? = null

    /**
     * The cast throws if the current activity is not a `FullscreenFragmentActivity`.
     */
    private val activity: FullscreenFragmentActivity
        get() {
            return currentActivityProvider.currentActivity as FullscreenFragmentActivity
        }

    private val context: Context
        get() {
            return currentActivityProvider.currentActivity as Context
        }

    override fun execute(stepListener: StepListener) {
        super.execute(stepListener)

        val fragment = FirstStopFragment()
        fragment.onNavigationBackClickedListener = this
        fragment.onStopClickedListener = this
        // The result is an empty list when there is no tour or no `OPEN` group. Any open stop
        // whose id matches the destination's id is removed.
        fragment.stops = tourRepository.tour
            ?.let { tour -> tour.stops[Tour.Stop.State.OPEN]?.filter { it.id != tour.destination?.id } }
            ?: emptyList()
        activity.attachFullscreenFragment(
            fragment,
            null,
            intArrayOf(R.anim.enter_from_right, R.anim.exit_to_left)
        )
        // Kept only so that `dismiss` can remove this fragment later.
        this.fragment = fragment
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onNavigationBackClicked() {
        // The toolbar back arrow cancels the whole step instead of going back inside it.
        cancel()
    }

    override fun onStopClicked(stop: Routable) {
        AlertDialog.Builder(context)
            .setTitle(LabelParser.parseTitle(stop))
            .setMessage(context.getString(net.ixdavel.pellatia.R.string.wizard_first_stop_dialog_message))
            .setPositiveButton(net.ixdavel.pellatia.core.common.R.string.yes) { dialog: DialogInterface, _ ->
                dialog.dismiss()
                // On "yes", the dialog closes before the request is sent. The step stays open
                // until the repository reports `onDone`.
                tourRepository.prioritizeStop(stop.id, object : TourRepository.Callback {
                    override fun onDone() {
                        // `finish` is posted to the UI thread, so the callback may arrive on any
                        // thread.
                        activity.runOnUiThread { finish() }
                    }

                    override fun onFailed(e: Exception) {
                        // On failure only the exception message is shown. The step stays on screen
                        // so the user can pick again.
                        PellatiaToast.show(e.message)
                    }
                })
            }
            .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.no) { dialog: DialogInterface, _ -> dialog.dismiss() }
            .show()
    }

    override fun dismiss() {
        // Clearing the reference makes a second `dismiss` call do nothing.
        fragment?.dismiss()
        fragment = null
    }
}
