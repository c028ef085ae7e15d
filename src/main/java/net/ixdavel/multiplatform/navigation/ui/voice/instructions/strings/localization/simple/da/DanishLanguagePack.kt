/*
 * Produces the Danish sentence for one maneuver. The turn command picks a template, every %s is
 * swapped for the condition creator's phrase built from the same context, and the result is
 * trimmed. Commands not listed give null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.da

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class DanishLanguagePack : VoiceInstructionStringGenerator {
	/**
	 * Five words passed by position to the generic creator; their order must match its parameter
	 * list.
	 */
	private val speakableConditionCreator = GenericSpeakableConditionCreator(
			"nu",
			"om",
			"meter",
			"1 kilometer",
			"kilometer",
	)

	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		// Safe calls after the when: a null from else skips replace and trim, so generate returns
		// null.
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "%s fortsæt ligeud"
			LEFT -> "%s drej til venstre"
			SLIGHTLEFT -> "%s drej svagt til venstre"
			SHARPLEFT -> "%s drej skarpt til venstre"
			RIGHT -> "%s drej til højre"
			SLIGHTRIGHT -> "%s drej svagt til højre"
			SHARPRIGHT -> "%s drej skarpt til højre"
			UTURN -> "%s vend venligst om"
			RAMPEXIT -> "%s tag afkørslen"
			RAMPRIGHT -> "%s hold til højre"
			RAMPLEFT -> "%s hold til venstre"
			ROUNDABOUTEXIT1 -> "%s tag første afkørsel i rundkørslen"
			ROUNDABOUTEXIT2 -> "%s tag anden afkørsel i rundkørslen"
			ROUNDABOUTEXIT3 -> "%s tag tredje afkørsel i rundkørslen"
			ROUNDABOUTEXIT4 -> "%s tag fjerde afkørsel i rundkørslen"
			ROUNDABOUTEXIT5 -> "%s tag femte afkørsel i rundkørslen"
			ROUNDABOUTEXIT6 -> "%s tag sjette afkørsel i rundkørslen"
			// At stage 0 the template has no %s, so the phrase is left out.
			DESTINATION -> if (voiceInstructionContext.stage == 0) "destination nået" else "%s når du din destination"
			// The phrase is placed last in this sentence.
			GATE_THROUGH -> "kør gennem bommen %s"
			PARKING_EXIT -> "forlad parkeringspladsen %s"
			RAMP_UP -> "%s kør op ad rampen"
			RAMP_DOWN -> "%s kør ned ad rampen"
			else -> null
		}?.replace("%s", phrases)?.trim()
	}

	/**
	 * ISO 639-1 code of the language these templates are in.
	 */
	override val languageKey = "da"
}
