/*
 * Shows the map appearance settings screen from a preferences XML, with a toolbar added above the
 * list, and handles clicks on three entries: clearing the map cache, choosing the app theme and
 * choosing the route appearance. onCreatePreferences loads the screen and registers this fragment
 * as click listener for those keys. onPreferenceClick then starts the cache invalidation or opens
 * an AppearanceOptionHelper dialog. Summaries are set by updatePreferenceUi, which runs in
 * onResume and again from each dialog's dismiss callback, so they follow the stored values.
 * onCreateView keeps the root view in parentView so initToolbar can insert the toolbar into it.
 */
package net.ixdavel.pellatia.preferences

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.preference.Preference

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.map.cache.MapCacheInvalidator
import net.ixdavel.pellatia.navigation.map.route.RouteDrawingType
import net.ixdavel.pellatia.persistence.PreferenceManager

@AndroidEntryPoint
class AppearancePreferencesFragment : Hilt_AppearancePreferencesFragment(),
    Preference.OnPreferenceClickListener {

    /**
     * Filled in by Hilt field injection, which the AndroidEntryPoint annotation enables.
     */
    @Inject
    lateinit var mapCacheInvalidator: MapCacheInvalidator

    private var parentView: ViewGroup? = null

    /**
     * Read from preferences on each access, so it always reflects the latest stored value.
     */
    private val routeDrawingType: RouteDrawingType
        get() {
            val routeAppearance = PreferenceManager.getInt(
                R.string.key_settings_route_appearance_selection
            )
            return RouteDrawingType.byValue(routeAppearance)
        }

    /**
     * LIGHT, and any exception thrown while reading or converting the stored int, both give the
     * default theme label.
     */
    private val appTheme: String
        get() {
            return try {
                when (AppThemeHandler.AppTheme.fromInt(
                    PreferenceManager.getInt(
                        net.ixdavel.pellatia.R.string.key_settings_app_theme_selection
                    )
                )
                ) {
                    AppThemeHandler.AppTheme.AUTO -> getString(net.ixdavel.pellatia.R.string.settings_app_theme_automatic)
                    AppThemeHandler.AppTheme.DARK -> getString(net.ixdavel.pellatia.R.string.settings_app_theme_dark)
                    else -> getString(net.ixdavel.pellatia.R.string.settings_app_theme_default)
                }
            } catch (e: Exception) {
                getString(net.ixdavel.pellatia.R.string.settings_app_theme_default)
            }
        }

    /**
     * Returns true only when one of the three keys matched; otherwise, or when the fragment has no
     * context, it returns false.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = context ?: return false
        val preferenceKey = preference.key
        // This key is a literal constant, while the other two are resolved from string resources.
        if (SETTINGS_MAP_CACHE == preferenceKey) {
            invalidateCache()
        } else if (preferenceKey == ResourceUtils.getString(
                context,
                net.ixdavel.pellatia.R.string.key_settings_app_theme_selection
            )
        ) {
            // The summary is refreshed only when the dialog is dismissed, after the choice has
            // been stored.
            AppearanceOptionHelper.showAppThemeSelection(context) {
                updatePreferenceUi()
            }
        } else if (preferenceKey == ResourceUtils.getString(
                context,
                R.string.key_settings_route_appearance
            )
        ) {
            AppearanceOptionHelper.showRouteAppearanceSelection(context) {
                updatePreferenceUi()
            }
        } else {
            return false
        }
        return true
    }

    private fun invalidateCache() {
        // The callback's flag decides whether the toast appears; on false nothing is shown.
        mapCacheInvalidator.invalidate { show: Boolean? ->
            if (show!!) {
                PellatiaToast.show(net.ixdavel.pellatia.R.string.settings_map_cache_toast)
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run before the listeners are attached, because findPreference searches only the
        // inflated screen.
        setPreferencesFromResource(net.ixdavel.pellatia.R.xml.preferences_map, rootKey)

        attachOnClickListener(SETTINGS_MAP_CACHE)
        attachOnClickListener(net.ixdavel.pellatia.R.string.key_settings_app_theme_selection)
        attachOnClickListener(R.string.key_settings_route_appearance)
    }

    override fun onResume() {
        super.onResume()

        updatePreferenceUi()
    }

    /**
     * Resolves the resource id to the key string and uses the string overload.
     */
    private fun attachOnClickListener(@StringRes preferenceKey: Int) {
        attachOnClickListener(ResourceUtils.getString(context, preferenceKey))
    }

    private fun attachOnClickListener(preferenceKey: String) {
        val preference: Preference? = findPreference(preferenceKey)
        // A key with no matching preference is skipped without error.
        preference?.onPreferenceClickListener = this
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        parentView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup?
        parentView?.setBackgroundColor(
            ResourceUtils.getColor(context, net.ixdavel.pellatia.R.color.dialog_background)
        )

        initToolbar(inflater)

        return parentView!!
    }

    private fun initToolbar(inflater: LayoutInflater) {
        // Inflated with no parent, which is why InflateParams is suppressed; addView supplies its
        // parent later.
        val actionBar = inflater.inflate(net.ixdavel.pellatia.R.layout.toolbar, null) as Toolbar
        actionBar.elevation = 0f
        // Uses the screen title loaded from the XML in onCreatePreferences, which must run before
        // this.
        actionBar.title = preferenceScreen.title
        actionBar.navigationIcon = ResourcesCompat.getDrawable(
            resources,
            net.ixdavel.pellatia.core.common.R.drawable.ic_arrow_back_white_24px,
            context?.theme
        )
        // The back arrow leaves this screen by popping the fragment back stack.
        actionBar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        ViewUtils.applyWindowInsetPaddingTop(actionBar)
        // Index 0 places the toolbar before the preference list inside the root view.
        parentView?.addView(actionBar, 0)
    }

    /**
     * Each lookup is null-safe, so a preference missing from the XML is skipped.
     */
    private fun updatePreferenceUi() {
        findPreference<Preference>(
            ResourceUtils.getString(
                context,
                net.ixdavel.pellatia.R.string.key_settings_app_theme_selection
            )
        )?.summary = appTheme

        findPreference<Preference>(
            ResourceUtils.getString(
                context,
                R.string.key_settings_route_appearance
            )
        )?.summary = when (routeDrawingType) {
            // Every value other than RAINBOW, PLAIN included, gets the traffic-situation label,
            // the same label the dialog shows for PLAIN.
            RouteDrawingType.RAINBOW -> getString(net.ixdavel.pellatia.R.string.settings_route_appearance_travel_speed)
            else -> getString(net.ixdavel.pellatia.R.string.settings_route_appearance_traffic_situation)
        }
    }

    companion object {
        /**
         * Must equal the key of the cache entry in the preferences XML, or no listener is attached
         * and clicks on that entry are not handled here.
         */
        private const val SETTINGS_MAP_CACHE = "settings_map_cache"
    }
}
