/*
 * Sets the status of one named preparation step on a tour and reports the resulting changeset to
 * an optional listener.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.model.Tour

class SetPreparationStatusJob(
    private val tourId: String,
    private val name: Tour.PreparationStep.Name,
    private val status: Tour.PreparationStep.Status,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<Any, String>?
) : Runnable {
    override fun run() {
        // The listener's start type is Any, so a fresh plain object is passed that carries no
        // data.
        jobListener?.onStart(Any())
        try {
            val changeset = courierClient.setTourPreparationStatus(
                tourId,
                name,
                status
            )
            jobListener?.onFinished(changeset)
        } catch (e: java.lang.Exception) {
            this.jobListener?.onFailed(e)
        }
    }
}
