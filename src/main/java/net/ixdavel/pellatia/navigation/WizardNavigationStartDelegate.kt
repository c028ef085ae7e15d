/*
 * Decides what happens before navigation starts for the courier's current tour. Pending
 * preparation steps run the wizard workflow first. Otherwise, invalid stops prompt for correction,
 * and if there are none navigation starts directly. Every path that goes ahead ends in the private
 * startNavigation, which may ask about ETA announcements before calling the engine. Finishing the
 * wizard resumes the start; choosing its correction step cancels the wizard and hands over to the
 * correction listener.
 */
package net.ixdavel.pellatia.navigation

import android.content.Context

import androidx.appcompat.app.AlertDialog

import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.NavigationStartDelegate
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider
import net.ixdavel.pellatia.android.base.workflow.Workflow
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager
import net.ixdavel.pellatia.courier.CourierRepository
import net.ixdavel.pellatia.courier.exception.CourierException
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.wizard.workflow.WizardWorkflow

class WizardNavigationStartDelegate(
    private val contextProvider: ContextProvider,
    private val dialogThemeProvider: DialogThemeProvider,
    private val navigationEngine: NavigationEngine,
    private val courierRepository: CourierRepository,
    private val workflowManager: WorkflowManager,
    private val wizardWorkflow: WizardWorkflow,
) : NavigationStartDelegate,
    Workflow.StateListener<Any>,
    WizardWorkflow.OnStepSelectedListener {

    interface OnCorrectionClickedListener {
        fun onCorrectionClicked()
    }

    /**
     * The invalid-stop check runs only when this listener is set.
     */
    var onCorrectionClickedListener: OnCorrectionClickedListener? = null

    /**
     * This is read on every access, so each dialog is built on whichever activity context is
     * current at that moment.
     */
    private val context: Context get() = contextProvider.activityContext

    /**
     * The routable argument is not used. A missing tour throws CourierException before any dialog
     * or workflow starts.
     */
    override fun startNavigation(routable: Routable) {
        val tour = courierRepository.tour ?: throw CourierException("No tour available")
        when {
            tour.preparationStep.isNotEmpty() -> {
                // Registering before the workflow starts lets onFinish resume the start and
                // onStepSelected catch a correction choice.
                wizardWorkflow.stateListeners.add(this)
                wizardWorkflow.onStepSelectedListener = this
                workflowManager.startWorkflow(wizardWorkflow)
            }
            onCorrectionClickedListener != null -> {
                // Stops are grouped by state. A missing INVALID entry and an empty list both skip
                // the dialog.
                val invalidStops = tour.stops[Tour.Stop.State.INVALID]
                if (invalidStops != null && invalidStops.isNotEmpty()) {
                    // For example, three invalid stops put the count 3 in the title. Yes hands
                    // over to correction, no continues the start, and cancel leaves navigation
                    // unstarted.
                    showStopCorrectionDialog(tour.stops.getValue(Tour.Stop.State.INVALID).size)
                } else {
                    startNavigation()
                }
            }
            else -> startNavigation()
        }
    }

    private fun showStopCorrectionDialog(size: Int) {
        AlertDialog.Builder(
            context,
            dialogThemeProvider.getTheme(context)
        )
            .setTitle("$size korrupte Stops gefunden")
            .setMessage("Vor dem Start der Tour korrigieren?")
            .setPositiveButton(R.string.yes) { di, _ ->
                di.dismiss()
                onCorrectionClickedListener?.onCorrectionClicked()
            }
            .setNegativeButton(R.string.no) { di, _ ->
                di.dismiss()
                handleWizardWorkflow()
            }
            .setNeutralButton(R.string.cancel) { di, _ ->
                di.dismiss()
            }.create().show()

    }

    private fun handleWizardWorkflow() {
        val tour = courierRepository.tour
        // Re-reads the tour and treats a missing tour as having no steps, so declining correction
        // still runs the wizard whenever steps exist.
        val preparationSteps = tour?.preparationStep ?: emptyList()
        when {
            preparationSteps.isNotEmpty() -> {
                wizardWorkflow.stateListeners.add(this)
                wizardWorkflow.onStepSelectedListener = this
                workflowManager.startWorkflow(wizardWorkflow)
            }
            else -> startNavigation()
        }
    }

    override fun onExecute() = Unit

    override fun onCancel() = Unit

    /**
     * The workflow result is ignored; finishing always continues to the ETA check.
     */
    override fun onFinish(result: Any?) {
        startNavigation()
    }

    private fun startNavigation() {
        val tour = courierRepository.tour
        if (tour?.etaAnnouncement == true) {
            // Ask first when ETA announcement is enabled but no stop has an announced arrival time yet
            val stops = tour.stops.toList().map { it.second }.flatten()
            if (stops.none { it.announcedArrivalTime != null }) {
                showEtaAnnouncementDialog()
                return
            }
        }
        navigationEngine.startNavigation()
    }

    private fun showEtaAnnouncementDialog() {
        AlertDialog.Builder(context)
            .setIcon(com.pellatia.dev.R.drawable.ic_round_campaign_24)
            .setTitle(context.getString(com.pellatia.dev.R.string.dialog_eta_announcement_title))
            .setMessage(context.getString(com.pellatia.dev.R.string.dialog_eta_announcement_message))
            .setNegativeButton(R.string.no) { di, _ ->
                di.dismiss()
            }
            .setPositiveButton(com.pellatia.dev.R.string.tour_start) { di, _ ->
                di.dismiss()
                // Confirming starts the engine directly without repeating the check; choosing no
                // dismisses without starting.
                navigationEngine.startNavigation()
            }
            .show()
    }

    override fun onStepSelected(name: Tour.PreparationStep.Name) {
        // Steps other than CORRECTION are ignored.
        if (name == Tour.PreparationStep.Name.CORRECTION) {
            workflowManager.cancelCurrentWorkflow()
            onCorrectionClickedListener?.onCorrectionClicked()
        }
    }
}
