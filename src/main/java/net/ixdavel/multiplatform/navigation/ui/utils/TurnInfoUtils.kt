/*
 * Builds the text shown for a turn. Roads whose class value is at or below PRIMARY's use direction
 * and reference names, and other roads use only the street name.
 */
package net.ixdavel.multiplatform.navigation.ui.utils

import net.ixdavel.multiplatform.navigation.model.RoadClass
import net.ixdavel.multiplatform.navigation.model.TurnInfo

object TurnInfoUtils {

    fun getTurnInfoLabel(turnInfo: TurnInfo): String {
        val roadLabel = getRoadLabel(turnInfo)
        val referenceLabel = getReferenceLabel(turnInfo)

        // The reference comes first and nulls are skipped: "A9" and "North" give "A9 North", and
        // two nulls give an empty string.
        return listOfNotNull(referenceLabel, roadLabel)
            .joinToString(" ")
            .trim()
    }

    fun getRoadLabel(turnInfo: TurnInfo): String? {
        return if (turnInfo.leadsToRoadClass.value <= RoadClass.PRIMARY.value) {
            turnInfo.directionNames.firstOrNull() ?: turnInfo.leadsToStreetName
        } else {
            turnInfo.leadsToStreetName
        }
    }

    fun getReferenceLabel(turnInfo: TurnInfo): String? {
        return if (turnInfo.leadsToRoadClass.value <= RoadClass.PRIMARY.value) {
            turnInfo.directionReferenceNames.firstOrNull()
        } else {
            null
        }
    }
}
