/*
 * Builds a Tour through the base SimpleTourDtoConverter and then rewrites every stop and job with
 * fixed values. The grouping of stops by state and the number of stops in each group stay as the
 * base conversion produced them. Only per-stop timing and per-job shipment data are replaced.
 */
package net.ixdavel.pellatia.courier.communication.converter

import net.ixdavel.pellatia.courier.communication.dto.TourDto
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.courier.model.Tour.Stop

/**
 * Mock converter providing a way to test out new features.
 */
class MockFeatureTourDtoConverter(
        dateTimeFormatter: DateTimeFormatter
) : SimpleTourDtoConverter(dateTimeFormatter) {

    /**
     * Each stop's eta becomes 10000 ms after the moment of conversion, for example 1000 at
     * conversion time gives 11000. Each job gets the same literal shipment info, driver info and a
     * single barcode attribute, discarding whatever the DTO carried.
     */
    override fun convertDto(tourDto: TourDto): Tour {
        return super.convertDto(tourDto).let { tour ->
            tour.copy(stops = tour.stops
                    .mapValues { (_, stopsPerState) ->
                        stopsPerState.map { stop ->
                            stop.copy(
                                    eta = System.currentTimeMillis() + 10000,
                                    jobs = stop.jobs.map { job ->
                                        job.copy(
                                                shipmentInfo = Stop.Job.ShipmentInfo(
                                                        "Adresslabel",
                                                        "123456789",
                                                        Stop.Job.ShipmentInfo.Type.PARCEL,
                                                        Stop.Job.ShipmentInfo.Actor("s_address", "s_company", "sender", "s_phone"),
                                                        Stop.Job.ShipmentInfo.Actor("r_address", "r_company", "recipient", "r_phone")
                                                ),
                                                driverInfo = "driver_info",
                                                attributes = mapOf("barcode" to "123456789")
                                        )
                                    }
                            )
                        }
                    })
        }
    }
}
