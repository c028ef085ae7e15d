/*
 * Sets or clears the driver info on a tour's jobs through the courier client, reporting to an
 * optional listener. run reports the driver info on start, then delegates to doCall, which picks
 * the client method; its result goes to onFinished and any Exception to onFailed.
 */
package net.ixdavel.pellatia.courier.job

import java.io.IOException
import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.exception.CredentialsDeprecatedException
import net.ixdavel.pellatia.courier.exception.StopLimitExceededException
import net.ixdavel.pellatia.courier.exception.TourNotFoundException

class UpdateDriverInfoJob(
    private val tourId: String,
    private val changeset: String?,
    private val jobIds: List<String>,
    private val driverInfo: String? = null,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<String, String>?
) : Runnable {

    override fun run() {
        jobListener?.onStart(driverInfo)

        try {
            val result = doCall()
            jobListener?.onFinished(result)
        } catch (exception: Exception) {
            jobListener?.onFailed(exception)
        }
    }

    // An empty or missing driver info removes the existing one
    @Throws(
        IOException::class,
        CredentialsDeprecatedException::class,
        StopLimitExceededException::class,
        TourNotFoundException::class
    )
    /**
     * isNullOrEmpty sends both null and "" down the delete branch, while a blank " " is not empty
     * and goes to setDriverInfo.
     */
    private fun doCall(): String = if (driverInfo.isNullOrEmpty()) {
        courierClient.deleteDriverInfo(tourId, changeset, jobIds)
    } else {
        courierClient.setDriverInfo(tourId, changeset, driverInfo, jobIds)
    }
}
