package net.ixdavel.multiplatform.beacon.detection.repository.factory

import net.ixdavel.multiplatform.beacon.model.Beacon
import net.ixdavel.multiplatform.beacon.model.BeaconInfo
import net.ixdavel.multiplatform.beacon.model.DetectedBeacon
import net.ixdavel.multiplatform.core.time.TimeProvider

/**
 * This [BeaconFactory] constructs a new [Beacon] with position, altitude and level taken from the
 * given [beacon] and the signal properties (uuid, major, minor, tx power, distance, rssi) taken from
 * the given [DetectedBeacon], stamped with the current time.
 */
class PropertyAdjustingBeaconFactory(private val timeProvider: TimeProvider) : BeaconFactory {
  /**
   * lastScanTime reads the clock on each call. It therefore marks when this Beacon was built, not
   * when the scanner saw the signal, and beacons built from one batch may carry slightly different
   * times.
   */
  override fun create(beacon: BeaconInfo.Beacon, detectedBeacon: DetectedBeacon) =
    Beacon(
      latLng = beacon.latLng,
      uuid = detectedBeacon.uuid,
      major = detectedBeacon.major,
      minor = detectedBeacon.minor,
      txPower = detectedBeacon.txPower,
      distance = detectedBeacon.distance,
      rssi = detectedBeacon.rssi,
      lastScanTime = timeProvider.currentTimeMillis,
      altitude = beacon.altitude,
      level = beacon.level
    )
}
