/*
 * Declares the contract for the courier's current tour. Observers subscribe through Event fields
 * or listener registrations. Queries expose the tour, destination, current stop, and stops, either
 * flat or grouped by State. Edits change stops, destination, anchors, shift breaks and preparation
 * steps. Many edits exist twice, once as a call that throws and once as a call taking an optional
 * Callback. Loading comes in suspending, blocking and LoadTourCallback forms. The changeset string
 * is what this package's job listeners pass to UseCaseTourRepository.updateChangeset after a
 * successful edit job.
 */
package net.ixdavel.pellatia.courier

import java.io.IOException
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.core.events.Event
import net.ixdavel.pellatia.core.events.Event1
import net.ixdavel.pellatia.core.events.Event3
import net.ixdavel.pellatia.courier.exception.CourierException
import net.ixdavel.pellatia.courier.exception.StopNotFoundException
import net.ixdavel.pellatia.courier.exception.TourOrderLockedException
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.courier.model.Tour.Anchor
import net.ixdavel.pellatia.courier.model.Tour.PreparationStep
import net.ixdavel.pellatia.courier.model.Tour.ShiftBreak
import net.ixdavel.pellatia.courier.model.Tour.Stop
import net.ixdavel.pellatia.courier.model.Tour.Stop.State

interface TourRepository {
    val onTourUpdateStarted: Event1<String?>
    val onTourUpdateFailed: Event1<Exception>
    val onTourDone: Event
    val onGetTour: Event

    @Deprecated("Use onTourUpdated instead")
    val onTourUpdated: Event1<Tour?>

    val tour: Tour?
    val onTourNotAvailableAnymore: Event
    val onCheckpointStateChanged: Event3<Stop, Stop.State, Stop.State>
    val onFinalDestinationChanged: Event1<Stop?>
    val onForceAsNextChanged: Event1<Stop>
    val changeset: String?

    /**
     * Returns the stop the driver is currently heading to.
     */
    val destination: Stop?

    /**
     * Returns the stop the driver is currently stopped at.
     */
    val currentStop: Stop?
    val tourId: String?
    val hasTour: Boolean
    val updating: Boolean
    fun filterValidBarcodes(barcodes: List<String>): List<String>

    @Throws(IOException::class, CourierException::class)
    fun addShipmentByBarcode(barcode: String): Tour

    @Throws(Exception::class)
    fun getTourByBarcode(shipmentNumber: String): Tour

    interface CreateTourCallback {
        fun onCreated(tour: Tour)
        fun onFailed(e: Exception)
    }

    fun createTour(tourName: String, barcode: String, callback: CreateTourCallback)
    fun createTour(
        tourName: String,
        latLng: LatLng, addressLabel: String, callback: CreateTourCallback
    )

    /**
     * A call such as setDestination(id) or setDestination(id, true) matches both overloads. Kotlin
     * picks this throwing one because it leaves fewer parameters defaulted, so the callback form
     * runs only when a callback argument is passed or named.
     */
    @Throws(TourOrderLockedException::class, StopNotFoundException::class)
    fun setDestination(stopId: String, keepPreviousDestination: Boolean = false)

    /**
     * Kotlin forbids overrides from redeclaring default values, so these defaults also apply to
     * every implementation.
     */
    fun setDestination(stopId: String, keepPreviousDestination: Boolean = false, callback: Callback? = null)

    @Throws(CourierException::class, StopNotFoundException::class)
    fun addAsDestination(latLng: LatLng, addressLabel: String, keepPreviousStop: Boolean = false)
    /**
     * As with setDestination, addAsDestination(latLng, label) resolves to the throwing form above;
     * passing callback selects this one.
     */
    fun addAsDestination(
        latLng: LatLng, addressLabel: String, keepPreviousStop: Boolean = false,
        callback: Callback? = null
    )


    @Throws(TourOrderLockedException::class, StopNotFoundException::class)
    fun prioritizeStop(stopId: String)

    fun prioritizeStop(stopId: String, callback: Callback?)

    @Throws(TourOrderLockedException::class)
    fun unprioritiseStop()

    @Throws(TourOrderLockedException::class, StopNotFoundException::class)
    fun setStopState(stopId: String, state: Stop.State)
    fun getStopByJobId(jobId: String): Stop?
    fun isDestination(stopId: String): Boolean
    fun isDestination(stop: Stop): Boolean

    @Throws(CourierException::class)
    fun addStop(latLng: LatLng, addressLabel: String): Boolean
    /**
     * addStop(latLng, label) matches the throwing overload above with no defaults used, so this
     * form needs an explicit callback argument.
     */
    fun addStop(latLng: LatLng, addressLabel: String, callback: Callback? = null)

    @Throws(CourierException::class)
    fun addStop(stop: Stop): Boolean
    fun setTour(tour: Tour)
    fun removeTour()

    @Throws(StopNotFoundException::class)
    fun setDriverInfo(stopId: String, jobIds: List<String>, driverInfo: String)

    @Throws(CourierException::class)
    fun updateStopPlace(stopId: String, latLng: LatLng, label: String)
    fun updateAnchor(anchors: List<Anchor>, callback: Callback? = null)
    /**
     * SetShiftBreakJobListener and RemoveShiftBreakJobListener take the same nullable Callback
     * type and call it only when it is non-null.
     */
    fun setShiftBreak(shiftBreak: ShiftBreak, callback: Callback? = null)
    fun removeShiftBreak(callback: Callback? = null)

    /**
     * Updates the status of a tour preparation step.
     */
    fun setTourPreparationStatus(name: PreparationStep.Name, status: PreparationStep.Status, callback: Callback? = null)
    /**
     * Unlike the other callback edits, callback here is non-null, which matches
     * FinishTourPreparationsJobListener calling it without a null check.
     */
    fun finishTourPreparations(callback: Callback)

    /**
     * The suspending loaders return the loaded Tour. loadTour returns it directly and declares
     * CourierException and IOException, while loadTourAsync reports through LoadTourCallback
     * instead.
     */
    suspend fun loadTourAndApply(tourId: String): Tour

    suspend fun loadTourByBarcodeAndApply(barcode: String): Tour

    suspend fun loadTourByJobIdAndApply(jobId: String): Tour
    @Throws(CourierException::class, IOException::class)
    fun loadTour(tripId: String): Tour
    fun loadTourAsync(tourId: String, callback: LoadTourCallback?)
    fun refreshTour(callback: Callback? = null)

    @Throws(StopNotFoundException::class)
    fun removeCheckpoint(checkpointId: String)
    fun getStopById(stopId: String): Stop?

    val flatStops: List<Stop>
    val stops: Map<State, List<Stop>>
    fun addOnTourUpdatedListener(onTourUpdatedListener: OnTourUpdatedListener)
    fun removeOnTourUpdatedListener(onTourUpdatedListener: OnTourUpdatedListener)
    fun addOnCurrentStopUpdatedListener(onCurrentStopUpdatedListener: OnCurrentStopUpdatedListener)
    fun removeOnCurrentStopUpdatedListener(onCurrentStopUpdatedListener: OnCurrentStopUpdatedListener)

    @Throws(StopNotFoundException::class)
    fun updateAppointments(stopId: String, jobIds: List<String>, appointments: List<Stop.Appointment>)

    @Throws(StopNotFoundException::class)
    fun updateBusinessHours(
        stopId: String,
        businessHours: Map<Stop.Job.DayOfWeek, List<Stop.Job.TimeSpan>>
    )

    fun refreshTourEtas()
    fun hasJob(jobId: String): Boolean
    fun hasStop(stopId: String): Boolean
    fun loadStoredTour()
    /**
     * The calls above that declare TourOrderLockedException are setDestination, prioritizeStop,
     * unprioritiseStop and setStopState.
     */
    fun isOrderLocked(): Boolean
    fun lockTripOrder()
    fun unlockTripOrder()

    interface OnTourUpdatedListener {
        fun onTourUpdated(tour: Tour?)
    }

    interface OnCurrentStopUpdatedListener {
        fun onCurrentStopUpdated(stop: Stop?)
    }

    interface LoadTourCallback {
        fun onDone(tour: Tour)
        fun onFailed(e: Exception)
    }

    /**
     * Result sink for edits that produce no value. This package's job listeners call onDone after
     * success and onFailed with the job's exception, skipping both when the callback is null.
     */
    interface Callback {
        fun onDone()
        fun onFailed(e: Exception)
    }
}
