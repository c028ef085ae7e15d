/*
 * Decides from a tour's preparation steps whether the preparation wizard must run before
 * navigation.
 */
package net.ixdavel.pellatia.wizard

import net.ixdavel.pellatia.courier.model.Tour

object WizardUtils {

    fun isWizardRequired(preparationStep: List<Tour.PreparationStep>): Boolean {
        val mandatoryStepMissing = preparationStep
            .any { step ->
                when {
                    // Required steps must be FINISHED; an optional step blocks only while OPEN. An
                    // empty list yields false.
                    step.isRequired -> step.status != Tour.PreparationStep.Status.FINISHED
                    else -> step.status == Tour.PreparationStep.Status.OPEN
                }
            }

        return mandatoryStepMissing
    }
}
