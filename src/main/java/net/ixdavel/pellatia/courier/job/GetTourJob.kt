/*
 * Fetches a tour by its id and instance id and forwards either the tour or the thrown exception to
 * an optional listener.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.model.Tour

class GetTourJob(
    private val tourId: String,
    private val instanceId: String,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<String, Tour>?
) : Runnable {
    /**
     * Exceptions from getTour go to onFailed.
     */
    override fun run() {
        // The listener sees the requested tour id first, even if the fetch then fails.
        jobListener?.onStart(tourId)
        try {
            val tour = courierClient.getTour(tourId, instanceId)
            jobListener?.onFinished(tour)
        } catch (e: java.lang.Exception) {
            this.jobListener?.onFailed(e)
        }
    }
}
