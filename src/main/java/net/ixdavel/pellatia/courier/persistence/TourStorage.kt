/*
 * Declares loading, storing (a null tour is accepted) and deleting one persisted Tour.
 */
package net.ixdavel.pellatia.courier.persistence

import net.ixdavel.pellatia.courier.model.Tour

interface TourStorage {
    fun loadTour(): Tour
    fun storeTour(trip: Tour?)
    fun deleteTour()
}
