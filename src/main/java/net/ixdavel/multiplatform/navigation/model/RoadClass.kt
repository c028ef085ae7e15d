/*
 * Lists road classes with integer codes from 1 to 19 and maps name strings to a class.
 */
package net.ixdavel.multiplatform.navigation.model

enum class RoadClass(val value: Int) {

    UNKNOWN(1),
    MOTORWAY(2),
    MOTORWAY_LINK(3),
    TRUNK(4),
    TRUNK_LINK(5),
    PRIMARY(6),
    PRIMARY_LINK(7),
    SECONDARY(8),
    SECONDARY_LINK(9),
    TERTIARY(10),
    TERTIARY_LINK(11),
    LIVING_STREET(12),
    RESIDENTIAL(13),
    UNCLASSIFIED(14),
    SERVICE(15),
    ROAD(16),
    CONSTRUCTION(17),
    ESCAPE(18),
    TRACK(19);

    companion object {
        /**
         * Names match case-sensitively. Null, any unlisted name and "unknown" all give
         * UNCLASSIFIED, not UNKNOWN. Classes such as TRUNK, SERVICE or TRACK never come back from
         * this function.
         */
        fun from(string: String?): RoadClass {
            return when (string) {
                "tertiaryLink" -> TERTIARY_LINK
                "tertiary" -> TERTIARY
                "secondaryLink" -> SECONDARY_LINK
                "primaryLink" -> PRIMARY_LINK
                "secondary" -> SECONDARY
                "primary" -> PRIMARY
                "unknown" -> UNCLASSIFIED
                "motorway" -> MOTORWAY
                "residential" -> RESIDENTIAL
                "motorwayLink" -> MOTORWAY_LINK
                "trunkLink" -> TRUNK_LINK
                else -> UNCLASSIFIED
            }
        }
    }
}
