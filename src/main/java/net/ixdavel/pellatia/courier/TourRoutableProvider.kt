/*
 * Supplies navigation with the courier's current stop as its routable target. Each tour update
 * event copies currentStop into routable. The setter notifies listeners only when the position
 * actually moves. Listeners are kept in an insertion-ordered set, so a duplicate registration is
 * ignored and notifications follow registration order.
 */
package net.ixdavel.pellatia.courier

import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.routable.RoutableProvider
import net.ixdavel.pellatia.core.logger.GMLog

class TourRoutableProvider(private val courierRepository: CourierRepository) : RoutableProvider {

    private val onRoutableChangedListeners: MutableSet<OnRoutableChangedListener> = LinkedHashSet()
    override var routable: Routable? = null
        set(value) {
            // The change test must run before the field is overwritten. If a tour update keeps the
            // same latLng but alters other stop data, the new value is still stored but no
            // listener fires.
            val hasChanged = hasChanged(field, value)
            field = value
            if (hasChanged) {
                GMLog.d(TAG, "Routable changed " + routable?.destinationStreetName)
                onRoutableChangedListeners.forEach { it.onRoutableChanged(value) }
            }
        }

    init {
        courierRepository.onTourUpdated.add { it ->
            routable = courierRepository.currentStop
        }
    }

    private fun hasChanged(
        previousRoutable: Routable?,
        newRoutable: Routable?
    ): Boolean {
        // Only latLng equality counts. Going from null to null gives false, and going from null to
        // a stop gives true unless that stop's latLng is also null.
        return previousRoutable?.latLng != newRoutable?.latLng
    }

    override fun addOnRoutableChangedListener(onRoutableChangedListener: OnRoutableChangedListener) {
        onRoutableChangedListeners.add(onRoutableChangedListener)
    }

    override fun removeOnRoutableChangedListener(onRoutableChangedListener: OnRoutableChangedListener) {
        onRoutableChangedListeners.remove(onRoutableChangedListener)
    }

    companion object {
        const val TAG = "TourRoutableProvider"
    }
}
