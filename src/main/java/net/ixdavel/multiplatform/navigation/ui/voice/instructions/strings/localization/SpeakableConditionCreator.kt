package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization

import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext

/**
 * Both implementations return the now text for stage 0 and a distance phrase for any other stage.
 */
interface SpeakableConditionCreator {

    /**
     * Creates a conditional speakable string
     * @param voiceInstructionContext The context holding the maneuver's approach distance.
     *
     * @return A speakable distance condition string.
     */
    fun create(voiceInstructionContext: VoiceInstructionContext): String
}
