/*
 * Serves place autocomplete and place details through a place client while keeping one session
 * token across the calls that belong together. Each search reuses the current token, creating a
 * random one if none exists. A details lookup uses the same token and then drops it, so the next
 * search starts a new session. Searches also send the device language and the last known position,
 * or a fixed fallback position when none is known.
 */
package net.ixdavel.pellatia.search.provider.bff;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;
import net.ixdavel.pellatia.common.Place;
import net.ixdavel.pellatia.search.provider.bff.infrastructure.PlaceClient;

public class SessionPlaceDataSource implements PlaceDataSource {

    private final PlaceClient placeClient;
    private final LocationRepository locationRepository;
    /**
     * Null between sessions; set lazily by getSessionToken and reset after a successful getPlace.
     */
    private String sessionToken;

    public SessionPlaceDataSource(PlaceClient placeClient, LocationRepository locationRepository) {
        this.placeClient = placeClient;
        this.locationRepository = locationRepository;
    }


    @Override
    public Place getPlace(String placeId) throws Exception {
        // If the lookup throws, the clear below is skipped, so the old token stays in use for the
        // next search.
        Place place = placeClient.getPlace(placeId, getSessionToken());
        clearSessionToken();
        return place;
    }

    private void clearSessionToken() {
        sessionToken = null;
    }

    @Override
    public List<AutoCompleteResult> searchPlaces(String input) throws Exception {
        // Only the language code of the default locale is sent, for example "de" for a German
        // locale.
        String language = Locale.getDefault().getLanguage();
        LatLng currentPosition = getCurrentPosition();
        return convert(placeClient.searchPlaces(input, language, currentPosition, getSessionToken()));
    }

    /**
     * The first caller after a reset creates the token; every later search and the following
     * getPlace receive the same value.
     */
    private String getSessionToken() {
        if(sessionToken == null) {
            sessionToken = UUID.randomUUID().toString();
        }
        return sessionToken;
    }

    /**
     * A missing location never fails the search; the request is then biased toward latitude 52,
     * longitude 9.
     */
    private LatLng getCurrentPosition() {
        Location location = locationRepository.getLocation();

        if(location != null) {
            return location.getLatLng();
        }

        //Default position germany
        return new LatLng(52, 9);
    }

    /**
     * Copies each client result into an autocomplete result, keeping its order, id, label,
     * position and distance.
     */
    private List<AutoCompleteResult> convert(List<PlaceClient.Result> results) {
        List<AutoCompleteResult> autoCompleteResults = new ArrayList<>();

        for(PlaceClient.Result result : results) {
            autoCompleteResults.add(new AutoCompleteResult(result.getId(), result.getLabel(), result.getLatLng(), result.getDistance()));
        }

        return autoCompleteResults;
    }
}
