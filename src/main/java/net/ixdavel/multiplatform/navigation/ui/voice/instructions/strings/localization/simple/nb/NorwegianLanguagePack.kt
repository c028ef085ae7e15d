/*
 * Produces the Norwegian spoken text for a turn. generate asks its
 * GenericSpeakableConditionCreator for a phrase built from the context, picks a template by turn
 * command and puts the phrase wherever %s sits.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.nb

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class NorwegianLanguagePack : VoiceInstructionStringGenerator {
	private val speakableConditionCreator = GenericSpeakableConditionCreator(
		"nå",
		"på",
		"meter",
		"1 kilometer",
		"kilometer",
	)

	/**
	 * replace swaps every %s and is not String.format, so a template with no %s passes through
	 * unchanged and one with two would get the phrase twice. For a phrase P, "%s sving til
	 * venstre" becomes "P sving til venstre".
	 */
	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		// Commands not listed here fall to the else branch, and the null it gives skips replace
		// through the safe call, so callers get null.
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "%s fortsett rett"
			LEFT -> "%s sving til venstre"
			SLIGHTLEFT -> "%s sving halvveis til venstre"
			SHARPLEFT -> "%s sving skarpt til venstre"
			RIGHT -> "%s sving til høyre"
			SLIGHTRIGHT -> "%s sving halvveis til høyre"
			SHARPRIGHT -> "%s sving skarpt til høyre"
			UTURN -> "%s vennligst snu"
			RAMPEXIT -> "%s ta avkjørselen"
			RAMPRIGHT -> "%s hold til høyre"
			RAMPLEFT -> "%s hold til venstre"
			ROUNDABOUTEXIT1 -> "%s ta første avkjørsel i rundkjøringen"
			ROUNDABOUTEXIT2 -> "%s ta andre avkjørsel i rundkjøringen"
			ROUNDABOUTEXIT3 -> "%s ta tredje avkjørsel i rundkjøringen"
			ROUNDABOUTEXIT4 -> "%s ta fjerde avkjørsel i rundkjøringen"
			ROUNDABOUTEXIT5 -> "%s ta femte avkjørsel i rundkjøringen"
			ROUNDABOUTEXIT6 -> "%s ta sjette avkjørsel i rundkjøringen"
			DESTINATION -> if (voiceInstructionContext.stage == 0) "destinasjon nådd" else "%s du har nådd destinasjonen"
			// The phrase goes last here, so the distance comes last in the sentence.
			GATE_THROUGH -> "passere barrieren %s"
			PARKING_EXIT -> "forlate parkeringsplassen %s"
			RAMP_UP -> "%s kjør inn på rampen"
			RAMP_DOWN -> "%s kjør av rampen"
			else -> null
		}?.replace("%s", phrases)
	}

	/**
	 * The ISO 639-1 code for Norwegian Bokmål.
	 */
	override val languageKey = "nb"
}
