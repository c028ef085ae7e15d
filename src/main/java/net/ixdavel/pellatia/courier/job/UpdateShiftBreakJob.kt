/*
 * Sends a tour's shift break, possibly null, to the courier client and reports the break on start
 * and the result or failure to an optional listener.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.model.Tour

/**
 * Only tourId, changeset and courierClient are required; the rest default to null.
 */
class UpdateShiftBreakJob(
    private val tourId: String,
    private val changeset: String?,
    private val shiftBreak: Tour.ShiftBreak? = null,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<Tour.ShiftBreak, String>? = null
) : Runnable {

    override fun run() {
        jobListener?.onStart(shiftBreak)

        try {
            val result = courierClient.updateShiftBreak(tourId, changeset, shiftBreak)
            jobListener?.onFinished(result)
        } catch (exception: Exception) {
            jobListener?.onFailed(exception)
        }
    }
}
