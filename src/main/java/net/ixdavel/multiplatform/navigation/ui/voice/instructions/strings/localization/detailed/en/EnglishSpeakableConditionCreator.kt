/*
 * Produces English distance conditions by passing "now", "in", "meters", "one kilometer" and
 * "kilometers" to the generic creator. It then turns every comma in that result into a period, so
 * a decimal comma is spoken as a decimal point.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.detailed.en

import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.GenericSpeakableConditionCreator

class EnglishSpeakableConditionCreator :
    GenericSpeakableConditionCreator(
        "now",
        "in",
        "meters",
            "one kilometer",
            "kilometers",
    ) {
    override fun create(voiceInstructionContext: VoiceInstructionContext): String {
        return super.create(voiceInstructionContext).replace(',', '.')
    }
}
