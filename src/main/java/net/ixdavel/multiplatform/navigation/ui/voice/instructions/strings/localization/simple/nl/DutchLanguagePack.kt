/*
 * Builds Dutch voice instructions. The context supplies the turn command, which selects a
 * template, and is also passed to GenericSpeakableConditionCreator, whose phrase replaces %s.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.nl

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class DutchLanguagePack : VoiceInstructionStringGenerator {
	/**
	 * Created once with the pack. The words nu, in and meter and the two kilometre words are
	 * passed by position.
	 */
	private val speakableConditionCreator = GenericSpeakableConditionCreator(
		"nu",
		"in",
		"meter",
		"1 kilometer",
		"kilometer",
	)

	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		// The position of %s differs between templates, so some sentences start with the phrase
		// and others, such as RAMPEXIT, end with it. Moving %s moves only the phrase.
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "Ga rechtdoor %s"
			LEFT -> "%s links afslaan"
			SLIGHTLEFT -> "sla half links af %s"
			SHARPLEFT -> "scherp links afslaan %s"
			RIGHT -> "%s rechts afslaan"
			SLIGHTRIGHT -> "%s slaat u half rechtsaf"
			SHARPRIGHT -> "%s scherp rechts afslaan"
			UTURN -> "%s alsjeblieft draai je om"
			RAMPEXIT -> "neem de afslag %s"
			RAMPRIGHT -> "%s rechts aanhouden"
			RAMPLEFT -> "%s links aanhouden"
			ROUNDABOUTEXIT1 -> "%s neem de eerste afslag op de rotonde"
			ROUNDABOUTEXIT2 -> "%s neem de tweede afslag op de rotonde"
			ROUNDABOUTEXIT3 -> "%s neem de derde afslag op de rotonde"
			ROUNDABOUTEXIT4 -> "%s neem de vierde afslag op de rotonde"
			ROUNDABOUTEXIT5 -> "%s neem de vijfde afslag op de rotonde"
			ROUNDABOUTEXIT6 -> "%s neem de zesde afslag op de rotonde"
			// A stage of 0 picks the text without %s. Any other stage, negatives included, puts
			// the phrase in front.
			DESTINATION -> if (voiceInstructionContext.stage == 0) "je heb je doel bereikt" else "%s heb jij je doel bereikt"
			GATE_THROUGH -> "passeer de barrière %s"
			PARKING_EXIT -> "verlaat de parkeerplaats %s"
			RAMP_UP -> "rij de helling op %s"
			RAMP_DOWN -> "Rij de helling af %s"
			else -> null
		}?.replace("%s", phrases)
	}

	/**
	 * The ISO 639-1 code for Dutch.
	 */
	override val languageKey = "nl"
}
