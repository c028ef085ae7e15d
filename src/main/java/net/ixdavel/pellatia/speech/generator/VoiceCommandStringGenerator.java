/*
 * Contract for turning the distance to the next maneuver and the upcoming voice commands into text
 * to speak, singly or combined.
 */
package net.ixdavel.pellatia.speech.generator;

import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.pellatia.navigation.voice.VoiceCommand;

public interface VoiceCommandStringGenerator {

    String[] generateCombinedCommandString(Length distanceFromPrevious, VoiceCommand[] nextCommands);

    String generateCommandString(Length distanceFromPrevious, VoiceCommand nextCommand);

}
