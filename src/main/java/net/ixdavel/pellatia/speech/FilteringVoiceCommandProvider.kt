/*
 * Returns the wrapped provider's commands in their original order, keeping only those that every
 * validator accepts; with an empty validator list, all commands pass.
 */
package net.ixdavel.pellatia.speech

import net.ixdavel.pellatia.navigation.voice.VoiceCommand
import net.ixdavel.pellatia.navigation.voice.validator.command.VoiceCommandValidator

/**
 * Filters voice commands from the given [VoiceCommandProvider] based on the given
 * [VoiceCommandValidator]s
 */
class FilteringVoiceCommandProvider(
	private val voiceCommandProvider: VoiceCommandProvider,
	private val voiceCommandValidators: List<VoiceCommandValidator>
) : VoiceCommandProvider {

	override fun getVoiceCommands(): List<VoiceCommand> {
		val voiceCommands = voiceCommandProvider.getVoiceCommands()
		return ArrayList<VoiceCommand>().apply {
			for (voiceCommand in voiceCommands) {
				if (isValid(voiceCommand)) {
					add(voiceCommand)
				}
			}
		}
	}

	/**
	 * Stops at the first validator that rejects the command, so later validators are not consulted
	 * for it.
	 */
	private fun isValid(voiceCommand: VoiceCommand): Boolean =
		voiceCommandValidators.all { voiceCommandValidator ->
			voiceCommandValidator.isValid(voiceCommand)
		}
}
