/*
 * Runs the wizard steps whose preparation step appears in preparationSteps, one at a time, in the
 * order of availableSteps. Steps report back through the StepListener callbacks, which move
 * activeStepIndex forward or back. Its setter runs the chosen step, or finishes or cancels the
 * whole run when the index leaves the list.
 */
package net.ixdavel.pellatia.wizard.workflow

import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine
import net.ixdavel.pellatia.android.base.workflow.Workflow
import net.ixdavel.pellatia.wizard.WizardStep

/**
 * Workflow, which executes the preparation steps registered with workflow.
 */
class SequentialWizardWorkflow(
    private val navigationEngine: NavigationEngine,
    private val availableSteps: List<WizardStep>
) : WizardWorkflow(), WizardStep.StepListener {

    private var finished = false

    private var activeStepIndex: Int = 0
        set(value) {
            when {
                // Going back from the first step cancels the whole workflow.
                value < 0 -> {
                    field = 0
                    cancel()
                }
                // Stepping past the last step finishes the wizard. With no required steps, the
                // assignment of 0 in execute lands here and finishes at once.
                value >= requiredSteps.size -> {
                    field = 0
                    handleFinished()
                }
                else -> {
                    // The step runs before field is updated, so field <= value compares against
                    // the previous index. It is true when moving forward, and on the first step
                    // after execute, where field is 0.
                    requiredSteps[value].execute(info = WizardStep.Info(value, requiredSteps.size, field <= value), workflow = this)
                    field = value
                }
            }
        }

    private val requiredSteps = mutableListOf<WizardStep>()

    private fun handleFinished() {
        finished = true

        stateListeners.forEach { it.onFinish(Any()) }

        navigationEngine.startNavigation()
    }

    private fun previousStep() {
        activeStepIndex -= 1
    }

    private fun nextStep() {
        activeStepIndex += 1
    }

    override fun execute() {
        finished = false
        prepareSteps()
        activeStepIndex = 0
    }

    private fun prepareSteps() {
        requiredSteps.clear()
        for (step in availableSteps) {
            if (preparationSteps.contains(step.preparationStep)) {
                requiredSteps.add(step)
            }
        }
    }

    override val isFinished: Boolean
        get() = finished

    override fun cancel() {
        finished = true
        requiredSteps.clear()
        stateListeners.forEach { it.onCancel() }
    }

    override fun onBackPressed(): Boolean {
        return if (!finished) {
            // Propagate onBackPressed to steps first
            if (!requiredSteps[activeStepIndex].onBackPressed()) {
                previousStep()
            }
            true
        } else {
            // Propagate onBackPressed to outer view
            false
        }
    }

    override fun onFinished() {
        nextStep()
    }

    override fun onCanceled() {
        previousStep()
    }

}
