/*
 * Builds a Beacon from a known beacon entry and its matching detection, once for each match in a
 * scanner batch.
 */
package net.ixdavel.multiplatform.beacon.detection.repository.factory

import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.beacon.model.BeaconInfo
import net.ixdavel.multiplatform.beacon.model.DetectedBeacon

interface BeaconFactory {
  fun create(
    beacon: BeaconInfo.Beacon,
    detectedBeacon: DetectedBeacon
  ): Beacon
}
