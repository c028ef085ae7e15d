package net.ixdavel.pellatia.android.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {

    @JvmStatic
    fun hasPermission(context: Context?, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context!!, permission) == PackageManager.PERMISSION_GRANTED

    /** True when every one of [permissions] is granted. */
    @JvmStatic
    fun hasPermissions(context: Context?, permissions: List<String>): Boolean =
        permissions.all { hasPermission(context, it) }

    /** True when the request returned results and all of them are grants. */
    @JvmStatic
    fun isPermissionGranted(grantResults: IntArray?): Boolean =
        grantResults != null && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}
