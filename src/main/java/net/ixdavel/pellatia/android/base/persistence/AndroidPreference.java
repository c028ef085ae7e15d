/*
 * Wraps the app's default SharedPreferences behind the PreferenceProvider interface. init must run
 * first: it applies XML defaults, opens the preferences and keeps the Context that turns resource
 * ids into key strings. Every other method depends on the fields it sets. Each int-key overload
 * resolves the id with getString and then behaves like its String-key twin, except that int-key
 * stores do not log. Writes use commit, and change listeners are wrapped in delegates kept in a
 * list so they can all be unregistered later.
 */
package net.ixdavel.pellatia.android.base.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider;

public class AndroidPreference implements PreferenceProvider {

    /**
     * Null until init runs, so any accessor called earlier throws a NullPointerException.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Holds strong references to the delegates; SharedPreferences keeps listeners only weakly, so
     * without this list a delegate could be garbage-collected and stop firing.
     */
    private List<SharedPreferences.OnSharedPreferenceChangeListener> mRegisteredListener = new ArrayList<>();
    private Context context;

    /**
     * Must be called before
     * {@link #registerOnPellatiaPreferenceChangeListener registerOnPellatiaPreferenceChangeListener}
     *
     * @param context       Must not be null
     * @param xmlPreference Resource id of the preference xml holding the default values
     */
    public void init(Context context, int xmlPreference) {
        // With readAgain true the XML defaults are read on every init. Values already set are not
        // overwritten. They go into the default file, the one read below and by the settings screens.
        androidx.preference.PreferenceManager.setDefaultValues(context, xmlPreference, true);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    @Override
    public void registerOnPellatiaPreferenceChangeListener(OnPellatiaPreferenceChangeListener listener) {
        // A new delegate is created on each call, so registering the same listener twice gives two
        // callbacks per change.
        SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListenerDelegate = new PreferencesChangeListenerDelegate(
                listener);
        mRegisteredListener.add(preferenceChangeListenerDelegate);
        mSharedPreferences
                .registerOnSharedPreferenceChangeListener(preferenceChangeListenerDelegate);
    }

    @Override
    public void removeAllPreferenceChangeListener() {
        // Only delegates created by this instance are removed; listeners registered on the same
        // preferences elsewhere stay.
        for (SharedPreferences.OnSharedPreferenceChangeListener registered : mRegisteredListener) {
            mSharedPreferences.unregisterOnSharedPreferenceChangeListener(registered);
        }
        mRegisteredListener.clear();
    }

    @Override
    public boolean getBoolean(int key) {
        // The id is resolved to its key string first, and an unknown id throws
        // Resources.NotFoundException. A missing key gives false, just as getFloat, getInt and
        // getLong give zero and getString an empty string. A key holding a value of another type
        // makes SharedPreferences throw ClassCastException.
        return mSharedPreferences.getBoolean(context.getString(key), false);
    }

    @Override
    public boolean getBoolean(int key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(context.getString(key), defaultValue);
    }

    @Override
    public boolean getBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(int key) {
        return mSharedPreferences.getFloat(context.getString(key), 0);
    }

    @Override
    public float getFloat(String key) {
        return mSharedPreferences.getFloat(key, 0);
    }

    @Override
    public int getInt(int key) {
        return mSharedPreferences.getInt(context.getString(key), 0);
    }

    @Override
    public int getInt(int key, int defaultValue) {
        return mSharedPreferences.getInt(context.getString(key), defaultValue);
    }

    @Override
    public int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public String getString(int key) {
        return mSharedPreferences.getString(context.getString(key), "");
    }

    @Override
    public String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    @Override
    public void storeBoolean(int key, boolean value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(context.getString(key), value);
        // commit writes synchronously before returning, unlike apply, so a read right after this
        // call sees the new value; each store pays its own disk write.
        editor.commit();
    }

    @Override
    public void storeBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();

        GMLog.INSTANCE.d("Stored " + key + " with value [" + value + "]");
    }

    @Override
    public void storeFloat(int key, float value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putFloat(context.getString(key), value);
        editor.commit();
    }

    @Override
    public void storeFloat(String key, float value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();

        GMLog.INSTANCE.d("Stored " + key + " with value [" + value + "]");
    }

    @Override
    public long getLong(String key) {
        return mSharedPreferences.getLong(key, 0L);
    }

    @Override
    public long getLong(int key) {
        return mSharedPreferences.getLong(context.getString(key), 0L);
    }

    @Override
    public void storeLong(String key, long value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();

        GMLog.INSTANCE.d("Stored " + key + " with value [" + value + "]");
    }

    @Override
    public void storeLong(int key, long value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(context.getString(key), value);
        editor.commit();
    }

    @Override
    public void storeInt(int key, int value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(context.getString(key), value);
        editor.commit();
    }

    @Override
    public void storeInt(String key, int value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();

        GMLog.INSTANCE.d("Stored " + key + " with value [" + value + "]");
    }

    @Override
    public void storeString(int key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(context.getString(key), value);
        editor.commit();
    }

    @Override
    public void storeString(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();

        GMLog.INSTANCE.d("Stored " + key + " with value [" + value + "]");
    }

    /**
     * This method clears all stored preferences.
     */
    @Override
    public void flush() {
        // Removes every key in the default file, including values that init's XML defaults
        // supplied; those come back only on the next init, which reads the defaults again.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    public void clearValue(String key) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(key);
        editor.commit();

        GMLog.INSTANCE.d("Clear for value [" + key + "]");
    }

    @Override
    public void clearValue(int key) {
        // Unlike the other int-key methods, a failure here, such as an unknown resource id, is
        // printed and swallowed rather than thrown.
        try {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.remove(context.getString(key));
            editor.commit();

            // The id is resolved a second time just for the log message.
            GMLog.INSTANCE.d("Clear for value [" + context.getString(key) + "]");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class that forwards only the key to the wrapped listener and drops the
     * SharedPreferences argument; instances compare by identity, which is what the unregister loop
     * relies on.
     */
    private class PreferencesChangeListenerDelegate implements SharedPreferences.OnSharedPreferenceChangeListener {
        private OnPellatiaPreferenceChangeListener listener;

        public PreferencesChangeListenerDelegate(OnPellatiaPreferenceChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            listener.onPreferenceChanged(key);
        }
    }

}
