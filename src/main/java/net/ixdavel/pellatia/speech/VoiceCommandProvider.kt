package net.ixdavel.pellatia.speech

import net.ixdavel.pellatia.navigation.voice.VoiceCommand

/**
 * Provides voice commands for a moment in the navigation.
 */
interface VoiceCommandProvider {
    /**
     * May return an empty list when no command is due.
     */
    fun getVoiceCommands(): List<VoiceCommand>
}
