/*
 * Calls a place backend over HTTP through Retrofit and keeps a map of autocomplete results that
 * carry coordinates, keyed by place id. A search stores each located result in that map before
 * returning. A later details lookup for a stored id is answered from the map with no network call;
 * any other id goes to the details endpoint. Any response that is not successful becomes an
 * IOException carrying the HTTP status code. The map is supplied by the caller, so it can be
 * shared, and nothing in this class removes entries.
 */
package net.ixdavel.pellatia.search.provider.bff.infrastructure;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.pellatia.common.Place;
import net.ixdavel.pellatia.search.provider.bff.infrastructure.dto.AutoCompleteResponseDto;
import net.ixdavel.pellatia.search.provider.bff.infrastructure.dto.PlaceResponseDto;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class CachingRetrofitPlaceClient implements PlaceClient {
    private final RetroFitEventProvider retroFitEventProvider;
    private final Map<String, PlaceClient.Result> cache;

    public CachingRetrofitPlaceClient(final Retrofit retrofit, final Map<String, PlaceClient.Result> cache) {
        // Retrofit builds an implementation of the endpoint interface below from its annotations.
        retroFitEventProvider = retrofit.create(RetroFitEventProvider.class);
        this.cache = cache;
    }

    @Override
    public List<Result> searchPlaces(String query, String language, LatLng proximity) throws Exception {
        // A null token leaves the sessiontoken parameter out of the request, since Retrofit drops
        // query parameters whose value is null.
        return searchPlaces(query, language, proximity, null);
    }

    @Override
    public Place getPlace(String id) {
        // This overload makes no request and always returns null; the two-argument getPlace does
        // the actual lookup.
        return null;
    }

    @Override
    public List<Result> searchPlaces(String query, String language, LatLng proximity, String sessionToken) throws Exception {
        // Locale.US keeps the decimal point a dot and %f writes six decimals, so 52.0, 9.0 becomes
        // "52.000000,9.000000".
        String position = String.format(Locale.US, "%f,%f", proximity.getLatitude(), proximity.getLongitude());
        Response<AutoCompleteResponseDto> response =
                retroFitEventProvider.searchPlaces(query, language, sessionToken, position).execute();
        if(!response.isSuccessful()) {
            throw new IOException("Place search failed with HTTP " + response.code());
        }
        List<PlaceClient.Result> results = convert(response.body());
        updateCache(results);
        return results;
    }

    /**
     * Results without coordinates are skipped, so a later lookup of their id goes to the network;
     * a repeated id overwrites the older entry.
     */
    private void updateCache(List<Result> results) {
        for(Result result : results) {
            if(result.getLatLng() != null) {
                cache.put(result.getId(), result);
            }
        }
    }

    @Override
    public Place getPlace(String id, String sessionToken) throws Exception {
        // A hit returns a place built from the cached id, label and position only, without the
        // type that a network lookup would supply.
        if(cache.containsKey(id)) {
            return retrieveFromCache(id);
        }
        Response<PlaceResponseDto> response = retroFitEventProvider.getPlace(id, sessionToken).execute();
        if(!response.isSuccessful()) {
            throw new IOException("Place lookup failed with HTTP " + response.code());
        }
        return convert(response.body());
    }

    private Place retrieveFromCache(String id) {
        Result result = cache.get(id);
        return new Place(result.getId(), result.getLabel(), result.getLatLng());
    }


    /**
     * A missing location yields a null position and a missing distance yields a null length; a
     * distance is truncated to whole meters, so 1234.7 becomes 1234.
     */
    private List<Result> convert(final AutoCompleteResponseDto response){
        List<Result> results = new ArrayList<>();
        for(AutoCompleteResponseDto.SearchResultDto dto : response.getBody()) {
            results.add(new Result(
                    dto.getId(),
                    dto.getLabel(),
                    dto.getType(),
                    dto.getLocation() != null ? new LatLng(dto.getLocation().getLatitude(), dto.getLocation().getLongitude()) : null,
                    dto.getDistanceMeters() != null ? Length.Companion.fromMeters(dto.getDistanceMeters().intValue()) : null));
        }
        return results;
    }

    /**
     * Assumes the response has a body and a location; either one missing throws a
     * NullPointerException here.
     */
    private Place convert(final PlaceResponseDto response) {
        return new Place(response.body.id,
                response.body.label,
                new LatLng(response.body.location.latitude, response.body.location.longitude),
                response.body.type);
    }

    /**
     * Retrofit endpoint definitions; each method returns a Call that the caller runs synchronously
     * with execute().
     */
    interface RetroFitEventProvider {
        @GET("/v3/places/autocomplete")
        Call<AutoCompleteResponseDto> searchPlaces(@Query("input") final String query,
                                                   @Query("language") final String language,
                                                   @Query("sessiontoken") final String sessiontoken,
                                                   @Query("location") final String proximity);

        @GET("/v2/places")
        Call<PlaceResponseDto> getPlace(@Query("placeId") final String placeId,
                                        @Query("sessiontoken") final String sessiontoken);
    }
}
