/*
 * Runs the wizard step where the user adds tour stops. The user picks places by search, and the
 * step holds them in memory until they are confirmed. execute stores the wizard info and listener,
 * then shows an AddStopFragment listing the repository's stops. Search opens a SearchFragment, and
 * a picked LabeledRoutable is appended to addedStops before a fresh AddStopFragment is shown. Next
 * either finishes at once or asks for confirmation, and only then writes each picked stop to
 * CourierRepository. execute must run before cancel, because cancel reads the lateinit
 * stepListener.
 */
package net.ixdavel.pellatia.wizard.add

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.pellatia.dev.R
import net.ixdavel.multiplatform.navigation.model.LabeledRoutable
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity
import net.ixdavel.pellatia.courier.CourierRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.search.SearchFragment
import net.ixdavel.pellatia.wizard.WizardStep

class AddStopStep(private val dialogThemeProvider: DialogThemeProvider,
                  private val searchEntryProviders: List<SearchEntryProvider>,
                  private val currentActivityProvider: CurrentActivityProvider,
                  private val courierRepository: CourierRepository) : WizardStep {

    override val preparationStep = Tour.PreparationStep.Name.ADD
    /**
     * Resolved again on each access, so dialogs are built on whichever activity is current at that
     * moment.
     */
    private val context: Context get() = currentActivityProvider.currentActivity

    /**
     * Points to the last AddStopFragment shown, so dismiss can remove it; it is null after
     * dismiss.
     */
    private var addStopFragment: AddStopFragment? = null

    private lateinit var info: WizardStep.Info
    private lateinit var stepListener: WizardStep.StepListener

    /**
     * Picks that are not yet stored; they reach the repository only through the dialog's positive
     * button.
     */
    private val addedStops = mutableListOf<LabeledRoutable>()

    override fun execute(info: WizardStep.Info, stepListener: WizardStep.StepListener) {
        this.info = info
        this.stepListener = stepListener
        // Clears picks left from an earlier run of this step.
        addedStops.clear()
        showAddStopFragment(stepListener)
    }

    /**
     * Always reports the back press as not handled here; leaving the step goes through the toolbar
     * back listener instead.
     */
    override fun onBackPressed(): Boolean = false

    private fun showAddStopFragment(stepListener: WizardStep.StepListener) {
        // A new fragment is built on each show, so its list includes stops picked since the last
        // show.
        addStopFragment = AddStopFragment().apply {
            stops = compileStops()
            info = this@AddStopStep.info

            onNavigationBackClickedListener = object : AddStopFragment.OnNavigationBackClickedListener {
                override fun onNavigationBackClicked() {
                    // Going back drops any unconfirmed picks without writing them.
                    this@AddStopStep.dismiss()
                    stepListener.onCanceled()
                }
            }

            onSearchClickedListener = object : AddStopFragment.OnSearchClickedListener {
                override fun onSearchClicked() {
                    showSearch()
                }
            }

            onNextClickedListener = object : AddStopFragment.OnNextClickedListener {
                override fun onNextClicked() {
                    // For example, two search picks open a dialog about 2 stops, while no picks
                    // finish the step with the repository untouched.
                    if (addedStops.isNotEmpty()) {
                        showConfirmationDialog()
                    } else {
                        this@AddStopStep.dismiss()
                        stepListener.onFinished()
                    }
                }
            }

            (currentActivityProvider.currentActivity as? FullscreenFragmentActivity)?.attachFullscreenFragment(
                this,
                if (this@AddStopStep.info.forward) intArrayOf(R.anim.enter_from_right, R.anim.exit_to_left)
                else intArrayOf(R.anim.enter_from_left, R.anim.exit_to_right)
            )
        }
    }

    /**
     * The message is formatted with the number of picks, and the step stays open if the user
     * cancels.
     */
    private fun showConfirmationDialog() {
        val theme = dialogThemeProvider.getTheme(context)
        AlertDialog.Builder(context, theme)
            .setMessage(String.format(
                context.getString(R.string.wizard_add_dialog_add_x_stops),
                addedStops.size
            ))
            .setPositiveButton(R.string.yes) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                // Stops are stored in the order they were picked, one repository call each.
                for (stop in addedStops) {
                    courierRepository.addStop(stop.latLng, stop.label)
                }
                dismiss()
                stepListener.onFinished()
            }
            .setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Sorts by addressLabel, drops INVALID stops, then appends picks unsorted. For example, stored
     * B, A (invalid) and C with pick D give B, C, D.
     */
    private fun compileStops(): List<LabeledRoutable> = courierRepository.flatStops
        .sortedBy { it.addressLabel }
        .filter { it.state != Tour.Stop.State.INVALID }
        .toMutableList<LabeledRoutable>().apply { addAll(addedStops) }

    /**
     * The search fragment is attached over the current screen, and both of its listeners bring
     * back a fresh AddStopFragment.
     */
    private fun showSearch() {
        val searchFragment = SearchFragment().apply {
            searchEntryProviders = this@AddStopStep.searchEntryProviders
            onSearchCloseClickedListener = object : SearchFragment.OnSearchCloseClickedListener {
                override fun onSearchCloseClicked() {
                    showAddStopFragment(stepListener)
                }
            }

            searchEntryClickedListener = object : SearchFragment.OnSearchEntryClickedListener {
                override fun onSearchEntryClicked(routable: Routable) {
                    // Only labelled results are kept, because storing a stop needs its label;
                    // other results still close the search.
                    if (routable is LabeledRoutable) {
                        addedStops.add(routable)
                        PellatiaToast.show(routable.title)
                    }
                    dismiss()
                    showAddStopFragment(stepListener)
                }
            }
        }
        (currentActivityProvider.currentActivity as? FullscreenFragmentActivity)?.attachFullscreenFragment(
            searchFragment
        )
    }

    /**
     * Cancelling keeps no picks and reports cancellation to the wizard.
     */
    override fun cancel() {
        dismiss()
        stepListener.onCanceled()
    }

    private fun dismiss() {
        addStopFragment?.dismiss()
        addStopFragment = null
    }
}
