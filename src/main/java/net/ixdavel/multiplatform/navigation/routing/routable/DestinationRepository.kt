/*
 * Contract for an ordered, observable destination list with a current destination, offering
 * insert, remove, move, clear and bulk initialisation plus registration of list and
 * current-destination listeners.
 */
package net.ixdavel.multiplatform.navigation.routing.routable

import net.ixdavel.multiplatform.navigation.model.Routable

interface DestinationRepository {
    val destinations: List<Routable>
    val currentDestination: Routable?
    fun addDestination(routable: Routable)
    fun addDestination(routable: Routable, index: Int?)
    fun changeToNextDestination()
    fun initDestinations(destinations: List<Routable>)
    fun removeDestination(routable: Routable)
    @Throws(Exception::class)
    fun removeDestination(index: Int)
    @Throws(Exception::class)
    fun moveDestination(routable: Routable, toIndex: Int)
    @Throws(Exception::class)
    fun moveDestination(fromIndex: Int, toIndex: Int)
    fun clearDestinations()
    fun addOnCurrentDestinationChangedListener(onDestinationChangedListener: OnCurrentDestinationChangedListener)
    fun removeOnCurrentDestinationChangedListener(onDestinationChangedListener: OnCurrentDestinationChangedListener)
    fun addOnDestinationsChangedListener(onDestinationsChangedListener: OnDestinationsChangedListener)
    fun removeOnDestinationsChangedListener(onDestinationsChangedListener: OnDestinationsChangedListener)
}
