package net.ixdavel.multiplatform.beacon.info.trigger

import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener

/**
 * Assuming that the local location is a good estimation of the beacon position, this class updates the most probable beacon location as soon as the first current location is available.
 * This class is active during the whole lifetime of the SDK.
 */
internal class OnInitialLocationBeaconInfoUpdater(
    private val navigationSdk: NavigationSdk,
    private val timeProvider: TimeProvider,
    private val beaconInfoRepository: BeaconInfoRepository,
    private val locationMinAge: Duration
) : LocationUpdateListener {

    /**
     * Registers itself at construction and is never removed here, so it keeps receiving every
     * location.
     */
    init {
        navigationSdk.addLocationUpdateListener(this)
    }

    private var initialLocation = false

    override fun onLocationUpdated(location: Location) {
        if (!initialLocation) {
            beaconInfoRepository.updateBeaconInfo(latLng = location.latLng)
            // Stale fixes still update the repository, but only a fix younger than locationMinAge
            // stops further updates.
            initialLocation = isUpToDate(location)
        }
    }

    /**
     * Example: with a locationMinAge of 30 s, a fix taken 10 s ago counts as current, while one
     * taken 45 s ago does not.
     */
    private fun isUpToDate(location: Location): Boolean =
        timeProvider.currentTimeMillis - location.timestamp < locationMinAge.milliseconds()
}
