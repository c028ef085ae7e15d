/*
 * Builds a spoken lane instruction from two subclass-supplied parts when the context carries lane
 * info, and otherwise defers to a fallback generator. Any exception raised while building falls
 * back the same way, including the one from the lane-section helper.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.model.LaneInfo
import net.ixdavel.multiplatform.navigation.model.TurnInfo

abstract class BaseLaneVoiceInstructionStringGenerator(private val fallbackVoiceCommandStringGenerator: VoiceInstructionStringGenerator) :
    VoiceInstructionStringGenerator {

    override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
        return try {
            // Lane info that is null or has only one lane is treated as missing and triggers the
            // fallback. Parts that come back null are dropped, and the rest are joined with single
            // spaces.
            voiceInstructionContext.laneInfo
                .takeIf { it != null && it.lanes.size > 1 }
                ?.let { laneInfo ->
                listOfNotNull(
                    createPart1(voiceInstructionContext, laneInfo),
                    createPart2(voiceInstructionContext.turnInfo)
                ).joinToString(" ")
            }?.also {
                GMLog.d(it)
            } ?: throw Exception("Missing Lane Info")
        } catch (e: Exception) {
            GMLog.w(e.toString())
            fallbackVoiceCommandStringGenerator.generate(voiceInstructionContext)
        }
    }

    /**
     * The section is found from where the usable lanes start and end. For example, usable flags
     * [T,T,F] give LEFT, [F,T,T] give RIGHT and [F,T,F] give CENTER. All usable [T,T,T], none
     * usable (first index -1) or [T,F,T] all throw.
     */
    protected fun getUsableLaneSection(lanes: List<LaneInfo.Lane>): LaneSection {
        val indexOfFirstUsable = lanes.indexOfFirst { it.usable }
        val indexOfLastUsable = lanes.indexOfLast { it.usable }

        return when {
            indexOfFirstUsable == 0 && indexOfLastUsable < lanes.size - 1 -> LaneSection.LEFT
            indexOfFirstUsable > 0 && indexOfLastUsable == lanes.size - 1 -> LaneSection.RIGHT
            indexOfFirstUsable > 0 && indexOfLastUsable < lanes.size - 1 -> LaneSection.CENTER
            else -> throw Exception(
                "Lane section not supported - $indexOfFirstUsable $indexOfLastUsable - ${
                    lanes.joinToString("|") { "${it.usable}" }
                }"
            )
        }
    }

    abstract fun createPart1(voiceInstructionContext: VoiceInstructionContext, laneInfo: LaneInfo): String?
    abstract fun createPart2(turnInfo: TurnInfo): String?

    enum class LaneSection { LEFT, CENTER, RIGHT }
}
