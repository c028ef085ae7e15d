/*
 * Exposes beacons and awareBeacons as maps keyed by string, and lets listeners subscribe to
 * receive the beacon list when it changes.
 */
package net.ixdavel.multiplatform.beacon.detection.repository

import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.beacon.model.BeaconInfo

interface BeaconRepository {
  val beacons: Map<String, Beacon>
  val awareBeacons: Map<String, BeaconInfo.Beacon>

  fun addOnBeaconsUpdatedListener(baconRepositoryListener: BaconRepositoryListener)

  fun removeOnBeaconsUpdatedListener(beaconRepositoryListener: BaconRepositoryListener)

  fun interface BaconRepositoryListener {
    fun onBeaconsUpdated(beacons: List<Beacon>)
  }
}
