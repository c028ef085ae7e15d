/*
 * Removes a service from the foreground along with its notification, using the call fitting the
 * Android version.
 */
package net.ixdavel.pellatia.android.utils

import android.app.Service
import android.os.Build

fun Service.stopForeground() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
    } else {
        @Suppress("DEPRECATION")
        stopForeground(true)
    }
}
