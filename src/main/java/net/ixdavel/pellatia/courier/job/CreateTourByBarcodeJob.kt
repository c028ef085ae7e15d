/*
 * Creates a tour from a barcode, then loads the full tour by the returned id and the instance id,
 * and reports it to a required listener.
 */
package net.ixdavel.pellatia.courier.job

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.model.Tour

class CreateTourByBarcodeJob(
    private val instanceId: String,
    private val depotPath: String,
    private val tourName: String,
    private val barcode: String,
    private val location: Location?,
    private val courierClient: CourierClient,
    private val jobListener: JobListener<Unit, Tour>
) : Runnable {

    override fun run() {
        jobListener.onStart(null)
        try {
            // depotPath is sent as the depot id, and location may be null.
            val tourId = courierClient.createTourByBarcode(
                depotId = depotPath,
                tourName = tourName,
                barcode = barcode,
                location = location
            )
            // If this getTour throws, onFailed is still called even though the tour was already
            // created.
            jobListener.onFinished(courierClient.getTour(tourId, instanceId))
        } catch (e: java.lang.Exception) {
            jobListener.onFailed(e)
        }
    }
}
