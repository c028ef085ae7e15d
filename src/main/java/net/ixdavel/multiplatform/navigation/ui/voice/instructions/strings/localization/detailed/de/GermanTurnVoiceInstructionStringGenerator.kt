/*
 * Turns a navigation context into one German spoken sentence for the upcoming manoeuvre. generate
 * first asks the condition creator for a distance phrase, then embeds it into the sentence for the
 * turn command. If a sentence exists, it appends the direction provider's phrase. Arrival at the
 * destination is worded separately, using the destination label and street side. Commands without
 * wording produce null, and the direction provider is not consulted for them.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.detailed.de

import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.SpeakableConditionCreator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.SpeakableDirectionProvider

class GermanTurnVoiceInstructionStringGenerator(
    private val speakableConditionCreator: SpeakableConditionCreator,
    private val speakableDirectionProvider: SpeakableDirectionProvider,
) : VoiceInstructionStringGenerator {

    override val languageKey: String = "de"

    /**
     * The default wiring uses the German distance creator and the German direction provider.
     */
    constructor() : this(
        GermanSpeakableConditionCreator(),
        GermanSpeakableDirectionProvider(),
    )

    override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
        val readableDistance = speakableConditionCreator.create(voiceInstructionContext)
        // The distance phrase is computed even when the command later turns out to have no
        // wording.
        return getManeuver(readableDistance, voiceInstructionContext)
            ?.let { description ->
                val direction = speakableDirectionProvider.getDirection(voiceInstructionContext.turnInfo)
                // The direction phrase is appended to every sentence, destination sentences
                // included; a null direction is dropped, so no trailing space appears.
                listOfNotNull(description, direction).joinToString(" ")
            }
    }

    /**
     * Where the condition sits depends on German word order: inside the verb phrase for "biege …
     * ab", and at the front for the infinitive forms such as "bitte wenden".
     */
    private fun getManeuver(condition: String, voiceInstruction: VoiceInstructionContext): String? {
        return when (voiceInstruction.turnInfo.turnCommand) {
            TurnCommand.RAMPSTRAIGHT, TurnCommand.STRAIGHT -> "fahre $condition weiter geradeaus"
            TurnCommand.LEFT -> "biege $condition links ab"
            TurnCommand.SLIGHTLEFT -> "biege $condition halb links ab"
            TurnCommand.SHARPLEFT -> "biege $condition scharf links ab"
            TurnCommand.RIGHT -> "biege $condition rechts ab"
            TurnCommand.SLIGHTRIGHT -> "biege $condition halb rechts ab"
            TurnCommand.SHARPRIGHT -> "biege $condition scharf rechts ab"
            TurnCommand.UTURN -> "$condition bitte wenden"
            TurnCommand.RAMPEXIT -> "nimm $condition die Ausfahrt"
            TurnCommand.RAMPRIGHT -> "$condition rechts fahren"
            TurnCommand.RAMPLEFT -> "$condition links fahren"
            TurnCommand.ROUNDABOUTEXIT1 -> "$condition die erste Ausfahrt im Kreisverkehr nehmen"
            TurnCommand.ROUNDABOUTEXIT2 -> "$condition die zweite Ausfahrt im Kreisverkehr nehmen"
            TurnCommand.ROUNDABOUTEXIT3 -> "$condition die dritte Ausfahrt im Kreisverkehr nehmen"
            TurnCommand.ROUNDABOUTEXIT4 -> "$condition die vierte Ausfahrt im Kreisverkehr nehmen"
            TurnCommand.ROUNDABOUTEXIT5 -> "$condition die fünfte Ausfahrt im Kreisverkehr nehmen"
            TurnCommand.ROUNDABOUTEXIT6 -> "$condition die sechste Ausfahrt im Kreisverkehr nehmen"
            TurnCommand.GATE_THROUGH -> "passiere $condition die Schranke"
            TurnCommand.PARKING_EXIT -> "verlasse $condition den Parkplatz"
            TurnCommand.RAMP_UP -> "fahre $condition die Rampe hoch"
            TurnCommand.RAMP_DOWN -> "fahre $condition die Rampe runter"
            // Stage 0 speaks the arrival itself and ignores the distance; any other stage
            // announces arrival after the distance, for example "in 200 metern hast du dein Ziel
            // erreicht".
            TurnCommand.DESTINATION -> when (voiceInstruction.stage) {
                0 -> createDestinationReachedString(voiceInstruction)
                else -> "$condition hast du dein Ziel erreicht"
            }
            else -> null
        }
    }

    /**
     * A null or empty label, or one that LabelParser recognises as coordinates, adds no name;
     * otherwise ", <parsed title>" is inserted after "Ziel".
     */
    private fun createDestinationReachedString(voiceInstruction: VoiceInstructionContext) =
        voiceInstruction.destination?.label.let { label ->
            if (label.isNullOrEmpty() || LabelParser.isLatLngLabel(label)) ""
            else ", ${LabelParser.parseTitle(label)}"
        }.let { destinationName ->
            val side = when (voiceInstruction.turnInfo.streetSide) {
                TurnInfo.StreetSide.LEFT -> "linken"
                TurnInfo.StreetSide.RIGHT -> "rechten"
                else -> null
            }
            // With side RIGHT and no usable label, the result is "dein Ziel befindet sich auf der
            // rechten seite".
            if (side.isNullOrEmpty()) "du hast dein Ziel$destinationName erreicht"
            else "dein Ziel$destinationName befindet sich auf der $side seite"
        }
}
