/*
 * Acts as the wizard step for the correction preparation stage, but execute only stores the info,
 * shows a toast and reports finished right away. Cancel does nothing.
 */
package net.ixdavel.pellatia.wizard.correction

import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.wizard.WizardStep

class CorrectionStep : WizardStep {
    private var info: WizardStep.Info? = null

    override val preparationStep: Tour.PreparationStep.Name
        get() = Tour.PreparationStep.Name.CORRECTION

    override fun execute(
        info: WizardStep.Info,
        stepListener: WizardStep.StepListener
    ) {
        this.info = info
        PellatiaToast.show("Starting CorrectionStep")
        stepListener.onFinished()
    }

    override fun cancel() {}

    /**
     * Returning false leaves back-press handling to the caller.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
}
