/*
 * Produces the Hungarian sentence for one maneuver. generate looks up a template by turn command,
 * fills every %s with the condition creator's phrase for the same context, and trims both ends.
 * Commands not covered give null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.hu

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class HungarianLanguagePack : VoiceInstructionStringGenerator {
	/**
	 * Five words passed by position to the generic creator; the order must match its constructor.
	 */
	private val speakableConditionCreator = GenericSpeakableConditionCreator(
			"most",
			"",
			"méter múlva",
			"1 kilométer múlva",
			"kilométer múlva",
	)

	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		// Safe calls chain off the when, so a null from else skips replace and trim and generate
		// returns null.
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "%s haladjon egyenesen"
			LEFT -> "%s forduljon balra"
			SLIGHTLEFT -> "%s forduljon enyhén balra"
			SHARPLEFT -> "%s forduljon élesen balra"
			RIGHT -> "%s forduljon jobbra"
			SLIGHTRIGHT -> "%s forduljon enyhén jobbra"
			SHARPRIGHT -> "%s forduljon élesen jobbra"
			UTURN -> "%s forduljon vissza"
			RAMPEXIT -> "%s hajtson ki a kijáraton"
			RAMPRIGHT -> "%s tartson jobbra"
			RAMPLEFT -> "%s tartson balra"
			ROUNDABOUTEXIT1 -> "%s a körforgalomból hajtson ki az első kijáraton"
			ROUNDABOUTEXIT2 -> "%s a körforgalomból hajtson ki a második kijáraton"
			ROUNDABOUTEXIT3 -> "%s a körforgalomból hajtson ki a harmadik kijáraton"
			ROUNDABOUTEXIT4 -> "%s a körforgalomból hajtson ki a negyedik kijáraton"
			ROUNDABOUTEXIT5 -> "%s a körforgalomból hajtson ki az ötödik kijáraton"
			ROUNDABOUTEXIT6 -> "%s a körforgalomból hajtson ki a hatodik kijáraton"
			// At stage 0 the template lacks %s, so the phrase is discarded; later stages put it
			// first.
			DESTINATION -> if (voiceInstructionContext.stage == 0) "megérkezett" else "%s megérkezik úti céljához"
			// Here the phrase goes at the end of the sentence.
			GATE_THROUGH -> "haladjon át a sorompón %s"
			PARKING_EXIT -> "hagyja el a parkolót %s"
			RAMP_UP -> "%s hajtson fel a rámpára"
			RAMP_DOWN -> "%s hajtson le a rámpáról"
			else -> null
		}?.replace("%s", phrases)?.trim()
	}

	/**
	 * ISO 639-1 code of the language these templates are in.
	 */
	override val languageKey = "hu"
}
