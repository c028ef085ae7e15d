/*
 * Holds what is known about an upcoming maneuver: distance, time, stage, position, turn and
 * optional lanes. Equality is narrowed to position plus turn command, so contexts with different
 * stages or distances for one maneuver compare equal. The handler relies on this to detect
 * repeats. Destination and street name live in the class body, so the generated copy and toString
 * leave them out.
 */
package net.ixdavel.multiplatform.navigation.ui.voice.instructions

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.LaneInfo
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.model.TurnCommand
import net.ixdavel.multiplatform.navigation.model.TurnInfo

data class VoiceInstructionContext(
    val distanceToManeuver: Length,
    val timeToManeuver: Duration,
    val stage: Int,
    val latLng: LatLng,
    val turnInfo: TurnInfo,
    val laneInfo: LaneInfo? = null,
) {
    /**
     * The turn command is captured once from turnInfo at construction and is what equality
     * compares.
     */
    private val turnCommand: TurnCommand = turnInfo.turnCommand

    /**
     * Information on the destination or via location for the approaching route leg (e.g. "exit").
     */
    var destination: Routable? = null

    /**
     * Returns the value that was set, or else the street name the turn leads to.
     */
    var streetName: String? = null
        get() = field ?: turnInfo.leadsToStreetName

    // Contexts refer to the same maneuver when location and turn command match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclasses never compare equal to this class.
        if (other == null || javaClass != other.javaClass) return false

        other as VoiceInstructionContext

        if (latLng != other.latLng) return false
        return turnCommand == other.turnCommand
    }

    /**
     * Hashes the same two fields that equals compares, keeping equal contexts in the same hash
     * bucket.
     */
    override fun hashCode(): Int = latLng.hashCode() * 31 + turnCommand.hashCode()
}
