/*
 * Shows the legal settings and opens each legal document on click: three in a web view activity
 * and the third-party licences in the AboutLibraries screen. onCreatePreferences inflates the
 * resource and registers this fragment as listener for four preference keys, and onPreferenceClick
 * maps each key back to its show method. The document URLs are built from string resources plus
 * the injected locale and country code. The view gets the dialog background and a toolbar at index
 * 0 whose back arrow pops the back stack.
 */
package net.ixdavel.pellatia.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.preference.Preference
import com.mikepenz.aboutlibraries.LibsBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider
import net.ixdavel.pellatia.android.base.webview.WebViewActivity
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils

@AndroidEntryPoint
class LegalPreferencesFragment : Hilt_LegalPreferencesFragment() {

    /**
     * Filled by Hilt; read only when the privacy statement URL is built.
     */
    @Inject
    lateinit var countryCodeProvider: CountryCodeProvider

    /**
     * Supplies the language code for the terms of use and privacy statement URLs.
     */
    @Inject
    lateinit var localeProvider: LocaleProvider

    /**
     * Assigned in onCreateView before initToolbar uses it.
     */
    private lateinit var parentView: ViewGroup

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_legal, rootKey)
        // A key missing from the inflated resource simply gets no listener, since findPreference
        // then returns null.
        attachOnClickListener(ResourceUtils.getString(context, R.string.key_settings_terms_and_conditions))
        attachOnClickListener(ResourceUtils.getString(context, R.string.key_settings_privacy_statement))
        attachOnClickListener(ResourceUtils.getString(context, R.string.key_settings_terms_of_use))
        attachOnClickListener(ResourceUtils.getString(context, R.string.key_settings_third_party_licences))
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Keys are compared with strings resolved from resources on each click; an unmatched key
        // returns false so default handling runs.
        when (preference.key) {
            ResourceUtils.getString(context, R.string.key_settings_terms_and_conditions) -> showTermsAndConditions()
            ResourceUtils.getString(context, R.string.key_settings_terms_of_use) -> showTermsOfUse()
            ResourceUtils.getString(context, R.string.key_settings_privacy_statement) -> showPrivacyStatement()
            ResourceUtils.getString(context, R.string.key_settings_third_party_licences) -> showLicences()
            else -> return false
        }
        return true
    }

    private fun showTermsAndConditions() {
        context?.let { context ->
            val url = ResourceUtils.getString(context, R.string.url_terms_and_conditions)
            WebViewActivity.show(context, ResourceUtils.getString(context, R.string.settings_terms_and_conditions_title), url)
        }
    }

    private fun showTermsOfUse() {
        context?.let { context ->
            val url = ResourceUtils.getString(context, R.string.url_terms_of_use) + localeProvider.getLocale().language
            WebViewActivity.show(context, ResourceUtils.getString(context, R.string.settings_term_of_use_title), url)
        }
    }

    private fun showPrivacyStatement() {
        context?.let { context ->
            val url = String.format(
                ResourceUtils.getString(context, R.string.url_privacy_statement),
                localeProvider.getLocale().language,
                countryCodeProvider.countryCode,
            )

            WebViewActivity.show(context, ResourceUtils.getString(context, R.string.settings_privacy_statement_title), url)
        }
    }

    private fun showLicences() {
        // With no context nothing opens; otherwise the builder is given the app's string resource
        // fields to read its data from and then launches the licences activity.
        context?.let { context ->
            LibsBuilder()
                .withFields(R.string::class.java.fields)
                .withActivityTitle(ResourceUtils.getString(context, R.string.settings_third_party_licences_title))
                .withAboutMinimalDesign(true)
                .withAboutIconShown(true)
                .withAboutVersionShown(true)
                .activity(context)
        }
    }

    private fun attachOnClickListener(preferenceKey: String) {
        findPreference<Preference>(preferenceKey)?.onPreferenceClickListener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Cast to ViewGroup so initToolbar can add the toolbar into it.
        parentView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        parentView.setBackgroundColor(ResourceUtils.getColor(context, R.color.dialog_background))
        initToolbar(inflater)
        return parentView!!
    }

    private fun initToolbar(inflater: LayoutInflater) {
        val toolbar = inflater.inflate(R.layout.toolbar, null) as Toolbar
        toolbar.elevation = 0f
        toolbar.title = ResourceUtils.getString(context, R.string.settings_legal_title)
        toolbar.navigationIcon = ResourcesCompat.getDrawable(
            resources,
            net.ixdavel.pellatia.core.common.R.drawable.ic_arrow_back_white_24px,
            context?.theme,
        )

        toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        ViewUtils.applyWindowInsetPaddingTop(toolbar)
        // Index 0 places the toolbar before the preference list inside the view.
        parentView.addView(toolbar, 0)
    }
}
