/*
 * Shows the map settings screen from the preferences_map resource, logs an analytics event on
 * attach, and lets the user clear the map library's ambient cache by tapping the map cache entry,
 * with a toast to confirm. onCreatePreferences loads the resource before it attaches the click
 * listener, because findPreference can only find entries that have been inflated. onCreateView
 * gives the default list view a background and puts a toolbar above it. parentView must be set
 * before initToolbar runs, because the toolbar is added to it.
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

import com.mapbox.mapboxsdk.offline.OfflineManager
import com.pellatia.dev.R

import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.ViewUtils
import net.ixdavel.pellatia.core.logger.GMLog

class MapPreferencesFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        GMAnalytics.post("Map preferences opened")
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_map, rootKey)
        attachOnClickListener(SETTINGS_MAP_CACHE)
    }

    /**
     * Does nothing if the key is not in the loaded preference resource.
     */
    private fun attachOnClickListener(key: String) {
        val preference = findPreference<Preference>(key)
        preference?.onPreferenceClickListener = this
    }

    /**
     * Returns true only for the map cache entry, which marks the click as handled, and false for
     * other keys so default handling applies. With no attached context nothing happens, but the
     * click still counts as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        return when (preference.key) {
            SETTINGS_MAP_CACHE -> {
                context?.let {
                    invalidateCache(it)
                    PellatiaToast.show(ResourceUtils.getString(context, R.string.settings_map_cache_toast))
                }
                true
            }
            else -> false
        }
    }

    /**
     * Only the callback reports the result, and it just logs it. The caller shows its toast as
     * soon as this call returns, without waiting for success or an error.
     */
    private fun invalidateCache(context: Context) {
        OfflineManager.getInstance(context).invalidateAmbientCache(object : OfflineManager.FileSourceCallback {
            override fun onSuccess() {
                GMLog.d(this, "Ambient cache invalidated")
            }

            override fun onError(message: String) {
                GMLog.w(this, message)
            }
        })
    }

    private var parentView: ViewGroup? = null

    /**  Initializes the view with its background and the toolbar  */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast assumes the default preference view is a ViewGroup; any other root type throws
        // here, and the later !! depends on this assignment.
        parentView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        parentView?.setBackgroundColor(ResourceUtils.getColor(context, R.color.dialog_background))
        initToolbar(inflater)
        return parentView!!
    }

    private fun initToolbar(inflater: LayoutInflater) {
        val toolbar = inflater.inflate(R.layout.toolbar, null) as Toolbar

        // The elevation property exists only from API 21, so older devices keep the inflated
        // layout's default.
        if (Build.VERSION.SDK_INT >= 21) {
            toolbar.elevation = 0f
        }

        toolbar.title = getString(R.string.preferences_category_general)
        toolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_action_navigation_arrow_back_inverted, context?.theme)
        toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }

        val toolbarView: View = toolbar
        ViewUtils.applyWindowInsetPaddingTop(toolbarView)
        // Index 0 puts the toolbar before the preference list within the parent.
        parentView?.addView(toolbarView, 0)
    }

    companion object {
        private const val TAG = "MapPreferencesFragment"

        private const val SETTINGS_MAP_CACHE = "settings_map_cache"
    }
}
