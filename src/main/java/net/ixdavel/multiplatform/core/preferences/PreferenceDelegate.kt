/*
 * Gives app-wide static access to one SharedPreferences instance, addressed either by a key string
 * or by a string resource that the stored Context resolves into that key. Both are held through
 * weak references set by init, which must run before any other member or the lateinit fields
 * throw. Once a referent is collected, reads fall back to their defaults and writes are silently
 * dropped.
 */
package net.ixdavel.multiplatform.core.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import java.lang.ref.WeakReference

object PreferenceDelegate {

    private lateinit var context: WeakReference<Context>
    private lateinit var preferences: WeakReference<SharedPreferences>

    val allPreferences: Map<String, String>
        get() {
            // Each value is turned into text with toString, and null values become the literal
            // text no value.
            val prefs = preferences.get()?.all ?: return emptyMap()

            val result = mutableMapOf<String, String>()

            prefs.forEach { (k, v) -> result[k] = v?.toString() ?: "no value" }

            return result
        }

    fun init(
        context: Context,
        preferences: SharedPreferences
    ) {
        PreferenceDelegate.context = WeakReference(context)
        PreferenceDelegate.preferences = WeakReference(preferences)
    }

    fun addOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferences.get()?.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
    }

    fun removeOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener) {
        preferences.get()?.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
    }

    fun putString(@StringRes stringRes: Int, value: String?) {
        // Does nothing if the context has been collected, since the key cannot be resolved without
        // it.
        context.get()?.also { putString(it.getString(stringRes), value) }
    }

    fun putString(key: String, value: String?) {
        val editor = preferences.get()?.edit() ?: return
        editor.putString(key, value)
        // commit writes synchronously on the calling thread, unlike the apply used by the other
        // setters. A null value removes the key.
        editor.commit()
    }

    fun getString(key: String, default: String? = null): String? {
        // Returns null, not default, when the preferences are no longer reachable.
        return preferences.get()?.getString(key, default)
    }

    fun getString(@StringRes stringRes: Int, default: String? = null): String? {
        return context.get()?.let { getString(it.getString(stringRes), default) }
    }

    fun putNumber(@StringRes stringRes: Int, value: Number?) {
        context.get()?.also { putNumber(it.getString(stringRes), value) }
    }

    fun putNumber(key: String, value: Number?) {
        val editor = preferences.get()?.edit() ?: return

        // A Double is narrowed to float, so it must be read back with getFloat. Long, other Number
        // types and null write nothing.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            is Float -> editor.putFloat(key, value)
        }

        editor.apply()
    }

    /**
     * SharedPreferences throws ClassCastException here if the key holds a value that is not an
     * int.
     */
    fun getInt(key: String, default: Int = 0): Int {
        return preferences.get()?.getInt(key, default) ?: default
    }

    fun getInt(@StringRes stringRes: Int, default: Int = 0): Int {
        return context.get()?.let { getInt(it.getString(stringRes), default) } ?: default
    }

    fun getFloat(key: String, default: Float = 0.0f): Float {
        return preferences.get()?.getFloat(key, default) ?: default
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean {
        return preferences.get()?.getBoolean(key, default) ?: default
    }

    fun getBoolean(@StringRes stringRes: Int, default: Boolean = false): Boolean {
        return context.get()?.let { getBoolean(it.getString(stringRes), default) } ?: default
    }

    fun putBoolean(key: String, value: Boolean) {
        val editor = preferences.get()?.edit() ?: return
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun putBoolean(@StringRes key: Int, value: Boolean) {
        context.get()?.also { putBoolean(it.getString(key), value) }
    }

    fun hasValue(@StringRes key: Int): Boolean {
        // Returns false when the context is gone, even if the key exists.
        return context.get()?.let { c -> hasValue(c.getString(key)) } ?: false
    }

    fun hasValue(key: String): Boolean {
        return preferences.get()?.contains(key) ?: false
    }
}
