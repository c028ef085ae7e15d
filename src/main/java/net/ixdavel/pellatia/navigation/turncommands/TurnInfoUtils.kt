/*
 * Builds text labels for the road a turn leads to. For road classes whose value is at most
 * `PRIMARY`'s, it prefers the first direction name and reference; other classes use only the
 * street name and get no reference. The combined label puts the reference first.
 */
package net.ixdavel.pellatia.navigation.turncommands

import net.ixdavel.multiplatform.navigation.model.RoadClass
import net.ixdavel.multiplatform.navigation.model.TurnInfo

object TurnInfoUtils {

    fun getTurnCommandLabel(turnInfo: TurnInfo): String {
        val roadLabel = getRoadLabel(turnInfo)
        val referenceLabel = getReferenceLabel(turnInfo)

        // Null parts are dropped; if both are `null`, the result is an empty string.
        val label = listOfNotNull(referenceLabel, roadLabel).joinToString(" ")
        return label.trim()
    }

    /**
     * Falls back to the street name when no direction names exist; the result may still be `null`.
     */
    fun getRoadLabel(turnInfo: TurnInfo): String? = if (turnInfo.leadsToRoadClass.value <= RoadClass.PRIMARY.value) {
        turnInfo.directionNames.firstOrNull() ?: turnInfo.leadsToStreetName
    } else {
        turnInfo.leadsToStreetName
    }

    fun getReferenceLabel(turnInfo: TurnInfo): String? = if (turnInfo.leadsToRoadClass.value <= RoadClass.PRIMARY.value) {
        turnInfo.directionReferenceNames.firstOrNull()
    } else {
        null
    }
}
