/*
 * Serves as the shared base for the settings screens. On attach it logs an analytics event naming
 * the concrete class. Between onResume and onPause it listens for shared-preference changes,
 * registering and unregistering as a pair, and its own change handler does nothing. Its helpers
 * look up preferences by string-resource id and wrap click and change callbacks.
 */
package net.ixdavel.pellatia.preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import net.ixdavel.multiplatform.core.analytics.GMAnalytics

abstract class BasePreferenceFragment : PreferenceFragmentCompat(),
    Preference.OnPreferenceClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        const val ANALYTICS_TAG = "Preferences"
        const val BACKSTAG_TAG = "preference"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        GMAnalytics.postEvent(ANALYTICS_TAG, "${javaClass.simpleName} opened")
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Resolves the key through the string resources and returns null while the fragment has no
     * context.
     */
    fun <T : Preference> findPreference(key: Int): T? {
        val context = context ?: return null
        return super.findPreference(context.getString(key))
    }

    /**
     * The action receives the host activity; it is skipped if there is none, but the click is
     * still reported as handled.
     */
    fun setOnPreferenceClickListener(key: Int, action: (context: Context) -> Unit) {
        val preference = findPreference<Preference>(key)
        preference?.setOnPreferenceClickListener {
            activity?.let { action(it) }
            true
        }
    }

    /**
     * Only Boolean values reach the action, yet the change is accepted in every case.
     */
    fun setOnPreferenceChangedListener(key: Int, action: (preference: Preference, newValue: Boolean) -> Unit) {
        val preference = findPreference<Preference>(key)
        preference?.setOnPreferenceChangeListener { changedPreference, newValue ->
            if (newValue is Boolean) {
                action(changedPreference, newValue)
            }
            true
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // NOP
    }
}
