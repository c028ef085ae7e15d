package net.ixdavel.pellatia.courier

import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository
import net.ixdavel.multiplatform.navigation.routing.routable.OnCurrentDestinationChangedListener
import net.ixdavel.multiplatform.navigation.routing.routable.OnDestinationsChangedListener
import net.ixdavel.pellatia.courier.model.Tour

/**
 * Read-only view of the tour: destinations come from the tour repository, and the add, remove,
 * move, clear and init calls do nothing.
 */
class TourDestinationRepository() : DestinationRepository,
    TourRepository.OnTourUpdatedListener,
    TourRepository.OnCurrentStopUpdatedListener {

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
     * Linked sets notify in registration order and ignore a listener added twice.
     */
    private val onDestinationsChangedListeners = linkedSetOf<OnDestinationsChangedListener>()
    private val onCurrentDestinationChangedListener = linkedSetOf<OnCurrentDestinationChangedListener>()

    override val currentDestination: Routable?
        get() = tourRepository?.currentStop as Routable?

    override fun addDestination(routable: Routable) {}

    override fun addDestination(routable: Routable, index: Int?) {}

    override fun removeDestination(index: Int) {}

    override fun removeDestination(routable: Routable) {}

    override val destinations: List<Routable>
        // Only OPEN stops count. An absent repository, tour or OPEN entry yields an empty list.
        get() = tourRepository?.run {
            tour?.stops?.get(Tour.Stop.State.OPEN) as List<Routable>?
        } ?: emptyList()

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
        onCurrentDestinationChangedListener.forEach {
            it.onCurrentDestinationChanged(stop)
        }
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
