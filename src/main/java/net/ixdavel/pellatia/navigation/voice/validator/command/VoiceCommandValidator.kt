package net.ixdavel.pellatia.navigation.voice.validator.command

import net.ixdavel.pellatia.navigation.voice.VoiceCommand

/**
 * Classes implementing this interface must decide - with provided information of the voice command -
 * if the voice command is valid. A valid voice command will be processed, an invalid voice command
 * shall be discarded. It is up to each validator implementation to provide enough data to make this
 * decision.
 */
interface VoiceCommandValidator {
    /**
     * True means the command is processed, false means it is discarded. Implementations may judge
     * from state other than the command.
     */
    fun isValid(voiceCommand: VoiceCommand): Boolean
}
