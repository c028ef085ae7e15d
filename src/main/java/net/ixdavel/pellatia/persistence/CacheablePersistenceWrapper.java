/*
 * Wraps another PersistenceProvider with an in-memory map cache keyed by item key. Writes go to
 * the backing provider first and are cached only after it succeeds. Reads check the cache first
 * and fall back to the backing provider, caching any non-null result. Each successful store, each
 * add and each delete notifies the registered change listeners with the key. Single items and
 * lists share the one map, so a key holds whichever kind was last cached under it.
 */
package net.ixdavel.pellatia.persistence;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;

public class CacheablePersistenceWrapper implements PersistenceProvider {

    private static final String TAG = "CacheablePersistenceWrapper";

    /**
     * ConcurrentHashMap rejects null values, so putIntoCache logs and skips a null item instead of
     * caching it.
     */
    private Map<Object, Object> cache = new ConcurrentHashMap<>();

    private PersistenceProvider persistenceProvider;

    /**
     * Each listener is kept once by equals, and notification order follows the set, so it is
     * unspecified.
     */
    private Set<OnPersistedItemChangedListener> itemChangedListeners = new HashSet<>();

    public CacheablePersistenceWrapper(PersistenceProvider persistenceProvider) {
        this.persistenceProvider = persistenceProvider;
    }

    @Override
    public <T> boolean storeItem(T item, String key) {
        boolean stored = persistenceProvider.storeItem(item, key);
        // Caching and notification happen only after the backing provider reports success, so a
        // failed store leaves the cache and listeners untouched.
        if (stored) {
            GMLog.d(TAG, "Storing [%s] in cache", key);
            putIntoCache(key, item);

            notifyItemChangeListeners(key);
        }
        return stored;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T loadItem(String key) {
        T result = null;
        try {
            if (cache.containsKey(key)) {
                GMLog.d(TAG, "Retrieving [%s] from cache", key);
                // A hit returns the cached object itself rather than a copy.
                return (T) cache.get(key);
            }
        } catch (Exception e) {
            GMLog.d(TAG, "Failed extracting [%s] from cache", key);
            GMLog.e(TAG, e);
        }

        // Reached on a miss or after a cache error. Null results are not cached, so a missing key
        // goes to the backing provider on every call.
        result = persistenceProvider.loadItem(key);
        if (result != null) {
            GMLog.d(TAG, "[%s] not found in cache -> adding", key);
            putIntoCache(key, result);
        }
        return result;
    }

    @Override
    public <T> boolean storeItems(List<T> items, String key) {
        boolean stored = persistenceProvider.storeItems(items, key);
        if (stored) {
            GMLog.d(TAG, "Storing [%s] in cache", key);
            // The caller's list object is cached as is, while loadItems hands out copies of it.
            putIntoCache(key, items);
            notifyItemChangeListeners(key);
        }
        return stored;
    }

    private synchronized <T> void putIntoCache(String key, Object item) {
        try {
            cache.put(key, item);
        } catch (Exception e) {
            GMLog.e(TAG, e);
        }
    }

    @Override
    public boolean hasItem(String key) {
        // A cached key answers true without asking the backing provider.
        return cache.containsKey(key) || persistenceProvider.hasItem(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> List<T> loadItems(String key) {
        List<T> result = null;
        try {
            if (cache.containsKey(key)) {
                GMLog.d(TAG, "Retrieving [%s] from cache", key);
                return new ArrayList<>((List<T>) cache.get(key));
            }
        } catch (Exception e) {
            GMLog.d(TAG, "failed extracting [%s] from cache", key);
            GMLog.e(TAG, e);
        }

        result = persistenceProvider.loadItems(key);
        if (result != null) {
            GMLog.d(TAG, "[%s] not found in cache -> adding", key);
            putIntoCache(key, result);
        }
        return result;
    }

    @Override
    public <T> void addItems(final String key, T... items) throws Exception {
        // Written to the backing provider first, so if that throws, neither the cache nor the
        // listeners are touched.
        persistenceProvider.addItems(key, items);

        // Only an already cached key is updated: loadItems returns a copy, the new items are
        // appended, and the copy replaces the entry, so cached [a, b] plus c becomes [a, b, c]. An
        // uncached key stays uncached and is read from the backing provider later.
        if (cache.containsKey(key)) {
            List<T> cached = loadItems(key);
            for (T item : items) {
                cached.add(item);
            }
            putIntoCache(key, cached);
        }
        notifyItemChangeListeners(key);
    }

    @Override
    public void deleteItem(String key) {
        GMLog.d(TAG, "Deleting [%s] from cache", key);
        // The cache entry goes before the backing delete, so a later loadItem cannot be served the
        // deleted value from cache.
        cache.remove(key);
        persistenceProvider.deleteItem(key);
        notifyItemChangeListeners(key);
    }

    @Override
    public void registerItemChangedListener(OnPersistedItemChangedListener listener) {
        if (listener != null) {
            itemChangedListeners.add(listener);
        }
    }

    @Override
    public void unregisterItemChangedListener(OnPersistedItemChangedListener listener) {
        if (listener != null) {
            itemChangedListeners.remove(listener);
        }
    }

    @Override
    public void unregisterAllListeners() {
        itemChangedListeners.clear();
    }

    private void notifyItemChangeListeners(String key) {
        // Iterating a snapshot lets a listener register or unregister during its callback without
        // a ConcurrentModificationException from the set.
        List<OnPersistedItemChangedListener> listenerCopy = new ArrayList<>(itemChangedListeners);

        for (int i = 0; i < listenerCopy.size(); i++) {
            listenerCopy.get(i).onPersistedItemChanged(key);
        }
    }
}
