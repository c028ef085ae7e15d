package net.ixdavel.multiplatform.beacon.location.calculator.latlng

import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.core.model.LatLng

interface BeaconLatLngCalculator {
    /**
     * The position the beacons and their measured distances describe; null without beacons.
     */
    fun calculate(beacons: List<Beacon>): LatLng?
}
