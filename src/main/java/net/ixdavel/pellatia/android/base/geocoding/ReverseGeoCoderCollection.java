/*
 * A reverse geocoder that tries its coders in the given order and returns the first non-empty
 * result.
 */
package net.ixdavel.pellatia.android.base.geocoding;

import java.util.List;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.common.Place;

public class ReverseGeoCoderCollection implements ReverseGeoCoder {

    private final ReverseGeoCoder[] reverseGeoCoders;

    public ReverseGeoCoderCollection(ReverseGeoCoder... reverseGeoCoders) {

        this.reverseGeoCoders = reverseGeoCoders;
    }

    @Override
    public List<Place> reverseGeoCode(LatLng latLng) throws Exception {

        // Any exception from a coder is logged and the next coder is tried; this includes a null
        // result failing at isEmpty. With no coders, or when all of them fail or return empty
        // lists, NoPlacesFoundException is thrown.
        for (ReverseGeoCoder reverseGeoCoder : reverseGeoCoders) {

            try {

                List<Place> places = reverseGeoCoder.reverseGeoCode(latLng);

                if (!places.isEmpty()) {

                    return places;
                }

            } catch (Exception exception) {

                GMLog.INSTANCE.e(exception.toString());
            }
        }

        throw new NoPlacesFoundException();
    }
}
