/*
 * Creates a stop on a tour through the courier client and hands the new changeset and stop id to
 * an optional listener.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.model.Tour

class AddStopJob(
    private val tourId: String,
    private val changeset: String?,
    private val stop: Tour.Stop,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<Unit, Pair<String, String>>?
) : Runnable {
    override fun run() {
        // The listener's start input type is Unit, so null is passed.
        jobListener?.onStart(null)
        try {
            val creationResult = courierClient.createJob(
                tourId,
                changeset,
                stop.addressLabel,
                stop.latLng
            )
            // First is the changeset and second is the id of the created stop.
            jobListener?.onFinished(Pair(creationResult.changeset, creationResult.stopId))
        } catch (e: java.lang.Exception) {
            this.jobListener?.onFailed(e)
        }
    }
}
