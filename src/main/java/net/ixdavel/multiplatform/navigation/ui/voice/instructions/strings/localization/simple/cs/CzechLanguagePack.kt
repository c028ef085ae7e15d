/*
 * Produces the Czech sentence for one maneuver. The turn command selects a template, every %s is
 * replaced by the phrase the SlawicSpeakableConditionCreator derives from the same context, and
 * the ends are trimmed. Unlisted commands yield null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.cs

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.SlawicSpeakableConditionCreator

class CzechLanguagePack : VoiceInstructionStringGenerator {
	/**
	 * This creator takes six words by position, one more than the generic creator used by the
	 * other packs here; the order must match its constructor.
	 */
	private val speakableConditionCreator = SlawicSpeakableConditionCreator(
			"nyní",
			"za",
			"metrů",
			"1 kilometr",
			"kilometry",
			"kilometrů",
	)

	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		// Safe calls follow the when, so a null from else skips replace and trim and generate
		// returns null.
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "%s pokračujte rovně"
			LEFT -> "%s odbočte vlevo"
			SLIGHTLEFT -> "%s odbočte mírně vlevo"
			SHARPLEFT -> "%s odbočte ostře vlevo"
			RIGHT -> "%s odbočte vpravo"
			SLIGHTRIGHT -> "%s odbočte mírně vpravo"
			SHARPRIGHT -> "%s odbočte ostře vpravo"
			UTURN -> "%s se prosím otočte"
			RAMPEXIT -> "%s sjeďte"
			RAMPRIGHT -> "%s držte se vpravo"
			RAMPLEFT -> "%s držte se vlevo"
			ROUNDABOUTEXIT1 -> "%s na kruhovém objezdu vyjeďte prvním výjezdem"
			ROUNDABOUTEXIT2 -> "%s na kruhovém objezdu vyjeďte druhým výjezdem"
			ROUNDABOUTEXIT3 -> "%s na kruhovém objezdu vyjeďte třetím výjezdem"
			ROUNDABOUTEXIT4 -> "%s na kruhovém objezdu vyjeďte čtvrtým výjezdem"
			ROUNDABOUTEXIT5 -> "%s na kruhovém objezdu vyjeďte pátým výjezdem"
			ROUNDABOUTEXIT6 -> "%s na kruhovém objezdu vyjeďte šestým výjezdem"
			// Stage 0 gives the arrival sentence with no %s; any other stage puts the phrase in
			// front.
			DESTINATION -> if (voiceInstructionContext.stage == 0) "cíl dosažen" else "%s dorazíte do cíle"
			// Here the phrase comes at the end of the sentence, not the front.
			GATE_THROUGH -> "projeďte závorou %s"
			PARKING_EXIT -> "opusťte parkoviště %s"
			RAMP_UP -> "%s vyjeďte na rampu"
			RAMP_DOWN -> "%s sjeďte z rampy"
			else -> null
		}?.replace("%s", phrases)?.trim()
	}

	/**
	 * ISO 639-1 code of the language these templates are in.
	 */
	override val languageKey = "cs"
}
