/*
 * Produces the Romanian sentence for one maneuver. A template is selected by turn command, every
 * %s becomes the condition creator's phrase for the same context, and the ends are trimmed.
 * Unlisted commands give null.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.ro

import net.ixdavel.multiplatform.navigation.model.TurnCommand.*
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class RomanianLanguagePack : VoiceInstructionStringGenerator {
	/**
	 * Five words passed by position to the generic creator; their order must match its
	 * constructor.
	 */
	private val speakableConditionCreator = GenericSpeakableConditionCreator(
			"acum",
			"peste",
			"metri",
			"1 kilometru",
			"kilometri",
	)

	override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {
		// This is computed before the command is checked, so it is built even for commands that
		// return null.
		val phrases = speakableConditionCreator.create(voiceInstructionContext)
		return when (voiceInstructionContext.turnInfo.turnCommand) {
			RAMPSTRAIGHT, STRAIGHT -> "%s continuați înainte"
			LEFT -> "%s virați la stânga"
			SLIGHTLEFT -> "%s virați ușor la stânga"
			SHARPLEFT -> "%s virați brusc la stânga"
			RIGHT -> "%s virați la dreapta"
			SLIGHTRIGHT -> "%s virați ușor la dreapta"
			SHARPRIGHT -> "%s virați brusc la dreapta"
			UTURN -> "%s vă rugăm să întoarceți"
			RAMPEXIT -> "%s ieșiți de pe drum"
			RAMPRIGHT -> "%s păstrați dreapta"
			RAMPLEFT -> "%s păstrați stânga"
			ROUNDABOUTEXIT1 -> "%s la sensul giratoriu, luați prima ieșire"
			ROUNDABOUTEXIT2 -> "%s la sensul giratoriu, luați a doua ieșire"
			ROUNDABOUTEXIT3 -> "%s la sensul giratoriu, luați a treia ieșire"
			ROUNDABOUTEXIT4 -> "%s la sensul giratoriu, luați a patra ieșire"
			ROUNDABOUTEXIT5 -> "%s la sensul giratoriu, luați a cincea ieșire"
			ROUNDABOUTEXIT6 -> "%s la sensul giratoriu, luați a șasea ieșire"
			// At stage 0 the template has no %s and the phrase goes unused.
			DESTINATION -> if (voiceInstructionContext.stage == 0) "ați ajuns la destinație" else "%s veți ajunge la destinație"
			// The phrase comes after the object here, at the end.
			GATE_THROUGH -> "treceți de barieră %s"
			PARKING_EXIT -> "părăsiți parcarea %s"
			RAMP_UP -> "%s urcați pe rampă"
			RAMP_DOWN -> "%s coborâți de pe rampă"
			else -> null
		}?.replace("%s", phrases)?.trim()
	}

	/**
	 * ISO 639-1 code of the language these templates are in.
	 */
	override val languageKey = "ro"
}
