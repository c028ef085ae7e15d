/*
 * Produces the Estonian sentence for one maneuver. generate maps the turn command to a template,
 * replaces each %s with the condition creator's phrase for the same context, and trims the ends.
 * Commands without a template give null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.et

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class EstonianLanguagePack : VoiceInstructionStringGenerator {
	/**
	 * The five words go to the generic creator by position; their order must match its parameters.
	 */
	private val speakableConditionCreator = GenericSpeakableConditionCreator(
			"nüüd",
			"pärast",
			"meetrit",
			"1 kilomeetrit",
			"kilomeetrit",
	)

	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		// A null from the else branch passes through the safe replace and trim calls, so null is
		// returned.
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "%s jätkake otse"
			LEFT -> "%s pöörake vasakule"
			SLIGHTLEFT -> "%s pöörake kergelt vasakule"
			SHARPLEFT -> "%s pöörake järsult vasakule"
			RIGHT -> "%s pöörake paremale"
			SLIGHTRIGHT -> "%s pöörake kergelt paremale"
			SHARPRIGHT -> "%s pöörake järsult paremale"
			UTURN -> "%s palun pöörake ümber"
			RAMPEXIT -> "%s sõitke mahasõidule"
			RAMPRIGHT -> "%s hoidke paremale"
			RAMPLEFT -> "%s hoidke vasakule"
			ROUNDABOUTEXIT1 -> "%s sõitke ringristmikult välja esimesest väljasõidust"
			ROUNDABOUTEXIT2 -> "%s sõitke ringristmikult välja teisest väljasõidust"
			ROUNDABOUTEXIT3 -> "%s sõitke ringristmikult välja kolmandast väljasõidust"
			ROUNDABOUTEXIT4 -> "%s sõitke ringristmikult välja neljandast väljasõidust"
			ROUNDABOUTEXIT5 -> "%s sõitke ringristmikult välja viiendast väljasõidust"
			ROUNDABOUTEXIT6 -> "%s sõitke ringristmikult välja kuuendast väljasõidust"
			// At stage 0 there is no %s, so the phrase is dropped; otherwise it leads the
			// sentence.
			DESTINATION -> if (voiceInstructionContext.stage == 0) "sihtkoht saavutatud" else "%s jõuate sihtkohta"
			// Here the phrase is placed at the end rather than the front.
			GATE_THROUGH -> "läbige tõkkepuu %s"
			PARKING_EXIT -> "lahkuge parklast %s"
			RAMP_UP -> "%s sõitke kaldteest üles"
			RAMP_DOWN -> "%s sõitke kaldteest alla"
			else -> null
		}?.replace("%s", phrases)?.trim()
	}

	/**
	 * ISO 639-1 code of the language these templates are in.
	 */
	override val languageKey = "et"
}
