package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization

import kotlin.math.roundToInt

import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.ui.formatter.FormatUtils
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext

/**
 * Same output as the generic creator, except the kilometer word switches between two plural forms
 * depending on the distance.
 */
open class SlawicSpeakableConditionCreator(
        private val now: String,
        private val inString: String,
        private val meterPlural: String,
        private val kilometerSingular: String,
        private val kilometerPluralFew: String,
        private val kilometerPluralMany: String
) : SpeakableConditionCreator {

    /**
     * Kilometer distances under 5.0 take kilometerPluralFew, and 5.0 or more take
     * kilometerPluralMany.
     */
    val PLURAL_FORM_THRESHOLD = 5.0

    /**
     * Creates a conditional speakable string
     * @param voiceInstructionContext The context holding the maneuver's approach distance.
     *
     * @return A speakable distance condition string.
     */
    override fun create(voiceInstructionContext: VoiceInstructionContext): String {
        // Stage 0 speaks only the now word, with no distance.
        return if (voiceInstructionContext.stage != 0) "$inString ${convert(voiceInstructionContext.distanceToManeuver)}"
        else now
    }

    private fun convert(distance: Length) = when {
        distance < Length.fromKilometers(1.0) -> {
            "${FormatUtils.roundByInterval(distance.meters(), 50)} $meterPlural"
        }
        else -> {
            // This implementation ensures in example conversions: 1.0 -> 1 km , 2.0 -> 2 km, 2.1 -> 2,1 km, 2.15 -> 2,2 km
            FormatUtils.round(distance.kilometers(), 1).let {
                when {
                    // Exactly 1.0 after rounding returns kilometerSingular alone, with no number.
                    it == 1.0 -> kilometerSingular
                    it.toString().last() == '0' -> {
                        "${it.roundToInt()} ${getCorrectPlural(it)}"
                    }
                    else -> {
                        "$it ${getCorrectPlural(distance.kilometers())}"
                    }

                }
            }
        }
    }.replace(".", ",")

    /**
     * Returns the pluralized km string for a given number of kilometers
     */
    private fun getCorrectPlural(distanceKm: Double): String =
            if (distanceKm < PLURAL_FORM_THRESHOLD) kilometerPluralFew else kilometerPluralMany
}
