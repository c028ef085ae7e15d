/*
 * Holds a single Routable in memory and notifies every registered listener, in the order they were
 * added, each time the property is assigned.
 */
package net.ixdavel.multiplatform.navigation.routing.routable

import net.ixdavel.multiplatform.navigation.model.Routable

class SingleRoutableProvider : RoutableProvider {

    override var routable: Routable? = null
        set(value) {
            // The new value is stored before any listener runs, so a listener that reads routable
            // gets the new value. Every assignment notifies, even one that repeats the current
            // value or sets null.
            field = value
            for (onRoutableChangedListener in onRoutableChangedListeners) {
                onRoutableChangedListener.onRoutableChanged(value)
            }
        }

    /**
     * Duplicates are allowed, so a listener added twice is called twice per change. remove drops
     * only the first matching entry.
     */
    private val onRoutableChangedListeners = mutableListOf<RoutableProvider.OnRoutableChangedListener>()

    override fun addOnRoutableChangedListener(onRoutableChangedListener: RoutableProvider.OnRoutableChangedListener) {
        onRoutableChangedListeners.add(onRoutableChangedListener)
    }

    override fun removeOnRoutableChangedListener(onRoutableChangedListener: RoutableProvider.OnRoutableChangedListener) {
        onRoutableChangedListeners.remove(onRoutableChangedListener)
    }
}
