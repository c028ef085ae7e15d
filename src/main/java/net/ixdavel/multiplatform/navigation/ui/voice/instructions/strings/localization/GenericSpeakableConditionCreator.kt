/*
 * Builds the spoken distance phrase for a voice instruction context. Stage 0 yields the fixed
 * "now" string; any other stage yields the "in" string followed by the converted distance. Under
 * one kilometer, meters go through FormatUtils.roundByInterval with interval 50. Longer distances
 * use kilometers rounded to one decimal. Every dot in the result becomes a comma.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization

import kotlin.math.roundToInt

import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.ui.formatter.FormatUtils
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionContext

open class GenericSpeakableConditionCreator(
        private val now: String,
        private val inString: String,
        private val meterPlural: String,
        private val kilometerSingular: String,
        private val kilometerPlural: String
) : SpeakableConditionCreator {

    /**
     * Creates a conditional speakable string
     * @param voiceInstructionContext The context holding the maneuver's approach distance.
     *
     * @return A speakable distance condition string.
     */
    override fun create(voiceInstructionContext: VoiceInstructionContext): String {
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
                    // Exactly 1.0 returns the singular string alone, with no number in front.
                    it == 1.0 -> kilometerSingular
                    // A trailing '0' marks a whole value such as 2.0, which is spoken as "2" plus
                    // the plural. A value like 2.1 keeps its decimal and ends up as "2,1".
                    it.toString().last() == '0' -> {
                        "${it.roundToInt()} $kilometerPlural"
                    }
                    else -> {
                        "$it $kilometerPlural"
                    }

                }
            }
        }
    }.replace(".", ",")
}
