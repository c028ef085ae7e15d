/*
 * Produces the Finnish sentence for one maneuver. The turn command selects a template, every %s
 * becomes the condition creator's phrase for the same context, and the result is trimmed at both
 * ends. Unlisted commands give null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.fi

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class FinnishLanguagePack : VoiceInstructionStringGenerator {
	/**
	 * Five words passed by position to the generic creator; their order must match its
	 * constructor.
	 */
	private val speakableConditionCreator = GenericSpeakableConditionCreator(
			"nyt",
			"",
			"metrin päästä",
			"1 kilometrin päästä",
			"kilometrin päästä",
	)

	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		// The safe calls after the when let a null from else skip replace and trim, so generate
		// returns null.
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "%s jatka suoraan"
			LEFT -> "%s käänny vasemmalle"
			SLIGHTLEFT -> "%s käänny loivasti vasemmalle"
			SHARPLEFT -> "%s käänny jyrkästi vasemmalle"
			RIGHT -> "%s käänny oikealle"
			SLIGHTRIGHT -> "%s käänny loivasti oikealle"
			SHARPRIGHT -> "%s käänny jyrkästi oikealle"
			UTURN -> "%s tee U-käännös"
			RAMPEXIT -> "%s käytä liittymää"
			RAMPRIGHT -> "%s pysy oikealla"
			RAMPLEFT -> "%s pysy vasemmalla"
			ROUNDABOUTEXIT1 -> "%s aja liikenneympyrästä ensimmäisestä liittymästä"
			ROUNDABOUTEXIT2 -> "%s aja liikenneympyrästä toisesta liittymästä"
			ROUNDABOUTEXIT3 -> "%s aja liikenneympyrästä kolmannesta liittymästä"
			ROUNDABOUTEXIT4 -> "%s aja liikenneympyrästä neljännestä liittymästä"
			ROUNDABOUTEXIT5 -> "%s aja liikenneympyrästä viidennestä liittymästä"
			ROUNDABOUTEXIT6 -> "%s aja liikenneympyrästä kuudennesta liittymästä"
			// Both branches end in the same words; only stage 0 leaves out the phrase.
			DESTINATION -> if (voiceInstructionContext.stage == 0) "olet perillä" else "%s olet perillä"
			// The phrase is placed last in this sentence.
			GATE_THROUGH -> "aja puomin läpi %s"
			PARKING_EXIT -> "poistu pysäköintialueelta %s"
			RAMP_UP -> "%s aja ylös rampille"
			RAMP_DOWN -> "%s aja alas rampilta"
			else -> null
		}?.replace("%s", phrases)?.trim()
	}

	/**
	 * ISO 639-1 code of the language these templates are in.
	 */
	override val languageKey = "fi"
}
