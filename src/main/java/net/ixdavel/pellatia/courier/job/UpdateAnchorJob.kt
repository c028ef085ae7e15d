/*
 * Sends a tour's anchor list to the courier client in one call, passing the anchors, the returned
 * string or the thrown exception to a listener.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.model.Tour

class UpdateAnchorJob(
    private val tourId: String,
    private val changeset: String?,
    private val anchors: List<Tour.Anchor>,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<List<Tour.Anchor>, String>? = null
) : Runnable {

    /**
     * With the default null listener the result is dropped.
     */
    override fun run() {
        jobListener?.onStart(anchors)

        try {
            val result = courierClient.updateAnchor(tourId, changeset, anchors)
            jobListener?.onFinished(result)
        } catch (exception: Exception) {
            jobListener?.onFailed(exception)
        }
    }
}
