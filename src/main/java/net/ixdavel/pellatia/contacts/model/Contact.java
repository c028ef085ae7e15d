/*
 * Holds one address-book entry as a serializable model that can be routed to, listed and marked
 * favorite. The place list supplies the location data: the first place gives the street name,
 * coordinates and subtitle, and with no places the subtitle falls back to the raw address field.
 * Equality and hashing use only id, image URI, name and address field, so places, icon,
 * timestamps, checksum and the favorite flag don't affect them.
 */
package net.ixdavel.pellatia.contacts.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.model.LabeledRoutable;
import net.ixdavel.pellatia.android.base.ui.Favorable;
import net.ixdavel.pellatia.contacts.R;
import net.ixdavel.pellatia.model.Place;

public class Contact implements Serializable, LabeledRoutable, Favorable {

    /**
     * A fixed serial version keeps serialized contacts readable; changing it makes previously
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 693769610828641926L;

    private long contactId;
    private String imageUri;
    private String name;

    // address
    private List<Place> places;
    private String iconPath;
    private long usedTimestamp;
    private int profilePictureChecksum;
    /**
     * Raw address text, used as the subtitle fallback and as the key SyncContactsJob uses to match
     * device contacts with stored ones.
     */
    private String contactAddressField;
    private boolean favorite;

    public Contact() {
        places = new ArrayList<>();
        favorite = false;
    }

    /**
     * Starts with exactly one entry, the given place, which is added as passed.
     */
    public Contact(Place place) {
        places = new ArrayList<>();
        favorite = false;
        places.add(place);
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        StringBuilder stringBuilder = new StringBuilder();
        // Joins name and subtitle with a comma, e.g. name "Home" and subtitle "Main St 1" give
        // "Home, Main St 1"; a null part is appended as the text "null".
        stringBuilder.append(getName()).append(", ").append(getSubTitle());
        return stringBuilder.toString();
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getDestinationStreetName() {
        // Returns null when the list is empty or its first entry is null; later places are never
        // consulted.
        return !places.isEmpty() && places.get(0) != null ? places.get(0).getDestinationStreetName() : null;
    }

    @Override
    public String getSubTitle() {
        // Only the first place counts; without places the result is the address field, which may
        // itself be null.
        if (!places.isEmpty()) {
            return places.get(0).getAddress().getLabel();
        }

        return getContactAddressField();
    }

    @Override
    public String getIconPath() {
        return iconPath;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_place_contact;
    }

    @Override
    public long getLastUsedTimestamp() {
        return usedTimestamp;
    }

    @Override
    public void setLastUsedTimestamp(long lastUsedTimestamp) {
        usedTimestamp = lastUsedTimestamp;
    }

    @Override
    public String getId() {
        // The numeric id as text, e.g. 42 becomes "42".
        return contactId + "";
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    @Override
    public LatLng getLatLng() {
        // Null when there are no places, so callers must handle an unknown location.
        if (!getPlaces().isEmpty()) {
            return getPlaces().get(0).getLatLng();
        }

        return null;
    }

    public String getContactAddressField() {
        return contactAddressField;
    }

    public void setContactAddressField(String contactAddressField) {
        this.contactAddressField = contactAddressField;
    }

    public int getProfilePictureChecksum() {
        return profilePictureChecksum;
    }

    public void setProfilePictureChecksum(int profilePictureChecksum) {
        this.profilePictureChecksum = profilePictureChecksum;
    }

    public List<Place> getPlaces() {
        return places;
    }

    public void setPlaces(List<Place> places) {
        this.places = places;
    }

    /**
     * Counts 0 when setPlaces was given null.
     */
    public int getNumberOfPossiblePlaces() {
        return places != null ? places.size() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means an instance of a subclass never equals a plain Contact.
        if (o == null || getClass() != o.getClass()) return false;

        Contact contact = (Contact) o;

        if (contactId != contact.contactId) return false;
        if (imageUri != null ? !imageUri.equals(contact.imageUri) : contact.imageUri != null)
            return false;
        if (name != null ? !name.equals(contact.name) : contact.name != null) return false;
        return contactAddressField != null ? contactAddressField.equals(contact.contactAddressField) : contact.contactAddressField == null;

    }

    @Override
    public int hashCode() {
        int result = 0;
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves; the fields hashed
        // are the same four that equals compares, so equal contacts get equal hashes.
        result = 31 * result + (int) (contactId ^ (contactId >>> 32));
        result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (contactAddressField != null ? contactAddressField.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Contact [contactId=" + contactId + ", name=" + name + "]";
    }

    /**
     * Replaces all places with at most one; passing null leaves the list empty.
     */
    public void setPlace(Place place) {
        places.clear();
        if (place != null) {
            places.add(place);
        }
    }

    /**
     * Writes the same field as setLastUsedTimestamp.
     */
    public void setUsedTimestamp(long usedTimestamp) {
        this.usedTimestamp = usedTimestamp;
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public String getLabel() {
        // The label is the subtitle, so it follows the same first-place-or-address-field rule.
        return getSubTitle();
    }
}
