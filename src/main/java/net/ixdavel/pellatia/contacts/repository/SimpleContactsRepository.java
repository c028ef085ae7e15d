/*
 * Keeps contacts in persistence under the "STORED_CONTACTS" key and runs device syncs on the
 * executor it is given. Only one SyncContactsJob runs at a time: a new sync starts only when none
 * exists or the last one reports done. Results are stored before the caller's listener hears of
 * them, and every store also notifies the base repository's listeners with the full list.
 */
package net.ixdavel.pellatia.contacts.repository;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import net.ixdavel.pellatia.android.base.repository.BaseRepository;
import net.ixdavel.pellatia.contacts.model.Contact;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.persistence.PersistenceManager;

public class SimpleContactsRepository extends BaseRepository<Contact> implements ContactsRepository {

    private static final String TAG = "SimpleContactsRepository";

    private Context context;
    private Executor executor;
    private SyncContactsJob syncContactsJob;

    public SimpleContactsRepository(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    @Override
    public Collection<Contact> getContacts() {
        List<Contact> contacts = loadContacts();
        if (contacts != null) {
            return contacts;
        }
        // Missing persisted data reads as an empty, immutable list.
        return Collections.emptyList();
    }

    private List<Contact> loadContacts() {
        return PersistenceManager.loadItems("STORED_CONTACTS");
    }

    @Override
    public void updateContact(Contact contact) {
        List<Contact> contacts = loadContacts();
        // With nothing persisted or a null contact the list is empty, so the loop below never runs
        // and nothing is stored.
        if (contacts == null || contact == null) {
            contacts = new ArrayList<>();
        }

        // Matches by name, not id, and replaces only the first match in place, keeping order:
        // stored [A, B, C] updated with a new B gives [A, B', C]; a contact with no name match is
        // not added.
        for (int index = 0; index < contacts.size(); index++) {
            if (StringUtils.equals(contacts.get(index).getName(), contact.getName())) {
                contacts.remove(index);
                contacts.add(index, contact);
                storeContacts(contacts);
                break;
            }
        }
    }

    @Override
    public void syncContacts(final SyncContactsJob.SyncContactsListener syncContactsListener) {
        // The job sets its done flag in a finally block, so a finished or failed job both allow a
        // new sync.
        if (syncContactsJob == null || syncContactsJob.isDone()) {
            if (syncContactsJob != null) {
                // Clears the finished job's link to the previous caller's listener before it is
                // replaced.
                syncContactsJob.setSyncContactsListener(null);
            }
            // The currently stored list goes to the job so it can carry over places already
            // geocoded.
            List<Contact> contacts = loadContacts();
            syncContactsJob = new SyncContactsJob(context, contacts);
            // These callbacks run on whatever thread the executor uses for the job; the caller's
            // listener may be null.
            syncContactsJob.setSyncContactsListener(new SyncContactsJob.SyncContactsListener() {
                @Override
                public void onStart() {
                    if (syncContactsListener != null) {
                        syncContactsListener.onStart();
                    }
                }

                @Override
                public void onFinished(List<Contact> contacts) {
                    // Persists and notifies repository listeners before forwarding the result to
                    // the caller.
                    storeContacts(contacts);
                    if (syncContactsListener != null) {
                        syncContactsListener.onFinished(contacts);
                    }
                }

                @Override
                public void onFailed(Exception exception) {
                    // A failed sync leaves the stored contacts unchanged.
                    if (syncContactsListener != null) {
                        syncContactsListener.onFailed(exception);
                    }
                }
            });
            executor.execute(syncContactsJob);
        } else {
            // The request is dropped while a job runs, and its listener is never called.
            GMLog.d(TAG, "syncContactsJob still running -> skipping new contact sync");
        }
    }

    private void storeContacts(List<Contact> contacts) {
        PersistenceManager.storeItems(contacts, "STORED_CONTACTS");
        notifyRepositoryUpdatedListener(contacts);
    }
}
