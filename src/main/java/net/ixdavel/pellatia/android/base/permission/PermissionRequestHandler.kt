package net.ixdavel.pellatia.android.base.permission

import android.app.Activity

import androidx.fragment.app.Fragment

/**
 * requestCode is handed back to the activity's or fragment's permission result callback so the
 * response can be matched.
 */
interface PermissionRequestHandler {

    /**
     * Validates and requests permissions. The context is required in order to validate the permissions.
     */
    fun requestPermission(activity: Activity, requestCode: Int, permissions: List<String>)

    /**
     * Validates and requests permissions. The context is required in order to validate the permissions.
     */
    fun requestPermission(fragment: Fragment, requestCode: Int, permissions: List<String>)
}
