/*
 * Writes default values for audio, camera mode, theme, progress bar and distance units on what
 * counts as the first start. That check reads a stored startup count, so the caller decides when
 * init runs relative to updating that count. A distance unit is chosen from the country code
 * supplied by the injected CountryCodeProvider.
 */
package net.ixdavel.pellatia.preferences

import android.content.Context

import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler
import net.ixdavel.pellatia.core.PellatiaConfig
import net.ixdavel.pellatia.persistence.PreferenceManager

class DefaultPreferenceInitializer(
    private val pellatiaConfig: PellatiaConfig,
    private val countryCodeProvider: CountryCodeProvider
) {

    /**
     * A missing count is read as 0, so counts 0 and 1 both pass; init therefore overwrites the
     * defaults on each call while the count stays at 1 or below.
     */
    private val isFirstStartUp: Boolean
        get() = PreferenceManager.getInt(R.string.key_settings_startup_count, 0) <= 1

    fun init(context: Context) {
        if (isFirstStartUp) {
            PreferenceManager.storeBoolean(
                net.ixdavel.pellatia.core.common.R.string.key_settings_audio_enabled,
                true
            )
            PreferenceManager.storeString(
                context.getString(net.ixdavel.pellatia.feature.navigation.R.string.key_settings_camera_mode),
                "MODE_3D"
            )
            // The saved theme starts as LIGHT while the theme selection below starts as AUTO.
            PreferenceManager.storeInt(
                "saved_app_theme",
                AppThemeHandler.AppTheme.LIGHT.toInt()
            )
            PreferenceManager.storeInt(
                R.string.key_settings_app_theme_selection,
                AppThemeHandler.AppTheme.AUTO.toInt()
            )
            // The progress bar is shown by default only in DEV builds.
            PreferenceManager.storeBoolean(
                R.string.key_saved_show_progressbar,
                pellatiaConfig.getBuildType() == PellatiaConfig.BuildType.DEV
            )

            initDistanceUnitDefaultValue()
        }
    }

    private fun initDistanceUnitDefaultValue() {
        val countryCode = countryCodeProvider.countryCode
        // The comparison is case-sensitive and exact: "us" gives IMPERIAL, but "US", null or "gb"
        // give METRIC.
        if (countryCode == "us" || countryCode == "uk") {
            PreferenceManager.storeString(
                net.ixdavel.pellatia.feature.navigation.R.string.settings_distance_units_key,
                "IMPERIAL"
            )
        } else {
            PreferenceManager.storeString(
                net.ixdavel.pellatia.feature.navigation.R.string.settings_distance_units_key,
                "METRIC"
            )
        }
    }
}
