package net.ixdavel.pellatia.navigation.camera.overview

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.navigation.model.Maneuver
import net.ixdavel.multiplatform.navigation.model.TurnCommand

/**
 * Short wrapper to avoid a large number of comparisons that are not necessary for the check
 * if two maneuvers are the same.
 */
data class ProcessedManeuver(
    val latLng: LatLng,
    val turnCommand: TurnCommand
) {
    /**
     * Declared outside the constructor, so it is excluded from equals and hashCode.
     */
    lateinit var maneuver: Maneuver
        private set

    constructor(maneuver: Maneuver) : this(maneuver.latLng, maneuver.turnInfo.turnCommand) {
        this.maneuver = maneuver
    }
}
