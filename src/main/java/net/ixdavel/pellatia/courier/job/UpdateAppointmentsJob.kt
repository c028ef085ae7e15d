/*
 * Sends appointment changes for a tour's jobs to the courier client in one call, reporting the
 * outcome to an optional listener.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.model.Tour

class UpdateAppointmentsJob(
    private val tourId: String,
    private val changeset: String?,
    private val jobIds: List<String>,
    private val appointments: List<Tour.Stop.Appointment>,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<String, String>?
) : Runnable {

    override fun run() {
        // Only the first job ID is reported; an empty jobIds throws here, outside the try, so the
        // exception leaves run without reaching onFailed.
        jobListener?.onStart(jobIds.first())

        try {
            val result = courierClient.updateAppointments(
                tourId,
                changeset,
                jobIds,
                appointments
            )
            jobListener?.onFinished(result)
        } catch (exception: Exception) {
            jobListener?.onFailed(exception)
        }
    }
}
