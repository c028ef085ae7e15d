/*
 * Contract for an object that reports the active theme, follows pause and resume, and can be given
 * a RecreationHandler. AppTheme maps each theme to a stored int.
 */
package net.ixdavel.pellatia.android.base.theming;

public interface AppThemeHandler extends AppThemeProvider {

    interface RecreationHandler {

        boolean isRecreationValid();

        void recreate();
    }

    enum AppTheme {
        LIGHT(0),
        DARK(1),
        AUTO(2);

        private final int value;

        AppTheme(int value) {
            this.value = value;
        }

        /**
         * This scans every constant, and an unknown value such as 5 falls back to LIGHT instead of
         * failing.
         */
        public static AppTheme fromInt(int value) {
            for(AppTheme appTheme: AppTheme.values()) {
                if(appTheme.value == value) {
                    return appTheme;
                }
            }

            return LIGHT;
        }

        public int toInt() {
            return value;
        }
    }

    void setRecreationHandler(RecreationHandler recreationHandler);

    void onPause();

    void onResume();
}
