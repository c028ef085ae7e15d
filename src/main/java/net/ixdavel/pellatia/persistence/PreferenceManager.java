/*
 * Static facade over a single PreferenceProvider that reads and writes typed values by String key
 * or int resource id. Listeners registered before initialize are buffered in a static list and
 * handed to the provider when initialize runs, so registration and startup may happen in either
 * order. Getters, setters, flush and clearValue require a provider and throw
 * PreferencesInitializationException without one. tearDown clears the provider, so those calls
 * throw again until the next initialize.
 */
package net.ixdavel.pellatia.persistence;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider;

import org.apache.commons.lang3.StringUtils;

public class PreferenceManager {

    private static PreferenceProvider preferenceProvider;

    /**
     * Entries are never removed, so every call to initialize, including one after tearDown,
     * registers all of them again on the new provider. Listeners registered while a provider is
     * set are not added here and stay only with that provider.
     */
    private static List<PreferenceProvider.OnPellatiaPreferenceChangeListener> preInitializeListener = new ArrayList<>();

    static public void initialize(PreferenceProvider preferenceProvider) {
        PreferenceManager.preferenceProvider = preferenceProvider;
        for (PreferenceProvider.OnPellatiaPreferenceChangeListener listener : preInitializeListener) {
            PreferenceManager.preferenceProvider.registerOnPellatiaPreferenceChangeListener(listener);
        }
    }

    public static class PreferencesInitializationException extends RuntimeException {
        public PreferencesInitializationException() {
            super("No PreferenceProvider set yet. Please call PreferenceManager.initialize() first");
        }
    }

    private static void checkInitialization() {
        if (preferenceProvider == null) {
            throw new PreferencesInitializationException();
        }
    }

    /**
     * Unlike the getters and setters, this skips checkInitialization, so it must only be called
     * while a provider is set. It does not empty the buffered listener list.
     */
    public static void removeAllPreferenceChangeListener() {
        preferenceProvider.removeAllPreferenceChangeListener();
    }

    /**
     * Only the provider reference is cleared. Buffered listeners remain for the next initialize,
     * and nothing is unregistered from the old provider.
     */
    public static void tearDown() {
        preferenceProvider = null;
    }

    static public void registerOnPellatiaPreferenceChangeListener(PreferenceProvider.OnPellatiaPreferenceChangeListener onPellatiaPreferenceChangeListener) {
        // Without a provider, the listener is buffered and registered later by initialize.
        if(preferenceProvider != null) {
            preferenceProvider.registerOnPellatiaPreferenceChangeListener(onPellatiaPreferenceChangeListener);
        }
        else {
            preInitializeListener.add(onPellatiaPreferenceChangeListener);
        }
    }

    static public void registerOnPellatiaPreferenceChangeListener(String key, PreferenceProvider.OnPellatiaPreferenceChangeListener onPellatiaPreferenceChangeListener) {
        // Wraps the listener so it fires only when the changed key equals key ignoring case: with
        // key "Volume", a change to "volume" calls it and "volume2" does not, and two null keys
        // also match. The provider or buffer holds the wrapper, not the given listener.
        PreferenceProvider.OnPellatiaPreferenceChangeListener filteredListener =
                changedKey -> {
                    if (StringUtils.equalsIgnoreCase(key, changedKey)) {
                        onPellatiaPreferenceChangeListener.onPreferenceChanged(changedKey);
                    }
                };

        if (preferenceProvider != null) {
            preferenceProvider.registerOnPellatiaPreferenceChangeListener(filteredListener);
        } else {
            preInitializeListener.add(filteredListener);
        }
    }

    /**
     * Each getter and setter below checks initialization and then forwards unchanged to the
     * provider's matching int or String overload. What a getter without a default returns for a
     * missing value is left to the provider.
     */
    static public boolean getBoolean(int resourceId) {
        checkInitialization();
        return preferenceProvider.getBoolean(resourceId);
    }

    static public boolean getBoolean(int resourceId, boolean defaultValue) {
        checkInitialization();
        return preferenceProvider.getBoolean(resourceId, defaultValue);
    }

    static public boolean getBoolean(String key) {
        checkInitialization();
        return preferenceProvider.getBoolean(key);
    }

    static public boolean getBoolean(String key, boolean defaultValue) {
        checkInitialization();
        return preferenceProvider.getBoolean(key, defaultValue);
    }

    /**
     * getFloat, getLong and getString have no default-value overloads here, unlike getBoolean and
     * getInt.
     */
    static public float getFloat(int resourceId) {
        checkInitialization();
        return preferenceProvider.getFloat(resourceId);
    }

    static public float getFloat(String key) {
        checkInitialization();
        return preferenceProvider.getFloat(key);
    }

    static public int getInt(int resourceId) {
        checkInitialization();
        return preferenceProvider.getInt(resourceId);
    }

    static public int getInt(int resourceId, int defaultValue) {
        checkInitialization();
        return preferenceProvider.getInt(resourceId, defaultValue);
    }

    static public int getInt(String key) {
        checkInitialization();
        return preferenceProvider.getInt(key);
    }

    static public int getInt(String key, int defaultValue) {
        checkInitialization();
        return preferenceProvider.getInt(key, defaultValue);
    }

    static public String getString(int resourceId) {
        checkInitialization();
        return preferenceProvider.getString(resourceId);
    }

    static public String getString(String key) {
        checkInitialization();
        return preferenceProvider.getString(key);
    }

    /**
     * Setters return nothing, so callers get no result from the provider back through this class.
     */
    static public void storeBoolean(int resourceId, boolean value) {
        checkInitialization();
        preferenceProvider.storeBoolean(resourceId, value);
    }

    static public void storeBoolean(String key, boolean value) {
        checkInitialization();
        preferenceProvider.storeBoolean(key, value);
    }

    static public void storeFloat(int resourceId, float value) {
        checkInitialization();
        preferenceProvider.storeFloat(resourceId, value);
    }

    static public void storeFloat(String key, float value) {
        checkInitialization();
        preferenceProvider.storeFloat(key, value);
    }

    static public long getLong(String key) {
        checkInitialization();
        return preferenceProvider.getLong(key);
    }

    static public long getLong(int resourceId) {
        checkInitialization();
        return preferenceProvider.getLong(resourceId);
    }

    static public void storeLong(String key, long value) {
        checkInitialization();
        preferenceProvider.storeLong(key, value);
    }

    static public void storeLong(int resourceId, long value) {
        checkInitialization();
        preferenceProvider.storeLong(resourceId, value);
    }

    static public void storeInt(int resourceId, int value) {
        checkInitialization();
        preferenceProvider.storeInt(resourceId, value);
    }

    static public void storeInt(String key, int value) {
        checkInitialization();
        preferenceProvider.storeInt(key, value);
    }

    static public void storeString(int resourceId, String value) {
        checkInitialization();
        preferenceProvider.storeString(resourceId, value);
    }

    static public void storeString(String key, String value) {
        checkInitialization();
        preferenceProvider.storeString(key, value);
    }

    /**
     * Forwarded as is, with the same initialization check as the accessors.
     */
    static public void flush() {
        checkInitialization();
        preferenceProvider.flush();
    }

    /**
     * Clearing by String key and by resource id go to separate provider overloads, and both
     * require initialize first.
     */
    static public void clearValue(String key) {
        checkInitialization();
        preferenceProvider.clearValue(key);
    }

    static public void clearValue(int resourceId) {
        checkInitialization();
        preferenceProvider.clearValue(resourceId);

    }
}
