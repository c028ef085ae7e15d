/*
 * Builds English lane guidance as two phrases for the inherited lane generator. Part 1 names the
 * usable lane section after the spoken distance condition. Part 2 names the turn and, if known,
 * the street it leads to. The condition and street wording come from the injected creator and
 * provider, and the fallback generator is handed to the base class. The no-argument constructor
 * wires the English versions of all three, with the English turn generator as the fallback.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.detailed.en

import net.ixdavel.multiplatform.navigation.model.LaneInfo
import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.BaseLaneVoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.SpeakableConditionCreator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.SpeakableDirectionProvider

class EnglishLaneVoiceCommandStringGenerator(
    private val speakableConditionCreator: SpeakableConditionCreator,
    private val speakableDirectionProvider: SpeakableDirectionProvider,
    fallbackVoiceCommandStringGenerator: VoiceInstructionStringGenerator
) : BaseLaneVoiceInstructionStringGenerator(fallbackVoiceCommandStringGenerator) {

    constructor() : this(
            EnglishSpeakableConditionCreator(),
            EnglishSpeakableDirectionProvider(),
            EnglishTurnVoiceInstructionStringGenerator())

    override val languageKey: String = "en"

    override fun createPart1(
        voiceInstructionContext: VoiceInstructionContext,
        laneInfo: LaneInfo
    ): String? {
        val laneSection = getUsableLaneSection(laneInfo.lanes)
        // Inside the lambda `it` is each lane; more than one usable lane switches to the plural
        // wording.
        val multiple = laneInfo.lanes.count { it.usable } > 1
        val condition = speakableConditionCreator.create(voiceInstructionContext)
        // There is no else branch, so this when must cover every LaneSection value; CENTER is
        // spoken as "middle".
        val laneName =  when (laneSection) {
            LaneSection.LEFT -> "left"
            LaneSection.CENTER -> "middle"
            LaneSection.RIGHT -> "right"
        }
        
        // If the condition creator returns "in 300 meters" and two lanes on the left are usable,
        // this yields "in 300 meters take one of the left lanes".
        return if (multiple) {
            "$condition take one of the $laneName lanes"
        } else {
            "$condition take the $laneName lane"
        }
    }

    override fun createPart2(turnInfo: TurnInfo): String? {
        val direction = speakableDirectionProvider.getDirection(turnInfo)
        val turnCommand = when (turnInfo.turnCommand) {
            TurnCommand.LEFT -> "go left"
            TurnCommand.SLIGHTLEFT -> "go slight left"
            TurnCommand.SHARPLEFT -> "go sharp left"
            TurnCommand.RIGHT -> "go right"
            TurnCommand.SLIGHTRIGHT -> "go slight right"
            TurnCommand.SHARPRIGHT -> "go sharp right"
            TurnCommand.STRAIGHT -> "keep going straight"
            else -> null
        }

        // The result is null only when the command is outside the seven listed and there is no
        // street phrase; a RIGHT turn onto a street "Elm" gives "to go right onto, Elm".
        return if (turnCommand != null || direction != null) {
            "to ${turnCommand ?: ""} ${direction ?: ""}"
        } else null
    }
}
