/*
 * Persists up to three favorite destinations through PersistenceManager under one key, newest
 * first.
 */
package net.ixdavel.pellatia.wizard.destination.repository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.persistence.PersistenceManager;

public class SimpleFavoriteDestinationRepository implements FavoriteDestinationRepository {

    private static final int MAX_FAVORITES = 3;
    private static final String FAVORITE_LOCATIONS = "favorite-locations";
    private static final String TAG = "SimpleFavoriteDestinationRepository";

    @Override
    public List<Routable> getFavoriteDestinations() {
        // Builds a fresh list on each call and drops null entries; with no stored item the result
        // is empty.
        List<Routable> favoriteDestinations = new ArrayList<>();
        if (PersistenceManager.hasItem(FAVORITE_LOCATIONS)) {
            List<Routable> locations = PersistenceManager.loadItems(FAVORITE_LOCATIONS);
            for (Routable location : locations) {
                if (location != null) {
                    favoriteDestinations.add(location);
                }
            }
        }
        return favoriteDestinations;
    }

    @Override
    public void addFavoriteDestination(Routable routable) {
        // Null or non-Serializable destinations are silently ignored and nothing is written.
        if (!(routable instanceof Serializable)) {
            return;
        }

        List<Routable> favoriteDestinations = getFavoriteDestinations();
        // A duplicate, judged by equals, leaves the stored list unchanged, including its order.
        if (favoriteDestinations.contains(routable)) {
            return;
        }

        GMLog.d(TAG, "Adding " + routable);
        // The new entry goes first and older ones follow until three are kept: stored [A, B, C]
        // plus D becomes [D, A, B], so the oldest is dropped.
        List<Routable> updatedLocations = new ArrayList<>();
        updatedLocations.add(routable);
        for (Routable oldLocations : favoriteDestinations) {
            if (updatedLocations.size() < MAX_FAVORITES) {
                updatedLocations.add(oldLocations);
            }
        }

        // Overwrites the whole stored list under the key.
        PersistenceManager.storeItems(updatedLocations, FAVORITE_LOCATIONS);
    }
}
