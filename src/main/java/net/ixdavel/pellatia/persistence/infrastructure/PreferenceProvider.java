/*
 * Declares a typed key-value store for string, int, float, long and boolean values. Each operation
 * comes in two overloads: one addressed by an int id and one by a string key. Only int and boolean
 * getters have overloads that take an explicit default value. Change listeners receive the
 * affected key as a string, even for values stored by int id.
 */
package net.ixdavel.pellatia.persistence.infrastructure;

/**
 * Interface to the preference store.
 */

public interface PreferenceProvider {

    void flush();

    void storeString(int id, String value);

    void storeString(String key, String value);

    void storeInt(int id, int value);

    void storeInt(String key, int value);

    void storeFloat(int id, float value);

    void storeFloat(String key, float value);

    void storeLong(int id, long value);

    void storeLong(String key, long value);

    void storeBoolean(int id, boolean value);

    void storeBoolean(String key, boolean value);

    String getString(int id);

    String getString(String key);

    int getInt(int id);

    int getInt(int id, int defaultValue);

    int getInt(String key);

    int getInt(String key, int defaultValue);

    long getLong(int id);

    long getLong(String key);

    boolean getBoolean(int id);

    boolean getBoolean(int id, boolean defaultValue);

    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(int id);

    float getFloat(String key);

    void clearValue(int id);

    void clearValue(String key);

    /**
     * Listener callback that receives the key of the changed preference.
     */
    interface OnPellatiaPreferenceChangeListener {

        void onPreferenceChanged(String key);
    }

    /**
     * Listeners can only be removed together, through removeAllPreferenceChangeListener, not one
     * at a time.
     */
    void registerOnPellatiaPreferenceChangeListener(OnPellatiaPreferenceChangeListener listener);

    void removeAllPreferenceChangeListener();
}
