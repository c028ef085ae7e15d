/*
 * Chooses the ETA view color from the route's traffic volume, using one theme attribute per volume
 * level.
 */
package net.ixdavel.pellatia.navigation.info.eta

import android.content.Context

import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.thesis.R

class TrafficVolumeAwareEtaColorProvider : EtaColorProvider {

    override fun getColorForTrafficVolume(trafficVolume: Route.TrafficVolume, defaultColor: Int,
            context: Context): Int {
        // LITTLE, ELEVATED and HIGH each resolve their own theme attribute through ResourceUtils,
        // with defaultColor passed along to that lookup; any other traffic volume skips the theme
        // and returns defaultColor as is.
        return when (trafficVolume) {
            Route.TrafficVolume.LITTLE -> {
                ResourceUtils.getColorByReference(context, R.attr.traffic_volume_little,
                        defaultColor)
            }
            Route.TrafficVolume.ELEVATED -> {
                ResourceUtils.getColorByReference(context, R.attr.traffic_volume_elevated,
                        defaultColor)
            }
            Route.TrafficVolume.HIGH -> {
                ResourceUtils.getColorByReference(context, R.attr.traffic_volume_high,
                        defaultColor)
            }
            else -> defaultColor
        }
    }
}
