/*
 * Turns a navigation context into spoken Italian text. A GenericSpeakableConditionCreator builds
 * one phrase from the context, and generate puts it into the template chosen by the turn command.
 * Commands without a template give null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.it

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class ItalianLanguagePack : VoiceInstructionStringGenerator {
	/**
	 * Built once per pack and reused on every generate call. The five Italian words are passed by
	 * position, so their order must follow the creator's constructor.
	 */
	private val speakableConditionCreator = GenericSpeakableConditionCreator(
			"ora",
			"in",
			"metri",
			"1 chilometro",
			"chilometri",
	)

	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		// This is computed before the command is checked, so the phrase is built even when the
		// command has no template and the result is null.
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "%s continua ad andare dritto"
			LEFT -> "%s gira a sinistra"
			SLIGHTLEFT -> "%s gira per metà a sinistra"
			SHARPLEFT -> "%s gira bruscamente a sinistra"
			RIGHT -> "%s gira a destra"
			SLIGHTRIGHT -> "%s gira per metà a destra"
			SHARPRIGHT -> "%s gira bruscamente a destra"
			UTURN -> "%s per favore girati"
			RAMPEXIT -> "%s prendi l'uscita"
			RAMPRIGHT -> "%s mantieni la destra"
			RAMPLEFT -> "%s mantieni la sinistra"
			ROUNDABOUTEXIT1 -> "%s prendi la prima uscita alla rotonda"
			ROUNDABOUTEXIT2 -> "%s prendi la seconda uscita alla rotonda"
			ROUNDABOUTEXIT3 -> "%s prendi la terza uscita alla rotonda"
			ROUNDABOUTEXIT4 -> "%s prendi la quarta uscita alla rotonda"
			ROUNDABOUTEXIT5 -> "%s prendi la quinta uscita alla rotonda"
			ROUNDABOUTEXIT6 -> "%s prendi la sesta uscita alla rotonda"
			// The stage-0 template has no %s, so the phrase is dropped and the sentence is fixed.
			DESTINATION -> if (voiceInstructionContext.stage == 0) "destinazione raggiunta" else "%s hai raggiunto la tua destinazione"
			GATE_THROUGH -> "supera l'ostacolo %s"
			PARKING_EXIT -> "lascia il parcheggio %s"
			RAMP_UP -> "%s guida sulla rampa"
			RAMP_DOWN -> "%s usci dalla rampa"
			else -> null
		}?.replace("%s", phrases)
	}

	/**
	 * The ISO 639-1 code for Italian.
	 */
	override val languageKey = "it"
}
