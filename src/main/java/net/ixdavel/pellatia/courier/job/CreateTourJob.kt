/*
 * Creates a tour seeded with one stop, then fetches the created tour and passes it to an optional
 * listener, which defaults to null.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.model.Tour

class CreateTourJob(
    private val instanceId: String,
    private val depotPath: String,
    private val tourName: String,
    private val stop: Tour.Stop,
    private val location: Location?,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<Unit, Tour>? = null
) : Runnable {
    override fun run() {
        jobListener?.onStart(null)
        try {
            // The stop's latLng is sent as both the navigable and the delivery position, with its
            // address label as the geocoded address.
            val tourId = courierClient.createTour(
                depotId = depotPath,
                tourName = tourName,
                geocodedAddress = stop.addressLabel,
                navigablePosition = stop.latLng,
                deliveryPosition = stop.latLng,
                location = location
            )
            // This is a second call, so if it throws, onFailed is called after the tour was
            // created.
            val tour = courierClient.getTour(tourId, instanceId)
            jobListener?.onFinished(tour)
        } catch (e: Exception) {
            jobListener?.onFailed(e)
        }
    }
}
