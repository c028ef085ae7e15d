/*
 * Declares an interface that supplies the current java.util.Locale.
 */
package net.ixdavel.multiplatform.navigation.ui.locale

import java.util.Locale

interface LocaleProvider {
    fun getLocale(): Locale
}
