package net.ixdavel.multiplatform.core.location

import android.location.GnssStatus
import android.os.Build
import androidx.annotation.RequiresApi

object GpsUtils {
    /**
     * Counts the satellites that were used in the latest position fix.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun getFixedSatelliteCount(status: GnssStatus): Int =
        (0 until status.satelliteCount).count { status.usedInFix(it) }
}
