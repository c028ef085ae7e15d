/*
 * Abstract base for place sources, holding a search location and a radius for subclasses to read
 * and change through getters and setters. The location stays null until setLocation is called, and
 * the radius starts at 10 meters. Subclasses must provide a string search and a reverse geocode
 * for a coordinate pair. Searching by id is answered here with an empty result unless a subclass
 * overrides it. Public constants name the request parameters, JSON keys and error status strings
 * for building requests and reading responses.
 */
package net.ixdavel.pellatia.search.provider.google;

import java.util.Locale;

import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;
import net.ixdavel.pellatia.common.Place;
import net.ixdavel.pellatia.core.units.GeoPosition;

public abstract class GooglePlaceDataSource implements PlaceDataSource {

    public static final String URL_REVERSE_GEO_CODING = "http://maps.googleapis.com/maps/api/geocode/json?";

    public static final String PARAM_RANK_BY = "rankBy";
    public static final String PARAM_SENSOR = "sensor";
    public static final String PARAM_KEY = "key";
    public static final String PARAM_LAT_LNG = "latlng";
    public static final String PARAM_INPUT = "input";
    public static final String PARAM_LANGUAGE = "language";
    public static final String PARAM_PLACEID = "placeId";



    /**
     * Status strings that count as errors; a response that is not OK but not in this list is not
     * caught by a check against it.
     */
    public static final String[] ERROR_MESSAGES = {"ZERO_RESULTS", "OVER_QUERY_LIMIT", "REQUEST_DENIED"};

    public static final String JSON_KEY_PLACE_ID = "place_id";
    public static final String JSON_KEY_DESCRIPTION = "description";
    public static final String JSON_KEY_GEOMETRY = "geometry";

    public static final String JSON_KEY_TERMS = "terms";
    public static final String JSON_KEY_LOCATION = "location";
    public static final String JSON_KEY_PREDICTIONS = "predictions";
    public static final String JSON_KEY_STATUS = "status";
    public static final String JSON_KEY_RESULT = "result";
    public static final String JSON_KEY_RESULTS = "results";
    public static final String JSON_KEY_STREET_ADDRESS = "street_address";
    public static final String JSON_KEY_TYPES = "types";
    public static final String JSON_KEY_VALUE = "value";

    /**
     * Null until setLocation is called; getLocation returns it as is.
     */
    private GeoPosition location;
    /**
     * Radius in whole meters; setRadius accepts any int without checking its range.
     */
    private int radius;


    public GooglePlaceDataSource() {
        // Converting 10 meters to a length and back gives 10.0, which the cast keeps as 10.
        radius = (int) Length.Companion.fromMeters(10).meters();
    }

    public abstract RequestResult<Place> searchPlaceByString(final String query) throws Exception;

    public RequestResult<Place> searchPlaceById(final String id) throws Exception {
        // Returns a new empty result instead of searching.
        return new RequestResult<>(); //not implemented
    }

    /**
     * Read on each call, so a change of the default locale takes effect on the next request.
     */
    public Locale getLocale() {
        return Locale.getDefault();
    }

    public GeoPosition getLocation() {
        return location;
    }

    public int getRadius() {
        return radius;
    }

    public void setLocation(final GeoPosition location) {
        this.location = location;
    }

    public void setRadius(final int radius) {
        this.radius = radius;
    }

    public abstract Place getReverseGeoCodedLocation(final double latitude, final double longitude);

}
