package net.ixdavel.pellatia.courier

import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.events.NavigationResult
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository
import net.ixdavel.multiplatform.navigation.routing.routable.OnCurrentDestinationChangedListener
import net.ixdavel.multiplatform.navigation.routing.routable.OnDestinationsChangedListener
import net.ixdavel.pellatia.courier.model.Tour

/**
 * The tour as destinations: destinations added ahead of it (a fuel station), then the tour's open
 * stops from the tour repository. Adding one starts navigation there; once it is reached, it is
 * dropped and navigation goes on along the tour. Removing a stop deletes it from the tour. The
 * move, clear, init and next-destination calls do nothing.
 */
class TourDestinationRepository() : DestinationRepository,
    TourRepository.OnTourUpdatedListener,
    TourRepository.OnCurrentStopUpdatedListener,
    NavigationEventHandler.OnDestinationReachedListener {

    var tourRepository: TourRepository? = null
        set(value) {
            // Listeners are registered each time a non-null repository is assigned. While it is
            // null, there are no destinations and no current destination.
            field = value
            value?.let {
                it.addOnTourUpdatedListener(this)
                it.addOnCurrentStopUpdatedListener(this)
            }
        }

    /**
     * Starts navigation to an added destination; set with the tour repository.
     */
    var navigationSdk: NavigationSdk? = null
        set(value) {
            field = value
            value?.addOnDestinationReachedListener(this)
        }

    /**
     * Destinations ahead of the tour's stops, the first one being the current destination.
     */
    private val addedDestinations = mutableListOf<Routable>()

    /**
     * Linked sets notify in registration order and ignore a listener added twice.
     */
    private val onDestinationsChangedListeners = linkedSetOf<OnDestinationsChangedListener>()
    private val onCurrentDestinationChangedListener = linkedSetOf<OnCurrentDestinationChangedListener>()

    override val currentDestination: Routable?
        get() = addedDestinations.firstOrNull() ?: tourRepository?.currentStop as Routable?

    override fun addDestination(routable: Routable) {}

    override fun addDestination(routable: Routable, index: Int?) {
        addedDestinations.add((index ?: addedDestinations.size).coerceIn(0, addedDestinations.size), routable)
        // A running navigation starts anew at the current destination, with its vehicle and route options.
        navigationSdk?.let { sdk ->
            sdk.navigationState?.let { sdk.startNavigation(null, it.vehicleConfig, it.routeOptions) }
        }
        onDestinationsChanged()
    }

    override fun removeDestination(index: Int) {}

    override fun removeDestination(routable: Routable) {
        if (addedDestinations.remove(routable)) {
            onDestinationsChanged()
        } else {
            tourRepository?.removeCheckpoint(routable.id)
        }
    }

    override val destinations: List<Routable>
        // Only OPEN stops count. An absent repository, tour or OPEN entry yields no stops.
        get() = addedDestinations + (tourRepository?.run {
            tour?.stops?.get(Tour.Stop.State.OPEN) as List<Routable>?
        } ?: emptyList())

    override fun clearDestinations() {}

    override fun changeToNextDestination() {}

    override fun moveDestination(fromIndex: Int, toIndex: Int) {}

    override fun moveDestination(routable: Routable, toIndex: Int) {}

    override fun initDestinations(destinations: List<Routable>) {}

    override fun onTourUpdated(tour: Tour?) {
        // The passed tour is ignored, and the list is re-read from the repository for every
        // listener.
        onDestinationsChangedListeners.forEach {
            it.onDestinationsChanged(destinations)
        }
    }

    override fun onCurrentStopUpdated(stop: Tour.Stop?) {
        // An added destination stays current ahead of the tour's stop.
        onCurrentDestinationChangedListener.forEach {
            it.onCurrentDestinationChanged(currentDestination)
        }
    }

    override fun onDestinationReached(navigationResult: NavigationResult) {
        if (addedDestinations.remove(navigationResult.destination)) {
            onDestinationsChanged()
        }
    }

    private fun onDestinationsChanged() {
        onTourUpdated(null)
        onCurrentStopUpdated(null)
    }

    override fun addOnCurrentDestinationChangedListener(onDestinationChangedListener: OnCurrentDestinationChangedListener) {
        onCurrentDestinationChangedListener.add(onDestinationChangedListener)
    }

    override fun addOnDestinationsChangedListener(onDestinationsChangedListener: OnDestinationsChangedListener) {
        onDestinationsChangedListeners.add(onDestinationsChangedListener)
    }

    override fun removeOnCurrentDestinationChangedListener(onDestinationChangedListener: OnCurrentDestinationChangedListener) {
        onCurrentDestinationChangedListener.remove(onDestinationChangedListener)
    }

    override fun removeOnDestinationsChangedListener(onDestinationsChangedListener: OnDestinationsChangedListener) {
        onDestinationsChangedListeners.remove(onDestinationsChangedListener)
    }
}
