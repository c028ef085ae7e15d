/*
 * Maps courier tour DTOs from the server into the Tour model, and maps some model values (breaks,
 * appointments, opening hours, coordinates, device locations) back into request DTOs.
 * convertDto(TourDto) is the entry point: it groups stops by state through convertStopsDto, which
 * calls convertStopDto for each stop, which in turn calls convertJobDto and the shipment,
 * appointment and opening-hours converters. Every date-time value, in either direction, goes
 * through the injected dateTimeFormatter. Apart from that formatter, the class keeps no state
 * between calls.
 */
package net.ixdavel.pellatia.courier.communication.converter

import java.util.Locale
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.pellatia.courier.communication.RetrofitCourierClient
import net.ixdavel.pellatia.courier.communication.dto.LocationDto
import net.ixdavel.pellatia.courier.communication.dto.ProbeDto
import net.ixdavel.pellatia.courier.communication.dto.TourDto
import net.ixdavel.pellatia.courier.exception.CourierException
import net.ixdavel.pellatia.courier.model.Tour

class SimpleTourDtoConverter(private val dateTimeFormatter: DateTimeFormatter) : CourierDtoConverter {

	companion object {
		const val TAG = "SimpleTourDtoConverter"
	}

	override fun convertDto(tourDto: TourDto): Tour = with(tourDto) {
		// Keeps only the text after the last slash, so "tours/abc/42" becomes "42"; an id with no
		// slash is kept whole.
		val tourId = id.split("/").last()

		// Without tourKpis, both the total duration and the total distance stay null rather than
		// zero.
		val totalDurationMs = tourKpis?.let { Duration.fromMilliseconds(it.totalDurationMs) }
		val totalDistanceMeter = tourKpis?.let { Length.fromMeters(it.totalDistanceMeter) }

		// The destination stop is converted twice: once here as the last OPEN stop, and once more
		// below for the separate destinationStop field.
		val stops = convertStopsDto(tourDto)
		val destinationStop = convertStopDto(destinationStop, Tour.Stop.State.OPEN)
		val shiftBreak = convertBreakDto(tourDto.breaks)
		val anchors = anchors?.map {
			Tour.Anchor(
				LatLng(it.location.latitude, it.location.longitude),
				Length.fromMeters(it.radiusMeter)
			)
		}.orEmpty()

		// Any unknown step name or status makes convert throw. The error is logged and the whole
		// list becomes empty, so one bad step drops every step rather than failing the tour.
		val tourPrepSteps = try {
			tourPreparationSteps?.let { convert(it) }.orEmpty()
		} catch (e: java.lang.Exception) {
			GMLog.e(TAG, e)
			emptyList()
		}

		Tour(
			id = tourId,
			changeset = changeset,
			etaAnnouncementsActive = etaAnnouncementsActive,
			orderLocked = orderLocked,
			stops = stops,
			destinationStop = destinationStop,
			totalDuration = totalDurationMs,
			totalDistance = totalDistanceMeter,
			preparationSteps = tourPrepSteps,
			anchors = anchors,
			shiftBreak = shiftBreak
		)
	}

	/**
	 * Matching is exact and case-sensitive. "Finished" is not matched, so it throws a
	 * CourierException, which convertDto catches. A missing optimisationInProgress counts as
	 * false.
	 */
	private fun convert(tourPreparationSteps: List<TourDto.TourPreparationStep>): List<Tour.PreparationStep> {
		return tourPreparationSteps.map { step ->
			Tour.PreparationStep(
				name = when (step.name) {
					"destination" -> Tour.PreparationStep.Name.DESTINATION
					"anchor" -> Tour.PreparationStep.Name.ANCHOR
					"add" -> Tour.PreparationStep.Name.ADD
					"break" -> Tour.PreparationStep.Name.BREAK
					"correction" -> Tour.PreparationStep.Name.CORRECTION
					else -> null
				} ?: throw CourierException("${step.name} is no available step"),
				required = step.isRequired,
				status = when (step.status) {
					"viewed" -> Tour.PreparationStep.Status.VIEWED
					"finished" -> Tour.PreparationStep.Status.FINISHED
					"open" -> Tour.PreparationStep.Status.OPEN
					"skipped" -> Tour.PreparationStep.Status.SKIPPED
					else -> null
				} ?: throw CourierException("${step.status} is no available status"),
				optimisationInProgress = step.optimisationInProgress ?: false
			)
		}
	}

	/**
	 * Only the first break is used and any others are ignored. A null or empty list gives no shift
	 * break.
	 */
	private fun convertBreakDto(breaks: List<TourDto.BreakDto>?): Tour.ShiftBreak? {
		val breakDto = breaks?.firstOrNull()
		return breakDto?.let {
			Tour.ShiftBreak(
				startTime = dateTimeFormatter.convert(it.estimatedStartTime),
				latLng = it.location?.let { locationDto -> LatLng(locationDto.latitude, locationDto.longitude) },
				duration = Duration.fromMilliseconds(it.durationMs)
			)
		}
	}

	/**
	 * Reverse of convertBreakDto. A break without a position is sent with a null location.
	 */
	override fun convert(shiftBreak: Tour.ShiftBreak): TourDto.BreakDto {
		return TourDto.BreakDto(
			durationMs = shiftBreak.duration.milliseconds(),
			location = shiftBreak.latLng?.let { convert(it) },
			estimatedStartTime = dateTimeFormatter.convert(shiftBreak.startTime)
		)
	}

	/**
	 * Builds the OPEN list in this order: the prioritised stop at index 0 (if any), then the open
	 * stops, then the processing stops, then the destination stop last. Processing stops carry the
	 * OPEN state too. The map always has all four keys, with an empty list for any missing group.
	 */
	private fun convertStopsDto(tourDto: TourDto): Map<Tour.Stop.State, List<Tour.Stop>> {
		val openStops = convertStopsDto(tourDto.openStops, Tour.Stop.State.OPEN).toMutableList()
		openStops.addAll(convertStopsDto(tourDto.processingStops, Tour.Stop.State.OPEN))

		val prioritisedStop = tourDto.prioritisedStop?.let { convertStopDto(it, Tour.Stop.State.PRIORITISED) }
		prioritisedStop?.let { openStops.add(0, it) }
		openStops.add(convertStopDto(tourDto.destinationStop, Tour.Stop.State.OPEN))

		return mapOf(
			Tour.Stop.State.INVALID to convertStopsDto(tourDto.invalidStops, Tour.Stop.State.INVALID),
			Tour.Stop.State.SUSPENDED to convertStopsDto(tourDto.suspendedStops, Tour.Stop.State.SUSPENDED),
			Tour.Stop.State.OPEN to openStops,
			Tour.Stop.State.DONE to convertStopsDto(tourDto.finishedStops, Tour.Stop.State.DONE)
		)
	}

	private fun convertStopsDto(
		stop: List<TourDto.StopDto>?,
		state: Tour.Stop.State
	): List<Tour.Stop> {
		return stop?.map {
			convertStopDto(it, state)
		}.orEmpty()
	}

	/**
	 * The state passed in decides both the stop's state and whether its estimated arrival time is
	 * kept.
	 */
	override fun convertStopDto(stopDto: TourDto.StopDto, state: Tour.Stop.State): Tour.Stop =
		stopDto.run {
			val deliveryLocation = convertDto(deliveryLocation)
			val navigableLocation = navigableLocation?.let { convertDto(it) }

			// Strip the country suffix from German addresses
			val geocodedAddress = geocodedAddress
				.replace(", Deutschland", "")
				.replace(", DEU", "")

			val geocodingAccuracy =
				geocodingAccuracy.enumValueOfOrDefault(Tour.Stop.GeocodingAccuracy.NOT_AVAILABLE)

			// Only OPEN and PRIORITISED stops keep an ETA. For DONE, INVALID and SUSPENDED stops
			// it is dropped even when the DTO has one.
			val estimatedArrivalTime =
				if (state == Tour.Stop.State.OPEN || state == Tour.Stop.State.PRIORITISED) {
					estimatedArrivalTime?.let { dateTimeFormatter.convert(it) }
				} else null

			val announcedArrivalTime = announcedArrivalTime?.let { dateTimeFormatter.convert(it) }
			val deliveryTime = deliveryTime?.let { dateTimeFormatter.convert(it) }

			val convertedJobs = jobs.map { convertJobDto(it) }

			// Both radii go through toInt() before Length.fromMeters. A missing distance gives a
			// null radius.
			val arrivalRadius =
				stopReachedDistanceMeters?.let { Length.fromMeters(stopReachedDistanceMeters.toInt()) }

			val leavingRadius =
				stopLeavingDistanceMeters?.let { Length.fromMeters(stopLeavingDistanceMeters.toInt()) }

			Tour.Stop(
				deliveryLocation,
				navigableLocation,
				geocodedAddress,
				geocodingAccuracy,
				announcedArrivalTime,
				estimatedArrivalTime,
				deliveryTime,
				navigationHeading,
				convertedJobs,
				state,
				arrivalRadius,
				leavingRadius
			)
		}

	override fun convertJobDto(jobDto: TourDto.StopDto.JobDto): Tour.Stop.Job {
		// Without a server id, the string form of the DTO's hashCode is used as the job id.
		val id = jobDto.id ?: jobDto.hashCode().toString()
		val action = jobDto.action.enumValueOfOrDefault(Tour.Stop.Job.Action.DELIVERY)
		val driverInfo = jobDto.driverInfo
		val bucketInfo = jobDto.bucketInfo
		val shipmentInfo = jobDto.shipmentInfo?.let { convertDto(it) }

		// Keys are uppercased with the English locale. Two keys that differ only in case collapse
		// to one entry, and the later value wins, as mapKeys does.
		val customFields = (jobDto.data ?: emptyMap()).mapKeys { (key, _) -> key.uppercase(Locale.ENGLISH) }
		val openingHours = jobDto.openingHours?.let { convertDto(it) } ?: emptyMap()
		val appointments = jobDto.appointments?.let { convertDto(it) } ?: emptyList()

		return Tour.Stop.Job(
			id,
			action,
			shipmentInfo,
			driverInfo,
			bucketInfo,
			appointments,
			openingHours,
			customFields
		)
	}

	/**
	 * Turns short day keys into DayOfWeek values with getDayOfWeekFromShort. If two keys map to
	 * the same day, the later list replaces the earlier one.
	 */
	override fun convertDto(businessHoursDto: Map<String, List<TourDto.StopDto.JobDto.TimeSpanDto>>): Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>> {
		val convertedShortToDay = businessHoursDto.mapKeys { (key, _) ->
			Tour.Stop.Job.DayOfWeek.getDayOfWeekFromShort(key.toString())
		}

		return convertedShortToDay.mapValues { (_, value) ->
			value.map {
				Tour.Stop.Job.TimeSpan(it.start, it.end)
			}
		}
	}

	/**
	 * Each bound of an appointment is optional; a null from or till stays null rather than
	 * failing.
	 */
	override fun convertDto(appointments: List<TourDto.StopDto.JobDto.AppointmentDto>): List<Tour.Stop.Job.Appointment> {
		return appointments.map {
			Tour.Stop.Job.Appointment(
				from = it.from?.let { dateTime -> dateTimeFormatter.convert(dateTime) },
				till = it.till?.let { dateTime -> dateTimeFormatter.convert(dateTime) }
			)
		}
	}

	override fun convert(appointment: Tour.Stop.Job.Appointment): RetrofitCourierClient.AppointmentDto {
		return RetrofitCourierClient.AppointmentDto(
			from = appointment.from?.let { dateTimeFormatter.convert(it) },
			till = appointment.till?.let { dateTimeFormatter.convert(it) }
		)
	}

	override fun convertDto(locationDto: LocationDto): LatLng {
		return LatLng(
			latitude = locationDto.latitude,
			longitude = locationDto.longitude
		)
	}

	/**
	 * Returns null only when type and barcode are null or empty and both sender and recipient are
	 * null; addressLabel is not checked. A missing or unknown type falls back to PARCEL.
	 */
	override fun convertDto(shipmentInfoDto: TourDto.StopDto.JobDto.ShipmentInfoDto): Tour.Stop.Job.ShipmentInfo? {
		val isShipmentInfoEmpty =
			shipmentInfoDto.type.isNullOrEmpty() and shipmentInfoDto.barcode.isNullOrEmpty() and (shipmentInfoDto.sender == null) and (shipmentInfoDto.recipient == null)

		if (isShipmentInfoEmpty) {
			return null
		}
		val type = shipmentInfoDto.type?.let {
			it.uppercase(Locale.ENGLISH).enumValueOfOrDefault(Tour.Stop.Job.ShipmentInfo.Type.PARCEL)
		} ?: Tour.Stop.Job.ShipmentInfo.Type.PARCEL
		val sender = convertDto(shipmentInfoDto.sender)
		val recipient = convertDto(shipmentInfoDto.recipient)

		return Tour.Stop.Job.ShipmentInfo(
			shipmentInfoDto.addressLabel,
			shipmentInfoDto.barcode,
			type,
			sender,
			recipient
		)
	}

	/**
	 * Always returns an Actor, even for a null DTO; in that case every field is null.
	 */
	private fun convertDto(actorDto: TourDto.StopDto.JobDto.Actor?): Tour.Stop.Job.ShipmentInfo.Actor {
		return Tour.Stop.Job.ShipmentInfo.Actor(
			actorDto?.address,
			actorDto?.company,
			actorDto?.name,
			actorDto?.phone
		)
	}

	/**
	 * Reverse of the opening-hours convertDto, turning days back into short keys with
	 * DayOfWeek.toShort.
	 */
	override fun convert(openingHours: Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>>): Map<String, List<RetrofitCourierClient.TimeSpanDto>> {
		val convertedDayToShort = openingHours.mapKeys { (key, _) ->
			Tour.Stop.Job.DayOfWeek.toShort(key)
		}

		return convertedDayToShort.mapValues { (_, value) ->
			value.map {
				RetrofitCourierClient.TimeSpanDto(it.start, it.end)
			}
		}
	}

	override fun convert(latLng: LatLng): LocationDto {
		return LocationDto(latLng.latitude, latLng.longitude)
	}

	/**
	 * startTime is the device clock at the moment of the call, not a time taken from the location.
	 * Speed is sent in km/h, or null when unknown.
	 */
	override fun convert(location: Location): ProbeDto = location.run {
		ProbeDto(
			startTime = dateTimeFormatter.convert(System.currentTimeMillis()),
			latitude = latLng.latitude,
			longitude = latLng.longitude,
			speed = speed?.kmh(),
			heading = heading
		)
	}

	/**
	 * Compares the uppercased receiver with each constant's name, so "delivery" matches DELIVERY.
	 * When nothing matches, the default is returned. The receiver must not be null, because of the
	 * !!.
	 */
	private inline fun <reified T : Enum<T>> String?.enumValueOfOrDefault(default: T): T {
		return enumValues<T>().firstOrNull { it.name == this!!.uppercase(Locale.ENGLISH) } ?: default
	}
}
