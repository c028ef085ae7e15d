/*
 * Produces the French sentence for one maneuver. A template is picked by turn command, each %s is
 * replaced with the condition creator's phrase for the same context, and the ends are trimmed.
 * Commands without a template give null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.fr

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class FrenchLanguagePack : VoiceInstructionStringGenerator {
	/**
	 * Five words handed to the generic creator by position; their order must match its parameter
	 * list.
	 */
	private val speakableConditionCreator = GenericSpeakableConditionCreator(
			"maintenant",
			"dans",
			"mètres",
			"1 kilomètre",
			"kilomètres",
	)

	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		// This is built before the command is matched, so it is computed even when the result is
		// null.
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "%s continuez tout droit"
			LEFT -> "%s tournez à gauche"
			SLIGHTLEFT -> "%s tournez légèrement à gauche"
			SHARPLEFT -> "%s tournez franchement à gauche"
			RIGHT -> "%s tournez à droite"
			SLIGHTRIGHT -> "%s tournez légèrement à droite"
			SHARPRIGHT -> "%s tournez franchement à droite"
			UTURN -> "%s faites demi-tour"
			RAMPEXIT -> "%s prenez la sortie"
			RAMPRIGHT -> "%s restez à droite"
			RAMPLEFT -> "%s restez à gauche"
			ROUNDABOUTEXIT1 -> "%s au rond-point, prenez la première sortie"
			ROUNDABOUTEXIT2 -> "%s au rond-point, prenez la deuxième sortie"
			ROUNDABOUTEXIT3 -> "%s au rond-point, prenez la troisième sortie"
			ROUNDABOUTEXIT4 -> "%s au rond-point, prenez la quatrième sortie"
			ROUNDABOUTEXIT5 -> "%s au rond-point, prenez la cinquième sortie"
			ROUNDABOUTEXIT6 -> "%s au rond-point, prenez la sixième sortie"
			// Stage 0 gives the arrival sentence with no %s; other stages put the phrase in front.
			DESTINATION -> if (voiceInstructionContext.stage == 0) "vous êtes arrivé à destination" else "%s vous arriverez à destination"
			// Unlike PARKING_EXIT below, this template puts the phrase first.
			GATE_THROUGH -> "%s passez la barrière"
			PARKING_EXIT -> "quittez le parking %s"
			RAMP_UP -> "%s montez la rampe"
			RAMP_DOWN -> "%s descendez la rampe"
			else -> null
		}?.replace("%s", phrases)?.trim()
	}

	/**
	 * ISO 639-1 code of the language these templates are in.
	 */
	override val languageKey = "fr"
}
