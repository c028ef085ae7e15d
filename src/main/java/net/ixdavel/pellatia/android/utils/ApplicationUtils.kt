/*
 * Reports app state from ActivityManager's list of running processes.
 */
package net.ixdavel.pellatia.android.utils

import android.app.ActivityManager
import android.content.Context

object ApplicationUtils {

    /** True when one of this app's processes is in the foreground. */
    @JvmStatic
    fun isAppInForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
        // A null process list is read as empty. Matching by package prefix also counts the app's
        // secondary processes, such as "pkg:service".
        return manager.runningAppProcesses.orEmpty().any {
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                it.processName.startsWith(context.packageName)
        }
    }
}
