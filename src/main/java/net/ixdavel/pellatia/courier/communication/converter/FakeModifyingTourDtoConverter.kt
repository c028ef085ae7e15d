/*
 * Replaces parts of each converted tour with fixed sample data after the logging parent has run,
 * so the logs show the tour before these changes. Every stop gets a random geocoding accuracy, an
 * arrival ten seconds ahead and OPEN state. Every job gets the same shipment info and info
 * strings. The tour's shift breaks become one inactive 30-minute break.
 */
package net.ixdavel.pellatia.courier.communication.converter

import java.util.Random
import java.util.UUID

import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.courier.communication.dto.TourDto
import net.ixdavel.pellatia.courier.model.Tour

class FakeModifyingTourDtoConverter(dateTimeFormatter: DateTimeFormatter) :
    LoggingTourDtoConverter(dateTimeFormatter) {

    /**
     * Seeded with the current time, so accuracies differ between runs.
     */
    private val random = Random(System.currentTimeMillis())

    override fun convertTour(tourDto: TourDto): Tour {
        var tour = super.convertTour(tourDto)

        // Map keys are the original stop states and stay unchanged, so stops that become OPEN
        // remain filed under their old keys.
        val stopsMap = tour.stops.mapValues { (_, stops) ->
            stops.map { stop ->
                val newArrivalTime = System.currentTimeMillis() + 10000 // 10 seconds
                // Each draw from 0 to 3 picks one of the four accuracies.
                val geocodingAccuracy = when (random.nextInt(4) % 4) {
                    0 -> Tour.Stop.GeocodingAccuracy.NOT_AVAILABLE
                    1 -> Tour.Stop.GeocodingAccuracy.BAD
                    2 -> Tour.Stop.GeocodingAccuracy.MEDIUM
                    else -> Tour.Stop.GeocodingAccuracy.GOOD
                }
                val newState = Tour.Stop.State.OPEN
                val newJobs = stop.jobs.map { job ->
                    val shipmentInfo = Tour.Stop.Job.ShipmentInfo(
                        "Adresslabel",
                        "123456789",
                        Tour.Stop.Job.ShipmentInfo.Type.PARCEL,
                        Tour.Stop.Job.ShipmentInfo.Actor(
                            "s_address",
                            "s_company",
                            "s_name",
                            "s_phone"
                        ),
                        Tour.Stop.Job.ShipmentInfo.Actor(
                            "r_address",
                            "r_company",
                            "r_name",
                            "r_phone"
                        )
                    )

                    // Only these four job fields change; each job keeps its id and other data.
                    job.copy(
                        shipmentInfo = shipmentInfo, driverInfo = "driver_info", tourStopInfo = "A 10",
                        customerInfo = mapOf(
                            "barcode" to "123456789"
                        )
                    )
                }

                stop.copy(
                    geocodingAccuracy = geocodingAccuracy,
                    arrivalTime = newArrivalTime,
                    jobs = newJobs,
                    state = newState
                )
            }
        }

        // The drop id is read from the unmodified tour, taken from the first job of the first stop
        // under the OPEN key. It is null when that key is absent. first() throws if that stop list
        // or the stop's job list is empty.
        val shiftBreak = Tour.ShiftBreak(
            id = UUID.randomUUID().toString(),
            isActive = false,
            scheduledStartTime = System.currentTimeMillis() + 10000,
            dropOperationId = tour.stops[Tour.Stop.State.OPEN]?.first()?.jobs?.first()?.id,
            duration = Duration.fromMinutes(30)
        )

        // Any shift breaks from conversion are dropped in favour of the single break.
        return tour.copy(
            stops = stopsMap,
            shiftBreaks = listOf(shiftBreak)
        )
    }
}
