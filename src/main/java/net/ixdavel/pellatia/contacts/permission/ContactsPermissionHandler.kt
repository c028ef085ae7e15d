/*
 * Contract for checking and requesting contacts permissions and for storing the enabled and
 * prompt-dismissed flags.
 */
package net.ixdavel.pellatia.contacts.permission

import androidx.fragment.app.Fragment

interface ContactsPermissionHandler {

    val hasContactsPermission: Boolean

    var enabled: Boolean

    fun requestPermission(fragment: Fragment)

    var permissionRequestDismissed: Boolean
}
