/*
 * Keeps an ordered list of Routable destinations, treats its first entry as the current one and
 * tells two listener sets about changes. Every mutator copies the list, edits the copy and assigns
 * it to _destinations, whose observer fires only when the new list is not equal to the old one.
 * That observer first notifies list listeners and then sets currentDestination to the new first
 * entry. Its own observer notifies current-destination listeners only when that entry actually
 * differs.
 */
package net.ixdavel.multiplatform.navigation.routing.routable

import kotlin.properties.Delegates

import net.ixdavel.multiplatform.navigation.model.Routable

class DefaultDestinationRepository : DestinationRepository {

    /**
     * Sets ignore the same listener added twice and notify in insertion order.
     */
    private val onCurrentDestinationChangedListener = mutableSetOf<OnCurrentDestinationChangedListener>()
    private val onDestinationsChangedListener = mutableSetOf<OnDestinationsChangedListener>()

    private var _destinations: List<Routable> by Delegates.observable(listOf()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            onDestinationsChangedListener.forEach { it.onDestinationsChanged(newValue) }
            // List listeners run before this line, so during their callback currentDestination
            // still holds the old value; any real list change also resets a manually set current
            // destination to the first entry, while appending behind an unchanged head notifies no
            // current-destination listener.
            currentDestination = newValue.firstOrNull()
        }
    }

    override var destinations: List<Routable>
        get() = _destinations
        set(value) {
            _destinations = value
        }

    /**
     * Starts as null because _destinations is still empty when this initializer runs.
     */
    private var _currentDestination: Routable?  by Delegates.observable(_destinations.firstOrNull()) { _, oldValue, newValue ->
        if (oldValue != newValue)
            onCurrentDestinationChangedListener.forEach { it.onCurrentDestinationChanged(newValue) }
    }

    override var currentDestination: Routable?
        get() = _currentDestination
        set(value) {
            _currentDestination = value
        }

    override fun changeToNextDestination() {
        // Dropping the head makes the second entry current; with one entry the list empties and
        // current becomes null, with none nothing happens.
        if (_destinations.isNotEmpty()) removeDestination(0)
    }

    override fun initDestinations(destinations: List<Routable>) {
        _destinations = destinations.toList()
    }

    override fun addDestination(routable: Routable) {
        addDestination(routable, null)
    }

    override fun addDestination(routable: Routable, index: Int?) {
        _destinations = _destinations.toMutableList().also { newDestinations ->
            if (index == null || index < 0 || index >= newDestinations.size) {
                newDestinations.add(routable)
            } else {
                newDestinations.add(index, routable)
            }
        }
    }

    override fun removeDestination(routable: Routable) {
        // An absent routable yields index -1, so this throws like a bad index.
        removeDestination(_destinations.indexOf(routable))
    }

    override fun removeDestination(index: Int) {
        if (index !in _destinations.indices) {
            throw Exception("Index[$index] out if range[${_destinations.size}]")
        }
        _destinations = _destinations.toMutableList().also { newDestinations ->
            newDestinations.removeAt(index)
        }
    }

    override fun moveDestination(routable: Routable, toIndex: Int) {
        moveDestination(destinations.indexOf(routable), toIndex)
    }

    override fun moveDestination(fromIndex: Int, toIndex: Int) {
        if (fromIndex !in _destinations.indices) {
            throw Exception("fromIndex[$fromIndex] out if range[${_destinations.size}]")
        }
        _destinations = _destinations.toMutableList().also { newDestinations ->
            newDestinations.add(toIndex, newDestinations.removeAt(fromIndex))
        }
    }

    override fun clearDestinations() {
        // Clearing an already empty list notifies no one; otherwise list listeners get an empty
        // list and current becomes null.
        _destinations = _destinations.toMutableList().also { newDestinations ->
            newDestinations.clear()
        }
    }

    override fun addOnCurrentDestinationChangedListener(onDestinationChangedListener: OnCurrentDestinationChangedListener) {
        this.onCurrentDestinationChangedListener.add(onDestinationChangedListener)
    }

    override fun removeOnCurrentDestinationChangedListener(onDestinationChangedListener: OnCurrentDestinationChangedListener) {
        this.onCurrentDestinationChangedListener.remove(onDestinationChangedListener)
    }

    override fun addOnDestinationsChangedListener(onDestinationsChangedListener: OnDestinationsChangedListener) {
        this.onDestinationsChangedListener.add(onDestinationsChangedListener)
    }

    override fun removeOnDestinationsChangedListener(onDestinationsChangedListener: OnDestinationsChangedListener) {
        this.onDestinationsChangedListener.remove(onDestinationsChangedListener)
    }

}
