/*
 * Deletes the given job ids from a tour in one client call and reports the resulting changeset to
 * an optional listener.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient

class DeleteStopJob(
    private val tourId: String,
    private val changeset: String?,
    private val jobIds: List<String>,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<List<String>, String>?
) : Runnable {
    override fun run() {
        // onStart receives the full list of ids to delete.
        jobListener?.onStart(jobIds)
        try {
            val changeSet = courierClient.deleteJobs(tourId, changeset, jobIds)
            this.jobListener?.onFinished(changeSet)
        } catch (e: java.lang.Exception) {
            this.jobListener?.onFailed(e)
        }
    }
}
