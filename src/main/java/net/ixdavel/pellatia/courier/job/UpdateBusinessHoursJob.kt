/*
 * Sends a weekday-to-time-span map of business hours for a tour's jobs to the courier client in
 * one call, reporting the outcome to an optional listener.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.model.Tour

class UpdateBusinessHoursJob(
    private val tourId: String,
    private val changeset: String?,
    private val jobIds: List<String>,
    private val businessHours: Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>>,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<String, String>?
) : Runnable {

    override fun run() {
        // An empty jobIds throws NoSuchElementException here, before the try, so it escapes run
        // instead of reaching onFailed.
        jobListener?.onStart(jobIds.first())

        try {
            val result = courierClient.updateBusinessHours(
                tourId,
                changeset,
                jobIds,
                businessHours
            )
            jobListener?.onFinished(result)
        } catch (exception: Exception) {
            jobListener?.onFailed(exception)
        }
    }
}
