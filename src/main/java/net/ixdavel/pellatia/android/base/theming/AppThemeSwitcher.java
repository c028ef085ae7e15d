/*
 * Contract for a theme source that can be enabled or disabled and passes a chosen AppTheme to its
 * SwitchListener.
 */
package net.ixdavel.pellatia.android.base.theming;

public interface AppThemeSwitcher {

    interface SwitchListener {

        void applyAppTheme(AppThemeHandler.AppTheme appTheme);
    }

    void setSwitchListener(SwitchListener switchListener);

    void enable();

    void disable();
}
