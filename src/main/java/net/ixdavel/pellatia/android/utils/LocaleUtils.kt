/*
 * Switches the process default locale and the resource configuration of an activity or the
 * application to a given locale.
 */
package net.ixdavel.pellatia.android.utils

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources

import java.util.Locale

object LocaleUtils {
    fun applyLocale(activity: Activity, locale: Locale) {
        Locale.setDefault(locale)
        // Starts from a new Configuration that carries only the locale.
        val config = Configuration()
        config.setLocale(locale)
        val resources = activity.resources
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    fun applyLocale(application: Application, locale: Locale) {
        Locale.setDefault(locale)
        // Reuses the application's current configuration, changed in place, so its other settings
        // are kept.
        val config = application.resources.configuration
        config?.setLocale(locale)
        val resources = application.resources
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
