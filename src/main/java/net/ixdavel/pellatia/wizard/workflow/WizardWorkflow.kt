/*
 * Base for wizard workflows that keeps registered state listeners in a set, so adding the same
 * listener twice stores it once, and holds an optional step-selection callback.
 */
package net.ixdavel.pellatia.wizard.workflow

import net.ixdavel.pellatia.android.base.workflow.Workflow
import net.ixdavel.pellatia.courier.model.Tour

@Suppress("unused")
abstract class WizardWorkflow: Workflow<Any> {

    val stateListeners = mutableSetOf<Workflow.StateListener<Any>>()

    var onStepSelectedListener: OnStepSelectedListener? = null

    override fun addStateListener(stateListener: Workflow.StateListener<Any>) {
        stateListeners.add(stateListener)
    }

    interface OnStepSelectedListener {
        fun onStepSelected(name: Tour.PreparationStep.Name)
    }
}
