/*
 * Shows the general settings from an XML preference resource and handles one action: resetting
 * every "don't show again" flag. onCreatePreferences inflates the resource, adjusts the foreground
 * option for the running Android version and registers this fragment as click listener on the
 * reset preference only. The view gets the dialog background and a toolbar at index 0 whose back
 * arrow pops the back stack. Each attach posts an analytics event.
 */
package net.ixdavel.pellatia.preferences

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.persistence.PreferenceManager

class GeneralPreferencesFragment : PreferenceFragmentCompat(),
    Preference.OnPreferenceClickListener {

    private var parentView: ViewGroup? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Posted on every attach, so reopening the screen posts the event again.
        GMAnalytics.postEvent("General preferences opened")
    }

    companion object {
        private const val SETTINGS_RESET_DONT_SHOW_AGAIN = "settings_reset_dont_show_again"
    }

    /**
     * Returns true only for the reset key, so any other preference keeps its default click
     * handling.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        var handled = false
        when (preference.key) {
            SETTINGS_RESET_DONT_SHOW_AGAIN -> {
                resetDoNotShowAgainFlags()
                handled = true
            }
        }
        return handled
    }

    private fun resetDoNotShowAgainFlags() {
        // The keys to clear come from a string array resource; with no context nothing is cleared
        // and no toast is shown.
        context?.resources?.getStringArray(R.array.dont_show_again_res)?.let { keys ->
            keys.forEach {
                PreferenceManager.clearValue(it)
            }

            // clear magic constants
            PreferenceManager.clearValue("SHOW_ORDER_LOCK_HINT")
            PreferenceManager.clearValue("SHOW_INVALID_CHECKPOINTS_HINT")

            PellatiaToast.show(R.string.settings_reset)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_general, rootKey)
        // Must follow setPreferencesFromResource, since findPreference only searches the inflated
        // hierarchy.
        populateSettings()
        findPreference<Preference>(SETTINGS_RESET_DONT_SHOW_AGAIN)?.onPreferenceClickListener = this
    }

    private fun populateSettings() {
        // Hide automatic foreground bringer if android >= 10
        val preference = findPreference<Preference>(
            ResourceUtils.getString(
                context,
                R.string.key_settings_automatic_bring_to_foreground,
            ),
        )
        // For example, SDK 28 leaves the option visible and enabled, while SDK 29 or later hides
        // and disables it.
        preference?.isVisible = Build.VERSION.SDK_INT < 29
        preference?.isEnabled = Build.VERSION.SDK_INT < 29
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        parentView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup?
        parentView?.setBackgroundColor(ResourceUtils.getColor(context, R.color.dialog_background))
        initToolbar(inflater)
        return parentView!!
    }

    private fun initToolbar(inflater: LayoutInflater) {
        // Inflated without a parent and placed above the list by addView at index 0.
        val toolbar = inflater.inflate(R.layout.toolbar, null) as Toolbar
        toolbar.elevation = 0f
        toolbar.title = getString(R.string.preferences_category_general)
        toolbar.navigationIcon = ResourcesCompat.getDrawable(
            resources,
            net.ixdavel.pellatia.core.common.R.drawable.ic_arrow_back_white_24px,
            context?.theme,
        )

        toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        ViewUtils.applyWindowInsetPaddingTop(toolbar)
        parentView?.addView(toolbar, 0)
    }
}
