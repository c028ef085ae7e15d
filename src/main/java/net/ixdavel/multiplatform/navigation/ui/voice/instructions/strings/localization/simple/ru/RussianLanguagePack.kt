/*
 * Produces the Russian sentence for one maneuver. The turn command selects a template, each %s is
 * replaced by the phrase the SlawicSpeakableConditionCreator builds from the same context, and the
 * result is trimmed. Unlisted commands give null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.ru

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.SlawicSpeakableConditionCreator

class RussianLanguagePack : VoiceInstructionStringGenerator {
	/**
	 * This creator takes six words by position, one more than the generic creator used by the
	 * other packs here; the order must match its constructor.
	 */
	private val speakableConditionCreator = SlawicSpeakableConditionCreator(
			"сейчас",
			"через",
			"метров",
			"1 километр",
			"километра",
			"километров",
	)

	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		// Safe calls follow the when, so a null from else skips replace and trim and null is
		// returned.
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "%s продолжайте движение прямо"
			LEFT -> "%s поверните налево"
			SLIGHTLEFT -> "%s плавно поверните налево"
			SHARPLEFT -> "%s резко поверните налево"
			RIGHT -> "%s поверните направо"
			SLIGHTRIGHT -> "%s плавно поверните направо"
			SHARPRIGHT -> "%s резко поверните направо"
			UTURN -> "%s пожалуйста, развернитесь"
			RAMPEXIT -> "%s сверните на съезд"
			RAMPRIGHT -> "%s держитесь правее"
			RAMPLEFT -> "%s держитесь левее"
			ROUNDABOUTEXIT1 -> "%s на круговом движении сверните на первый съезд"
			ROUNDABOUTEXIT2 -> "%s на круговом движении сверните на второй съезд"
			ROUNDABOUTEXIT3 -> "%s на круговом движении сверните на третий съезд"
			ROUNDABOUTEXIT4 -> "%s на круговом движении сверните на четвёртый съезд"
			ROUNDABOUTEXIT5 -> "%s на круговом движении сверните на пятый съезд"
			ROUNDABOUTEXIT6 -> "%s на круговом движении сверните на шестой съезд"
			// Stage 0 gives the arrival sentence with no %s; other stages put the phrase first.
			DESTINATION -> if (voiceInstructionContext.stage == 0) "вы прибыли" else "%s вы прибудете в пункт назначения"
			// Unlike PARKING_EXIT below, this template places the phrase in front.
			GATE_THROUGH -> "%s проезжайте шлагбаум"
			PARKING_EXIT -> "покиньте парковку %s"
			RAMP_UP -> "%s заезжайте на пандус"
			RAMP_DOWN -> "%s съезжайте с пандуса"
			else -> null
		}?.replace("%s", phrases)?.trim()
	}

	/**
	 * ISO 639-1 code of the language these templates are in.
	 */
	override val languageKey = "ru"
}
