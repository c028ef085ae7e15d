/*
 * Reads contacts from the Android contacts provider and builds a Contact for each one that has a
 * postal street. It can then geocode a Contact through an AutoCompletePlaceProvider.
 * retrieveContactsOnDevice reads each contact's postal rows and passes them to createContact,
 * which joins street and city with assembleAddressField and adds a photo URI from getPhotoUri.
 * geoCodeContact later fills that Contact's places, and isGeoCoded checks its position.
 */
package net.ixdavel.pellatia.contacts.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixdavel.pellatia.android.base.infrastructure.AutoCompletePlaceProvider;
import net.ixdavel.pellatia.contacts.model.Contact;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.model.Place;

public class ContactUtils {

    private static final String TAG = "ContactUtils";

    /**
     * Queries only the _ID column of the given URI and returns the first row's id, or an empty
     * string when there is no row; the cursor is closed either way.
     */
    public static String getContactIdByUri(Context context, Uri contactUri) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(contactUri, new String[]{ContactsContract.Contacts._ID}, null, null, null);
        String id = "";
        if (cursor.moveToFirst()) {
            id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        }
        cursor.close();
        return id;
    }

    /**
     * A null position, or a latitude or longitude exactly equal to 0, counts as not geocoded; for
     * example (52.1, 0.0) gives false.
     */
    public static boolean isGeoCoded(Contact contact) {
        return contact.getLatLng() != null && contact.getLatLng().getLatitude() != 0. && contact.getLatLng().getLongitude() != 0.;
    }

    /**
     * Runs one query over all contacts and then, for each contact, a second query on the Data
     * table for that contact's postal rows, closing each inner cursor before the next contact. The
     * list follows HashMap value order, so it is unsorted.
     */
    public static List<Contact> retrieveContactsOnDevice(Context context) {

        // Map is used to remove potential duplicates
        Map<Long, Contact> contacts = new HashMap<>();
        ContentResolver cr = context.getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                String id = cur.getString(
                        cur.getColumnIndex(ContactsContract.Contacts._ID));
                // These fill the two ? placeholders in order: the contact id, then the postal MIME
                // type.
                String[] fieldsToSelect = {id, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
                Cursor pCur = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + " = ? AND " +
                        ContactsContract.Data.MIMETYPE + " = ?", fieldsToSelect, null);
                while (pCur.moveToNext()) {
                    long contactId = pCur.getLong(pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID));
                    String name = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME));
                    // DATA4 is the postal street column and DATA7 the city column; rows with a
                    // null or empty street are skipped, while a null city is allowed.
                    String addressLine = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA4));
                    String cityLine = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA7));
                    if (!StringUtils.isNullOrEmpty(addressLine)) {
                        Contact contact = createContact(contactId, name, addressLine, cityLine);
                        // Only the first qualifying postal row per contact id is kept, and the
                        // joined address must be longer than 3 characters; street "Hof" with no
                        // city gives "Hof" and is dropped.
                        if (contact != null && contact.getContactAddressField().length() > 3 && !contacts.containsKey(contactId)) {
                            contacts.put(contactId, contact);
                        }
                    }
                }
                pCur.close();
            }
        }
        cur.close();

        // Convert to list
        return new ArrayList<>(contacts.values());
    }

    /**
     * The same photo URI string is stored as both the image URI and the icon path, even when
     * getPhotoUri returned null.
     */
    private static Contact createContact(long contactId, String name, String addressline, String cityLine) {
        Contact contact = new Contact();
        contact.setContactId(contactId);
        String firstAddressField = assembleAddressField(addressline, cityLine);
        contact.setName(name);
        contact.setContactAddressField(firstAddressField);
        String photoUri = getPhotoUri( contactId );
        contact.setImageUri(photoUri);
        contact.setIconPath(photoUri); // Show Image Uri on map
        return contact;
    }

    /**
     * The second line is added after one space only when it is non-empty; "Main Street 5" and
     * "Springfield" give "Main Street 5 Springfield".
     */
    private static String assembleAddressField(String firstAddressLine, String postCodeAddressLine) {
        StringBuilder sb = new StringBuilder();
        sb.append(firstAddressLine);
        if ( !StringUtils.isNullOrEmpty( postCodeAddressLine ) )
            sb.append(" ").append( postCodeAddressLine );
        return sb.toString();
    }

    /**
     * Builds the photo sub-directory URI under the contact's URI, so id 42 gives the contacts
     * content URI followed by /42/photo; it does not check that a photo exists. On any exception
     * it logs and returns null.
     */
    static private String getPhotoUri( long contactId ) {
        try {
            Uri opened = ContentUris.withAppendedId( ContactsContract.Contacts.CONTENT_URI, contactId );
            Uri photoUri = Uri.withAppendedPath( opened, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY );
            return photoUri.toString();
        } catch( Exception e ) {
            GMLog.e( TAG, e );
        }
        return null;
    }

    /**
     * The address is escaped after comma removal, so "12, High Street" is searched as "12 High
     * Street". All results replace the contact's places before an empty result throws. On a hit,
     * only the first result is fetched by id, and its coordinates are copied onto that first
     * entry.
     */
    public static void geoCodeContact( Contact contact, AutoCompletePlaceProvider service ) throws Exception {
        String address = contact.getContactAddressField();
        address = address.replace( "," , "" ); // Remove commas before searching
        address = StringUtils.escape( address );
        List<AutoCompletePlaceProvider.AutoCompletePlace> places = service.searchPlaces(address);
        List<Place> convertedPlaces = new ArrayList<>();
        for (AutoCompletePlaceProvider.AutoCompletePlace place : places) {
            convertedPlaces.add(place);
        }
        contact.setPlaces(convertedPlaces);
        if (places.isEmpty()) {
            throw new Exception("No place results found");
        } else {
            Place place = service.getPlace(contact.getPlaces().get(0).getId());
            contact.getPlaces().get(0).setLongitude(place.getLongitude());
            contact.getPlaces().get(0).setLatitude(place.getLatitude());
        }
    }
}
