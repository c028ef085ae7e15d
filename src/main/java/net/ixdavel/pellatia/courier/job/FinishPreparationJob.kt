/*
 * Marks a tour's preparation finished through the courier client and passes the returned changeset
 * to an optional listener, which defaults to none.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient

class FinishPreparationJob(
    private val tourPath: String,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<String, String>? = null
) : Runnable {
    override fun run() {
        // The tour path is reported before the call.
        jobListener?.onStart(tourPath)
        try {
            val changeset = courierClient.finishTourPreparation(tourPath)
            jobListener?.onFinished(changeset)
        } catch (e: java.lang.Exception) {
            this.jobListener?.onFailed(e)
        }
    }
}
