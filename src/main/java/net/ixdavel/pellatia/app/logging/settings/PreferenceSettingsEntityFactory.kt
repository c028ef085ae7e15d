/*
 * Builds a SettingsEntity snapshot from current preference values, each field read from its own
 * preference key.
 */
package net.ixdavel.pellatia.app.logging.settings

import net.ixdavel.pellatia.android.base.theming.AppThemeHandler
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.persistence.PreferenceManager

open class PreferenceSettingsEntityFactory : SettingEntityFactory {

    override fun create(): SettingsEntity {
        return SettingsEntity().apply {
            // Keys are mixed: some are literal strings, others are string resource ids passed to
            // PreferenceManager overloads.
            autoRouteOverview = PreferenceManager.getBoolean("settings-auto-route-overview")
            enforcementSound = PreferenceManager.getBoolean("settings_enforcement_notification")
            navigationViewMode = PreferenceManager.getString(R.string.key_settings_camera_mode)
            voiceCommands = PreferenceManager.getBoolean(net.ixdavel.pellatia.core.common.R.string.key_settings_audio_enabled)
            // Stored as a selection index; rainbowRoute is true only when that index equals 1.
            rainbowRoute = PreferenceManager.getInt(R.string.key_settings_route_appearance_selection) == 1
            // The stored theme integer is mapped through AppTheme.fromInt and kept as the enum
            // constant's name.
            nightMode =  AppThemeHandler.AppTheme.fromInt(
                PreferenceManager.getInt(net.ixdavel.pellatia.R.string.key_settings_app_theme_selection)
            ).name
            readTrafficInfo = PreferenceManager.getBoolean(net.ixdavel.pellatia.feature.trafficevents.R.string.key_settings_auto_play_traffic_events)
        }
    }
}
