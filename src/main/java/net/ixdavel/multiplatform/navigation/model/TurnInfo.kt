/*
 * Describes one turn instruction: a required command plus optional details about the road it leads
 * to, such as class, name, level, cost, angle and direction names. Every other field defaults to
 * UNKNOWN, null, false, NONE or an empty list, and freezeObject runs from init on construction.
 */
package net.ixdavel.multiplatform.navigation.model

import net.ixdavel.multiplatform.core.Freezable

data class TurnInfo(
    val turnCommand: TurnCommand,
    val leadsToRoadClass: RoadClass = RoadClass.UNKNOWN,
    val leadsToStreetName: String? = null,
    val leadsToLevel: Int? = null,
    val endOfStreet: Boolean = false,
    val turnCostMs: Long? = null,
    val turnAngle: Float? = null,
    val directionReferenceNames: List<String> = listOf(),
    val directionNames: List<String> = listOf(),
    @Deprecated(
        "This should not be here, since it's only used to determine the side of the " +
                "street for the destination"
    )
    val streetSide: StreetSide = StreetSide.NONE,
    val suppressed: Boolean = false
) : Freezable() {

    init {
        freezeObject()
    }

    /**
     * Values for streetSide; NONE is used when no side is given.
     */
    enum class StreetSide {
        NONE,
        LEFT,
        RIGHT
    }
}
