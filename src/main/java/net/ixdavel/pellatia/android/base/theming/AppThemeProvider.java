package net.ixdavel.pellatia.android.base.theming;

/**
 * Interface for everything that provides Information about the active App-Theme
 */
public interface AppThemeProvider {

    boolean isDarkThemeActive();
}
