/*
 * Converts between the server's tour DTOs and the app's Tour model, in both directions.
 * convertTour drives the inbound path: it builds the vehicle config, KPI totals, a state-keyed
 * stop map, the destination, breaks, anchors and preparation steps, then assembles one Tour. Stop
 * conversion fans out into jobs, appointments, opening hours, shipment info and coordinates, and
 * every timestamp passes through the injected dateTimeFormatter. The outbound methods turn breaks,
 * appointments, opening hours, coordinates and a live Location back into request DTOs. Errors in
 * vehicle, preparation-step and break conversion are logged and absorbed, while errors in stop
 * conversion propagate to the caller.
 */
package net.ixdavel.pellatia.courier.communication.converter

import java.util.Locale
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.vehicle.GenericVehicleConfig
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig
import net.ixdavel.pellatia.courier.communication.RetrofitCourierClient
import net.ixdavel.pellatia.courier.communication.dto.LocationDto
import net.ixdavel.pellatia.courier.communication.dto.ProbeDto
import net.ixdavel.pellatia.courier.communication.dto.TourDto
import net.ixdavel.pellatia.courier.exception.CourierException
import net.ixdavel.pellatia.courier.model.Tour

/**
 * Keeps no state besides the formatter, so one instance can convert any number of tours; the class
 * is open so subclasses can override the non-private conversions.
 */
open class DefaultTourDtoConverter(
    private val dateTimeFormatter: DateTimeFormatter
) : CourierDtoConverter {

    override fun convertTour(tourDto: TourDto): Tour {
        // A failing vehicle conversion does not abort the tour: it is logged, reported to
        // analytics, and the Tour is built with a null vehicleConfig.
        val vehicleConfig = try {
            convertVehicle(tourDto)
        } catch (exception: Exception) {
            // gets a conversion error
            GMLog.e(exception.toString())
            GMAnalytics.postError(exception)
            null
        }

        // Both totals are null when tourKpis is absent; otherwise each is taken from its own KPI
        // field.
        val totalDuration = tourDto.tourKpis?.let { Duration.fromMilliseconds(it.totalDurationMs) }
        val totalDistance = tourDto.tourKpis?.let { Length.fromMeters(it.totalDistanceMeter) }

        val stopsMap: Map<Tour.Stop.State, List<Tour.Stop>> = convertStopsDto(tourDto)

        // The destination is converted here and converted again in convertStopsDto, so it appears
        // both as Tour.destination and as the last OPEN stop, as two separate objects.
        val destination =
            tourDto.destinationStop?.let { convertStopDto(it, Tour.Stop.State.OPEN) }

        val shiftBreaks = convertBreakDto(tourDto.breaks)

        // Anchors
        val anchors = tourDto.anchors?.map {
            // Each anchor is a centre point plus a radius in meters; a null anchor list becomes an
            // empty list.
            Tour.Anchor(
                latLng = LatLng(
                    latitude = it.location.latitude,
                    longitude = it.location.longitude
                ),
                radius = Length.fromMeters(it.radiusMeter)
            )
        } ?: listOf()

        // Unknown steps are already dropped one by one inside convert; this outer catch only
        // covers a failure of the whole list, which yields no steps at all.
        val tourPreparationSteps = try {
            tourDto.tourPreparationSteps?.let { convert(it) } ?: listOf()
        } catch (e: Exception) {
            GMLog.e(e)
            listOf<Tour.PreparationStep>()
        }

        // Without a name the last path segment of the id is used, e.g. id "tours/abc/42" gives
        // "42"; an id without "/" is used whole.
        return Tour(
            id = tourDto.id,
            name = tourDto.name ?: tourDto.id.split("/").last(),
            vehicleConfig = vehicleConfig,
            changeset = tourDto.changeset,
            etaAnnouncement = tourDto.etaAnnouncementsActive,
            orderLocked = tourDto.orderLocked,
            verifyLastStop = tourDto.verifyLastStop,
            stops = stopsMap,
            destination = destination,
            duration = totalDuration,
            distance = totalDistance,
            preparationStep = tourPreparationSteps,
            anchors = anchors,
            shiftBreaks = shiftBreaks
        )
    }

    private fun convertVehicle(tourDto: TourDto): VehicleConfig? {
        return tourDto.vehicle?.let {
            // Only the vehicle type is carried over, as the config name; no vehicle gives null.
            GenericVehicleConfig(
                name = it.type
            )
        }
    }

    private fun convert(
        tourPreparationSteps: List<TourDto.TourPreparationStep>
    ): List<Tour.PreparationStep> {
        // Name and status must match exactly and case-sensitively; any other value throws, the
        // catch below logs a warning and mapNotNull drops just that step, e.g. status "pending"
        // removes the step. A null optimisationInProgress counts as not processing.
        return tourPreparationSteps.mapNotNull { step ->
            try {
                Tour.PreparationStep(
                    name = when (step.name) {
                        "destination" -> Tour.PreparationStep.Name.DESTINATION
                        "anchor" -> Tour.PreparationStep.Name.ANCHOR
                        "first-stop" -> Tour.PreparationStep.Name.FIRST_STOP
                        "add" -> Tour.PreparationStep.Name.ADD
                        "break" -> Tour.PreparationStep.Name.BREAK
                        else -> throw CourierException("Step[${step.name}] is not supported")
                    },
                    isRequired = step.isRequired,
                    status = when (step.status) {
                        "viewed" -> Tour.PreparationStep.Status.VIEWED
                        "finished" -> Tour.PreparationStep.Status.FINISHED
                        "open" -> Tour.PreparationStep.Status.OPEN
                        "skipped" -> Tour.PreparationStep.Status.SKIPPED
                        else -> throw CourierException("Status [${step.status}] is not supported")
                    },
                    processing = step.optimisationInProgress ?: false
                )
            } catch (e: Exception) {
                GMLog.w("$e")
                null
            }
        }
    }

    /**
     * A null list gives an empty list; a break whose conversion throws, for example on an
     * unparsable startTime, is logged and left out while the other breaks are kept.
     */
    private fun convertBreakDto(breaks: List<TourDto.BreakDto>?): List<Tour.ShiftBreak> {
        return breaks?.mapNotNull {
            try {
                val location = it.location?.let { location -> LatLng(location.latitude, location.longitude) }
                val duration = Duration.fromMilliseconds(it.durationMs)
                Tour.ShiftBreak(
                    id = it.id,
                    finished = it.finished,
                    startTime = dateTimeFormatter.convert(it.startTime),
                    precedingJobId = it.precedingJobId,
                    latLng = location,
                    duration = duration
                )
            } catch (e: Exception) {
                GMLog.e("$e")
                null
            }
        } ?: listOf()
    }

    /**
     * estimatedStartTime is filled from the same startTime as startTime.
     */
    override fun convertShiftBreaks(shiftBreaks: List<Tour.ShiftBreak>): List<TourDto.BreakDto> {
        // finished and precedingJobId are not passed into the DTO here; the duration is sent as
        // whole milliseconds and the location only when present.
        return shiftBreaks.map {
            TourDto.BreakDto(
                id = it.id,
                durationMs = it.duration.inWholeMilliseconds(),
                location = it.latLng?.let { location -> convert(location) },
                startTime = dateTimeFormatter.convert(it.startTime),
                estimatedStartTime = dateTimeFormatter.convert(it.startTime)
            )
        }
    }

    /**
     * Builds the OPEN list in this order: the prioritised stop, then open stops, then processing
     * stops, then the destination. For open [A,B], processing [C], prioritised P and destination D
     * the result is [P,A,B,C,D]. P keeps state PRIORITISED but is filed under the OPEN key.
     */
    private fun convertStopsDto(tourDto: TourDto): Map<Tour.Stop.State, List<Tour.Stop>> {
        val openStops = convertStopsDto(tourDto.openStops, Tour.Stop.State.OPEN).toMutableList()
        // Processing stops keep state OPEN and are marked only by processing = true.
        convertStopsDto(tourDto.processingStops, Tour.Stop.State.OPEN).map {
            // Stops are converted with processing false, and copy flips only that flag, leaving
            // every other field unchanged.
            it.copy(processing = true)
        }.let {
            openStops.addAll(it)
        }
        tourDto.prioritisedStop?.let { convertStopDto(it, Tour.Stop.State.PRIORITISED) }
            ?.let { openStops.add(0, it) }
        tourDto.destinationStop?.let { openStops.add(convertStopDto(it, Tour.Stop.State.OPEN)) }

        // The map always has exactly these four keys, with empty lists for missing DTO lists;
        // PRIORITISED is never a key of its own.
        return mapOf(
            Tour.Stop.State.INVALID to convertStopsDto(tourDto.invalidStops, Tour.Stop.State.INVALID),
            Tour.Stop.State.SUSPENDED to convertStopsDto(tourDto.suspendedStops, Tour.Stop.State.SUSPENDED),
            Tour.Stop.State.OPEN to openStops,
            Tour.Stop.State.DONE to convertStopsDto(tourDto.finishedStops, Tour.Stop.State.DONE)
        )
    }

    private fun convertStopsDto(
        stops: List<TourDto.StopDto>?,
        state: Tour.Stop.State
    ): List<Tour.Stop> {
        // A null stop list becomes an empty list; a failing stop is not caught here and aborts the
        // whole conversion.
        return stops?.map { convertStopDto(it, state) } ?: listOf()
    }

    override fun convertStopDto(stop: TourDto.StopDto, state: Tour.Stop.State): Tour.Stop {
        // The delivery location is required, while the navigable location stays null when it is
        // not sent.
        val deliveryLocation = convertDto(stop.deliveryLocation)
        val navigableLocation =
            stop.navigableLocation?.let { location -> convertDto(location) }

        val heading = stop.navigationHeading

        // Removes every occurrence of these country suffixes, not just the one at the end, e.g.
        // "Hauptstr. 1, 10115 Berlin, Deutschland" becomes "Hauptstr. 1, 10115 Berlin".
        val geocodedAddress = stop.geocodedAddress
            .replace(", Deutschland", "")
            .replace(", DEU", "")

        // The value is matched case-insensitively against the enum names; unknown values fall back
        // to NOT_AVAILABLE.
        val geocodingAccuracy =
            enumValueOfOrDefault(
                stop.geocodingAccuracy,
                Tour.Stop.GeocodingAccuracy.NOT_AVAILABLE
            )
        // An ETA is kept only for OPEN and PRIORITISED stops; processing stops are converted as
        // OPEN and so keep theirs, while DONE, INVALID and SUSPENDED stops lose it even when the
        // server sends one.
        val estimatedArrivalTime = if (state == Tour.Stop.State.OPEN || state == Tour.Stop.State.PRIORITISED) {
            stop.estimatedArrivalTime?.let { dateTime ->
                dateTimeFormatter.convert(dateTime)
            }
        } else {
            null
        }
        val announcedArrivalTime = stop.announcedArrivalTime?.let { dateTime ->
            dateTimeFormatter.convert(dateTime)
        }

        val deliveryTime = stop.deliveryTime?.let { dateTime ->
            dateTimeFormatter.convert(dateTime)
        }
        // Falls back to the first appointment of the first job that has any
        val appointment = stop.appointment?.let { convertDto(it) } ?: stop.jobs.firstOrNull {
            !it.appointments.isNullOrEmpty()
        }?.appointments?.firstOrNull()?.let { convertDto(it) }
        val jobs = stop.jobs.map { convertJobDto(it) }
        // toInt narrows the DTO value before it is wrapped as a Length; a missing value stays
        // null.
        val stopReachedDistance = stop.stopReachedDistanceMeters?.let { Length.fromMeters(it.toInt()) }
        val stopLeavingDistance = stop.stopLeavingDistanceMeters?.let { Length.fromMeters(it.toInt()) }

        // The arguments are positional, so their order must follow the Tour.Stop constructor
        // exactly; processing stops get their flag set afterwards through copy.
        return Tour.Stop(
            deliveryLocation,
            navigableLocation,
            geocodedAddress,
            geocodingAccuracy,
            announcedArrivalTime,
            estimatedArrivalTime,
            deliveryTime,
            heading,
            jobs,
            appointment,
            state,
            false,
            stopReachedDistance,
            stopLeavingDistance
        )
    }

    override fun convertJobDto(jobDto: TourDto.StopDto.JobDto): Tour.Stop.Job {
        // A missing id is replaced by the DTO's hash code as text, so it is only as stable as
        // JobDto's hashCode.
        val jobId = jobDto.id ?: jobDto.hashCode().toString()

        val action =
            enumValueOfOrDefault(jobDto.action, Tour.Stop.Job.Action.DELIVERY)
        val driverInfo = jobDto.driverInfo
        val bucketInfo = jobDto.bucketInfo

        val shipmentInfo = jobDto.shipmentInfo?.let {
            convertDto(it)
        }

        // Keys are upper-cased with the English locale, e.g. "barcode" becomes "BARCODE"; if two
        // keys differ only in case, mapKeys keeps the value of the later one.
        val data = jobDto.data?.mapKeys { it.key.uppercase(Locale.ENGLISH) } ?: mapOf()
        val openingHours = jobDto.openingHours?.let { schedule ->
            convertDto(schedule)
        } ?: mapOf()

        val appointments = jobDto.appointments?.let {
            convertDto(it)
        } ?: listOf()

        return Tour.Stop.Job(
            jobId,
            action,
            shipmentInfo,
            driverInfo,
            bucketInfo,
            appointments,
            openingHours,
            data
        )
    }

    override fun convertDto(openingHours: Map<String, List<TourDto.StopDto.JobDto.TimeSpanDto>>): Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>> {
        // Short day names are parsed by DayOfWeek.getDayOfWeekFromShort; keys that map to the same
        // day collapse, and the later entry wins. Time spans are copied unchanged.
        return openingHours.mapKeys {
            Tour.Stop.Job.DayOfWeek.getDayOfWeekFromShort(it.key)
        }.mapValues {
            it.value.map { timeSpan -> Tour.Stop.Job.TimeSpan(timeSpan.start, timeSpan.end) }
        }
    }

    override fun convertDto(appointments: List<TourDto.StopDto.AppointmentDto>): List<Tour.Stop.Appointment> {
        return appointments.map {
            convertDto(it)
        }
    }

    /**
     * Both ends of an appointment are optional and are formatted only when present; the tag is
     * passed through.
     */
    private fun convertDto(appointment: TourDto.StopDto.AppointmentDto) =
        Tour.Stop.Appointment(
            from = appointment.from?.let {
                dateTimeFormatter.convert(it)
            },
            till = appointment.till?.let {
                dateTimeFormatter.convert(it)
            },
            tag = appointment.tag
        )

    /**
     * Mirrors the inbound appointment conversion, formatting the model times back into the DTO
     * form.
     */
    override fun convert(appointment: Tour.Stop.Appointment): RetrofitCourierClient.AppointmentDto {
        return RetrofitCourierClient.AppointmentDto(
            from = appointment.from?.let {
                dateTimeFormatter.convert(it)
            },
            till = appointment.till?.let {
                dateTimeFormatter.convert(it)
            },
            tag = appointment.tag
        )
    }

    override fun convertDto(locationDto: LocationDto): LatLng {
        return LatLng(
            latitude = locationDto.latitude,
            longitude = locationDto.longitude
        )
    }

    override fun convertDto(shipmentInfo: TourDto.StopDto.JobDto.ShipmentInfoDto): Tour.Stop.Job.ShipmentInfo? {
        return with(shipmentInfo) {
            // Returns null only when type, barcode, sender and recipient are all absent or empty;
            // addressLabel alone does not count, so a DTO carrying only a label yields null.
            if (
                type.isNullOrEmpty() &&
                barcode.isNullOrEmpty() &&
                sender == null &&
                recipient == null
            ) {
                // If none of this data was sent, there is no shipment info.
                return null
            }

            Tour.Stop.Job.ShipmentInfo(
                addressLabel = addressLabel,
                barcode = barcode,
                type = type?.let {
                    // The type is upper-cased before matching; a null or unknown type becomes
                    // PARCEL.
                    enumValueOfOrDefault(
                        it.uppercase(Locale.ENGLISH),
                        Tour.Stop.Job.ShipmentInfo.Type.PARCEL
                    )
                } ?: Tour.Stop.Job.ShipmentInfo.Type.PARCEL,
                sender = convertDto(sender),
                recipient = convertDto(recipient)
            )
        }
    }

    /**
     * Never returns null: a missing actor becomes an Actor whose fields are all null.
     */
    private fun convertDto(actorDto: TourDto.StopDto.JobDto.Actor?): Tour.Stop.Job.ShipmentInfo.Actor {
        return Tour.Stop.Job.ShipmentInfo.Actor(
            address = actorDto?.address,
            name = actorDto?.name,
            company = actorDto?.company,
            phone = actorDto?.phone
        )
    }

    /**
     * Inverse of the inbound opening-hours conversion: days go back to their short names through
     * DayOfWeek.toShort.
     */
    override fun convert(openingHours: Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>>): Map<String, List<RetrofitCourierClient.TimeSpanDto>> {
        return openingHours.mapKeys {
            Tour.Stop.Job.DayOfWeek.toShort(it.key)
        }.mapValues {
            it.value.map { timeSpan -> RetrofitCourierClient.TimeSpanDto(timeSpan.start, timeSpan.end) }
        }
    }

    override fun convert(latLng: LatLng): LocationDto {
        return LocationDto(
            latitude = latLng.latitude,
            longitude = latLng.longitude
        )
    }

    /**
     * The timestamp is the moment of conversion, not the time of the location fix; a missing speed
     * gives a null speedKph.
     */
    override fun convert(location: Location): ProbeDto {
        return ProbeDto(
            timestamp = dateTimeFormatter.convert(System.currentTimeMillis()),
            latitude = location.latLng.latitude,
            longitude = location.latLng.longitude,
            speedKph = location.speed?.inKmh(),
            heading = location.heading
        )
    }

    /**
     * Scans every constant and compares each one against the upper-cased input, so enum names are
     * expected to be upper case; the English locale keeps case mapping independent of the device
     * language.
     */
    private inline fun <reified T : Enum<T>> enumValueOfOrDefault(name: String, default: T): T {
        return enumValues<T>().firstOrNull { it.name == name.uppercase(Locale.ENGLISH) } ?: default
    }

}
