/*
 * Produces Polish voice instructions using a SlawicSpeakableConditionCreator instead of the
 * generic one. It is given the context, and its phrase replaces %s in the template chosen by the
 * turn command. Unlisted commands give null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.pl

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.SlawicSpeakableConditionCreator

class PolishLanguagePack : VoiceInstructionStringGenerator {
	/**
	 * Takes six words instead of five. After "1 kilometr" come two plural kilometre forms,
	 * kilometrów and kilometry, both passed by position.
	 */
	private val speakableConditionCreator = SlawicSpeakableConditionCreator(
		"teraz",
		"za",
		"metrów",
		"1 kilometr",
		"kilometrów",
		"kilometry",
	)

	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "%s jedź dalej prosto"
			LEFT -> "%s skręć w lewo"
			SLIGHTLEFT -> "%s skręć lekko w lewo"
			SHARPLEFT -> "%s skręć ostro w lewo"
			RIGHT -> "%s skręć w prawo"
			SLIGHTRIGHT -> "%s skręć lekko w prawo"
			SHARPRIGHT -> "%s skręć ostro w prawo"
			UTURN -> "%s proszę zawrócić"
			RAMPEXIT -> "%s weź zjazd"
			RAMPRIGHT -> "%s trzymaj się prawej strony"
			RAMPLEFT -> "%s trzymaj się lewej strony"
			ROUNDABOUTEXIT1 -> "%s zjedź pierwszym zjazdem na rondzie"
			ROUNDABOUTEXIT2 -> "%s zjedź drugim zjazdem na rondzie"
			ROUNDABOUTEXIT3 -> "%s zjedź trzecim zjazdem na rondzie"
			ROUNDABOUTEXIT4 -> "%s zjedź czwartym zjazdem na rondzie"
			ROUNDABOUTEXIT5 -> "%s zjedź piątym zjazdem na rondzie"
			ROUNDABOUTEXIT6 -> "%s zjedź szóstym zjazdem na rondzie"
			// Both branches use the same words. At stage 0 no phrase is added; at any other stage
			// the phrase comes first.
			DESTINATION -> if (voiceInstructionContext.stage == 0) "dotarłeś do celu" else "%s dotarłeś do celu"
			// Unlike the Italian and Norwegian packs, these two templates put the phrase first.
			GATE_THROUGH -> "%s przejedź przez szlaban"
			PARKING_EXIT -> "%s wyjedź z parkingu"
			RAMP_UP -> "%s wjedź na rampę"
			RAMP_DOWN -> "%s zjedź z rampy"
			else -> null
		}?.replace("%s", phrases)
	}

	/**
	 * The ISO 639-1 code for Polish.
	 */
	override val languageKey = "pl"
}
