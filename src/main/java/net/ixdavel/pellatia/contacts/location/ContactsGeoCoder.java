/*
 * Lets the routing layer geocode contacts that have no coordinates yet and then saves the result.
 * isGeoCodingNeeded acts as the filter: only a Contact that ContactUtils does not report as
 * geocoded qualifies. The caller then hands that same object to geoCode, which resolves it through
 * the autocomplete place provider and writes it back through the contacts repository.
 */
package net.ixdavel.pellatia.contacts.location;

import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.pellatia.android.base.geocoding.RoutableGeoCoder;
import net.ixdavel.pellatia.android.base.infrastructure.AutoCompletePlaceProvider;
import net.ixdavel.pellatia.contacts.model.Contact;
import net.ixdavel.pellatia.contacts.repository.ContactsRepository;
import net.ixdavel.pellatia.contacts.utils.ContactUtils;

public class ContactsGeoCoder implements RoutableGeoCoder {

    private final AutoCompletePlaceProvider autoCompletePlaceProvider;

    private final ContactsRepository contactsRepository;

    public ContactsGeoCoder(ContactsRepository contactsRepository,
                            AutoCompletePlaceProvider autoCompletePlaceProvider) {
        this.autoCompletePlaceProvider = autoCompletePlaceProvider;
        this.contactsRepository = contactsRepository;
    }

    @Override
    public boolean isGeoCodingNeeded(Routable routable) {
        // Any Routable that is not a Contact is reported as not needing geocoding, so this
        // geocoder leaves it alone.
        return (routable instanceof Contact && !ContactUtils.isGeoCoded((Contact) routable));
    }

    @Override
    public void geoCode(Routable routable) throws Exception {
        // Assumes the caller passed only objects accepted by isGeoCodingNeeded; any other type
        // fails this cast.
        Contact contact = (Contact) routable;

        ContactUtils.geoCodeContact(contact, autoCompletePlaceProvider);
        // Runs only when geocoding returns normally; if geocodeContact throws, the exception
        // propagates and nothing is saved.
        contactsRepository.updateContact(contact);
    }

}
