package net.ixdavel.pellatia.android.base.permission

import android.content.Context

/**
 * Each validator sees the whole permission list, not one permission at a time.
 */
interface PermissionRequestValidator {

    /**
     * Validates a permission request. Returns <code>true</code> if the permission passed the validation, <code>false</code> otherwise.
     * If the validator returns false the request will be ignored.
     */
    fun validate(context: Context, permissions: List<String>): Boolean
}
