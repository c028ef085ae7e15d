/*
 * Contract for combining a GPS fix and a beacon-derived position into a single Location.
 */
package net.ixdavel.multiplatform.beacon.location.merger

import net.ixdavel.multiplatform.beacon.model.BeaconLocation
import net.ixdavel.multiplatform.core.location.Location

interface LocationMerger {
    fun merge(gps: Location, beacon: BeaconLocation): Location
}
