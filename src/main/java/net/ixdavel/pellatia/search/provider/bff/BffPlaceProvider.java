/*
 * Answers place autocomplete searches and place lookups through PlaceClient, grouping the calls
 * into sessions with a random UUID token. searchPlaces sends the term, the device language, the
 * current or fallback position and the token, then converts each result into an AutoCompletePlace.
 * getPlace sends the same token and afterwards drops it, so any number of searches followed by one
 * lookup share a single token.
 */
package net.ixdavel.pellatia.search.provider.bff;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.android.base.infrastructure.AutoCompletePlaceProvider;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.model.Address;
import net.ixdavel.pellatia.model.Place;
import net.ixdavel.pellatia.model.PlaceType;
import net.ixdavel.pellatia.search.provider.bff.infrastructure.PlaceClient;

public class BffPlaceProvider implements AutoCompletePlaceProvider {
	private final PlaceClient placeClient;
	private final LocationRepository locationRepository;
	
	/**
	 * Null until first needed. getSessionToken creates it lazily, and a successful getPlace resets
	 * it.
	 */
	private String sessionToken;
	
	public BffPlaceProvider(PlaceClient placeClient,
							LocationRepository locationRepository) {
		this.placeClient = placeClient;
		this.locationRepository = locationRepository;
	}

	@Override
	public Place getPlace(String placeId) throws Exception {
		// If the client throws, clearSessionToken is not reached and the old token stays for the
		// next call.
		Place place = placeClient.getPlace(placeId, getSessionToken());
		// A new session starts after a place has been requested
		clearSessionToken();
		return place;
	}

	private void clearSessionToken() {
		this.sessionToken = null;
	}
	
	@Override
	public List<AutoCompletePlace> searchPlaces(String searchTerm) throws Exception {
		// Only the language code is sent, such as "de" for a German default locale, without the
		// country.
		String locale = Locale.getDefault().getLanguage();
		LatLng position = getCurrentPosition();
		
		List<PlaceClient.Result> searchEntries = placeClient.searchPlaces(searchTerm, locale, position, getSessionToken());
		
		return convert(searchEntries);
	}

	private String getSessionToken() {
		// A fresh random UUID string is created only when no session is open, so repeated searches
		// reuse it.
		if (sessionToken == null) {
			sessionToken = UUID.randomUUID().toString();
		}
		
		return sessionToken;
	}

	private LatLng getCurrentPosition() {
		// Try to get the latest location
		Location location = locationRepository.getLocation();
		
		if (location != null) {
			return location.getLatLng();
		}
		
		// Fall back to a fixed default position
		return new LatLng(52d, 9d);
	}
	
	private List<AutoCompletePlace> convert(List<PlaceClient.Result> searchEntries) {
		List<AutoCompletePlace> autoCompletePlaces = new ArrayList<>();
		
		for (PlaceClient.Result searchEntry : searchEntries) {
			Address address = new Address();
			address.setLabel(searchEntry.getLabel());
			
			// The distance from the result is passed straight to the constructor; the label
			// becomes the address label.
			AutoCompletePlace autoCompletePlace = new AutoCompletePlace(searchEntry.getDistance());
			autoCompletePlace.setId(searchEntry.getId());
			autoCompletePlace.setAddress(address);
			
			// A null or empty type leaves placeType unset. Otherwise the string is upper-cased to
			// match a PlaceType constant name; valueOf throws for a name with no constant, which
			// ends the whole conversion and propagates out of searchPlaces.
			if (!StringUtils.isNullOrEmpty(searchEntry.getType())) {
				autoCompletePlace.setPlaceType(PlaceType.valueOf(searchEntry.getType().toUpperCase()));
			}
			
			autoCompletePlaces.add(autoCompletePlace);
		}
		
		return autoCompletePlaces;
	}
}
