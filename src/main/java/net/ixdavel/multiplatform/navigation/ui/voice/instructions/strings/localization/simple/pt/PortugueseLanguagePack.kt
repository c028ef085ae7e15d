/*
 * Produces the Portuguese sentence for one maneuver. The turn command picks a template, every %s
 * is replaced by the condition creator's phrase for the same context, and both ends are trimmed.
 * Commands without a template give null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.pt

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class PortugueseLanguagePack : VoiceInstructionStringGenerator {
	/**
	 * Five words given to the generic creator by position; their order must match its parameters.
	 */
	private val speakableConditionCreator = GenericSpeakableConditionCreator(
			"agora",
			"em",
			"metros",
			"1 quilómetro",
			"quilómetros",
	)

	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		// A null from else flows through the safe replace and trim calls, so generate returns
		// null.
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "%s continue em frente"
			LEFT -> "%s vire à esquerda"
			SLIGHTLEFT -> "%s vire ligeiramente à esquerda"
			SHARPLEFT -> "%s vire acentuadamente à esquerda"
			RIGHT -> "%s vire à direita"
			SLIGHTRIGHT -> "%s vire ligeiramente à direita"
			SHARPRIGHT -> "%s vire acentuadamente à direita"
			UTURN -> "%s por favor, inverta a marcha"
			RAMPEXIT -> "%s saia da estrada"
			RAMPRIGHT -> "%s mantenha-se à direita"
			RAMPLEFT -> "%s mantenha-se à esquerda"
			ROUNDABOUTEXIT1 -> "%s na rotunda, saia na primeira saída"
			ROUNDABOUTEXIT2 -> "%s na rotunda, saia na segunda saída"
			ROUNDABOUTEXIT3 -> "%s na rotunda, saia na terceira saída"
			ROUNDABOUTEXIT4 -> "%s na rotunda, saia na quarta saída"
			ROUNDABOUTEXIT5 -> "%s na rotunda, saia na quinta saída"
			ROUNDABOUTEXIT6 -> "%s na rotunda, saia na sexta saída"
			// Stage 0 yields the arrival sentence without %s; later stages lead with the phrase.
			DESTINATION -> if (voiceInstructionContext.stage == 0) "chegou ao seu destino" else "%s chegará ao seu destino"
			// Here the phrase is placed last.
			GATE_THROUGH -> "passe a cancela %s"
			PARKING_EXIT -> "saia do parque de estacionamento %s"
			RAMP_UP -> "%s suba a rampa"
			RAMP_DOWN -> "%s desça a rampa"
			else -> null
		}?.replace("%s", phrases)?.trim()
	}

	/**
	 * ISO 639-1 code of the language these templates are in.
	 */
	override val languageKey = "pt"
}
