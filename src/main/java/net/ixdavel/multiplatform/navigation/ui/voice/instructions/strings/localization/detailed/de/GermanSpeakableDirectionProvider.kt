/*
 * Picks the spoken German target of a turn. It uses a road reference plus a direction name on
 * major roads, or otherwise a street name with a fitting article. getDirection tries the direction
 * path first and the street-name path second. Street prefixes come from an ordered list of suffix
 * rules, and a fixed fallback prefix is used when no rule matches.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.detailed.de

import net.ixdavel.multiplatform.navigation.model.RoadClass
import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.strings.localization.SpeakableDirectionProvider

class GermanSpeakableDirectionProvider(
    private val prefixConfigs: List<PrefixConfig>,
    private val fallbackPrefix: String,
) : SpeakableDirectionProvider {

    /**
     * The fallback "auf," keeps its comma, so an unmatched street is spoken as "auf, <name>".
     */
    constructor() : this(defaultPrefixConfig, "auf,")

    override fun getDirection(turnInfo: TurnInfo): String? {
        // At most one component is produced, and direction wins over street name; an empty list
        // becomes null, so callers get null rather than empty text.
        val readableDirections = listOfNotNull(
            if (canUseDirection(turnInfo)) {
                createDirectionComponent(turnInfo)
            } else if (canUseStreetName(turnInfo)) {
                turnInfo.leadsToStreetName?.let(::createStreetNameComponent)
            } else null,
        ).ifEmpty { null }

        return readableDirections?.joinToString(" ")
    }

    private fun canUseDirection(turnInfo: TurnInfo): Boolean {
        // Only roads whose class value is no higher than PRIMARY_LINK qualify, and they need at
        // least one non-blank name among those that are spoken. Other roads fall back to the street name.
        return turnInfo.leadsToRoadClass.value <= RoadClass.PRIMARY_LINK.value &&
                (turnInfo.directionReferenceNames.firstOrNull()?.isNotBlank() == true ||
                        turnInfo.directionNames.take(MAX_NUMBER_OF_DIRECTIONS).any { it.isNotBlank() })
    }

    /**
     * canUseDirection guarantees that at least one part is present, so the joined text is never
     * empty; for example, reference "A7" and names ["Hamburg", "Kiel"] give "auf die A7 in
     * richtung Hamburg", because only the first name is kept.
     */
    private fun createDirectionComponent(turnInfo: TurnInfo): String? {
        val components = listOfNotNull(
            turnInfo.directionReferenceNames
                .firstOrNull()
                ?.takeIf(String::isNotBlank)
                ?.let { "auf die $it" },
            turnInfo.directionNames.take(MAX_NUMBER_OF_DIRECTIONS)
                .filter { it.isNotBlank() }
                .joinToString(", ")
                .ifEmpty { null }
                ?.let { "in richtung $it" },
        )
        return components.joinToString(" ")
    }

    private fun canUseStreetName(turnInfo: TurnInfo): Boolean {
        return !turnInfo.leadsToStreetName.isNullOrBlank()
    }

    private fun createStreetNameComponent(streetName: String): String? {
        // The first config whose suffix matches wins, and case is ignored: "Hauptstraße" gives
        // "auf die Hauptstraße", "Lindenweg" gives "auf den Lindenweg", and "Marktgasse" falls
        // back to "auf, Marktgasse".
        val prefixName =
            prefixConfigs.firstOrNull { it.possibleSuffix.any { suffix -> streetName.endsWith(suffix, true) } }
        return prefixName?.let { "${it.prefix} $streetName" }
            ?: "$fallbackPrefix $streetName"
    }

    data class PrefixConfig(
        val prefix: String,
        val possibleSuffix: List<String>,
    )

    companion object {
        private const val AUF_DIE = "auf die"
        val defaultPrefixConfig = listOf(
            PrefixConfig(
                prefix = AUF_DIE,
                possibleSuffix = listOf(
                    "straße",
                    "str.",
                    "strasse",
                    "riede",
                    "allee",
                    "chaussee",
                    "promenade"
                )
            ),
            PrefixConfig(
                prefix = "auf den",
                possibleSuffix = listOf("weg", "damm", "platz", "kamp")
            )
        )
        private const val IN_RICHTUNG = "in richtung"
        /**
         * Limits the direction names that are checked and spoken to the first one.
         */
        private const val MAX_NUMBER_OF_DIRECTIONS = 1
    }
}
