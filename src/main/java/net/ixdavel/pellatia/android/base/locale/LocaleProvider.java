/*
 * Contract for supplying the current Locale and its language string.
 */
package net.ixdavel.pellatia.android.base.locale;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocale();

    String getLanguage();
}
