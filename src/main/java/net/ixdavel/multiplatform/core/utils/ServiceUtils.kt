/*
 * Reports whether a service of the given class is running by matching class names against the
 * activity manager's list of running services.
 */
package net.ixdavel.multiplatform.core.utils

import android.app.ActivityManager
import android.content.Context

object ServiceUtils {
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        manager?.getRunningServices(Int.MAX_VALUE)?.let { services ->
            for (service in services){
                if (serviceClass.getName() == service.service.getClassName()) {
                    // Returns from the whole function. A missing manager or list gives false.
                    return true
                }
            }
        }
        return false
    }
}
