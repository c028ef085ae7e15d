/*
 * Builds the list of entries the wizard's step selection shows, one for each known wizard step
 * that also appears in the tour's preparation steps. For each such step it picks a localized
 * title, derives a subtitle from the current tour data in the repository, and maps the matching
 * preparation step's flags to a display state. Entries keep the order of the injected step list,
 * not the order of the preparation steps.
 */
package net.ixdavel.pellatia.wizard.workflow

import android.content.Context
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter
import net.ixdavel.pellatia.wizard.steps.WizardStep

class StopEntryCreator(
        private val contextProvider: ContextProvider,
        private val tourRepository: TourRepository,
        private val availableSteps: List<WizardStep>) {

    /**
     * Read on every access, so strings are resolved against the provider's current application
     * context each time.
     */
    private val context: Context get() = contextProvider.applicationContext

    fun createStepEntries(preparationSteps: List<Tour.PreparationStep>): List<StepSelectionFragment.StepEntry> {
        // Keeps only steps whose name occurs among the preparation steps; this local shadows the
        // field for the rest of the method.
        val availableSteps = this.availableSteps.filter { step ->  preparationSteps.map { it.name }.contains(step.name) }

        return availableSteps.map { step ->
            val title = when(step.name) {
                Tour.PreparationStep.Name.CORRECTION -> context.getString(R.string.wizard_correction_title)
                Tour.PreparationStep.Name.ADD -> context.getString(R.string.wizard_add_stops_title)
                Tour.PreparationStep.Name.DESTINATION -> context.getString(R.string.wizard_destination_selection_title)
                Tour.PreparationStep.Name.ANCHOR -> context.getString(R.string.wizard_anchor_title)
                Tour.PreparationStep.Name.BREAK -> context.getString(R.string.wizard_break_title)
                Tour.PreparationStep.Name.FIRST_STOP -> context.getString(R.string.wizard_first_stop)
            }
            val subtitle: String = when (step.name) {
                Tour.PreparationStep.Name.CORRECTION -> {
                    // Stops whose geocoding accuracy is anything but GOOD count as correctable;
                    // for example, three such stops give a subtitle starting with "3 ".
                    val stops = tourRepository.flatStops.filter {
                        it.positionAccuracy != Tour.Stop.GeocodingAccuracy.GOOD
                    }
                    val stopCount = stops.size
                    if (stopCount == 0) {
                        context.getString(R.string.wizard_correction_no_stops_to_correct)
                    } else {
                        "$stopCount ${context.getString(R.string.wizard_correction_x_stops_correctable)}"
                    }
                }
                Tour.PreparationStep.Name.ADD -> {
                    "${tourRepository.flatStops.count()} ${context.getString(R.string.wizard_add_x_stops_in_tour)}"
                }
                Tour.PreparationStep.Name.DESTINATION -> tourRepository.destination?.label ?: "N/A"
                Tour.PreparationStep.Name.ANCHOR -> {
                    // A null anchor list yields the not-set text, while an empty list still yields
                    // a count of 0.
                    val anchors = tourRepository.tour?.anchors
                    if (anchors != null) {
                        "${anchors.size} ${context.getString(R.string.wizard_anchor_x_anchor_set)}"
                    } else {
                        context.getString(R.string.wizard_anchor_not_anchor_set)
                    }
                }
                Tour.PreparationStep.Name.BREAK -> {
                    // Only the first shift break is shown; a 45-minute break renders its converted
                    // start time followed by "• 45 Minuten".
                    val nextBreak = tourRepository.tour?.shiftBreaks?.firstOrNull()
                    if (nextBreak != null) {
                        "ca. ${ArrivalTimeConverter.convertToString(nextBreak.startTime)} • ${nextBreak.duration.inWholeMinutes().toInt()} Minuten"
                    } else {
                        context.getString(R.string.wizard_break_no_break_set)
                    }
                }
                Tour.PreparationStep.Name.FIRST_STOP -> {
                    // Looks in the OPEN group of the state-keyed stops for one whose own state is
                    // PRIORITISED; with no such stop, or no OPEN group, the generic subtitle is
                    // used.
                    val openStops = tourRepository.stops[Tour.Stop.State.OPEN]
                    val nextStop = openStops?.firstOrNull {
                        it.state == Tour.Stop.State.PRIORITISED
                    }
                    nextStop?.label ?: context.getString(R.string.wizzard_step_first_stop_subtitle)
                }
            }
            val state = preparationSteps.firstOrNull { it.name == step.name }?.let {
                getState(it)
            } ?: StepSelectionFragment.StepEntry.State.DISABLED
            StepSelectionFragment.StepEntry(title, subtitle, state, step)
        }
    }

    /**
     * Checks in a fixed order: processing wins over everything, an unfinished required step is
     * REQUIRED, an optional step still OPEN is OPTIONAL, and anything else, such as a required
     * FINISHED step, is DONE.
     */
    private fun getState(preparationStep: Tour.PreparationStep): StepSelectionFragment.StepEntry.State {
        return if (preparationStep.processing) {
            StepSelectionFragment.StepEntry.State.PROCESSING
        } else if (preparationStep.isRequired && preparationStep.status != Tour.PreparationStep.Status.FINISHED) {
            StepSelectionFragment.StepEntry.State.REQUIRED
        } else if (!preparationStep.isRequired && preparationStep.status == Tour.PreparationStep.Status.OPEN) {
            StepSelectionFragment.StepEntry.State.OPTIONAL
        } else {
            StepSelectionFragment.StepEntry.State.DONE
        }
    }
}
