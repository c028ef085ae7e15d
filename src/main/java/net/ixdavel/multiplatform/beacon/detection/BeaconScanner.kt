/*
 * Declares a scanner that is started with an optional list of region strings, stopped, and reports
 * each batch of detected beacons to registered listeners.
 */
package net.ixdavel.multiplatform.beacon.detection

import net.ixdavel.multiplatform.beacon.model.DetectedBeacon

interface BeaconScanner {

  val scanning: Boolean

  fun startScan(region: List<String> = emptyList())

  fun stopScan()

  fun addDetectedBeaconListener(detectedBeaconListener: DetectedBeaconListener)

  fun removeDetectedBeaconListener(detectedBeaconListener: DetectedBeaconListener)

  fun interface DetectedBeaconListener {
    fun onBeaconDetected(detectedBeaconList: List<DetectedBeacon>)
  }
}
