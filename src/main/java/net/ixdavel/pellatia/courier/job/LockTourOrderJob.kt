/*
 * Fixes or unfixes a tour's stop order depending on a flag, and reports the changeset from
 * whichever client call ran.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient

class LockTourOrderJob(
    private val tourId: String,
    private val changeset: String?,
    private val isTourOrderLocked: Boolean,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<Boolean, String>?
) : Runnable {
    override fun run() {
        // onStart receives the requested state, where true means lock.
        jobListener?.onStart(isTourOrderLocked)
        try {
            val changeSet = lockOrder()
            this.jobListener?.onFinished(changeSet)
        } catch (e: java.lang.Exception) {
            this.jobListener?.onFailed(e)
        }
    }

    private fun lockOrder(): String {
        // true calls fixTourOrder and false calls unfixTourOrder, and both get the same tour id
        // and changeset.
        return if (isTourOrderLocked) {
            courierClient.fixTourOrder(tourId, changeset)
        } else {
            courierClient.unfixTourOrder(tourId, changeset)
        }
    }
}
