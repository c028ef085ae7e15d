/*
 * Runs the add-stop wizard step by opening AddStopFragment with the tour's valid stops and opening
 * SearchFragment when search is clicked. A chosen search result needs confirmation in a dialog
 * before it is added through TourRepository. On success the fragment's list is rebuilt from the
 * repository on the UI thread, and on failure a toast is shown. Back navigation in the fragment
 * finishes the step, which dismisses the fragment and notifies the listener given to execute.
 * searchFragment is kept only while the search is open, so onBackPressed can tell whether it is
 * showing.
 */
package net.ixdavel.pellatia.wizard.steps.add

import android.app.ProgressDialog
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
import net.ixdavel.pellatia.search.SearchFragment
import net.ixdavel.pellatia.search.SearchViewModel
import net.ixdavel.pellatia.wizard.steps.WizardStep

/**
 * The current activity is read from the provider on every access and is not cached.
 */
class AddStopStep(
    private val currentActivityProvider: CurrentActivityProvider,
    private val tourRepository: TourRepository,
    private val searchViewModel: SearchViewModel
) : WizardStep() {

    private var addStopFragment: AddStopFragment? = null
    private var searchFragment: SearchFragment? = null

    /**
     * Throws ClassCastException if the current activity is not a FullscreenFragmentActivity.
     */
    private val fullscreenFragmentActivity: FullscreenFragmentActivity
        get() = currentActivityProvider.currentActivity as FullscreenFragmentActivity

    private val context: Context
        get() = currentActivityProvider.currentActivity

    override val name: Tour.PreparationStep.Name = Tour.PreparationStep.Name.ADD

    override fun execute(stepListener: StepListener) {
        // The base call stores the listener first, so finish from the back click can reach it.
        super.execute(stepListener)
        showAddStopFragment()
    }

    private fun showAddStopFragment() {
        // A new fragment is made on each execute, and its stops are set before it is attached.
        addStopFragment = AddStopFragment()
        addStopFragment?.stops = compileStops()

        addStopFragment?.onNavigationBackClickedListener =
            object : AddStopFragment.OnNavigationBackClickedListener {
                override fun onNavigationBackClicked() {
                    finish()
                }
            }

        addStopFragment?.onSearchClickedListener =
            object : AddStopFragment.OnSearchClickedListener {
                override fun onSearchClicked() {
                    showSearch()
                }
            }

        addStopFragment?.let { fragment ->
            currentActivityProvider.currentActivity.let { activity ->
                if (activity !is FullscreenFragmentActivity) return@let
                activity.attachFullscreenFragment(
                    fragment, animation = intArrayOf(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left
                    )
                )
            }
        }
    }

    private fun showConfirmationDialog(routable: Routable) {
        AlertDialog.Builder(context)
            .setTitle(LabelParser.parseTitle(routable))
            .setMessage(net.ixdavel.pellatia.R.string.wizzard_add_stop_dialog_message)
            .setPositiveButton(net.ixdavel.pellatia.R.string.add) { dialog, _ ->
                dialog.dismiss()
                // The stop is added only from the positive button; the negative button just closes
                // the dialog.
                addStopToTour(routable)
            }
            .setNegativeButton(net.ixdavel.pellatia.core.common.R.string.no) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun addStopToTour(routable: Routable) {
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage("Stop wird hinzugefügt...")
        progressDialog.show()
        // A null label is sent as an empty string.
        tourRepository.addStop(routable.latLng, routable.label.orEmpty(), object : TourRepository.Callback {
            override fun onDone() {
                // Dismissing the dialog and updating the fragment are posted to the UI thread, so
                // the callback thread does not matter.
                fullscreenFragmentActivity.runOnUiThread {
                    progressDialog.dismiss()
                    // Reloads the whole list from the repository instead of appending the
                    // routable.
                    addStopFragment?.stops = compileStops()
                }
            }

            override fun onFailed(e: Exception) {
                fullscreenFragmentActivity.runOnUiThread {
                    progressDialog.dismiss()
                    PellatiaToast.show(net.ixdavel.pellatia.R.string.error_trip_safe_failure)
                }
            }
        })
    }

    private fun compileStops(): List<Routable> {
        // Sorts by address label, then drops INVALID stops: stops labelled B, A and an invalid C
        // give A, B.
        return tourRepository.flatStops
            .sortedBy { it.addressLabel }
            .filter { stop -> stop.state != Tour.Stop.State.INVALID }
    }

    private fun showSearch() {
        // A fresh SearchFragment is made per click and shares the step's SearchViewModel.
        val fragment = SearchFragment()
        fragment.searchViewModel = searchViewModel

        fragment.onSearchCloseClickedListener = object : SearchFragment.OnSearchCloseClickedListener {
            override fun onSearchCloseClicked(dialogInterface: DialogInterface) {
                dialogInterface.dismiss()
                searchFragment = null
            }
        }
        fragment.searchEntryClickedListener = object : SearchFragment.OnSearchEntryClickedListener {
            override fun onSearchEntryClicked(dialogInterface: DialogInterface?, routable: Routable) {
                // The dialog opens before the search closes; clearing searchFragment means
                // onBackPressed no longer treats the search as open.
                showConfirmationDialog(routable)
                dialogInterface?.dismiss()
                searchFragment = null
            }
        }
        fullscreenFragmentActivity.attachFullscreenFragment(fragment)
        // Recorded so onBackPressed can see that the search is open.
        searchFragment = fragment
    }

    override fun onBackPressed(): Boolean {
        // With the search open, back dismisses it and also finishes the step; otherwise false
        // leaves the back press to the caller.
        if (searchFragment != null) {
            searchFragment?.dismiss()
            searchFragment = null
            finish()
            return true
        }
        return false
    }

    override fun dismiss() {
        // The base class calls this from cancel and finish before it notifies the listener.
        addStopFragment?.dismiss()
        addStopFragment = null
    }
}
