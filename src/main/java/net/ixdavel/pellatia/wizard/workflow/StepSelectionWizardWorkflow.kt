/*
 * Runs a wizard session in which a step selection screen lists the tour's preparation steps, lets
 * the user run one step at a time and finalizes the tour when navigation is started. execute
 * subscribes to the repository's tour events and shows the screen, and each refresh or event
 * rebuilds the screen's view model from the current tour, with distance and duration trends
 * measured against the previous model. Selecting a step replaces any running one, marks it VIEWED,
 * and on its finish marks it FINISHED and shows the list again. cancel and finishWorkflow both
 * undo the subscriptions and the high refresh rate, then notify the state listeners with onCancel
 * or onFinish.
 */
package net.ixdavel.pellatia.wizard.workflow

import android.app.ProgressDialog
import android.content.Context
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity
import net.ixdavel.pellatia.core.events.Event1
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.changeset.ChangesetValidator
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.courier.model.Tour.PreparationStep.Status.FINISHED
import net.ixdavel.pellatia.courier.model.Tour.PreparationStep.Status.VIEWED
import net.ixdavel.pellatia.wizard.steps.WizardStep
import net.ixdavel.pellatia.wizard.workflow.StepSelectionFragment.StepEntry.State.PROCESSING
import net.ixdavel.pellatia.wizard.workflow.StepSelectionFragment.StepEntry.State.REQUIRED
import net.ixdavel.pellatia.wizard.workflow.StepSelectionFragment.ViewModel

/** Manages the step selection of wizard steps */
class StepSelectionWizardWorkflow(
    private val currentActivityProvider: CurrentActivityProvider,
    private val tourRepository: TourRepository,
    private val changesetValidator: ChangesetValidator,
    private val stopEntryCreator: StopEntryCreator,
) : WizardWorkflow(),
    StepSelectionFragment.OnNavigationBackClickedListener,
    StepSelectionFragment.OnStartNavigationClickedListener,
    StepSelectionFragment.OnStepSelectedListener {

    /**
     * At most one step runs at a time; null while the list itself is in front.
     */
    private var activeStep: WizardStep? = null

    private var stepSelectionFragment: StepSelectionFragment? = null

    /**
     * Starts true, so isFinished is true before execute and again after cancel or finish; a step's
     * onCanceled reads it to decide whether to show the list again.
     */
    private var finished = true

    /**
     * Resolved on every access, so dialogs use whichever activity is current at that moment.
     */
    private val context: Context
        get() = currentActivityProvider.currentActivity

    override fun execute() {
        finished = false

        // Both delegates are removed again in cancel and on finish.
        tourRepository.onTourUpdated.add(onTourUpdatedDelegate)
        tourRepository.onTourUpdateStarted.add(onTourUpdateStartedDelegate)

        showStepSelectionFragment()
    }

    private fun showStepSelectionFragment() {
        // The fragment is created once per session; later calls after a step ends reuse it and
        // only refresh. If the current activity is not a FullscreenFragmentActivity, the fragment
        // is still created and fed view models but never attached.
        if (stepSelectionFragment == null) {
            stepSelectionFragment = StepSelectionFragment().also {
                it.onNavigationBackClickedListener = this
                it.onStartNavigationClickedListener = this
                it.onStepSelectedListener = this

                (currentActivityProvider.currentActivity as? FullscreenFragmentActivity)?.attachFullscreenFragment(it)
            }
        }

        refresh()
        // High refresh rate is requested on every show and turned off in cancel and on finish.
        changesetValidator.enableHighRefreshRate(Duration.fromMinutes(1))
    }

    override val isFinished get() = finished

    override fun cancel() {
        // Finished first: the active step's cancel must not bring the step list back.
        finished = true
        activeStep?.let { it.cancel() }
        // Unlike finishWorkflow, which dismisses the fragment, this only clears its view model
        // before dropping the reference.
        stepSelectionFragment?.viewModel = null
        stepSelectionFragment = null

        changesetValidator.disableHighRefreshRate()

        tourRepository.onTourUpdated.remove(onTourUpdatedDelegate)
        tourRepository.onTourUpdateStarted.remove(onTourUpdateStartedDelegate)

        for (stateListener in stateListeners) {
            stateListener.onCancel()
        }
    }

    /**
     * While the session runs, back goes to the active step first; a step that does not consume it
     * is cancelled, and its onCanceled shows the list again. With no active step, back cancels the
     * whole workflow. Once finished it returns false so the caller handles back.
     */
    override fun onBackPressed(): Boolean {
        if (!finished) {
            activeStep?.let { activeStep ->
                if (!activeStep.onBackPressed()) {
                    this.activeStep = null

                    // Step does not handle back pressed. Cancel it.
                    activeStep.cancel()
                }
            } ?: run {
                cancel()
            }
            return true
        }

        return false
    }

    override fun onNavigationBackClicked() {
        cancel()
    }

    override fun onStartNavigationClicked() {
        finalizePreparations()
    }

    private fun finalizePreparations() {
        // The dialog stays up until the repository reports a result; both outcomes dismiss it on
        // the UI thread.
        val progressDialog = ProgressDialog(context).apply {
            setMessage(this@StepSelectionWizardWorkflow.context.getString(R.string.wizard_progress_finalizing_tour))
            show()
        }

        tourRepository.finishTourPreparations(object : TourRepository.Callback {
            override fun onDone() {
                // On success the tour is reloaded without waiting and the workflow finishes; on
                // failure the session stays open and only a toast is shown.
                tourRepository.refreshTour()

                currentActivityProvider.currentActivity.runOnUiThread {
                    progressDialog.dismiss()
                    finishWorkflow()
                }
            }

            override fun onFailed(e: Exception) {
                GMLog.e(e)
                currentActivityProvider.currentActivity.runOnUiThread {
                    progressDialog.dismiss()
                    PellatiaToast.show(e.message)
                }
            }
        })
    }

    private fun finishWorkflow() {
        finished = true
        stepSelectionFragment?.dismiss()
        stepSelectionFragment = null

        changesetValidator.disableHighRefreshRate()

        tourRepository.onTourUpdated.remove(onTourUpdatedDelegate)
        tourRepository.onTourUpdateStarted.remove(onTourUpdateStartedDelegate)

        for (stateListener in stateListeners) {
            stateListener.onFinish(Any())
        }
    }

    override fun onStepSelected(step: WizardStep) {
        // Any running step is cancelled before the new one takes its place.
        activeStep?.cancel()
        activeStep = step
        onStepSelectedListener?.onStepSelected(step.name)

        // VIEWED is only sent when the loaded tour has a preparation step with the same name; with
        // no tour, no status is sent.
        tourRepository.tour?.preparationStep?.firstOrNull { tourPreparationStep ->
            tourPreparationStep.name == step.name
        }?.let { tourPreparationStep ->
            applyTourPreparationState(tourPreparationStep.name, VIEWED)
        }

        step.execute(object : WizardStep.StepListener {
            override fun onFinished() {
                activeStep = null

                // FINISHED is sent without the name check used for VIEWED.
                applyTourPreparationState(step.name, FINISHED)
                showStepSelectionFragment()
            }

            override fun onCanceled() {
                activeStep = null
                // The guard keeps a step cancelled by the workflow's own cancel from bringing the
                // list back.
                if (!finished) showStepSelectionFragment()
            }
        })
    }

    private fun refresh() {
        GMLog.d("Refresh")
        // The UI is rebuilt at once from the cached tour and again after the reload; a failed
        // reload leaves the first result in place.
        refreshSelectionUi()
        tourRepository.refreshTour(object : TourRepository.Callback {
            override fun onDone() {
                currentActivityProvider.currentActivity.runOnUiThread {
                    refreshSelectionUi()
                }
            }

            override fun onFailed(e: Exception) {
                // Failure is ignored.
            }
        })
    }

    private fun refreshSelectionUi() {
        GMLog.d("refreshSelectionUi()")

        // With no tour loaded, the current view model is left unchanged.
        val tour = tourRepository.tour ?: return

        val preparationSteps = tourRepository.tour?.preparationStep ?: emptyList()
        val stepEntries = stopEntryCreator.createStepEntries(preparationSteps)

        val viewModel = stepSelectionFragment?.viewModel
        // Previous metrics carry trends forward: when a value has not changed at the compared
        // resolution, the old trend is kept instead of reset.
        val previousMetrics = viewModel?.metrics
        stepSelectionFragment?.let {
            // End time is now plus the tour duration; its trend comes from the change in duration,
            // falling back to the previous end-time trend, and is NONE without a duration.
            val metrics = ViewModel.Metrics(
                tour.distance,
                getTrendByLength(previousMetrics?.tourDistance, tour.distance, previousMetrics?.tourDistanceTrend ?: ViewModel.Trend.NONE),
                tour.duration,
                getTrendByDuration(previousMetrics?.tourDuration, tour.duration, previousMetrics?.tourDurationTrend ?: ViewModel.Trend.NONE),
                tour.duration?.let { System.currentTimeMillis() + it.inWholeMilliseconds() },
                tour.duration?.let { getTrendByDuration(previousMetrics?.tourDuration, tour.duration, previousMetrics?.tourEndTimeTrend ?: ViewModel.Trend.NONE) }
                    ?: ViewModel.Trend.NONE,
            )

            // PROCESSING wins over REQUIRED: one processing entry plus one required entry gives
            // PROCESSING; READY only when neither is present.
            val finishState = when {
                stepEntries.any { it.state === PROCESSING } -> {
                    ViewModel.FinishState.PROCESSING
                }
                stepEntries.any { it.state === REQUIRED } -> {
                    ViewModel.FinishState.REQUIRED_MISSING
                }
                else -> {
                    ViewModel.FinishState.READY
                }
            }

            // The intermediate state is on while the repository is updating or any entry is
            // processing; the update-started event triggers a rebuild so this turns on promptly.
            val intermediateStateActivated = tourRepository.updating || stepEntries.any { it.state === PROCESSING }
            it.viewModel = ViewModel(finishState, intermediateStateActivated, metrics, stepEntries)
        }
    }

    private fun getTrendByDuration(
        previous: Duration?,
        duration: Duration?,
        trend: ViewModel.Trend,
    ): ViewModel.Trend {
        // Compared in whole minutes: a previous duration of 30 and a new one of 32 minutes gives
        // UP; two values in the same minute keep the passed trend, as does a null on either side.
        return if (previous != null && duration != null && previous.inWholeMinutes() != duration.inWholeMinutes()) {
            if (previous.inWholeMinutes() < duration.inWholeMinutes()) {
                ViewModel.Trend.UP
            } else {
                ViewModel.Trend.DOWN
            }
        } else {
            trend
        }
    }

    private fun getTrendByLength(
        previous: Length?,
        length: Length?,
        trend: ViewModel.Trend,
    ): ViewModel.Trend {
        // Compared in whole meters: 1200.4 and 1200.9 both become 1200, so the passed trend is
        // kept; 1200 falling to 1150 gives DOWN.
        return if (previous != null && length != null && previous.meters().toInt() != length.meters().toInt()) {
            if (previous.meters().toInt() < length.meters().toInt()) {
                ViewModel.Trend.UP
            } else {
                ViewModel.Trend.DOWN
            }
        } else {
            trend
        }
    }

    /**
     * Held as fields so the same instances can be removed in cancel and finishWorkflow; both
     * ignore their argument and rebuild the UI on the UI thread.
     */
    private val onTourUpdatedDelegate = Event1.Delegate1<Tour?> {
        currentActivityProvider.currentActivity.runOnUiThread {
            refreshSelectionUi()
        }
    }

    private val onTourUpdateStartedDelegate = Event1.Delegate1<String?> {
        currentActivityProvider.currentActivity.runOnUiThread {
            refreshSelectionUi()
        }
    }

    /**
     * Result is only logged; neither outcome changes the UI or the workflow state.
     */
    private fun applyTourPreparationState(name: Tour.PreparationStep.Name, status: Tour.PreparationStep.Status) {
        tourRepository.setTourPreparationStatus(name, status, object : TourRepository.Callback {
            override fun onDone() {
                GMLog.e("Status[$status] successfully updated for $name")
            }

            override fun onFailed(e: Exception) {
                GMLog.e(e)
            }
        })
    }
}
