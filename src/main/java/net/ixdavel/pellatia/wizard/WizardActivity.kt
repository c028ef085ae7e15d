/*
 * Hosts the preparation wizard workflow and reports its outcome to the caller as an activity
 * result: finishing the workflow gives RESULT_OK, cancelling gives RESULT_CANCELED. While resumed,
 * the activity is attached as the workflow's state and step listener, and it asks the workflow
 * manager to start the workflow on every resume. On destruction the current workflow is cancelled,
 * and back presses reach the workflow manager before the activity.
 */
package net.ixdavel.pellatia.wizard

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import net.ixdavel.pellatia.android.base.style.StyleProvider
import net.ixdavel.pellatia.android.base.workflow.Workflow
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.databinding.ActivityWizardBinding
import net.ixdavel.pellatia.wizard.workflow.WizardWorkflow

@AndroidEntryPoint
class WizardActivity : Hilt_WizardActivity(), Workflow.StateListener<Any>,
    WizardWorkflow.OnStepSelectedListener {
    private lateinit var binding: ActivityWizardBinding

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var wizardWorkflow: WizardWorkflow

    @Inject
    @Named("WorkflowManager")
    lateinit var workflowManager: WorkflowManager

    companion object {
        const val REQUEST_CODE = 7
    }

    override val themeProvider: StyleProvider
        get() = styleProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style set by StyleableActivity brings an opaque window background; the wizard's window stays
        // see-through (Theme.Wizard), so the delivery-target step shows the map screen's map below it.
        window.setBackgroundDrawableResource(android.R.color.transparent)

        binding = ActivityWizardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tells the base activity which container hosts full-screen fragments; this has to follow
        // inflation because the id comes from the binding.
        fullScreenWrapperId = binding.fullscreenFragmentWrapper.id
    }

    override fun onResume() {
        super.onResume()
        wizardWorkflow.stateListeners.add(this)
        wizardWorkflow.onStepSelectedListener = this
        // Listeners are attached before the workflow starts so its first state changes reach this
        // activity; this runs on each resume, not only the first.
        workflowManager.startWorkflow(wizardWorkflow)
    }

    override fun onPause() {
        super.onPause()
        // After detaching, workflow callbacks that arrive while the activity is paused are not
        // delivered here.
        wizardWorkflow.stateListeners.remove(this)
        wizardWorkflow.onStepSelectedListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        workflowManager.cancelCurrentWorkflow()
    }

    override fun onStepSelected(name: Tour.PreparationStep.Name) {
    }

    override fun onExecute() {}

    override fun onFinish(result: Any) {
        finish(true)
    }

    override fun onCancel() {
        finish(false)
    }

    private fun finish(preparationComplete: Boolean) {
        val resultCode = if (preparationComplete) {
            RESULT_OK
        } else {
            RESULT_CANCELED
        }
        // No result data is returned, so callers learn only the result code.
        setResult(resultCode, null)
        finish()
    }

    override fun onBackPressed() {
        // The workflow manager gets the first chance to handle back; only a press it does not
        // consume falls through to the default behaviour.
        val consumed = workflowManager.onBackPressed()
        if (!consumed) {
            super.onBackPressed()
        }
    }

    /**
     * These view hooks do nothing, and isVisible always reports true.
     */
    override fun showAllViews() {}
    override fun hideAllViews() {}
    override fun isVisible(): Boolean {
        return true
    }
}
