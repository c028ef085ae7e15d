/*
 * Runnable that sends one appointment change covering every job of a stop to the courier client
 * and reports the outcome to an optional listener. run picks ADD or UPDATE from the jobs' existing
 * appointments, then doCall deletes when appointment is null. Any exception from the client call
 * goes to onFailed instead of escaping.
 */
package net.ixdavel.pellatia.courier.job

import java.io.IOException
import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.model.Tour

internal class UpdateAppointmentJob(private val tourPath: String,
                                    private val changeset: String?,
                                    private val stop: Tour.Stop,
                                    private val appointment: Tour.Stop.Job.Appointment? = null,
                                    private val courierClient: CourierClient,
                                    private val jobListener: JobListener<String, String>?) : Runnable {

    private enum class Operation {UPDATE, ADD}

    override fun run() {
        val jobIds = stop.jobs.map { it.id }
        // The listener is keyed by the first job id only, although the call covers all of the
        // stop's jobs.
        jobListener?.onStart(jobIds.first())
        val operation = getOperation(stop.jobs)
        try {
            val message = doCall(jobIds, operation)
            jobListener?.onFinished(message)
        } catch (e: Exception) {
            jobListener?.onFailed(e)
        }
    }

    /**
     * UPDATE as soon as one job has an appointment; a stop whose jobs all have none, or that has
     * no jobs, gives ADD.
     */
    private fun getOperation(jobs: List<Tour.Stop.Job>): Operation {
        for (job in jobs) {
            if (job.appointments.isNotEmpty()) {
                return Operation.UPDATE
            }
        }

        return Operation.ADD
    }

    @Throws(IOException::class)
    private fun doCall(jobIds: List<String>, operation: Operation): String {
        return if (appointment != null) {
            // update appointment
            when (operation) {
                Operation.ADD -> courierClient.addTimeConstraint(tourPath, changeset, jobIds, appointment)
                Operation.UPDATE -> courierClient.updateTimeConstraint(tourPath, changeset, jobIds, 0, appointment)
            }
        } else {
            // delete appointment
            courierClient.deleteTimeConstraint(tourPath, changeset, jobIds, 0)
        }
    }
}
