/*
 * Turns a reverse-geocoding response into Place objects for the searched coordinate. The public
 * convert walks every result entry and builds each Place through the private convert, which copies
 * the place id and delegates to convertAddress. convertAddress uses the formatted address as the
 * label and feeds each address component to convertAddressComponents to fill the structured
 * fields. An entry that throws while converting is logged and dropped, so it does not fail the
 * whole list.
 */
package net.ixdavel.pellatia.android.base.geocoding.google;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.model.Address;
import net.ixdavel.pellatia.model.Place;

public class DtoConverter {

    private static final String TAG = "DtoConverter";

    /**
     * Component type names that are matched against each component's types list; they use the
     * Google Geocoding type vocabulary.
     */
    private static final String COUNTRY = "country";
    private static final String ROUTE = "route";
    private static final String STREET_NUMBER = "street_number";
    private static final String POLITICAL = "political";
    private static final String POSTAL_CODE = "postal_code";
    private static final String SUBLOCALITY = "sublocality";

    /**
     * Returns one Place per entry that converts without an exception, in response order, and an
     * empty results list gives an empty list. A null results field throws NullPointerException
     * from the for-each loop, outside the try block.
     */
    public static List<Place> convert(ReverseGeoCodingResultDto result, LatLng location) {
        final List<Place> places = new ArrayList<>();

        for (ReverseGeoCodingResultDto.Entry entry : result.results) {
            try {
                // Any exception from a single entry, for example a null address_components list,
                // is caught here, so the remaining entries are still converted.
                places.add(convert(entry, location));
            } catch (Exception e) {
                GMLog.e(TAG, "Could not convert: " + entry.formatted_address);
            }
        }

        return places;
    }

    private static Place convert(ReverseGeoCodingResultDto.Entry reverseGeocodeEntry, LatLng searchedLatLng) {
        // Every Place gets the searched coordinate and not a position from the entry, so all
        // places from one response share one location.
        final Place place = new Place(searchedLatLng);
        place.setAddress(convertAddress(reverseGeocodeEntry));
        place.setId(reverseGeocodeEntry.place_id);
        return place;
    }

    private static Address convertAddress(ReverseGeoCodingResultDto.Entry reverseGeocodeEntry) {
        final Address address = new Address();

        // Components are handled in their listed order, and that order decides which component
        // fills each field.
        address.setLabel(reverseGeocodeEntry.formatted_address);
        for (ReverseGeoCodingResultDto.Entry.AddressComponent addressComponent : reverseGeocodeEntry.address_components) {
            convertAddressComponents(address, addressComponent);
        }

        return address;
    }

    private static void removeCountryFromAddressLabel(Address address) {
        if (!StringUtils.isNullOrEmpty(address.getLabel()) && !StringUtils.isNullOrEmpty(address.getCountry())) {
            address.setLabel(address.getLabel().replace(", " + address.getCountry(), ""));
        }
    }

    // Each address field takes the first component of a matching type
    private static void convertAddressComponents(Address address, ReverseGeoCodingResultDto.Entry.AddressComponent addressComponent) {
        // Because of the else-if chain, each component fills at most one field, and a component
        // whose field is already set falls through to the later checks. For example, a second
        // component typed country and political comes after the country is set, skips the country
        // branch and becomes the city if the city is still empty.
        if (StringUtils.equalsAny(STREET_NUMBER, addressComponent.types) && StringUtils.isNullOrEmpty(address.getHouseNumber())) {
            address.setHouseNumber(addressComponent.long_name);

        } else if (StringUtils.equalsAny(ROUTE, addressComponent.types) && StringUtils.isNullOrEmpty(address.getStreet())) {
            address.setStreet(addressComponent.long_name);

        } else if (StringUtils.equalsAny(COUNTRY, addressComponent.types) && StringUtils.isNullOrEmpty(address.getCountry())) {
            address.setCountry(addressComponent.long_name);

        } else if (StringUtils.equalsAny(SUBLOCALITY, addressComponent.types) && StringUtils.isNullOrEmpty(address.getSubDistrict())) {
            address.setSubDistrict(addressComponent.long_name);

        } else if (StringUtils.equalsAny(POLITICAL, addressComponent.types) && StringUtils.isNullOrEmpty(address.getCity())) {
            address.setCity(addressComponent.long_name);

        } else if (StringUtils.equalsAny(POSTAL_CODE, addressComponent.types) && StringUtils.isNullOrEmpty(address.getPostalCode())) {
            address.setPostalCode(addressComponent.long_name);
        }
    }
}
