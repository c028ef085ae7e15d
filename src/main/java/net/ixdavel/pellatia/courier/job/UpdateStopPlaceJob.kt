/*
 * Moves the place of a tour's jobs to a new coordinate and address label through the courier
 * client, reporting to an optional listener.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient

class UpdateStopPlaceJob(
    private val tourId: String,
    private val changeset: String?,
    private val jobIds: List<String>,
    private val addressLabel: String,
    private val latLng: LatLng,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<LatLng, String>?
) : Runnable {

    override fun run() {
        // The listener gets the new coordinate on start rather than the job IDs, then the returned
        // string or the thrown exception.
        jobListener?.onStart(latLng)

        try {
            val result = courierClient.updateAddressLocation(
                tourId,
                changeset,
                addressLabel,
                latLng,
                latLng,
                jobIds
            )
            jobListener?.onFinished(result)
        } catch (exception: Exception) {
            jobListener?.onFailed(exception)
        }
    }
}
