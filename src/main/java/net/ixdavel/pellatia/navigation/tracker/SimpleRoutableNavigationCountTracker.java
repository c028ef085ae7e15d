/*
 * Counts how many times navigation to each destination has started, keyed by the routable's id,
 * and keeps the map in persistent storage. The map is loaded once in the constructor. After that,
 * each destination-change notification goes through handleRoutableChanged, which increments the
 * count and immediately stores the whole map when a new non-null destination appears. Readers use
 * the interface getters, and an unknown id reads as 0.
 */
package net.ixdavel.pellatia.navigation.tracker;

import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.routing.routable.OnCurrentDestinationChangedListener;
import net.ixdavel.pellatia.persistence.PersistenceManager;

public class SimpleRoutableNavigationCountTracker implements
        RoutableNavigationCountTracker, OnCurrentDestinationChangedListener {

    /**
     * Single storage key for the whole id-to-count map.
     */
    private static final String STORED_NAVIGATION_COUNTS = "stored-navigation-counts";

    @Nullable
    private Routable currentRoutable;
    private Map<String, Integer> navigationCounts = new HashMap<>();

    public SimpleRoutableNavigationCountTracker() {
        loadNavigationCounts();
    }

    private void loadNavigationCounts() {
        if (PersistenceManager.hasItem(STORED_NAVIGATION_COUNTS)) {
            //noinspection unchecked
            Map<String, Integer> storedNavigationCounts =
                    (Map<String, Integer>) PersistenceManager.loadItem(STORED_NAVIGATION_COUNTS);

            // If the stored entry loads as null, the empty map from the field initializer stays in
            // use.
            if (storedNavigationCounts != null) {
                navigationCounts = storedNavigationCounts;
            }
        }
    }

    private void handleRoutableChanged(@Nullable Routable currentRoutable) {
        // A null destination is still recorded below. As a result, the sequence A, null, A counts
        // A twice, while A, A counts it only once.
        if (currentRoutable != null && currentRoutable != this.currentRoutable) {
            increaseNavigationCount(currentRoutable);
            // The map is stored after every increment, so counts survive a restart as of the last
            // change.
            storeNavigationCounts();
        }

        this.currentRoutable = currentRoutable;
    }

    private void storeNavigationCounts() {
        PersistenceManager.storeItem(navigationCounts, STORED_NAVIGATION_COUNTS);
    }

    private void increaseNavigationCount(Routable routable) {
        // Starts from 0 for an unseen id, so the first navigation stores 1.
        int navigationCount = getNavigationCount(routable.getId());
        navigationCounts.put(routable.getId(), navigationCount + 1);
    }

    @Override
    public Map<String, Integer> getNavigationCounts() {
        // Returns a read-only view of the live map: it reflects later increments, but callers
        // cannot modify it.
        return Collections.unmodifiableMap(navigationCounts);
    }

    @Override
    public int getNavigationCount(String id) {
        return navigationCounts != null && navigationCounts.containsKey(id)
                ? navigationCounts.get(id) : 0;
    }

    @Override
    public void onCurrentDestinationChanged(@android.support.annotation.Nullable Routable routable) {
        handleRoutableChanged(routable);
    }
}
