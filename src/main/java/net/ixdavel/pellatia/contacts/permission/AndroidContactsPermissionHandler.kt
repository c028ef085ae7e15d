/*
 * Backs ContactsPermissionHandler with runtime permission checks and two stored preference flags:
 * the enabled setting and whether the permission prompt was dismissed. Requests for access go
 * through permissionRequestHandler and ask for the read and write contacts permissions together.
 */
package net.ixdavel.pellatia.contacts.permission

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler
import net.ixdavel.pellatia.android.utils.PermissionUtils
import net.ixdavel.pellatia.persistence.PreferenceManager

class AndroidContactsPermissionHandler(private val context: Context,
                                       private val permissionRequestHandler: PermissionRequestHandler)
    : ContactsPermissionHandler {

    companion object {
        const val CONTACTS_KEY = "settings_include_contacts"
        const val CONTACTS_SEARCH_ENTRY_DISMISSED = "contacts_search_entry_dismissed"
    }

    /**
     * True only when both the read and write contacts permissions are granted; if either is
     * missing, this is false.
     */
    override val hasContactsPermission: Boolean
        get() = PermissionUtils.hasPermission(context, Manifest.permission.READ_CONTACTS) &&
                PermissionUtils.hasPermission(context, Manifest.permission.WRITE_CONTACTS)

    override var enabled: Boolean
        get() = PreferenceManager.getBoolean(CONTACTS_KEY)
        set(value) {
            PreferenceManager.storeBoolean(CONTACTS_KEY, value)
        }

    override fun requestPermission(fragment: Fragment) {
        // Asks for read and write together, matching the two checks in hasContactsPermission.
        permissionRequestHandler.requestPermission(fragment,
                22,
                listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS))
    }

    override var permissionRequestDismissed: Boolean
        get() = PreferenceManager.getBoolean(CONTACTS_SEARCH_ENTRY_DISMISSED, false)
        set(value) {
            PreferenceManager.storeBoolean(CONTACTS_SEARCH_ENTRY_DISMISSED, value)
        }
}
