/*
 * Holds a tour as nested Serializable data classes: stops grouped by Tour.Stop.State plus an
 * optional destination, each stop with coordinates and jobs, each job with appointments, shipment
 * details and business hours. Enum fields reuse the types nested in Tour.
 */
package net.ixdavel.pellatia.persistence.tour

import java.io.Serializable
import net.ixdavel.pellatia.courier.model.Tour

/**
 * Unlike its nested types this is not a data class, so two instances compare equal only when they
 * are the same object.
 */
class TourDao(
    val id: String,
    val name: String,
    val createdAt: Long,
    val changeset: String?,
    val orderLocked: Boolean,
    val stops: Map<Tour.Stop.State, List<StopDao>>,
    val destination: StopDao?
) : Serializable {
    /**
     * The state field repeats what the key under which this stop sits in TourDao.stops also
     * expresses.
     */
    data class StopDao(
        val deliveryLocation: LatLngDao,
        val navigableLocation: LatLngDao?,
        val addressLabel: String,
        val positionAccuracy: Tour.Stop.GeocodingAccuracy,
        val navigationHeading:Double?,
        val jobs: List<JobDao>,
        val state: Tour.Stop.State,
        val reachedDistance: Double?,
        val leavingDistance: Double?
    ) : Serializable {
        data class JobDao(
            val id: String,
            val action: Tour.Stop.Job.Action,
            val shipmentInfo: ShipmentInfoDao?,
            val driverInfo: String?,
            val bucketInfo: String?,
            val appointments: List<AppointmentDao>,
            val businessHours: Map<Tour.Stop.Job.DayOfWeek, List<TimeSpanDao>>,
            val data: Map<String, String>
        ) : Serializable {
            data class AppointmentDao(
                val from: Long?,
                val till: Long?,
                val tag: String?
            ) : Serializable

            data class ShipmentInfoDao(
                val addressLabel: String?,
                val barcode: String?,
                val type: Tour.Stop.Job.ShipmentInfo.Type,
                val sender: ActorDao,
                val recipient: ActorDao
            ) : Serializable {
                data class ActorDao(
                    val address: String?,
                    val company: String?,
                    val name: String?,
                    val phone: String?
                ) : Serializable
            }

            /**
             * Start and end are kept as unparsed strings, and either may be null.
             */
            data class TimeSpanDao(
                val start: String?,
                val end: String?
            ) : Serializable
        }
    }

    data class LatLngDao(
        val latitude: Double,
        val longitude: Double
    ) : Serializable
}
