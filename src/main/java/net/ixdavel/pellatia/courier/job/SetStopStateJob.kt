/*
 * Runs a single stop-state update for a list of job IDs through the courier client, reporting
 * progress to an optional listener. The listener gets onStart with the job IDs first, then
 * onFinished with the returned string, or onFailed when the call throws.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.model.Tour

class SetStopStateJob(
    private val tourId: String,
    private val changeset: String?,
    private val jobIds: List<String>,
    private val state: Tour.Stop.State,
    private val location: Location? = null,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<List<String>, String>?
) : Runnable {

    override fun run() {
        jobListener?.onStart(jobIds)

        try {
            val result = courierClient.setJobState(tourId, changeset, location, jobIds, state)
            jobListener?.onFinished(result)
        } catch (exception: Exception) {
            jobListener?.onFailed(exception)
        }
    }
}
