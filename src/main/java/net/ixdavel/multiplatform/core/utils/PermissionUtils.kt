/*
 * Checks and requests runtime permissions through the AndroidX compat helpers. A request is
 * skipped when everything is already granted. When the system says an explanation should come
 * first, the caller's rationale callback runs instead of the request.
 */
package net.ixdavel.multiplatform.core.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmStatic

object PermissionUtils {

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) ==
            PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    @JvmOverloads
    fun requestPermission(
        activity: Activity,
        permission: String,
        onShowPermissionRational: ((permission: String) -> Unit)? = null
    ) {
        if (hasPermission(activity, permission)) {
            return
        }

        // When a rationale is due, only the callback runs and no request is made. With a null
        // callback nothing happens. The request code is fixed at 0.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            onShowPermissionRational?.invoke(permission)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), 0)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun requestPermissions(
        activity: Activity,
        permissions: List<String>,
        requestCode: Int = 0,
        onShowPermissionRational: ((permission: String) -> Unit)? = null
    ) {
        if (permissions.all { hasPermission(activity, it) }){
            return
        }

        permissions.forEach { permission ->

            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                onShowPermissionRational?.invoke(permission)
                // Returns from requestPermissions itself, so the first permission needing a
                // rationale stops the loop and no request is sent.
                return
            }
        }
        // Requests every listed permission, including ones already granted.
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), requestCode)
    }
}
