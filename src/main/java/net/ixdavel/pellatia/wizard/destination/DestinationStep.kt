/*
 * Runs the destination step of a wizard. execute stores the info and listener, then attaches a
 * DestinationFragment that shows the repository's current destination and the stored favorites.
 * Picking the current destination finishes the step at once. Picking a different labeled
 * destination opens a yes/no/cancel dialog, and a yes or no answer is passed to addAsDestination
 * before the fragment is dismissed and onFinished is called. The search button swaps in a
 * SearchFragment, and both closing it and picking an entry rebuild a fresh DestinationFragment.
 * execute must run before cancel or any listener callback, because info and stepListener are
 * lateinit.
 */
package net.ixdavel.pellatia.wizard.destination

import androidx.appcompat.app.AlertDialog
import com.pellatia.dev.R
import net.ixdavel.multiplatform.navigation.model.LabeledRoutable
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity
import net.ixdavel.pellatia.courier.CourierRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.search.SearchFragment
import net.ixdavel.pellatia.ui.AutoCompletePlaceSearchEntryProvider
import net.ixdavel.pellatia.wizard.WizardStep
import net.ixdavel.pellatia.wizard.destination.repository.FavoriteDestinationRepository

class DestinationStep(
        private val dialogThemeProvider: DialogThemeProvider,
        private val currentActivityProvider: CurrentActivityProvider,
        private val courierRepository: CourierRepository,
        private val favoriteDestinationRepository: FavoriteDestinationRepository,
        private val autoCompletePlaceSearchEntryProvider: AutoCompletePlaceSearchEntryProvider
) : WizardStep {

    /**
     * Holds the destination fragment that is currently shown, so that dismiss can remove it. It is
     * replaced on every showDestinationFragment call and cleared after dismissal.
     */
    private var destinationFragment: DestinationFragment? = null

    override val preparationStep = Tour.PreparationStep.Name.DESTINATION

    private lateinit var info: WizardStep.Info

    private lateinit var stepListener: WizardStep.StepListener

    /**
     * Throws if no activity is current. It is only read while building the dialog.
     */
    private val context
        get() = currentActivityProvider.currentActivity!!

    /**
     * Rebuilt on every read, with null entries from the repository dropped: favorites [A, null, B]
     * yield [A, B].
     */
    private val recentDestinations: List<Routable>
        get() {
            val favorites: MutableList<Routable> = mutableListOf()
            favoriteDestinationRepository.getFavoriteDestinations().forEach { favoriteRoutable ->
                if (favoriteRoutable == null) return@forEach
                favorites.add(favoriteRoutable)
            }

            return favorites
        }

    override fun execute(info: WizardStep.Info, stepListener: WizardStep.StepListener) {
        this.info = info
        this.stepListener = stepListener

        showDestinationFragment(stepListener)
    }

    private fun showDestinationFragment(stepListener: WizardStep.StepListener) {
        destinationFragment = DestinationFragment().apply {
            // Requires the repository to already hold a destination. Otherwise the non-null
            // assertion throws before anything is shown.
            setCurrentDestination(courierRepository.destination!!)
            setRecentDestinations(this@DestinationStep.recentDestinations)
            setInfo(this@DestinationStep.info)
            setOnNavigationBackClickedListener(object : DestinationFragment.OnNavigationBackClickedListener {
                override fun onNavigationBackClicked() {
                    stepListener.onCanceled()
                }
            })
            setOnSearchClickedListener(object : DestinationFragment.OnSearchClickedListener {
                override fun onSearchClicked() {
                    showSearch()
                }
            })
            setOnDestinationSelectedListener(object : DestinationFragment.OnDestinationSelectedListener {
                override fun onDestinationSelected(routable: Routable) {
                    // A routable that is neither the current destination nor a LabeledRoutable is
                    // ignored, so the step stays open.
                    if (routable == courierRepository.destination) {
                        stepListener.onFinished()
                    } else if (routable is LabeledRoutable) {
                        showKeepOldDestinationDialog(routable)
                    }
                }
            })
        }
        currentActivityProvider.currentActivity.run {
            if (this is FullscreenFragmentActivity) {
                // The animation direction follows info.forward: moving forward slides in from the
                // right, moving back slides in from the left. If the activity is not a
                // FullscreenFragmentActivity, nothing is attached.
                attachFullscreenFragment(destinationFragment!!, if (info.forward) intArrayOf(R.anim.enter_from_right, R.anim.exit_to_left) else intArrayOf(R.anim.enter_from_left, R.anim.exit_to_right))
            }
        }
    }

    // Asks whether the current destination should be kept when the new one is added
    private fun showKeepOldDestinationDialog(routable: LabeledRoutable) {
        // The title is the current destination's title. Cancel only closes the dialog and leaves
        // the destination fragment open with the step unfinished.
        AlertDialog.Builder(context, dialogThemeProvider.getTheme(context))
                .setTitle("${courierRepository.destination!!.title}")
                .setMessage(context.getString(R.string.wizard_destination_selection_dialog_keep_previous_destination))
                .setPositiveButton(R.string.yes) { dialog, id ->
                    dialog.dismiss()
                    applyDestination(routable, true)
                }
                .setNegativeButton(R.string.no) { dialog, id ->
                    dialog.dismiss()
                    applyDestination(routable, false)
                }
                .setNeutralButton(R.string.cancel) { dialog, id ->
                    dialog.dismiss()
                }
                .create().show()
    }

    private fun applyDestination(labeledRoutable: LabeledRoutable, keepPreviousDestination: Boolean) {
        // keepPreviousDestination is true when the user answered yes. The fragment is removed
        // before the listener is told, so the next step does not find it still attached.
        courierRepository.addAsDestination(labeledRoutable.latLng, labeledRoutable.label, keepPreviousDestination)
        dismiss()
        stepListener.onFinished()
    }

    private fun dismiss() {
        destinationFragment?.dismiss()
        destinationFragment = null
    }

    /**
     * Returning false means this step never consumes a back press and leaves it to the caller.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Removes the fragment and reports cancellation. This needs execute to have run first, or
     * stepListener is uninitialised.
     */
    override fun cancel() {
        dismiss()
        stepListener.onCanceled()
    }

    private fun showSearch() {
        val fragment = SearchFragment()
        // Only place autocomplete results are offered in this search.
        fragment.setSearchEntryProviders(listOf(autoCompletePlaceSearchEntryProvider))
        fragment.setOnSearchCloseClickedListener(object : SearchFragment.OnSearchCloseClickedListener {
            override fun onSearchCloseClicked() {
                // Builds a new DestinationFragment instead of reusing the earlier one, whose
                // reference is overwritten.
                showDestinationFragment(stepListener)
            }
        })
        fragment.setSearchEntryClickedListener(object : SearchFragment.OnSearchEntryClickedListener {
            override fun onSearchEntryClicked(routable: Routable) {
                fragment.dismiss()
                // The picked routable is saved before the destination fragment is rebuilt, so the
                // new fragment reads its favorites after the save.
                favoriteDestinationRepository.addFavoriteDestination(routable)
                showDestinationFragment(stepListener)
            }
        })
        currentActivityProvider.currentActivity.run {
            if (this is FullscreenFragmentActivity) {
                attachFullscreenFragment(fragment)
            }
        }
    }
}
