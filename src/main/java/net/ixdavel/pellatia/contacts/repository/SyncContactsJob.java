/*
 * Rebuilds the contact list from the device on whatever thread runs it, carrying over places
 * already geocoded for stored contacts whose address field matches device contacts. The listener
 * gets onStart, then either onFinished with a sorted copy of the device list or onFailed with the
 * exception thrown, including one thrown by onStart itself. The done flag is set afterwards in
 * both cases, which is what the repository checks before starting another job. The listener is
 * read at each step of run, so it is set before the job is executed.
 */
package net.ixdavel.pellatia.contacts.repository;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixdavel.pellatia.android.base.ui.ListEntry;
import net.ixdavel.pellatia.contacts.model.Contact;
import net.ixdavel.pellatia.contacts.utils.ContactUtils;
import net.ixdavel.pellatia.core.logger.GMLog;

public class SyncContactsJob implements Runnable {

    private static final String TAG = "SyncContactsJob";

    public static final String CONTACTS_FOLDER = "/Contacts";

    private Context context;
    /**
     * Defaults to an empty list so a null argument simply means there is nothing to carry over; a
     * non-null list is kept by reference.
     */
    private List<Contact> knownContacts = new ArrayList<>();

    public SyncContactsJob(Context context, List<Contact> knownContacts) {
        this.context = context;
        if (knownContacts != null) {
            this.knownContacts = knownContacts;
        }

    }

    private SyncContactsListener syncContactsListener;
    /**
     * Volatile so a thread asking isDone sees the value written by the thread that ran the job.
     */
    private volatile boolean done;

    @Override
    public void run() {
        syncContacts();
    }

    private void syncContacts() {
        try {
            if (syncContactsListener != null) {
                syncContactsListener.onStart();
            }

            GMLog.d(TAG, knownContacts.size() + " old contacts in pellatia contact list");
            GMLog.d(TAG, "Gathering valid contact data!");

            List<Contact> deviceContacts = ContactUtils.retrieveContactsOnDevice(context);

            // Runs before sorting and changes the device contacts themselves, not copies.
            updateContactsKnownData(deviceContacts, knownContacts);

            GMLog.d(TAG, deviceContacts.size() + " contacts with addresses found");
            ListEntry.Companion.sortByAlphabet(deviceContacts);

            if (syncContactsListener != null) {
                // The listener receives a new ArrayList holding the sorted device contacts.
                ArrayList<Contact> sortedContacts = new ArrayList<>(deviceContacts);
                syncContactsListener.onFinished(sortedContacts);
            }
        } catch (Exception e) {
            if (syncContactsListener != null) {
                syncContactsListener.onFailed(e);
            }
        } finally {
            done = true;
        }
    }

    /**
     * Write already known place from the old contact list into the new  list.
     *
     * @param deviceContacts the new list of contacts from the device
     * @param storedContacts the old list of stored contacts
     */
    private void updateContactsKnownData(List<Contact> deviceContacts, List<Contact> storedContacts) {
        // Indexes device contacts by address field so each stored contact finds all its matches in
        // one lookup: a geocoded stored contact with field "1 Main St" hands its places to every
        // device contact with that exact text. Stored contacts that aren't geocoded or whose field
        // is absent on the device add nothing, and if two geocoded stored contacts share a field
        // the later one in the list wins.
        Map<String, List<Contact>> deviceContactsMap = createAddressFieldToContactMap(deviceContacts);
        for (Contact storedContact : storedContacts) {
            if (ContactUtils.isGeoCoded(storedContact) && deviceContactsMap.containsKey(storedContact.getContactAddressField())) {
                List<Contact> affectedDeviceContacts = deviceContactsMap.get(storedContact.getContactAddressField());
                for (Contact affectedDeviceContact : affectedDeviceContacts) {
                    // The stored list object is assigned, not copied, so all device contacts
                    // matched to it share one place list.
                    affectedDeviceContact.setPlaces(storedContact.getPlaces());
                }
            }
        }
    }

    private Map<String, List<Contact>> createAddressFieldToContactMap(List<Contact> contacts) {
        Map<String, List<Contact>> addressFieldToContactsMap = new HashMap<>();
        for (Contact contact : contacts) {
            String contactAddressField = contact.getContactAddressField();
            List<Contact> addressContacts = new ArrayList<>();
            // HashMap allows a null key, so contacts without an address field are grouped together
            // under null like any other value.
            if (addressFieldToContactsMap.containsKey(contactAddressField)) {
                addressContacts = addressFieldToContactsMap.get(contactAddressField);
            }
            addressContacts.add(contact);
            addressFieldToContactsMap.put(contactAddressField, addressContacts);
        }
        return addressFieldToContactsMap;
    }

    public void setSyncContactsListener(SyncContactsListener syncContactsListener) {
        this.syncContactsListener = syncContactsListener;
    }

    public boolean isDone() {
        return done;
    }

    /**
     * Callbacks are invoked from the thread that runs the job, not necessarily the one that
     * created it.
     */
    public interface SyncContactsListener {
        void onStart();

        void onFinished(List<Contact> contacts);

        void onFailed(Exception exception);
    }
}
