/*
 * Declares the contract for holding and changing a courier's current tour: reading it, its stops
 * grouped by state or as one list, and changing stop states, appointments, shift breaks,
 * preparation steps, anchors and the destination. Some operations report their outcome through an
 * optional Callback. Others declare checked exceptions for an unknown checkpoint, a locked stop
 * order or a general courier error. Changes are published through the Event fields at the end,
 * which observers subscribe to instead of polling the properties.
 */
package net.ixdavel.pellatia.courier

import java.io.IOException
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.core.events.Event
import net.ixdavel.pellatia.core.events.Event1
import net.ixdavel.pellatia.core.events.Event3
import net.ixdavel.pellatia.courier.exception.CheckpointNotFoundException
import net.ixdavel.pellatia.courier.exception.CourierException
import net.ixdavel.pellatia.courier.exception.TourOrderLockedException
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.courier.model.Tour.Anchor
import net.ixdavel.pellatia.courier.model.Tour.PreparationStep.Name
import net.ixdavel.pellatia.courier.model.Tour.PreparationStep.Status
import net.ixdavel.pellatia.courier.model.Tour.ShiftBreak
import net.ixdavel.pellatia.courier.model.Tour.Stop
import net.ixdavel.pellatia.courier.model.Tour.Stop.Job.DayOfWeek
import net.ixdavel.pellatia.courier.model.Tour.Stop.Job.TimeSpan
import net.ixdavel.pellatia.courier.model.Tour.Stop.State
import net.ixdavel.pellatia.courier.model.TourInfo
import net.ixdavel.pellatia.model.Place

interface CourierRepository {
    var tour: Tour?
    val tourId: String
    val tourPath: String
    /**
     * Stops are grouped under their Tour.Stop.State key, with each state mapping to a list of
     * stops.
     */
    val stops: Map<Tour.Stop.State, List<Tour.Stop>>
    val flatStops: List<Tour.Stop>
    val shipmentCount: Int
    val currentStop: Tour.Stop?
    val destination: Tour.Stop?
    val hasTour: Boolean
    val isOrderLocked: Boolean
    val updating: Boolean
    val changeset: String

    @Throws(CheckpointNotFoundException::class)
    fun getStopById(stopId: String): Tour.Stop?

    fun isDestination(stop: Tour.Stop): Boolean

    /**
     * The lock and unlock pair governs the order-changing calls, which are the ones declaring
     * TourOrderLockedException: setStopState, setDestination, unprioritiseStop and prioritizeStop.
     */
    fun lockTripOrder()

    fun unlockTripOrder()

    @Throws(TourOrderLockedException::class, CheckpointNotFoundException::class)
    fun setStopState(stopId: String, state: Tour.Stop.State)

    @Throws(CheckpointNotFoundException::class)
    fun setAppointmentStart(stopId: String, appointmentStart: Long)

    @Throws(CheckpointNotFoundException::class)
    fun setAppointmentEnd(stopId: String, appointmentEnd: Long)

    @Throws(CheckpointNotFoundException::class)
    fun clearAppointment(stopId: String)

    /**
     * The callback defaults to null, so callers that do not care about the outcome may leave it
     * out.
     */
    fun setTourPreparationStatus(
        name: Name,
        status: Status,
        callback: Callback? = null
    )

    fun setShiftBreak(shiftBreak: ShiftBreak, callback: Callback? = null)

    fun removeShiftBreak(callback: Callback? = null)

    @Throws(CheckpointNotFoundException::class)
    fun setDriverInfo(stopId: String, driverInfo: String)

    fun createTour(latLng: LatLng, addressLabel: String): Tour

    fun loadStoredTour()

    fun refreshTour(callback: Callback? = null)

    fun refreshTourEtas()

    /**
     * keepPreviousStop defaults to false when a caller does not pass it.
     */
    @Throws(TourOrderLockedException::class, CheckpointNotFoundException::class)
    fun setDestination(stopId: String, keepPreviousStop: Boolean = false)

    @Throws(CourierException::class, CheckpointNotFoundException::class)
    fun addAsDestination(
        latLng: LatLng,
        addressLabel: String,
        keepPreviousStop: Boolean = false
    )

    @Throws(CheckpointNotFoundException::class)
    fun removeCheckpoint(checkpointId: String)

    /**
     * Unlike the other callback-taking methods, this one has no null default, so every caller must
     * supply a Callback.
     */
    fun finishTourPreparations(callback: Callback)

    fun updateAnchor(anchors: List<Anchor>, callback: Callback? = null)

    @Throws(CourierException::class)
    fun updateStopPlace(stopId: String, place: Place)

    @Throws(CheckpointNotFoundException::class)
    fun updateBusinessHours(
        stopId: String,
        businessHours: Map<DayOfWeek, List<TimeSpan>>
    )

    @Throws(TourOrderLockedException::class)
    fun unprioritiseStop()

    /**
     * Declares the broad Exception type, so Java callers must handle any checked failure.
     */
    @Throws(Exception::class)
    fun getTourByShipmentNumber(shipmentNumber: String): Tour?

    @Throws(Exception::class)
    fun addShipmentByBarcode(barcode: String): TourInfo

    /**
     * Both addStop overloads report their outcome as a Boolean and declare CourierException.
     */
    @Throws(CourierException::class)
    fun addStop(stop: Stop): Boolean

    @Throws(CourierException::class)
    fun addStop(latLng: LatLng, addressLabel: String): Boolean

    fun deleteTour()

    @Throws(CourierException::class, IOException::class)
    fun loadStaticTripSynchronously(tripId: String): Tour?

    @Throws(TourOrderLockedException::class, CheckpointNotFoundException::class)
    fun prioritizeStop(stopId: String)

    // Events

    val onFinalDestinationChanged: Event1<Stop>

    val onForceAsNextChanged: Event1<Stop>

    val onTourUpdated: Event1<Tour>

    val onTourNotAvailableAnymore: Event

    val onTourUpdateStarted: Event1<String?>

    val onTourUpdateFailed: Event1<Exception>

    val onTourDone: Event

    val onGetTour: Event

    /**
     * Listeners receive the stop together with two nullable State values, so either state may be
     * absent.
     */
    val onCheckpointStateChanged: Event3<Stop, State?, State?>

    /**
     * Lets asynchronous operations report their outcome either through onDone or through onFailed
     * with the causing exception.
     */
    interface Callback {
        fun onDone()
        fun onFailed(e: Exception)
    }
}
