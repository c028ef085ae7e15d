/*
 * Abstract base for place providers. It holds shared JSON key and request parameter names, a list
 * of status strings named as errors, and a settable search position and radius. Subclasses supply
 * reverse geocoding and text search. searchPlaceById returns an empty RequestResult unless
 * overridden, and getLocale returns the device default.
 */
package net.ixdavel.pellatia.search.provider.google;

import java.util.Locale;

import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.pellatia.android.base.infrastructure.AutoCompletePlaceProvider;
import net.ixdavel.pellatia.core.units.GeoPosition;
import net.ixdavel.pellatia.model.Place;

public abstract class GooglePlaceProvider implements AutoCompletePlaceProvider {

	public static final String	URL_REVERSE_GEO_CODING = "http://maps.googleapis.com/maps/api/geocode/json?";

	public static final String	JSON_KEY_RESULT = "result";
	public static final String	JSON_KEY_RESULTS = "results";
	public static final String	JSON_KEY_STATUS = "status";
	public static final String	JSON_KEY_DESCRIPTION = "description";
	public static final String	JSON_KEY_PLACE_ID = "place_id";
	public static final String	JSON_KEY_PREDICTIONS = "predictions";
	public static final String	JSON_KEY_TERMS = "terms";
	public static final String	JSON_KEY_STREET_ADDRESS = "street_address";
	public static final String	JSON_KEY_VALUE = "value";
	public static final String	JSON_KEY_TYPES = "types";
	public static final String	JSON_KEY_GEOMETRY = "geometry";
	public static final String	JSON_KEY_LOCATION = "location";

	public static final String	PARAM_PLACEID = "placeId";
	public static final String	PARAM_RANK_BY = "rankBy";
	public static final String	PARAM_INPUT = "input";
	public static final String	PARAM_LANGUAGE = "language";
	public static final String	PARAM_LAT_LNG = "latlng";
	public static final String	PARAM_KEY = "key";
	public static final String	PARAM_SENSOR = "sensor";
	public static final String[]	ERROR_MESSAGES = { "ZERO_RESULTS",
			"OVER_QUERY_LIMIT", "REQUEST_DENIED" };

	/**
	 * Null until setLocation is called; nothing here gives it a default.
	 */
	private GeoPosition location;
	/**
	 * Default radius in meters: 10 meters converted through Length and truncated to int gives 10.
	 */
	private int radius = (int) Length.Companion.fromMeters(10.0).meters();

	public GeoPosition getLocation() {
		return location;
	}

	public void setLocation(GeoPosition location) {
		this.location = location;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	/**
	 * Base version ignores placeId and performs no request; it returns a new, empty result each
	 * time.
	 */
	public RequestResult<Place> searchPlaceById(String placeId) throws Exception {
		return new RequestResult<>();
	}

	/**
	 * Read at every call, so it follows any change to the default locale.
	 */
	public Locale getLocale() {
		return Locale.getDefault();
	}

	/**
	 * Subclasses turn coordinates into a Place and a text query into a result; the base class
	 * defines no behavior for them.
	 */
	public abstract Place getReverseGeoCodedLocation(double latitude, double longitude);
	public abstract RequestResult<Place> searchPlaceByString(String searchTerm) throws Exception;
}
