/*
 * Adapts an optional lambda to the repository's create callback, passing the tour on success or
 * the exception on failure, with the other argument null.
 */
package net.ixdavel.pellatia.tour.creation

import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour

class CallbackDelegate(
    private val onCreated: ((Tour?, Exception?) -> Unit)?
) : TourRepository.CreateTourCallback {

    override fun onCreated(tour: Tour) {
        onCreated?.invoke(tour, null)
    }

    override fun onFailed(e: Exception) {
        onCreated?.invoke(null, e)
    }
}
