package net.ixdavel.pellatia.wizard

import java.io.Serializable

import net.ixdavel.pellatia.courier.model.Tour

interface WizardStep {

    val preparationStep: Tour.PreparationStep.Name

    fun execute(info: Info, stepListener: StepListener)

    fun cancel()

    /**
     * @return If a back press is handled or not
     */
    fun onBackPressed(): Boolean

    /**
     * Info Object that holds some information about the steps state
     */
    data class Info(val stepIndex: Int, val maxSteps: Int, val forward: Boolean) : Serializable

    /**
     * Lets a step report whether it finished or was canceled.
     */
    interface StepListener {
        fun onFinished()
        fun onCanceled()
    }
}
