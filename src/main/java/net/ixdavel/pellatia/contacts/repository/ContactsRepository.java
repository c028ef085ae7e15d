/*
 * Contract for reading stored contacts, replacing one, and starting a device sync that reports
 * progress through a listener.
 */
package net.ixdavel.pellatia.contacts.repository;

import java.util.Collection;

import net.ixdavel.pellatia.contacts.model.Contact;

public interface ContactsRepository {

    Collection<Contact> getContacts();

    void updateContact(Contact contact);

    void syncContacts(SyncContactsJob.SyncContactsListener syncContactsListener);

}
