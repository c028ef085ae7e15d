/*
 * A reverse geocoder that calls the Google Maps Geocoding web service over OkHttp. reverseGeoCode
 * builds a GET URL with key, language, result type and coordinate, then runs the request
 * synchronously. It parses the JSON with Gson into ReverseGeoCodingResultDto, checks the status
 * and maps each result to a Place anchored at the queried coordinate.
 */
package net.ixdavel.pellatia.android.base.geocoding.google;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.pellatia.android.base.geocoding.ReverseGeoCoder;
import net.ixdavel.pellatia.common.Place;
import net.ixdavel.pellatia.core.utils.StringUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GoogleMapsReverseGeoCoder implements ReverseGeoCoder {

    /**
     * The default endpoint, used by the two-argument constructor.
     */
    private final static String URL = "https://maps.googleapis.com/maps/api/geocode/json";
    public static final String PARAM_KEY = "key";
    public static final String PARAM_LOCATION = "latlng";
    private static final String PARAM_RESULT_TYPE = "result_type";
    private static final String LANGUAGE = "language";
    /**
     * Sent as result_type, which limits the service to street-address results.
     */
    public static final String STREET_ADDRESS = "street_address";
    private static final String STATUS_OK = "OK";
    private static final String STATUS_ZERO_RESULTS = "ZERO_RESULTS";

    private final String apiKey;
    private final OkHttpClient client;
    private final String url;

    public GoogleMapsReverseGeoCoder(final OkHttpClient client, final String apiKey) {
        this(client, apiKey, URL);
    }

    /**
     * url: the geocoding endpoint, e.g. the one the service configuration names.
     */
    public GoogleMapsReverseGeoCoder(final OkHttpClient client, final String apiKey, final String url) {

        this.client = client;
        this.apiKey = apiKey;
        this.url = url;
    }

    @Override
    public List<Place> reverseGeoCode(LatLng latLng) throws Exception {

        // HttpUrl.parse returns null for a string that is not an http or https URL, so url must be
        // one.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(this.url).newBuilder();

        // Values are added as already encoded, so they go into the query verbatim. The coordinate
        // becomes, for example, "52.52,13.405", and the language is the default locale's code,
        // such as "de".
        urlBuilder.addEncodedQueryParameter(PARAM_KEY, apiKey)
                .addEncodedQueryParameter(LANGUAGE, Locale.getDefault().getLanguage())
                .addEncodedQueryParameter(PARAM_RESULT_TYPE, STREET_ADDRESS)
                .addEncodedQueryParameter(PARAM_LOCATION, latLng.getLatitude() + "," + latLng.getLongitude());
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .build();

        // execute blocks the calling thread until the response arrives, so on Android this must
        // not run on the main thread.
        Response response = client.newCall(request).execute();
        // Reads the whole response body into memory as one string.
        String body = response.body().string();
        return convertToPlaces(body, latLng);
    }

    private List<Place> convertToPlaces(final String reverseGeocodingResultString, final LatLng origin) throws Exception {

        ReverseGeoCodingResultDto result = new Gson().fromJson(reverseGeocodingResultString, ReverseGeoCodingResultDto.class);
        // The status is checked before results are read, so error responses never reach convert.
        checkStatus(result);
        return convert(result, origin);
    }

    private List<Place> convert(final ReverseGeoCodingResultDto reverseGeoCodingResultDto, final LatLng origin) {

        final List<Place> places = new ArrayList<>();

        for (ReverseGeoCodingResultDto.Entry entry : reverseGeoCodingResultDto.results) {

            try {

                // The origin coordinate, not the entry's geometry, is stored as each place's
                // location.
                places.add(new Place(entry.place_id, entry.formatted_address, origin));

            } catch (Exception exception) {

                // A failing entry is logged and skipped, and the remaining entries are still
                // converted.
                GMLog.INSTANCE.e("Could not convert: " + entry.formatted_address);
            }
        }

        return places;
    }

    /**
     * ZERO_RESULTS becomes NoPlacesFoundException, so callers can tell an empty answer from a
     * failure. Any status other than OK, including a missing one, raises a plain Exception
     * carrying that status, for example "Errors: REQUEST_DENIED".
     */
    private void checkStatus(final ReverseGeoCodingResultDto reverseGeocodingResultObject) throws Exception {

        if (StringUtils.equals(reverseGeocodingResultObject.status, STATUS_ZERO_RESULTS)) {

            throw new NoPlacesFoundException();
        }

        if (!StringUtils.equals(reverseGeocodingResultObject.status, STATUS_OK)) {

            throw new Exception("Errors: " + reverseGeocodingResultObject.status);
        }
    }
}
