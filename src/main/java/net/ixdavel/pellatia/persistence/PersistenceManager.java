/*
 * Static facade that forwards each persistence call to one process-wide PersistenceProvider set by
 * initialize. Every other method first checks that a provider is set and throws
 * PersistenceInitializationException if not, so initialize must run before any of them. Calling
 * initialize again replaces the provider, and listeners registered earlier stay with the old one.
 */
package net.ixdavel.pellatia.persistence;

import java.util.List;

import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;

public class PersistenceManager {

    /**
     * Null until initialize runs. Passing null to initialize returns the class to that state,
     * after which every other call throws again.
     */
    private static PersistenceProvider persistenceProvider;

    static public void initialize(PersistenceProvider persistenceProvider) {
        PersistenceManager.persistenceProvider = persistenceProvider;
    }

    public static class PersistenceInitializationException extends RuntimeException {
        public PersistenceInitializationException() {
            super("No PersistenceProvider set yet. Please call PersistenceManager.initialize() first");
        }
    }

    private static void checkInitialization() {
        if (persistenceProvider == null) {
            throw new PersistenceInitializationException();
        }
    }

    /**
     * The provider's boolean success result is dropped, and this wrapper returns nothing; the same
     * holds for storeItems.
     */
    static public <T> void storeItem(T object, String key) {
        checkInitialization();
        persistenceProvider.storeItem(object, key);
    }

    static public <T> T loadItem(String key) {
        checkInitialization();
        return persistenceProvider.loadItem(key);
    }

    static public <T> void storeItems(List<T> objects, String key) {
        checkInitialization();
        persistenceProvider.storeItems(objects,key);
    }

    static public boolean hasItem(String key) {
        checkInitialization();
        return persistenceProvider.hasItem(key);
    }

    static public <T> List<T> loadItems(String key) {
        checkInitialization();
        return persistenceProvider.loadItems(key);
    }

    /**
     * Any exception from the provider's addItems passes straight to the caller.
     */
    static public <T> void addItems(final String key, T... items) throws Exception {
        checkInitialization();
        persistenceProvider.addItems(key, items);
    }

    static public void deleteItem(String key) {
        checkInitialization();
        persistenceProvider.deleteItem(key);
    }

    public static void registerItemChangedListener(PersistenceProvider.OnPersistedItemChangedListener listener) {
        checkInitialization();
        persistenceProvider.registerItemChangedListener(listener);
    }

    public static void unregisterItemChangedListener(PersistenceProvider.OnPersistedItemChangedListener listener) {
        checkInitialization();
        persistenceProvider.unregisterItemChangedListener(listener);
    }

    public static void unregisterAllListeners() {
        checkInitialization();
        persistenceProvider.unregisterAllListeners();
    }
}
