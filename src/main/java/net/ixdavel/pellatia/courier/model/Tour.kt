/*
 * Models a delivery tour as immutable, serializable data. A Tour groups its Stops by State, and
 * each Stop bundles one or more Jobs that carry shipment, appointment and business-hours details.
 * Stop adapts this data to the navigation routable interfaces, deriving its id, parking location
 * and street name from its own fields. The enum companions convert days and stop states to and
 * from numeric or short text forms, falling back to a default value on unknown input.
 */
package net.ixdavel.pellatia.courier.model

import java.io.Serializable
import java.util.UUID
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.model.HeadingDependentRoutable
import net.ixdavel.multiplatform.navigation.model.ParkingLocationRoutable
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig

/**
 * Name defaults to id, and changeset defaults to the current milliseconds as text. The two
 * defaults read the clock separately from createdAt, so the values can differ slightly. The
 * destination is held outside the stops map.
 */
data class Tour(
    val id: String,
    val name: String = id,
    val vehicleConfig: VehicleConfig? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val changeset: String? = System.currentTimeMillis().toString(),
    val etaAnnouncement: Boolean = false,
    val orderLocked: Boolean = false,
    val verifyLastStop: Boolean = false,
    val stops: Map<Stop.State, List<Stop>>,
    val destination: Stop? = null,
    val duration: Duration? = null,
    val distance: Length? = null,
    val preparationStep: List<PreparationStep> = emptyList(),
    val anchors: List<Anchor> = emptyList(),
    val shiftBreaks: List<ShiftBreak> = emptyList(),
) : Serializable {

    /**
     * Takes the first stop in the OPEN list, so the list order decides the current stop. It is
     * null when the OPEN key is missing or its list is empty, and PRIORITISED stops are never
     * considered.
     */
    val currentStop: Stop? get() = stops[Stop.State.OPEN]?.firstOrNull()
    /**
     * Counts only jobs that carry shipmentInfo, across every state list. For example, a stop with
     * three jobs, two of them with shipment info, adds 2.
     */
    val jobCount: Int get() = stops.values.flatten().flatMap { it.jobs }.count { it.shipmentInfo != null }
    /**
     * Sums the list sizes over all states. The separate destination stop is not counted.
     */
    val stopCount: Int get() = stops.values.flatten().size

    data class Anchor(
        val latLng: LatLng,
        val radius: Length
    ) : Serializable

    /**
     * The break's finished flag and the precedingJobId link are stored as given; nothing in this
     * class updates or checks them.
     */
    data class ShiftBreak(
        val id: String,
        val finished: Boolean = false,
        val startTime: Long,
        val precedingJobId: String? = null,
        val latLng: LatLng? = null,
        val duration: Duration
    ) : Serializable

    /**
     * The default jobs list holds one job with a random UUID. Two stops built without explicit
     * jobs therefore get different ids and compare unequal.
     */
    data class Stop(
        val deliveryLocation: LatLng,
        val navigableLocation: LatLng? = null,
        val addressLabel: String,
        val positionAccuracy: GeocodingAccuracy = GeocodingAccuracy.GOOD,
        val announcedArrivalTime: Long? = null,
        val estimatedArrivalTime: Long? = null,
        val deliveryTime: Long? = null,
        val navigationHeading: Double? = null,
        val jobs: List<Job> = listOf(Job(UUID.randomUUID().toString())),
        val appointment: Appointment? = null,
        val state: State = State.OPEN,
        val processing: Boolean = true,
        val reachedDistance: Length? = null,
        val leavingDistance: Length? = null
    ) : ParkingLocationRoutable, HeadingDependentRoutable, Serializable {

        /**
         * Evaluated once at construction. Unlike the bucketInfo getter, an empty bucketInfo string
         * still counts here.
         */
        val hasBucketInfo = this.jobs.any {
            it.bucketInfo != null
        }

        val hasPhoneNumbers = this.jobs.any {
            it.shipmentInfo?.recipient?.phone != null
        }

        /**
         * Driver info and business hours come only from the first job, while shipment info and
         * data are collected from all jobs in order.
         */
        val driverInfo: String? = jobs.firstOrNull()?.driverInfo
        val shipmentInfo: List<Job.ShipmentInfo> = jobs.mapNotNull { it.shipmentInfo }
        val appointments: List<Appointment> get() = jobs.flatMap { it.appointments }
        /**
         * Skips jobs whose bucketInfo is null or empty and returns the first remaining value, or
         * null if none is found.
         */
        val bucketInfo: String? get() =  jobs.firstOrNull { !it.bucketInfo.isNullOrEmpty() }?.bucketInfo
        val data: List<Map<String, String>> = jobs.map { it.data }
        val businessHours: Map<Job.DayOfWeek, List<Job.TimeSpan>> = jobs.firstOrNull()?.businessHours ?: emptyMap()

        override val latLng: LatLng get() = deliveryLocation
        // A stop without a separate navigable location is parked at its delivery location.
        override val parkinglocation: LatLng get() = navigableLocation ?: deliveryLocation
        override val destinationHeading: Double? get() = navigationHeading
        /**
         * Uses the label text before its first comma, and only when there is no separate navigable
         * location. For example, "Main St 5, 12345 Town" gives "Main St 5". A label without a
         * comma is returned whole.
         */
        override val destinationStreetName: String? get() = if (navigableLocation == null) addressLabel.split(",").firstOrNull() else null

        /**
         * Job ids are joined with the default ", " separator, so jobs a and b give "a, b". With an
         * empty job list the id falls back to "latitude,longitude".
         */
        private val stopId = if (jobs.isNotEmpty()) jobs.joinToString(transform = Job::id) else "${latLng.latitude},${latLng.longitude}"
        override val id: String get() = stopId
        override val label: String get() = addressLabel

        /**
         * Equality covers location, label, accuracy, heading, jobs and state, but ignores arrival
         * and delivery times, appointment, processing and the distances. Two stops that differ
         * only in estimatedArrivalTime are therefore equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Stop

            if (deliveryLocation != other.deliveryLocation) return false
            if (navigableLocation != other.navigableLocation) return false
            if (addressLabel != other.addressLabel) return false
            if (positionAccuracy != other.positionAccuracy) return false
            if (navigationHeading != other.navigationHeading) return false
            if (jobs != other.jobs) return false
            return state == other.state
        }

        /**
         * Hashes exactly the fields compared in equals, so equal stops always share a hash code.
         */
        override fun hashCode(): Int {
            var result = deliveryLocation.hashCode()
            result = 31 * result + (navigableLocation?.hashCode() ?: 0)
            result = 31 * result + addressLabel.hashCode()
            result = 31 * result + positionAccuracy.hashCode()
            result = 31 * result + (navigationHeading?.hashCode() ?: 0)
            result = 31 * result + jobs.hashCode()
            result = 31 * result + state.hashCode()
            return result
        }

        enum class GeocodingAccuracy {
            GOOD, MEDIUM, BAD, NOT_AVAILABLE
        }

        /**
         * Either bound may be null, and nothing here checks that from comes before till.
         */
        data class Appointment(
            val from: Long? = null,
            val till: Long? = null,
            val tag: String? = null
        ) : Serializable

        data class Job(
            val id: String,
            val action: Action = Action.DELIVERY,
            val shipmentInfo: ShipmentInfo? = null,
            val driverInfo: String? = null,
            val bucketInfo: String? = null,
            val appointments: List<Appointment> = emptyList(),
            val businessHours : Map<DayOfWeek, List<TimeSpan>> = emptyMap(),
            val data: Map<String, String> = emptyMap()
        ) : Serializable {

            enum class Action {
                DELIVERY,
                PICKUP
            }

            data class ShipmentInfo(
                val addressLabel: String?,
                val barcode: String?,
                val type: Type = Type.PARCEL,
                val sender: Actor,
                val recipient: Actor
            ) : Serializable {

                data class Actor(
                    val address: String?,
                    val company: String?,
                    val name: String?,
                    val phone: String?
                ) : Serializable

                enum class Type {
                    LETTER,
                    BAG,
                    BULK_GOOD,
                    CATALOG,
                    HANGING_PARCEL,
                    LUGGAGE,
                    PICKUP,
                    SMALL,
                    PARCEL
                }
            }

            /**
             * Numbers the days from 1 for Monday through 7 for Sunday; value and
             * getDayOfWeek(DayOfWeek) return the same number.
             */
            enum class DayOfWeek(val value: Int) {
                MONDAY(1),
                TUESDAY(2),
                WEDNESDAY(3),
                THURSDAY(4),
                FRIDAY(5),
                SATURDAY(6),
                SUNDAY(7);

                companion object {
                    fun getDayOfWeek(dayOfWeek: DayOfWeek): Int {
                        return when(dayOfWeek) {
                            MONDAY -> 1
                            TUESDAY -> 2
                            WEDNESDAY -> 3
                            THURSDAY -> 4
                            FRIDAY -> 5
                            SATURDAY -> 6
                            SUNDAY -> 7
                        }
                    }

                    /**
                     * Any number outside 1 to 7, such as 0 or 8, falls back to SUNDAY instead of
                     * failing.
                     */
                    fun getDayOfWeek(dayOfWeek: Int): DayOfWeek {
                        return when(dayOfWeek) {
                            1 -> MONDAY
                            2 -> TUESDAY
                            3 -> WEDNESDAY
                            4 -> THURSDAY
                            5 -> FRIDAY
                            6 -> SATURDAY
                            7 -> SUNDAY
                            else -> SUNDAY
                        }
                    }

                    /**
                     * Matching is case-sensitive and expects two lowercase letters. "Mo" or an
                     * empty string therefore yields SUNDAY.
                     */
                    fun getDayOfWeekFromShort(string: String): DayOfWeek {
                        return when (string) {
                            "mo" -> MONDAY
                            "tu" -> TUESDAY
                            "we" -> WEDNESDAY
                            "th" -> THURSDAY
                            "fr" -> FRIDAY
                            "sa" -> SATURDAY
                            "su" -> SUNDAY
                            else -> SUNDAY
                        }
                    }

                    /**
                     * Produces the codes that getDayOfWeekFromShort accepts, so each day survives
                     * a round trip through both functions.
                     */
                    fun toShort(dayOfWeek: DayOfWeek): String {
                        return when(dayOfWeek) {
                            MONDAY -> "mo"
                            TUESDAY -> "tu"
                            WEDNESDAY -> "we"
                            THURSDAY -> "th"
                            FRIDAY -> "fr"
                            SATURDAY -> "sa"
                            SUNDAY -> "su"
                        }
                    }
                }
            }

            data class TimeSpan(val start: String? = null, val end: String? = null): Serializable
        }

        enum class State {
            OPEN, DONE, SUSPENDED, INVALID, PRIORITISED;

            companion object {
                /**
                 * Lowercases the input first, so "DONE" gives DONE. Both "processing" and any
                 * unknown text map to OPEN.
                 */
                fun from(string: String): State {
                    return string.lowercase().let {
                        when (it) {
                            "suspended" -> SUSPENDED
                            "done" -> DONE
                            "open" -> OPEN
                            "prioritised" -> PRIORITISED
                            "processing" -> OPEN
                            "invalid" -> INVALID
                            else -> OPEN
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds one preparation item's required flag, status and processing flag. No order or
     * transition between Status values is enforced here.
     */
    data class PreparationStep(
        val name: Name,
        val isRequired: Boolean,
        val status: Status,
        val processing: Boolean
    ) : Serializable {

        enum class Name {
            CORRECTION,
            ADD,
            DESTINATION,
            ANCHOR,
            BREAK,
            FIRST_STOP
        }

        enum class Status {
            OPEN,
            VIEWED,
            SKIPPED,
            FINISHED
        }
    }
}
