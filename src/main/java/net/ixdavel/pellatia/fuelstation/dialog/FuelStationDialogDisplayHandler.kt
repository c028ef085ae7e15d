/*
 * Shows a cancelable dialog for a fuel station chosen on the map, using whichever activity context
 * is current. If no activity context is available, no dialog is shown. Confirming calls
 * addDestination on the navigation SDK's destination repository with the station and index 0. A
 * station with an empty name is first given a generic charging or fuel station name.
 */
package net.ixdavel.pellatia.fuelstation.dialog

import android.content.Context

import androidx.appcompat.app.AlertDialog

import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.fuelstation.R
import net.ixdavel.pellatia.fuelstation.repository.RouteMatchedFuelStation

class FuelStationDialogDisplayHandler(
    private val contextProvider: ContextProvider,
    private val navigationSdk: NavigationSdk
) {

    /**
     * This is read from the provider on every access, so it can be null at one call and non-null
     * at the next.
     */
    private val context: Context?
        get() = contextProvider.activityContext

    fun showFuelStation(fuelStation: RouteMatchedFuelStation) {
        // This runs before the null check below, because prepareRoutable reads the context on its
        // own and falls back to the unchanged station.
        val station = prepareRoutable(fuelStation.fuelStation)
        context?.let { context ->
            AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle(station.name)
                .setMessage(R.string.fuel_station_info)
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.start_navigation) { dialog, _ ->
                    navigationSdk.destinationRepository.addDestination(station, 0)
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * The when subject is ELECTRIC, tested for membership in the station's types. For example,
     * types {DIESEL, ELECTRIC} pick the charging station name.
     */
    private fun getGenericFuelStationName(context: Context, fuelStation: Route.FuelStation): String {
        return ResourceUtils.getString(
            context,
            when (Route.FuelStation.Type.ELECTRIC) {
                in fuelStation.types -> R.string.charging_station_generic_name
                else -> R.string.fuel_station_generic_name
            }
        )
    }

    // Stations without a name get a generic one, if a context is available
    private fun prepareRoutable(fuelStation: Route.FuelStation): Route.FuelStation {
        return if (fuelStation.name.isEmpty()) {
            // Without a context, the station keeps its empty name, and the original object is
            // returned unchanged.
            context?.let { fuelStation.copy(name = getGenericFuelStationName(it, fuelStation)) } ?: fuelStation
        } else {
            fuelStation
        }
    }

}
