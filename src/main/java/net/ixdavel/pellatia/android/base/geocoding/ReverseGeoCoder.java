/*
 * Contract for turning a coordinate into candidate places. Implementations may throw, and
 * NoPlacesFoundException signals that the lookup found nothing.
 */
package net.ixdavel.pellatia.android.base.geocoding;

import java.util.List;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.common.Place;

public interface ReverseGeoCoder {

    List<Place> reverseGeoCode(LatLng latLng) throws Exception;

    public class NoPlacesFoundException extends Exception {

        public NoPlacesFoundException() {

            super("No places found");
        }
    }
}
