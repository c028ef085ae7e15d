package net.ixdavel.multiplatform.beacon.location.factory

import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.beacon.model.BeaconLocation

/**
 * Callers pass back the last returned location as previous so that speed and heading can be
 * derived.
 */
interface BeaconLocationFactory {

    /**
     * Creates a new BeaconLocation from the set of available beacons and the last calculated beacon location
     * @param previous Last calculated beacon location or null if no previous beacon location is availale
     * @param beacons List of beacons in range
     * @return new BeaconLocation or null if the information for creating one is not enough
     */
    fun create(previous: BeaconLocation?, beacons: List<Beacon>): BeaconLocation?

}
