/*
 * Turns a VoiceInstructionContext into a spoken Turkish instruction, or null for turn commands
 * with no phrase. Each call asks the GenericSpeakableConditionCreator for a condition string,
 * selects a template by the context's turn command, and replaces %s with that string. The
 * templates follow the same order and branch set as the other simple language packs, with
 * RAMPSTRAIGHT placed before RAMPLEFT.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.simple.tr

import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionStringGenerator
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class TurkishLanguagePack : VoiceInstructionStringGenerator {

    override val languageKey = "tr"

    private val speakableConditionCreator = GenericSpeakableConditionCreator(
        "şimdi",
        "",
        "metre",
        "1 kilometre",
        "kilometre",
    )

    override fun generate(voiceInstructionContext: VoiceInstructionContext): String? {

        // Always computed, even for stage-0 DESTINATION or unmapped commands where it ends up
        // unused.
        val conditionString = speakableConditionCreator.create(voiceInstructionContext)

        // The turn templates put the placeholder first, then "sonra". With a condition string c,
        // LEFT gives "c sonra sola dön".
        val instructionString: String? = when (voiceInstructionContext.turnInfo.turnCommand) {
            TurnCommand.STRAIGHT -> "%s sonra düz devam edin"
            TurnCommand.LEFT -> "%s sonra sola dön"
            TurnCommand.SLIGHTLEFT -> "%s sonra hafifçe sola dönün"
            TurnCommand.SHARPLEFT -> "%s sonra keskin sola dönün"
            TurnCommand.RIGHT -> "%s sonra sağa dönün"
            TurnCommand.SLIGHTRIGHT ->  "%s sonra hafif sağa dönün"
            TurnCommand.SHARPRIGHT ->  "%s sonra keskin sağa dönün"
            TurnCommand.UTURN -> "%s sonra lütfen geri dönün"
            TurnCommand.RAMPEXIT -> "%s sonra çıkışa girin"
            TurnCommand.RAMPRIGHT -> "%s sonra sağa dön"
            TurnCommand.RAMPSTRAIGHT -> "%s sonra düz devam edin"
            TurnCommand.RAMPLEFT -> "%s sonra sola dön"
            TurnCommand.ROUNDABOUTEXIT1 -> "%s sonra döner kavşaktan ilk çıkışa girin"
            TurnCommand.ROUNDABOUTEXIT2 -> "%s sonra döner kavşaktan ikinci çıkışa girin"
            TurnCommand.ROUNDABOUTEXIT3 -> "%s sonra döner kavşaktan üçüncü çıkışa girin"
            TurnCommand.ROUNDABOUTEXIT4 -> "%s sonra döner kavşaktan dördüncü çıkışa girin"
            TurnCommand.ROUNDABOUTEXIT5 -> "%s sonra döner kavşaktan beşinci çıkışa girin"
            TurnCommand.ROUNDABOUTEXIT6 -> "%s sonra döner kavşaktan altıncı çıkışa girin"
            TurnCommand.DESTINATION -> {
                // Stage 0 yields a fixed phrase without %s, so no distance text is spoken. Every
                // other stage uses the templated phrase.
                if(voiceInstructionContext.stage == 0) {
                    "varış noktasına ulaşıldı"
                } else "%s hedefinize ulaştınız"
            }

            // From here to RAMP_DOWN, "içinde" follows the placeholder where the turn templates
            // above use "sonra".
            TurnCommand.GATE_THROUGH -> "%s içinde bariyeri geçmek"
            TurnCommand.PARKING_EXIT -> "%s içinde otoparktan çıkın"
            TurnCommand.RAMP_UP -> "%s içinde rampayı çıkın"
            TurnCommand.RAMP_DOWN -> "%s içinde rampadan aşağı sürün"
            else -> null
        }

        // replace swaps every %s, and each template has at most one. A null from the else branch
        // skips the replace and is returned as null.
        return instructionString?.replace(oldValue="%s", newValue=conditionString)
    }
}
