/*
 * Runs the destination step of the tour-preparation wizard: it shows a fullscreen fragment listing
 * the current destination and the open stops, and turns a pick from that list or from a search
 * fragment into a repository call. A pick that is a Tour.Stop goes to setDestination by id, and
 * any other Routable goes to addAsDestination by coordinates and label. When a destination already
 * exists, a three-button dialog asks whether to keep it. A progress dialog is shown before each
 * repository call, and the shared callback closes it, then either finishes the step after a delay
 * or shows the error.
 */
package net.ixdavel.pellatia.wizard.steps.destination

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser
import net.ixdavel.pellatia.android.base.activity.BaseActivity
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity
import net.ixdavel.pellatia.core.common.R
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.search.SearchFragment
import net.ixdavel.pellatia.search.SearchViewModel
import net.ixdavel.pellatia.wizard.steps.WizardStep
import net.ixdavel.pellatia.wizard.steps.destination.repository.FavoriteDestinationRepository

class DestinationStep(
    private val currentActivityProvider: CurrentActivityProvider,
    private val tourRepository: TourRepository,
    private val favoriteDestinationRepository: FavoriteDestinationRepository,
    private val searchViewModel: SearchViewModel
) : WizardStep() {

    override val name = Tour.PreparationStep.Name.DESTINATION

    /**
     * Both activity and context are read from the provider on every access, so they follow
     * whichever activity is current at that moment, not the one present at construction.
     */
    private val activity: BaseActivity
        get() = currentActivityProvider.currentActivity

    private val context: Context
        get() = currentActivityProvider.currentActivity

    /**
     * Held so dismiss can close the fragment later.
     */
    private var destinationFragment: DestinationFragment? = null
    /**
     * Holds only the most recently shown progress dialog, because each showProcessingDialog
     * overwrites it; the callback dismisses only that one.
     */
    private var processDialog: ProgressDialog? = null

    override fun execute(stepListener: StepListener) {
        super.execute(stepListener)
        showDestinationFragment(stepListener)
    }

    private fun showDestinationFragment(stepListener: StepListener) {
        val destinationFragment = DestinationFragment().apply {
            currentDestination = tourRepository.destination
            // Only open stops are listed, minus the one whose id matches the current destination.
            // For example, open stops 1, 2 and 3 with destination 2 give 1 and 3. With no OPEN
            // entry in the map, the list is empty.
            stops = tourRepository.stops[Tour.Stop.State.OPEN]?.filter { it.id != tourRepository.destination?.id } ?: emptyList()

            onNavigationBackClickedListener = (object : DestinationFragment.OnNavigationBackClickedListener {
                override fun onNavigationBackClicked() {
                    // The fragment is closed before the wizard is told the step was canceled.
                    this@DestinationStep.dismiss()
                    stepListener.onCanceled()
                }
            })

            onSearchClickedListener = (object : DestinationFragment.OnSearchClickedListener {
                override fun onSearchClicked() {
                    showSearch()
                }
            })

            onDestinationSelectedListener = (object : DestinationFragment.OnDestinationSelectedListener {
                override fun onDestinationSelected(routable: Routable) {
                    val currentDestination = tourRepository.destination
                    // With no destination set, the pick becomes the destination. Picking the
                    // current destination again finishes the step without a repository call.
                    if (currentDestination == null) {
                        showProcessingDialog()
                        if (routable is Tour.Stop) {
                            setDestination(routable, false)
                        } else {
                            addDestination(routable, false)
                        }
                    } else if (routable != currentDestination) {
                        showKeepOldDestinationDialog(routable, currentDestination)
                    } else {
                        finish()
                    }
                }
            })
        }

        // The fragment is attached only when the current activity is a FullscreenFragmentActivity;
        // otherwise nothing is shown, though the field below is still set.
        currentActivityProvider.currentActivity.let {
            if (it is FullscreenFragmentActivity) {
                it.attachFullscreenFragment(
                    destinationFragment,
                    animation = intArrayOf(R.anim.enter_from_right, R.anim.exit_to_left)
                )
            }
        }

        this.destinationFragment = destinationFragment
    }

    /**
     * The title shows the previous destination's label. The positive button passes
     * keepPreviousDestination true and the negative false. The neutral button only closes the
     * dialog, so the step stays open for another pick.
     */
    private fun showKeepOldDestinationDialog(routable: Routable, previousDestination: Routable) {
        AlertDialog.Builder(context)
            .setTitle(LabelParser.parseTitle(previousDestination))
            .setMessage(net.ixdavel.pellatia.R.string.wizard_destination_selection_dialog_keep_previous_destination)
            .setPositiveButton(net.ixdavel.pellatia.R.string.dialog_change_destination_keep)
            { dialog, _ ->
                dialog.dismiss()
                // Shown before the repository call so the callback has a dialog to dismiss when
                // the result arrives.
                showProcessingDialog()

                if (routable is Tour.Stop) {
                    setDestination(routable, true)
                } else {
                    addDestination(routable, true)
                }
            }
            .setNegativeButton(net.ixdavel.pellatia.R.string.delete)
            { dialog, _ ->
                dialog.dismiss()
                showProcessingDialog()

                if (routable is Tour.Stop) {
                    setDestination(routable, false)
                } else {
                    addDestination(routable, false)
                }
            }
            .setNeutralButton(net.ixdavel.pellatia.core.common.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun showProcessingDialog() {
        // The dialog is shown at once on creation and then stored in processDialog.
        val processingDialog = ProgressDialog(context)
            .apply {
                setMessage(this@DestinationStep.context.getString(net.ixdavel.pellatia.R.string.wizard_last_stop_processing))
                show()
            }
        this.processDialog = processingDialog
    }

    /**
     * A missing label is sent as an empty string.
     */
    private fun addDestination(routable: Routable, keepPreviousDestination: Boolean) {
        tourRepository.addAsDestination(
            routable.latLng,
            routable.label.orEmpty(),
            keepPreviousDestination,
            callback
        )
    }

    private fun setDestination(routable: Tour.Stop, keepPreviousDestination : Boolean) {
        tourRepository.setDestination(routable.id, keepPreviousDestination, callback)
    }

    /**
     * One callback serves both addAsDestination and setDestination, so both paths end the same
     * way.
     */
    private val callback = object : TourRepository.Callback {
        override fun onDone() {
            // On success it waits 2000 ms on the UI thread, then closes the progress dialog, shows
            // a toast and finishes the step.
            activity.runDelayedOnUiThread({
                processDialog?.dismiss()
                PellatiaToast.show("Tourendpunkt geändert")
                finish()
            }, 2000)
        }

        override fun onFailed(e: Exception) {
            // On failure it runs at once on the UI thread and shows the exception message. finish
            // is not called, so the destination list stays usable.
            activity.runOnUiThread {
                processDialog?.dismiss()
                PellatiaToast.show(e.message)
            }
        }
    }

    /**
     * Only the destination fragment is closed here; the search fragment and any progress dialog
     * are left as they are.
     */
    override fun dismiss() {
        destinationFragment?.dismiss()
        destinationFragment = null
    }

    /**
     * Always reports the back press as not handled by this step.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    private fun showSearch() {
        val searchFragment =
            SearchFragment().apply {
                searchViewModel = this@DestinationStep.searchViewModel
                onSearchCloseClickedListener = (object : SearchFragment.OnSearchCloseClickedListener {
                    override fun onSearchCloseClicked(dialogInterface: DialogInterface) {
                        dialogInterface.dismiss()
                    }
                })
                searchEntryClickedListener = (object : SearchFragment.OnSearchEntryClickedListener {
                    override fun onSearchEntryClicked(
                        dialogInterface: DialogInterface?,
                        routable: Routable
                    ) {
                        dialogInterface?.dismiss()
                        // The chosen search result is stored as a favorite before any dialog, so
                        // it is kept even if the user then cancels.
                        favoriteDestinationRepository.addFavoriteDestination(routable)

                        val currentDestination = tourRepository.destination
                        // Unlike a list pick, there is no equality check here: any existing
                        // destination, even one equal to the result, leads to the keep-or-replace
                        // dialog.
                        if (currentDestination != null) {
                            showKeepOldDestinationDialog(routable, currentDestination)
                        } else {
                            showProcessingDialog()
                            addDestination(routable, keepPreviousDestination = false)
                        }
                    }
                })
            }

        // The search fragment is attached without a custom animation, and only when the current
        // activity is a FullscreenFragmentActivity.
        currentActivityProvider.currentActivity.let {
            if (it is FullscreenFragmentActivity) {
                it.attachFullscreenFragment(searchFragment)
            }
        }
    }
}
