/*
 * Base for a wizard step: execute stores the listener, then cancel or finish dismisses the step's
 * UI and reports the outcome to it.
 */
package net.ixdavel.pellatia.wizard.steps

import net.ixdavel.pellatia.courier.model.Tour

abstract class WizardStep {

    interface StepListener {
        fun onFinished()

        fun onCanceled()
    }

    abstract val name: Tour.PreparationStep.Name

    /**
     * Must be set by execute before cancel or finish runs, or the lateinit read throws.
     */
    lateinit var stepListener: StepListener
        private set

    open fun execute(stepListener: StepListener) {
        this.stepListener = stepListener
    }

    open fun cancel() {
        dismiss()
        stepListener.onCanceled()
    }

    open fun finish() {
        dismiss()
        stepListener.onFinished()
    }

    abstract fun dismiss()

    abstract fun onBackPressed(): Boolean
}
