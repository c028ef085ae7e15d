/*
 * Turns a VoiceInstructionContext into a spoken Swedish instruction, or null when the turn command
 * has no phrase. generate first gets a condition string from the GenericSpeakableConditionCreator,
 * then picks a template by turn command and puts that string in place of %s.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.sv

import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class SwedishLanguagePack : VoiceInstructionStringGenerator {

    override val languageKey = "sv"

    /**
     * Built once for each pack from five fixed Swedish words. The text its create method returns
     * is the only text substituted into the templates below.
     */
    private val speakableConditionCreator = GenericSpeakableConditionCreator(
        "nu",
        "efter",
        "meter",
        "1 kilometer",
        "kilometer",
    )

    override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {

        // This runs before the command is checked, so the string is built even when the result
        // ends up null or the template has no %s.
        val conditionString = speakableConditionCreator.create(voiceInstructionContext)

        // Each template holds at most one %s. With a condition string c, STRAIGHT gives "c
        // fortsätt rakt".
        val instructionString: String? = when (voiceInstructionContext.turnInfo.turnCommand) {
            TurnCommand.STRAIGHT -> "%s fortsätt rakt"
            TurnCommand.LEFT -> "%s sväng vänster"
            TurnCommand.SLIGHTLEFT -> "%s sväng halva vänster"
            TurnCommand.SHARPLEFT -> "%s sväng skarpt åt vänster"
            TurnCommand.RIGHT -> "%s sväng höger"
            TurnCommand.SLIGHTRIGHT -> "%s sväng halva höger"
            TurnCommand.SHARPRIGHT -> "%s sväng skarp åt höger"
            TurnCommand.UTURN -> "%s vänligen vänd dig om"
            TurnCommand.RAMPEXIT -> "%s ta avfarten"
            TurnCommand.RAMPRIGHT -> "%s håll höger"
            TurnCommand.RAMPLEFT -> "%s håll vänster"
            TurnCommand.RAMPSTRAIGHT -> "%s fortsätt rakt"
            TurnCommand.ROUNDABOUTEXIT1 -> "%s ta första avfarten i rondellen"
            TurnCommand.ROUNDABOUTEXIT2 -> "%s ta andra avfarten i rondellen"
            TurnCommand.ROUNDABOUTEXIT3 -> "%s ta tredje avfarten i rondellen"
            TurnCommand.ROUNDABOUTEXIT4 -> "%s ta fjärde avfarten i rondellen"
            TurnCommand.ROUNDABOUTEXIT5 -> "%s ta femte avfarten i rondellen"
            TurnCommand.ROUNDABOUTEXIT6 -> "%s ta sjätte avfarten i rondellen"
            TurnCommand.DESTINATION -> {
                // Stage 0 returns a fixed phrase with no placeholder, so the condition string is
                // dropped. Any other stage puts the condition string in front of the phrase.
                if(voiceInstructionContext.stage == 0) {
                    "destinationen har nåtts"
                } else "%s du har nått din destination"
            }

            // Here and for PARKING_EXIT the placeholder ends the phrase, so the condition is
            // spoken after the action.
            TurnCommand.GATE_THROUGH -> "passera barriären %s"
            TurnCommand.PARKING_EXIT -> "lämna parkeringsplatsen %s"
            TurnCommand.RAMP_UP -> "%s kör uppför rampen"
            TurnCommand.RAMP_DOWN -> "%s kör nedför rampen"
            else -> null
        }

        // A null template stays null through ?., so commands with no branch, such as NONE or
        // UNKNOWN, give no instruction.
        return instructionString?.replace(oldValue="%s", newValue=conditionString)
    }
}
