/*
 * Counts the satellites that were used in the current position fix, with one overload for the
 * newer GnssStatus API and one for the older GpsStatus API.
 */
package net.ixdavel.pellatia.location.gps

import android.location.GnssStatus
import android.location.GpsSatellite
import android.location.GpsStatus

internal object GpsUtils {

  fun getFixedSatelliteCount(gnssStatus: GnssStatus): Int {
    var countFixed = 0
    val countSatellites = gnssStatus.satelliteCount
    var i = 0

    // The guard is needed because the do-while body runs at least once, so an empty status would
    // otherwise query index 0.
    if (countSatellites > 0) {
      do {
        val satellite = i++
        if (gnssStatus.usedInFix(satellite)) {
            countFixed++
        }
      } while (i < countSatellites)
    }

    return countFixed
  }

  fun getFixedSatelliteCount(gpsStatus:  GpsStatus) : Int {
    return gpsStatus.satellites.count { it.usedInFix() }
  }
}
