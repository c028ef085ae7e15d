/*
 * Contract for picking the stage, if any, at which a voice command should be announced now.
 */
package net.ixdavel.pellatia.navigation.voice.validator.stage;

import net.ixdavel.pellatia.navigation.voice.VoiceCommand;

public interface StageValidator {

    VoiceCommand.VoiceCommandStage getVoiceCommandStage(VoiceCommand voiceCommand);
}
