/*
 * Supplies route options built from the avoid-toll preference and pushes new options to the
 * navigation SDK when that preference changes. The listener is registered in the constructor, so
 * each instance listens from the moment it is created.
 */
package net.ixdavel.pellatia.navigation.options

import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.routing.RouteOptions
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider

class PreferenceRouteOptionsProvider(private val contextProvider: ContextProvider, private val navigationSdk: NavigationSdk) :
    RouteOptionsProvider, PreferenceProvider.OnPellatiaPreferenceChangeListener {

    override val routeOptions: RouteOptions
        get() = RouteOptions(PreferenceManager.getBoolean(R.string.key_settings_avoid_toll))

    init {
        PreferenceManager.registerOnPellatiaPreferenceChangeListener(this)
    }

    override fun onPreferenceChanged(key: String?) {
        // The key is compared with the resource string, so a null key never matches and changes to
        // other keys are ignored.
        if (key == contextProvider.applicationContext.getString(R.string.key_settings_avoid_toll)) {
            navigationSdk.updateRouteOptions(routeOptions)
        }
    }

}
