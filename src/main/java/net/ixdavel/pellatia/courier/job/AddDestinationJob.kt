/*
 * Runs one add-destination call on the courier client and reports the start, the returned
 * changeset or the failure to an optional listener.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.model.Tour

class AddDestinationJob(
    private val tourId: String,
    private val changeset: String?,
    private val stop: Tour.Stop,
    private val keepPreviousDestination: Boolean,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<Tour.Stop, String>?
) : Runnable {
    override fun run() {
        // onStart receives the stop being added, before the client call.
        jobListener?.onStart(stop)
        try {
            val changeSet = courierClient.addDestination(
                tourId,
                changeset,
                stop.addressLabel,
                stop.latLng,
                keepPreviousDestination
            )
            this.jobListener?.onFinished(changeSet)
        } catch (e: java.lang.Exception) {
            // Any Exception from the client, though not an Error, goes to onFailed, and nothing is
            // rethrown.
            this.jobListener?.onFailed(e)
        }
    }
}
