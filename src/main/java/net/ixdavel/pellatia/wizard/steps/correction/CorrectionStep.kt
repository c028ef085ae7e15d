/*
 * Runs the correction step of tour preparation. It shows a toast with the step's name and opens
 * CorrectionFragment full screen over the current activity, listing every stop whose position
 * accuracy is not GOOD. The step registers itself as both fragment listeners. The toolbar
 * navigation button cancels the step, while a tapped stop only shows a toast. dismiss closes the
 * fragment and drops the reference.
 */
package net.ixdavel.pellatia.wizard.steps.correction

import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour.PreparationStep
import net.ixdavel.pellatia.courier.model.Tour.Stop
import net.ixdavel.pellatia.wizard.steps.WizardStep

class CorrectionStep(
        private val currentActivityProvider: CurrentActivityProvider,
        private val tourRepository: TourRepository
) : WizardStep(), CorrectionFragment.OnNavigationBackClickedListener, CorrectionFragment.OnStopClickedListener {

    private var correctionFragment: CorrectionFragment? = null

    override val name: PreparationStep.Name
        get() = PreparationStep.Name.CORRECTION

    /**
     * The cast fails at runtime unless the current activity is a FullscreenFragmentActivity.
     */
    private val fullscreenFragmentActivity: FullscreenFragmentActivity
        get() = currentActivityProvider.currentActivity as FullscreenFragmentActivity

    /**
     * Recomputed from the repository on every read and ordered by the natural order of
     * GeocodingAccuracy; an empty result still opens the fragment with an empty list.
     */
    private val correctableStops: List<Stop>
        get() = tourRepository.flatStops
                .filter { it.positionAccuracy != Stop.GeocodingAccuracy.GOOD }
                .sortedBy { it.positionAccuracy }

    override fun execute(stepListener: WizardStep.StepListener) {
        super.execute(stepListener)
        PellatiaToast.show(name.name)
        showCorrectListFragment()
    }

    private fun showCorrectListFragment() {
        // Listeners and stops are set before the fragment is attached, so they are in place when
        // its onResume builds the rows.
        correctionFragment = CorrectionFragment().also {
            it.onNavigationBackClickedListener = this
            it.onStopClickedListener = this
            it.stops = correctableStops
            fullscreenFragmentActivity.attachFullscreenFragment(it)
        }
    }

    override fun dismiss() {
        correctionFragment?.dismiss()
        // Clearing the reference makes a repeated dismiss call do nothing.
        correctionFragment = null
    }

    override fun onNavigationBackClicked() {
        cancel()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onStopClicked(stop: Stop) {
        // Shows only a toast with the stop's title; no correction is applied here.
        PellatiaToast.show("Correction selected: ${LabelParser.parseTitle(stop)}")
    }
}
