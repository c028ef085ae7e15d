/*
 * Declares the two-way mapping between wire DTOs and the courier model. The convertDto,
 * convertStopDto, convertJobDto and convertTour methods turn received DTOs into model types. The
 * convert overloads turn model values and locations into request DTOs.
 */
package net.ixdavel.pellatia.courier.communication.converter

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.courier.communication.RetrofitCourierClient
import net.ixdavel.pellatia.courier.communication.dto.LocationDto
import net.ixdavel.pellatia.courier.communication.dto.ProbeDto
import net.ixdavel.pellatia.courier.communication.dto.TourDto
import net.ixdavel.pellatia.courier.model.Tour

interface CourierDtoConverter {
    /**
     * The stop's state comes from the caller as an argument instead of from the DTO.
     */
    fun convertStopDto(stop: TourDto.StopDto, state: Tour.Stop.State): Tour.Stop

    fun convert(latLng: LatLng): LocationDto

    fun convertDto(locationDto: LocationDto): LatLng

    /**
     * The nullable result lets a shipment info DTO map to no model value.
     */
    fun convertDto(shipmentInfo: TourDto.StopDto.JobDto.ShipmentInfoDto): Tour.Stop.Job.ShipmentInfo?

    fun convert(appointment: Tour.Stop.Appointment): RetrofitCourierClient.AppointmentDto
    fun convertDto(appointments: List<TourDto.StopDto.AppointmentDto>): List<Tour.Stop.Appointment>

    fun convertTour(tourDto: TourDto): Tour

    fun convertJobDto(jobDto: TourDto.StopDto.JobDto): Tour.Stop.Job

    /**
     * Day keys are Strings on the wire and DayOfWeek in the model.
     */
    fun convert(openingHours: Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>>): Map<String, List<RetrofitCourierClient.TimeSpanDto>>

    /**
     * Reverses the opening-hours convert above, turning String day keys back into model days.
     */
    fun convertDto(openingHours: Map<String, List<TourDto.StopDto.JobDto.TimeSpanDto>>): Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>>

    fun convert(location: Location): ProbeDto

    /**
     * Despite the missing Dto suffix, this maps model shift breaks out to BreakDto values.
     */
    fun convertShiftBreaks(shiftBreaks: List<Tour.ShiftBreak>) : List<TourDto.BreakDto>
}
