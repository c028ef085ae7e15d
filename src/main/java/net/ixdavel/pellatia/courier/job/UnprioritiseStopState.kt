/*
 * Asks the courier client to unprioritise a tour, telling an optional listener the tour ID on
 * start.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient

class UnprioritiseStopState(
    private val tourId: String,
    private val changeset: String?,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<String, String>?
) : Runnable {

    override fun run() {
        jobListener?.onStart(tourId)

        try {
            val result = courierClient.unprioritiseJob(tourId, changeset)
            jobListener?.onFinished(result)
        } catch (exception: Exception) {
            jobListener?.onFailed(exception)
        }
    }
}
