/*
 * Builds the two halves of a German lane instruction: which lane to take and, optionally, what the
 * driver then does. createPart1 combines a distance phrase from the condition creator with the
 * lane side reported by the base class's getUsableLaneSection. createPart2 combines a manoeuvre
 * word with the direction provider's phrase. The base class receives a fallback generator, which
 * the no-argument constructor sets to the German turn generator.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.detailed.de

import net.ixdavel.multiplatform.navigation.model.LaneInfo
import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.BaseLaneVoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.SpeakableConditionCreator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.SpeakableDirectionProvider

class GermanLaneVoiceCommandStringGenerator(
    private val readableDistanceProvider: SpeakableConditionCreator,
    private val readableDirectionProvider: SpeakableDirectionProvider,
    fallbackVoiceCommandStringGenerator: VoiceInstructionStringGenerator,
) : BaseLaneVoiceInstructionStringGenerator(fallbackVoiceCommandStringGenerator) {

    override val languageKey: String = "de"

    /**
     * Wires the German distance, direction and turn generators so callers need no setup.
     */
    constructor() : this(
        GermanSpeakableConditionCreator(),
        GermanSpeakableDirectionProvider(),
        GermanTurnVoiceInstructionStringGenerator(),
    )

    override fun createPart1(
        voiceInstructionContext: VoiceInstructionContext,
        laneInfo: LaneInfo,
    ): String {
        val laneSection = getUsableLaneSection(laneInfo.lanes)

        // With more than one usable lane, the plural sentence and the weak adjective ending are
        // chosen; for example, two usable left lanes give "Nimm <distance> eine der linken
        // Spuren".
        val isMultipleLanes = laneInfo.lanes.count { lane -> lane.usable } > 1

        val readableDistance = readableDistanceProvider.create(voiceInstructionContext)

        val readableLanePosition = when (laneSection) {
            LaneSection.LEFT -> if (isMultipleLanes) "linken" else "linke"
            LaneSection.CENTER -> if (isMultipleLanes) "mittleren" else "mittlere"
            LaneSection.RIGHT -> if (isMultipleLanes) "rechten" else "rechte"
        }

        return when (isMultipleLanes) {
            true -> "Nimm $readableDistance eine der $readableLanePosition Spuren"
            false -> "Nimm $readableDistance die $readableLanePosition Spur"
        }
    }

    /**
     * Returns null only when both the turn command has no German wording here and the provider has
     * no direction, so the caller can leave the second half out.
     */
    override fun createPart2(turnInfo: TurnInfo): String? {
        val direction = readableDirectionProvider.getDirection(turnInfo)
        val maneuver = when (turnInfo.turnCommand) {
            TurnCommand.LEFT -> "links"
            TurnCommand.SLIGHTLEFT -> "leicht links"
            TurnCommand.SHARPLEFT -> "scharf links"
            TurnCommand.RIGHT -> "rechts"
            TurnCommand.SLIGHTRIGHT -> "halb rechts"
            TurnCommand.SHARPRIGHT -> "scharf rechts"
            TurnCommand.STRAIGHT -> "weiter geradeaus"
            else -> null
        }
        if (maneuver == null && direction == null) return null
        // A missing part becomes empty text; for example, LEFT with direction "in richtung
        // Hamburg" yields "um links in richtung Hamburg zu fahren".
        return "um ${maneuver ?: ""} ${direction ?: ""} zu fahren"
    }
}
