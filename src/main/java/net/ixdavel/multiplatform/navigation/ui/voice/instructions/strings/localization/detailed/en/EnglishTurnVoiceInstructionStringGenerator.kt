/*
 * Generates complete English turn instructions by prefixing the distance condition from the
 * injected creator to a phrase chosen by the turn command. The street phrase from the direction
 * provider is appended when present. The lane generator in this package uses this class as its
 * default fallback. Commands without a phrase give null, and destination commands switch their
 * wording by the context stage.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.detailed.en

import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.ui.utils.LabelParser
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.SpeakableConditionCreator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.SpeakableDirectionProvider

class EnglishTurnVoiceInstructionStringGenerator(
    private val speakableConditionCreator: SpeakableConditionCreator,
    private val speakableDirectionProvider: SpeakableDirectionProvider)
    : VoiceInstructionStringGenerator {

    constructor() : this(
            EnglishSpeakableConditionCreator(),
            EnglishSpeakableDirectionProvider()
    )

    override val languageKey: String = "en"
    
    override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
        val condition = speakableConditionCreator.create(voiceInstructionContext)
        val maneuver = getManeuver(condition, voiceInstructionContext)
        // A null maneuver makes the whole result null, so a street name is never spoken alone; a
        // null street phrase is dropped by listOfNotNull, leaving just the maneuver.
        return if (maneuver != null) {
            listOfNotNull(
                    maneuver,
                    speakableDirectionProvider.getDirection(voiceInstructionContext.turnInfo)
            ).joinToString(" ")
        } else null
    }
    
    private fun getManeuver(
            condition: String,
            voiceInstruction: VoiceInstructionContext): String? {
        return when (voiceInstruction.turnInfo.turnCommand) {
            // Ramp straight shares the plain straight wording.
            TurnCommand.RAMPSTRAIGHT, 
            TurnCommand.STRAIGHT -> "$condition keep going straight"
            TurnCommand.LEFT -> "$condition turn left"
            TurnCommand.SLIGHTLEFT -> "$condition turn slight left"
            TurnCommand.SHARPLEFT -> "$condition turn sharp left"
            TurnCommand.RIGHT -> "$condition turn right"
            TurnCommand.SLIGHTRIGHT -> "$condition turn slight right"
            TurnCommand.SHARPRIGHT -> "$condition turn sharp right"
            TurnCommand.UTURN -> "$condition do a u turn"
            TurnCommand.RAMPEXIT -> "$condition take the exit"
            TurnCommand.RAMPRIGHT -> "$condition go right"
            TurnCommand.RAMPLEFT -> "$condition go left"
            TurnCommand.ROUNDABOUTEXIT1 -> "$condition take the first exit of the roundabout"
            TurnCommand.ROUNDABOUTEXIT2 -> "$condition take the second exit of the roundabout"
            TurnCommand.ROUNDABOUTEXIT3 -> "$condition take the third exit of the roundabout"
            TurnCommand.ROUNDABOUTEXIT4 -> "$condition take the fourth exit of the roundabout"
            TurnCommand.ROUNDABOUTEXIT5 -> "$condition take the fifth exit of the roundabout"
            TurnCommand.ROUNDABOUTEXIT6 -> "$condition take the sixth exit of the roundabout"
            TurnCommand.GATE_THROUGH -> "$condition pass the gate"
            TurnCommand.PARKING_EXIT -> "$condition leave the parking area"
            TurnCommand.RAMP_UP -> "$condition take the ramp up"
            TurnCommand.RAMP_DOWN -> "$condition take the ramp down"
            // At stage 0 the arrival sentence is spoken without any distance condition; at every
            // other stage the condition announces the upcoming destination.
            TurnCommand.DESTINATION -> if (voiceInstruction.stage == 0) {
                createDestinationReachedString(voiceInstruction)
            } else {
                "$condition you will reach your destination"
            }
            else -> null
        }
    }

    private fun createDestinationReachedString(voiceInstruction: VoiceInstructionContext): String {
        // A null or empty label adds nothing; otherwise the parsed title is joined with a leading
        // comma and space, so it reads as ", <title>" right after "destination".
        val destinationTitle = voiceInstruction.destination?.label?.takeIf { it.isNotEmpty() }?.let {
            ", ${LabelParser.parseTitle(it)}"
        } ?: ""
        val side = when (voiceInstruction.turnInfo.streetSide) {
            TurnInfo.StreetSide.LEFT -> "left"
            TurnInfo.StreetSide.RIGHT -> "right"
            else -> null
        }
        // Here side is only ever null, "left" or "right", so the null check picks the case. With
        // street side RIGHT and the parsed title "Home", the result is "your destination, Home
        // will be to your right". An unknown side gives "you have reached your destination, Home".
        return when {
            !side.isNullOrEmpty() -> "your destination${destinationTitle} will be to your $side"
            else -> "you have reached your destination${destinationTitle}"
        }
    }
}
