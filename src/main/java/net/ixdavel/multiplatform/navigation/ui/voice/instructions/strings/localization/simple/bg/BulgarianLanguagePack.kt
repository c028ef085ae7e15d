/*
 * Produces the Bulgarian sentence for one maneuver. generate picks a template by turn command,
 * puts the condition creator's phrase for the same context in place of every %s, and trims both
 * ends. Commands without a template give null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.bg

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class BulgarianLanguagePack : VoiceInstructionStringGenerator {
	/**
	 * The five words are passed by position, so their order must match the generic creator's
	 * constructor.
	 */
	private val speakableConditionCreator = GenericSpeakableConditionCreator(
			"сега",
			"след",
			"метра",
			"1 километър",
			"километра",
	)

	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		// This is built before the command is checked, so it is made even when the result is null.
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "%s продължете направо"
			LEFT -> "%s завийте наляво"
			SLIGHTLEFT -> "%s завийте леко наляво"
			SHARPLEFT -> "%s завийте рязко наляво"
			RIGHT -> "%s завийте надясно"
			SLIGHTRIGHT -> "%s завийте леко надясно"
			SHARPRIGHT -> "%s завийте рязко надясно"
			UTURN -> "%s моля, обърнете"
			RAMPEXIT -> "%s излезте от пътя"
			RAMPRIGHT -> "%s дръжте дясно"
			RAMPLEFT -> "%s дръжте ляво"
			ROUNDABOUTEXIT1 -> "%s на кръговото движение вземете първия изход"
			ROUNDABOUTEXIT2 -> "%s на кръговото движение вземете втория изход"
			ROUNDABOUTEXIT3 -> "%s на кръговото движение вземете третия изход"
			ROUNDABOUTEXIT4 -> "%s на кръговото движение вземете четвъртия изход"
			ROUNDABOUTEXIT5 -> "%s на кръговото движение вземете петия изход"
			ROUNDABOUTEXIT6 -> "%s на кръговото движение вземете шестия изход"
			// At stage 0 the template has no %s, so the phrase is not used.
			DESTINATION -> if (voiceInstructionContext.stage == 0) "пристигнахте" else "%s ще пристигнете на вашата дестинация"
			GATE_THROUGH -> "преминете през бариерата %s"
			PARKING_EXIT -> "напуснете паркинга %s"
			RAMP_UP -> "%s качете се по рампата"
			RAMP_DOWN -> "%s слезте по рампата"
			else -> null
		}?.replace("%s", phrases)?.trim()
	}

	/**
	 * ISO 639-1 code of the language these templates are written in.
	 */
	override val languageKey = "bg"
}
