/*
 * Checks whether a service class is running by scanning the system's list of running services for
 * its name.
 */
package net.ixdavel.pellatia.android.utils

import android.app.ActivityManager
import android.content.Context

object ServiceUtils {
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?).let { manager ->
            val services = manager?.getRunningServices(Int.MAX_VALUE) ?: listOf<ActivityManager.RunningServiceInfo>()

            // Matches on fully qualified class name; a missing ActivityManager yields an empty
            // list and false.
            services.forEach {
                if (serviceClass.name == it.service.className) {
                    return true
                }
            }
        }
        return false
    }
}
