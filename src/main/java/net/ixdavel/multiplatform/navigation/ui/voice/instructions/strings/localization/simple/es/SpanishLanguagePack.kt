/*
 * Produces the Spanish sentence for one maneuver. A template is chosen by turn command, the
 * condition creator's phrase for the same context replaces every %s, and both ends are trimmed.
 * Unmatched commands give null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.es

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class SpanishLanguagePack : VoiceInstructionStringGenerator {
	/**
	 * Five words passed by position to the generic creator, so their order must match its
	 * constructor.
	 */
	private val speakableConditionCreator = GenericSpeakableConditionCreator(
			"ahora",
			"en",
			"metros",
			"1 kilómetro",
			"kilómetros",
	)

	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		// This is computed before the turn command is checked, so it is built even when no
		// template matches.
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "%s continúe recto"
			LEFT -> "%s gire a la izquierda"
			SLIGHTLEFT -> "%s gire ligeramente a la izquierda"
			SHARPLEFT -> "%s gire bruscamente a la izquierda"
			RIGHT -> "%s gire a la derecha"
			SLIGHTRIGHT -> "%s gire ligeramente a la derecha"
			SHARPRIGHT -> "%s gire bruscamente a la derecha"
			UTURN -> "%s por favor, dé la vuelta"
			RAMPEXIT -> "%s tome la salida"
			RAMPRIGHT -> "%s manténgase a la derecha"
			RAMPLEFT -> "%s manténgase a la izquierda"
			ROUNDABOUTEXIT1 -> "%s en la rotonda, tome la primera salida"
			ROUNDABOUTEXIT2 -> "%s en la rotonda, tome la segunda salida"
			ROUNDABOUTEXIT3 -> "%s en la rotonda, tome la tercera salida"
			ROUNDABOUTEXIT4 -> "%s en la rotonda, tome la cuarta salida"
			ROUNDABOUTEXIT5 -> "%s en la rotonda, tome la quinta salida"
			ROUNDABOUTEXIT6 -> "%s en la rotonda, tome la sexta salida"
			// Stage 0 returns the arrival sentence without %s; later stages prefix the phrase.
			DESTINATION -> if (voiceInstructionContext.stage == 0) "ha llegado a su destino" else "%s llegará a su destino"
			// The phrase comes at the end here, after the object.
			GATE_THROUGH -> "pase la barrera %s"
			PARKING_EXIT -> "salga del aparcamiento %s"
			RAMP_UP -> "%s suba por la rampa"
			RAMP_DOWN -> "%s baje por la rampa"
			else -> null
		}?.replace("%s", phrases)?.trim()
	}

	/**
	 * ISO 639-1 code of the language these templates are in.
	 */
	override val languageKey = "es"
}
