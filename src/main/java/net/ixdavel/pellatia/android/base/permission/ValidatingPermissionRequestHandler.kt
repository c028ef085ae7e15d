package net.ixdavel.pellatia.android.base.permission

import android.app.Activity

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

/**
 * Request handler which processes a set of validators before actually requesting the permissions from the system.
 *
 * The validators must return true in order to proceed with the permission request of the system.
 */
class ValidatingPermissionRequestHandler(private val validators: List<PermissionRequestValidator> = emptyList()) : PermissionRequestHandler {

    override fun requestPermission(activity: Activity, requestCode: Int, permissions: List<String>) {
        // all() stops at the first false, so later validators are skipped; with no validators the
        // request always proceeds.
        if (validators.all { it.validate(activity, permissions) }) {
            ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), requestCode)
        }
    }

    override fun requestPermission(fragment: Fragment, requestCode: Int, permissions: List<String>) {
        // A fragment without a context cannot be validated, so the request is dropped.
        fragment.context?.let { context ->
            if (validators.all { it.validate(context, permissions) }) {
                fragment.requestPermissions(permissions.toTypedArray(), requestCode)
            }
        }
    }
}
