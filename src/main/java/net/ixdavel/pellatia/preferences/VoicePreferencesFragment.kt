/*
 * Shows the voice settings screen from the preferences_voice resource, logs an analytics event on
 * attach, and opens the system text-to-speech settings when the TTS entry is tapped. The click
 * listener is attached after the resource is loaded, because findPreference can only find inflated
 * entries. onCreateView stores the default view as parentView before initToolbar runs, because the
 * toolbar is inserted into it as its first child.
 */
package net.ixdavel.pellatia.preferences

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.pellatia.dev.R

import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.pellatia.android.base.intent.IntentPublisherDelegate
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils

class VoicePreferencesFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {

    override fun onAttach(context: Context) {
        super.onAttach(context)

        GMAnalytics.post("Voice preferences opened")
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_voice, rootKey)
        populateSettings()

        attachOnClickListener(SETTINGS_TTS_SETTINGS)
    }

    private fun populateSettings() {
    }

    /**
     * Only the TTS entry is handled, returning true; other keys return false so default handling
     * applies.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        return when (preference.key) {
            SETTINGS_TTS_SETTINGS -> {
                showTtsSelectionActivity()
                true
            }
            else -> {
                false
            }
        }
    }

    private fun showTtsSelectionActivity() {
        // Builds an implicit intent with only the settings action string, so whether a screen
        // opens depends on the device handling that action. IntentPublisherDelegate takes care of
        // delivery.
        val intent = Intent().setAction(ACTION_TTS_SETTINGS)
        IntentPublisherDelegate.publish(requireContext(), intent)
    }

    private fun attachOnClickListener(key: String) {
        // This will retrieve a specific Preference, by its key
        val preference = findPreference<Preference>(key)
        preference?.onPreferenceClickListener = this
    }

    private var parentView: ViewGroup? = null

    /**  Initializes the view with its background and the toolbar  */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast assumes a ViewGroup root; any other type throws here, and the !! below depends
        // on this assignment.
        parentView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        parentView?.setBackgroundColor(ResourceUtils.getColor(context, R.color.dialog_background))
        initToolbar(inflater)
        return parentView!!
    }

    private fun initToolbar(inflater: LayoutInflater) {
        val toolbar = inflater.inflate(R.layout.toolbar, null) as Toolbar

        // Zero elevation draws the toolbar flat, with no shadow.
        toolbar.elevation = 0f

        toolbar.title = getString(R.string.preferences_category_general)
        toolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_action_navigation_arrow_back_inverted, context?.theme)
        toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }

        val toolbarView: View = toolbar
        ViewUtils.applyWindowInsetPaddingTop(toolbarView)
        // Index 0 puts the toolbar above the preference list inside the parent.
        parentView?.addView(toolbarView, 0)
    }

    companion object {
        private const val TAG = "VoicePreferencesFragment"

        private const val SETTINGS_TTS_SETTINGS = "settings_tts_settings"

        private const val ACTION_TTS_SETTINGS = "com.android.settings.TTS_SETTINGS"
    }
}
