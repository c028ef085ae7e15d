/*
 * Prioritises one job on a tour through the courier client, optionally with a location, and
 * reports the returned changeset to an optional listener.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient

class PrioritiseStopState(
    private val tourId: String,
    private val changeset: String?,
    private val jobIds: List<String>,
    private val location: Location?,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<List<String>, String>?
) : Runnable {
    override fun run() {
        jobListener?.onStart(jobIds)
        try {
            // Only the first id is sent, and an empty list makes first() throw
            // NoSuchElementException, which reaches onFailed after onStart has already run.
            val changeSet = courierClient.prioritiseJob(
                tourId,
                changeset,
                jobIds.first(),
                location
            )
            this.jobListener?.onFinished(changeSet)
        } catch (e: java.lang.Exception) {
            this.jobListener?.onFailed(e)
        }
    }
}
