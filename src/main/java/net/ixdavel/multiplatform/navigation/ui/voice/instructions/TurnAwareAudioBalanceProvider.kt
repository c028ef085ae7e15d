package net.ixdavel.multiplatform.navigation.ui.voice.instructions

import net.ixdavel.multiplatform.navigation.model.TurnCommand

/**
 * [AudioConfig.balance]
 * > Left/right balance: -1.0f = left only, 1.0f = right only.
 *
 * At the moment only two balance levels are supported depending on the [VoiceInstructionContext.stage]:
 *
 * Stage 0: +/- 0.5
 * Stage 1: +/- 0.25
 *
 * If the upcoming maneuver involves a left turn,
 * the left channel is favored by 0.5 | 0.25
 *
 * If the upcoming maneuver involves a right turn,
 * the right channel is favored accordingly.
 */
class TurnAwareAudioBalanceProvider {

    /**
     * Examples: a left turn at stage 0 gives -1 * 0.5 = -0.5. A right turn at stage 1 gives 0.25.
     * Any other stage gives 0, which is centered.
     */
    fun getBalance(voiceInstructionContext: VoiceInstructionContext): Float =
        getDominantChannel(voiceInstructionContext) * when (voiceInstructionContext.stage) {
            0 -> BALANCE_MODIFIER_STATE_0
            1 -> BALANCE_MODIFIER_STATE_1
            else -> 0f
        }

    /**
     * Commands without a left or right direction give 0, which keeps the balance centered at every
     * stage.
     */
    private fun getDominantChannel(voiceInstructionContext: VoiceInstructionContext): Float =
        when (voiceInstructionContext.turnInfo.turnCommand) {
            TurnCommand.LEFT, TurnCommand.SLIGHTLEFT, TurnCommand.RAMPLEFT, TurnCommand.SHARPLEFT -> -1.0f
            TurnCommand.RIGHT, TurnCommand.SLIGHTRIGHT, TurnCommand.SHARPRIGHT, TurnCommand.RAMPRIGHT -> 1.0f
            else -> 0.0f
        }

    private companion object {
        private const val BALANCE_MODIFIER_STATE_0 = 0.50f
        private const val BALANCE_MODIFIER_STATE_1 = 0.25f
    }
}
