/*
 * A serializable location record that combines an Address, a string id, a place type, a
 * GeoPosition and a last-used timestamp, and exposes them to routing through Routable. Coordinates
 * are stored only in the GeoPosition, and the latitude and longitude accessors and getLatLng read
 * or write through it. The address stays non-null through the constructors that call this() and
 * through setAddress. The one exception is the copy constructor given null.
 */
package net.ixdavel.pellatia.model;

import java.io.Serializable;
import java.util.UUID;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.pellatia.core.units.GeoPosition;

@Deprecated
public class Place implements Serializable, Routable {

    private static final long serialVersionUID = -8425735194442623449L;

    private Address address;
    /**
     * Each instance gets a random UUID unless a constructor or setId replaces it.
     */
    protected String id = UUID.randomUUID().toString();
    private PlaceType placeType = PlaceType.ROUTE;
    private GeoPosition mGeoPosition = new GeoPosition();
    /**
     * Starts at 0. The copy constructor does not carry it over, so PlaceViewModel(Place) sets it
     * separately.
     */
    private long usedTimestamp = 0;

    private String updatedOn;
    private String createdOn;


    public Place() {
        this.address = new Address();
    }

    /**
     * Copies id, address, coordinates and the created/updated strings. placeType and usedTimestamp
     * keep their defaults, ROUTE and 0. The coordinates go into a new GeoPosition, so moving the
     * copy does not move the source. With a null argument this() is not called, so address stays
     * null while id and position keep their fresh defaults.
     */
    public Place(Place place) {
        if (place != null) {
            this.address = new Address(place.getAddress());
            this.id = place.getId();
            this.mGeoPosition = new GeoPosition(place.getLatitude(), place.getLongitude());
            this.createdOn = place.createdOn;
            this.updatedOn = place.updatedOn;
        }
    }

    public Place(String id) {
        this();
        this.id = id;
    }

    public Place(GeoPosition geoPosition) {
        this();
        this.mGeoPosition = new GeoPosition(geoPosition);
    }

    /**
     * A null latLng throws NullPointerException.
     */
    public Place(LatLng latLng) {
        this();
        this.mGeoPosition = new GeoPosition(latLng.getLatitude(), latLng.getLongitude());
    }

    public Address getAddress() {
        return this.address;
    }

    public void setAddress(Address address) {
        // Null is swapped for an empty Address, which keeps getAddress() non-null for callers such
        // as PlaceViewModel.getDescription.
        if (address == null) {
            this.address = new Address();
        } else {
            this.address = address;
        }
    }

    public long getUsedTimestamp() {
        return usedTimestamp;
    }

    public void setUsedTimestamp(long usedTimestamp) {
        this.usedTimestamp = usedTimestamp;
    }

    public double getLongitude() {
        return mGeoPosition.getLongitude();
    }


    public void setLongitude(double longitude) {
        mGeoPosition.setLongitude(longitude);
    }

    public double getLatitude() {
        return mGeoPosition.getLatitude();
    }

    public void setLatitude(double latitude) {
        mGeoPosition.setLatitude(latitude);
    }

    public PlaceType getPlaceType() {
        return placeType;
    }

    public void setPlaceType(PlaceType placeType) {
        this.placeType = placeType;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Prefers the address street. Otherwise it takes the label's first comma-separated part and
     * strips every digit, so "12 Main Street, Town" gives "Main Street". A label made only of
     * commas splits into an empty array, so the method returns null, as it does when both street
     * and label are missing.
     */
    @Override
    public String getDestinationStreetName() {
        if (address != null) {
            String streetName = address.getStreet();

            if (streetName != null) {
                return streetName;
            }

            String label = this.address.getLabel();

            if (label != null) {
                String[] split = label.split(",");

                if (split.length > 0) {
                    return split[0].replaceAll("\\d", "").trim();
                }
            }
        }

        return null;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        // updatedOn and createdOn are left out of the text.
        return "Place{" +
                "address=" + address +
                ", id='" + id + '\'' +
                ", placeType=" + placeType +
                ", geoPosition=" + mGeoPosition +
                ", usedTimestamp=" + usedTimestamp +
                ", position=" + getLatLng() +
                '}';
    }

    @Override
    public LatLng getLatLng() {
        // Builds a new LatLng from the current GeoPosition on every call.
        return new LatLng(getLatitude(), getLongitude());
    }

    @Override
    public String getLabel() {
        // Gives an empty string only when address is null, which happens only after the copy
        // constructor is given null.
        return address != null ? address.getLabel() : "";
    }

}
