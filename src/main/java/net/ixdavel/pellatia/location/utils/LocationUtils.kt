/*
 * Android location helpers that check whether the GPS provider is enabled and pick a fixed
 * fallback location from a locale's country.
 */
package net.ixdavel.pellatia.location.utils

import android.content.Context
import android.location.LocationManager
import java.util.Locale
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng

object LocationUtils {
    @JvmStatic
    fun isGpsActivated(context: Context?): Boolean {
        // A null context, or a service that is not a LocationManager, gives false instead of
        // throwing.
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    @JvmStatic
    fun getCountryProbeByLocal(locale: Locale?): Location {
        if (locale != null) {
            // Only the UK country gets this point, and a null locale or any other country falls
            // through to the second one.
            if (locale.country == Locale.UK.country) {
                return Location(
                    latLng = LatLng(
                        latitude = 53.5500,
                        longitude = -2.4333
                    )
                )
            }
        }
        return Location(latLng = LatLng(latitude = 51.5167, longitude = 9.9167))
    }
}
