/*
 * Shows a persistent beacon-signal notice while incoming locations are both beacon-derived and
 * recent, and removes it otherwise. A single growl is built once at construction, and it neither
 * closes automatically nor can be closed by the user, so only this listener's removeGrowl takes it
 * away. Each location update either adds or removes that same instance.
 */
package net.ixdavel.pellatia.location.beacon

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.feature.beacon.R

class GrowlBeaconInfoHandler(
        private val contextProvider: ContextProvider,
        private val growlRepository: GrowlRepository,
        private val timeProvider: TimeProvider,
        private val locationMinAge: Duration
) : LocationUpdateListener {

    /**
     * Built eagerly, so the application context must already be available when this handler is
     * constructed.
     */
    private var beaconSignalGrowl: GrowlRepository.Growl = GrowlRepository.GrowlBuilder.getNewInstance()
            .setTitle(ResourceUtils.getString(
                    contextProvider.applicationContext, R.string.beacon_signal_growl_message))
            .setIconResource(R.drawable.ic_beacon)
            .setAutoClose(false)
            .setCloseable(false)
            .setIconPadding(WindowUtils.pxFromDp(contextProvider.applicationContext, 4F))
            .build()

    private fun addGrowl() = growlRepository.addGrowl(beaconSignalGrowl)
    private fun removeGrowl() = growlRepository.removeGrowl(beaconSignalGrowl)

    override fun onLocationUpdated(location: Location) {
        // Both conditions must hold. For example, with a locationMinAge of 5 s, a beacon fix
        // stamped 6000 ms ago removes the growl.
        if (location.fromBeacon && isUpToDate(location)) {
            addGrowl()
        } else {
            removeGrowl()
        }
    }

    /**
     * The comparison is strict, so a fix that is exactly locationMinAge old counts as stale.
     */
    private fun isUpToDate(location: Location) =
            timeProvider.currentTimeMillis - location.timestamp < locationMinAge.inWholeMilliseconds()

}
