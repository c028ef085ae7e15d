/*
 * Process-wide holder that forwards permission requests to a handler installed through init.
 */
package net.ixdavel.pellatia.android.base.permission

import android.app.Activity

import androidx.fragment.app.Fragment

object PermissionRequestHandlerDelegate {
    /**
     * Until init runs this stays null, and both requestPermission calls do nothing; a later init
     * replaces the handler.
     */
    private var instance: PermissionRequestHandler? = null

    fun init(permissionRequestHandler: PermissionRequestHandler) {
        instance = permissionRequestHandler
    }

    fun requestPermission(activity: Activity, requestCode: Int, permissions: List<String>) {
        instance?.requestPermission(activity, requestCode, permissions)
    }

    fun requestPermission(fragment: Fragment, requestCode: Int, permissions: List<String>) {
        instance?.requestPermission(fragment, requestCode, permissions)
    }
}
