/*
 * Builds the debug settings screen from XML and wraps it in a view with a toolbar at the top. The
 * fragment itself handles clicks on three preferences. Clicking the username entry copies the
 * configured username to the clipboard. The custom-routing toggle either opens a dialog for
 * routing parameters or stores false. Clicks on the vehicle-type entry fall through to the default
 * handling.
 */
package net.ixdavel.pellatia.preferences

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.preference.Preference

import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.SystemUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.app.PellatiaConfiguration
import net.ixdavel.pellatia.core.utils.StringUtils
import net.ixdavel.pellatia.persistence.PreferenceManager

class DebugPreferencesFragment : BasePreferenceFragment() {

    companion object {
        const val FRAGMENT_TAG = "DebugPreferencesFragment"
        private const val SETTINGS_SHOW_USERNAME = "settings_show_username"
    }

    private var parentView: ViewGroup? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_debug, rootKey)
        // This must run after setPreferencesFromResource; before that, the lookups find nothing.
        populateSettings()
        attachOnClickListener("setting_custom_routing_options")
        // The vehicle-type preference gets this listener, but onPreferenceClick returns false for
        // its key.
        attachOnClickListener(ResourceUtils.getString(context, R.string.key_settings_vehicle_type_active))
    }

    private fun populateSettings() {
        findPreference<Preference>(SETTINGS_SHOW_USERNAME)?.let {
            val configuration = PellatiaConfiguration.getInstance()
            // The entry shows the configured username as its summary.
            it.summary = configuration.credentials.username
            it.onPreferenceClickListener = this
        }
    }

    private fun attachOnClickListener(preferenceKey: String) {
        val preference = findPreference<Preference>(preferenceKey)
        preference?.onPreferenceClickListener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        parentView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup?
        parentView?.setBackgroundColor(ResourceUtils.getColor(context, R.color.dialog_background))
        initToolbar(inflater)
        // Throws if the base view is not a ViewGroup or is null.
        return parentView!!
    }

    private fun initToolbar(inflater: LayoutInflater) {
        val toolbar = inflater.inflate(R.layout.toolbar, null) as Toolbar
        toolbar.elevation = 0f
        // The title comes from a fixed string resource, not from the preference screen's title.
        toolbar.title = getString(R.string.settings_debug_title)
        toolbar.navigationIcon = ResourcesCompat.getDrawable(
            resources,
            net.ixdavel.pellatia.core.common.R.drawable.ic_arrow_back_white_24px,
            context?.theme
        )
        // Back navigation pops the fragment back stack.
        toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        ViewUtils.applyWindowInsetPaddingTop(toolbar)
        parentView?.addView(toolbar, 0)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        if (StringUtils.equals(preference.key, SETTINGS_SHOW_USERNAME)) {
            copyToClipboard(PellatiaConfiguration.getInstance().credentials.username)
            return true
        }
        if (StringUtils.equals(preference.key, "setting_custom_routing_options")) {
            // When the stored flag is true, the parameters dialog opens; otherwise false is
            // written to the same key.
            if (PreferenceManager.getBoolean("setting_custom_routing_options")) {
                showRoutingParamsInput()
            } else {
                PreferenceManager.storeBoolean("setting_custom_routing_options", false)
            }
            return true
        }
        // Any other key, including vehicle type, is left to the default click handling.
        return false
    }

    private fun copyToClipboard(text: String) {
        SystemUtils.copyToClipboard(context, text)
        PellatiaToast.show("Copied to clipboard")
    }

    private fun showRoutingParamsInput() {
        // Nothing happens when the fragment has no context.
        context?.let {
            val editText = EditText(it)
            // The field starts with the stored parameters, so the user edits the existing value.
            editText.setText(PreferenceManager.getString("setting_custom_routing_params"))
            editText.inputType = InputType.TYPE_CLASS_TEXT
            val frameLayout = FrameLayout(it)
            // A 16 dp padding is converted to pixels for this device's density.
            ViewUtils.setPadding(frameLayout, WindowUtils.pxFromDp(it, 16f))
            frameLayout.addView(editText)
            AlertDialog.Builder(it)
                .setTitle("Custom parameters")
                .setMessage("I.e. userId=foo&name=bar")
                .setView(frameLayout)
                .setPositiveButton(
                    ResourceUtils.getString(
                        it,
                        net.ixdavel.pellatia.core.common.R.string.save
                    )
                ) { dialog: DialogInterface, which: Int ->
                    PreferenceManager.storeString(
                        "setting_custom_routing_params",
                        editText.text.toString()
                    )
                    // Save stores the text exactly as typed, with no validation, while Cancel
                    // leaves the stored value unchanged.
                    dialog.dismiss()
                }
                .setNegativeButton(
                    net.ixdavel.pellatia.core.common.R.string.cancel
                ) { dialog: DialogInterface, which: Int -> dialog.cancel() }
                .show()
        }
    }
}
