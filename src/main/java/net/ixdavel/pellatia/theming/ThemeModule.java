package net.ixdavel.pellatia.theming;

import dagger.Provides;

import javax.inject.Singleton;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.style.StyleProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;

@dagger.Module
public class ThemeModule {

    @Provides
    @Singleton
    StyleProvider provideThemeProvider(final AppThemeHandler appThemeHandler) {
        return new StyleProvider() {
            @Override
            public boolean getDarkStyleActive() {
                return appThemeHandler.isDarkThemeActive();
            }

            @Override
            public int getLightStyle() {
                // The style resource ids are fixed. Only the choice between them changes.
                return R.style.AppTheme_Day_Courier;
            }

            @Override
            public int getDarkStyle() {
                return R.style.AppTheme_Night_Courier;
            }
        };
    }
}
