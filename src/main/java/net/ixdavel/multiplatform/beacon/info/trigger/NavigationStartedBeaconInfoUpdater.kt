package net.ixdavel.multiplatform.beacon.info.trigger

import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler

/**
 * This class updates the most probable beacon position for the given navigation destination.
 */
class NavigationStartedBeaconInfoUpdater(private val beaconInfoRepository: BeaconInfoRepository) :
    NavigationEventHandler.OnNavigationStartedListener {

    override fun onNavigationStarted(routable: Routable) {
        // Runs on every navigation start, so each new destination is passed to the repository
        // under its own id and position.
        beaconInfoRepository.updateBeaconInfo(routable.id, routable.latLng)
    }
}
