/*
 * Dagger module that supplies a singleton StyleProvider, which asks the AppThemeHandler whether
 * dark is active, and an unscoped DialogThemeProvider that reads the stored theme itself. Both
 * rest on the "saved_app_theme" preference, so they follow the theme in effect rather than the
 * settings selection.
 */
package net.ixdavel.pellatia.theming;

import dagger.Provides;

import android.content.Context;

import javax.inject.Singleton;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.style.StyleProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.persistence.PreferenceManager;

@dagger.Module
public class ThemeModule {

    @Provides
    @Singleton
    StyleProvider provideThemeProvider(final AppThemeHandler appThemeHandler) {
        return new StyleProvider() {
            @Override
            public boolean getDarkStyleActive() {
                // This is checked on every call, not captured when the provider is built, so the
                // provider follows later theme switches.
                return appThemeHandler.isDarkThemeActive();
            }

            @Override
            public int getLightStyle() {
                // These are style resource ids; the caller picks between them based on
                // getDarkStyleActive.
                return R.style.AppTheme_Day_Courier;
            }

            @Override
            public int getDarkStyle() {
                return R.style.AppTheme_Night_Courier;
            }
        };
    }

    @Provides
    DialogThemeProvider provideDialogThemeProvider() {
        // Dialogs follow the theme in effect ("saved_app_theme"), as the map style does.
        return new DialogThemeProvider() {
            @Override
            public int getTheme(Context context) {
                // The context argument is not used; only the stored preference decides between the
                // night and day dialog style.
                return AppThemeHandler.AppTheme.fromInt(PreferenceManager.getInt("saved_app_theme")) == AppThemeHandler.AppTheme.DARK ?
                        R.style.Pellatia_Dialog_Night :
                        R.style.Pellatia_Dialog;
            }
        };
    }
}
