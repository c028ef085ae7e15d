/*
 * Sets an existing job as the tour's destination through the courier client and hands the new
 * changeset to an optional listener.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient

class SetDestinationJob(
    private val tourId: String,
    private val changeset: String?,
    private val jobId: String,
    private val keepPreviousDestination: Boolean,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<String, String>?
) : Runnable {
    override fun run() {
        jobListener?.onStart(jobId)
        try {
            // keepPreviousDestination is passed through unchanged, and how it is applied is up to
            // the client.
            val changeSet = courierClient.setDestination(
                tourId,
                changeset,
                jobId,
                keepPreviousDestination
            )
            jobListener?.onFinished(changeSet)
        } catch (e: java.lang.Exception) {
            this.jobListener?.onFailed(e)
        }
    }
}
