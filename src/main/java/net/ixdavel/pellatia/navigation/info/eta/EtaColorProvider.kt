package net.ixdavel.pellatia.navigation.info.eta

import android.content.Context

import net.ixdavel.multiplatform.navigation.model.Route

/**
 * Responsible for providing the color of the ETA view.
 */
interface EtaColorProvider {

    /**
     * defaultColor is the fallback for volumes that have no color of their own.
     */
    fun getColorForTrafficVolume(trafficVolume: Route.TrafficVolume, defaultColor: Int,
            context: Context): Int
}
