/*
 * Supplies one search entry that asks for contacts access while the permission is missing and the
 * user has not dismissed the entry. Selecting the entry requests the permissions through the
 * fragment given to init and sets enabled to true. Dismissing it stores a flag that keeps it
 * hidden while that flag stays set.
 */
package net.ixdavel.pellatia.contacts.permission

import android.content.Context
import net.ixdavel.pellatia.android.base.infrastructure.SearchEntryProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.contacts.ContactsFragment
import net.ixdavel.pellatia.contacts.R

class ContactsPermissionSearchEntryProvider(private val context: Context,
                                            private val contactsPermissionHandler: ContactsPermissionHandler) : SearchEntryProvider {

    private var contactsFragment: ContactsFragment? = null

    /**
     * Must be called before an entry is selected; without a fragment, a selection requests nothing
     * but still reports that it was handled.
     */
    fun init(fragment: ContactsFragment) {
        this.contactsFragment = fragment
    }

    /**
     * The query is not used: the result is either empty or the single permission entry, whatever
     * is typed.
     */
    override fun filterEntries(filterQuery: String?): List<SearchEntryProvider.SearchEntry> {
        val entries = ArrayList<SearchEntryProvider.SearchEntry>()

        if (shouldDisplayPermissionEntry()) {
            entries.add(RequestContactsPermissionEntry(context, this))
        }

        return entries
    }

    private fun shouldDisplayPermissionEntry(): Boolean {
        return !contactsPermissionHandler.hasContactsPermission &&
                !contactsPermissionHandler.permissionRequestDismissed
    }

    override fun onSearchEntrySelected(searchEntry: SearchEntryProvider.SearchEntry,
                                       callback: SearchEntryProvider.Callback) {
        if (searchEntry is RequestContactsPermissionEntry) {
            contactsFragment?.let {
                contactsPermissionHandler.requestPermission(it)
                // Enabled is set as soon as the request is made, before the user answers it.
                contactsPermissionHandler.enabled = true
            }
        }

        // Called for every selection, even when the entry is of another type or no fragment is
        // set.
        callback.onHandled()
    }

    override fun onSearchEntryDismissed(searchEntry: SearchEntryProvider.SearchEntry?) {
        if (searchEntry is RequestContactsPermissionEntry) {
            contactsPermissionHandler.permissionRequestDismissed = true
        }
    }

    class RequestContactsPermissionEntry(private val context: Context,
                                         searchEntryProvider: SearchEntryProvider)
        : SearchEntryProvider.SearchEntry(searchEntryProvider) {

        companion object {
            const val TAG = "RequestContactsPermissionEntry"
        }

        override val iconId: Int
            get() = R.drawable.ic_contacts_search
        override val title: String
            get() = ResourceUtils.getString(context, R.string.request_contacts_access)
        override val entity: Any?
            get() = null
        override val actionButtonType: ActionButtonType
            get() = ActionButtonType.DISMISS
    }
}
