/*
 * Keeps the theme in effect under the "saved_app_theme" preference and keeps it in line with the
 * user's selection under the settings key. When the selection is AUTO, the switcher is enabled and
 * sends its decisions back through applyAppTheme. That path stores a new theme only when it
 * differs and a recreation handler reports that recreation is valid. A static selection arrives
 * through onPreferenceChanged, which disables the switcher and stores the chosen theme directly.
 * onResume and onPause turn the switcher on and off with the UI, and setRecreationHandler must be
 * called before any switch can recreate the UI.
 */
package net.ixdavel.pellatia.theming;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.theming.AppThemeSwitcher;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider;

/**
 * If app theme is set to AUTO, it will dynamically switch between LIGHT and DARK by sensor detection.
 * <p>
 * For static theme handling the change gets store in the preferences and the given recreationHandler recreates the ui, if possible.
 */
public class DefaultAppThemeHandler implements AppThemeHandler,
        AppThemeSwitcher.SwitchListener, PreferenceProvider.OnPellatiaPreferenceChangeListener {
    private final AppThemeSwitcher appThemeSwitcher;
    private ContextProvider contextProvider;
    private RecreationHandler recreationHandler;
    private boolean darkModeActive;

    public DefaultAppThemeHandler(ContextProvider contextProvider, AppThemeSwitcher appThemeSwitcher) {
        this.contextProvider = contextProvider;
        this.appThemeSwitcher = appThemeSwitcher;
        // Registers itself so sensor-driven decisions from the switcher come back through
        // applyAppTheme.
        this.appThemeSwitcher.setSwitchListener(this);

        // Registration happens in the constructor, so settings changes reach this handler as soon
        // as it exists.
        PreferenceManager.registerOnPellatiaPreferenceChangeListener(this);
    }

    /**
     * Called by the switcher as its SwitchListener, so in AUTO mode every filtered light reading
     * ends up here.
     */
    public void applyAppTheme(AppTheme appTheme) {
        if (isAppThemeSwitchNeeded(appTheme)) {
            switchAppTheme(appTheme);
        }
    }

    private void switchAppTheme(AppTheme appTheme) {
        // The stored value is the theme in effect, which is separate from the AUTO, LIGHT or DARK
        // selection in the settings.
        PreferenceManager.storeInt("saved_app_theme", appTheme.toInt());

        if (recreationHandler != null) {
            recreationHandler.recreate();
        }
    }

    private boolean isAppThemeSwitchNeeded(AppTheme appTheme) {
        AppTheme currentAppTheme = getAppTheme();
        // With no handler, or one that reports recreation as invalid, the sensor's choice is
        // dropped and the stored theme stays unchanged.
        boolean activityRecreationPossible = recreationHandler != null && recreationHandler.isRecreationValid();
        return appTheme != currentAppTheme && activityRecreationPossible;
    }

    private AppTheme getAppTheme() {
        return AppTheme.fromInt(PreferenceManager.getInt("saved_app_theme"));
    }

    private AppTheme getAppThemeSettings() {
        return AppTheme.fromInt(PreferenceManager.getInt(R.string.key_settings_app_theme_selection));
    }

    @Override
    public void onPreferenceChanged(String key) {
        if (StringUtils.equals(key,
                ResourceUtils.getString(contextProvider.getApplicationContext(), R.string.key_settings_app_theme_selection))) {
            // At this point key equals the settings key, so this reads the same value that
            // getAppThemeSettings returns.
            AppTheme desiredAppTheme
                    = AppTheme.fromInt(PreferenceManager.getInt(key));

            if (getAppThemeSettings() == AppTheme.AUTO) {
                appThemeSwitcher.enable();
            } else {
                // Disabling first detaches the sensor, so later readings cannot replace the static
                // choice stored next.
                appThemeSwitcher.disable();
                handleAppThemeSwitching(desiredAppTheme);
            }
        }
    }

    private void handleAppThemeSwitching(AppTheme desiredAppTheme) {
        // Unlike applyAppTheme, this stores the theme even when there is no recreation handler;
        // only the recreate call is skipped.
        if (getAppTheme() != desiredAppTheme) {
            switchAppTheme(desiredAppTheme);
        }
    }

    public void setRecreationHandler(RecreationHandler recreationHandler) {
        this.recreationHandler = recreationHandler;
    }

    public void onResume() {
        darkModeActive = isDarkThemeActive();

        // onPause always disables the switcher, so each resume applies the current selection
        // again.
        if (getAppThemeSettings() == AppTheme.AUTO) {
            appThemeSwitcher.enable();
        } else {
            appThemeSwitcher.disable();
        }
    }

    public void onPause() {
        appThemeSwitcher.disable();
    }

    public boolean isDarkThemeActive() {
        boolean darkThemeActive = false;

        // Any exception from reading the preference or mapping the int leaves the result false, so
        // the light theme is assumed.
        try {
            if (getAppTheme() == AppTheme.DARK) {
                darkThemeActive = true;
            }
        } catch (Exception ignored) {
        }

        return darkThemeActive;
    }
}
