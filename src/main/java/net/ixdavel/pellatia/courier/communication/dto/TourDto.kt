/*
 * Immutable value types describe a tour as one nested tree: the tour holds its vehicle, figures,
 * preparation steps, anchors, breaks and stops, and each stop holds its jobs. As data classes they
 * get structural equals, hashCode, toString and copy, so a changed tour is made with copy rather
 * than by mutation. No type here holds logic, and times stay as unparsed strings.
 */
package net.ixdavel.pellatia.courier.communication.dto

/**
 * The stop lists are non-null, but prioritisedStop and destinationStop are single nullable stops.
 * The three flags default to false, so a caller may omit them. The last three lists are nullable
 * with no default, so null and empty are distinct cases for readers.
 */
data class TourDto(
        val changeset: String,
        val id: String,
        val name: String?,
        val vehicle: Vehicle?,
        val etaAnnouncementsActive: Boolean = false,
        val orderLocked: Boolean = false,
        val verifyLastStop: Boolean = false,
        val tourKpis: TourKpi?,
        val invalidStops: List<StopDto>,
        val suspendedStops: List<StopDto>,
        val prioritisedStop: StopDto?,
        val openStops: List<StopDto>,
        val processingStops: List<StopDto>,
        val destinationStop: StopDto?,
        val finishedStops: List<StopDto>,
        val tourPreparationSteps: List<TourPreparationStep>?,
        val anchors: List<AnchorDto>?,
        val breaks: List<BreakDto>?
) {
    data class AnchorDto(
        val location: LocationDto,
        val radiusMeter: Double
    )

    data class Vehicle(
            val id: String,
            val name: String?,
            val type: String
    )

    /**
     * Only deliveryLocation is required; navigableLocation and the reached and leaving distances
     * may be null, so readers need their own fallback.
     */
    data class StopDto(
            val deliveryLocation: LocationDto,
            val navigableLocation: LocationDto?,
            val navigationHeading: Double?,
            val estimatedArrivalTime: String?,
            val announcedArrivalTime: String?,
            val deliveryTime: String?,
            val geocodedAddress: String,
            val geocodingAccuracy: String,
            val jobs: List<JobDto>,
            val stopReachedDistanceMeters: Int?,
            val stopLeavingDistanceMeters: Int?,
            val appointment: AppointmentDto?
    ) {
        data class AppointmentDto(
            val from: String?,
            val till: String?,
            val tag: String?
        )

        /**
         * appointments, openingHours and data default to empty collections only when omitted. An
         * explicit null still passes, so callers must handle both null and empty.
         */
        data class JobDto(
                val id: String?,
                val action: String,
                val driverInfo: String?,
                val bucketInfo: String?,
                val shipmentInfo: ShipmentInfoDto?,
                val appointments: List<AppointmentDto>? = emptyList(),
                val openingHours: Map<String, List<TimeSpanDto>>? = emptyMap(),
                val data: Map<String, String>? = emptyMap()
        ) {
            data class Actor(
                    val address: String?,
                    val company: String?,
                    val name: String?,
                    val phone: String?
            )

            data class ShipmentInfoDto(
                    val addressLabel: String?,
                    val barcode: String?,
                    val type: String?,
                    val sender: Actor?,
                    val recipient: Actor?
            )

            data class TimeSpanDto(
                    val start: String?,
                    val end: String?
            )
        }
    }

    /**
     * When omitted, finished defaults to false and estimatedStartTime and precedingJobId default
     * to null, while startTime is always required.
     */
    data class BreakDto(
        val id: String,
        val finished: Boolean = false,
        val durationMs: Long,
        val startTime: String,
        val estimatedStartTime: String? = null,
        val precedingJobId: String? = null,
        val location: LocationDto?
    )

    data class TourKpi(
            val drivenDistanceMeter: Double,
            val endTime: String,
            val remainingDistanceMeter: Double,
            val totalDistanceMeter: Double,
            val totalDurationMs: Long
    )

    /**
     * optimisationInProgress is a nullable Boolean, giving three states: true, false, or unknown
     * when null.
     */
    data class TourPreparationStep(
            val name: String,
            val isRequired: Boolean,
            val status: String,
            val optimisationInProgress: Boolean?
    )
}
