/*
 * A reverse geocoder backed by the platform Geocoder. It asks for up to 10 addresses at the
 * coordinate and turns each into a Place labelled with its joined address lines. An empty address
 * list yields an empty list, not an exception.
 */
package net.ixdavel.pellatia.android.base.geocoding.android;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.android.base.geocoding.ReverseGeoCoder;
import net.ixdavel.pellatia.common.Place;
import net.ixdavel.pellatia.core.utils.StringUtils;

public class AndroidGeoCoder implements ReverseGeoCoder {

    private final Geocoder geocoder;

    public AndroidGeoCoder(Context context) {

        this.geocoder = new Geocoder(context);
    }

    @Override
    public List<Place> reverseGeoCode(LatLng latLng) throws Exception {

        // A blocking platform call. Its exceptions, such as IOException, propagate to the caller.
        List<Address> addresses = geocoder.getFromLocation(latLng.getLatitude(), latLng.getLongitude(), 10);
        return convertToPlaces(latLng, addresses);
    }

    private List<Place> convertToPlaces(LatLng latLng, List<Address> addresses) {

        List<Place> places = new ArrayList<>();

        for (Address address : addresses) {

            // Every place gets the queried coordinate's string as its id and the coordinate as its
            // location, so results differ only in label.
            places.add(new Place(latLng.toString(), createLabel(address), latLng));
        }

        return places;
    }

    private static String createLabel(Address address) {

        // getMaxAddressLineIndex is -1 when there are no lines, giving a zero-length array. With
        // index 1, the lines "1 Main St" and "Springfield" become "1 Main St, Springfield".
        int maxLine = address.getMaxAddressLineIndex() + 1;
        String[] addressLines = new String[maxLine];

        for (int i = 0; i < maxLine; i++) {

            addressLines[i] = address.getAddressLine(i);
        }

        return StringUtils.join(addressLines, ", ");
    }
}
