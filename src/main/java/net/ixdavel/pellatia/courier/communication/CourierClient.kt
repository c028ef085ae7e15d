/*
 * Declares the calls the courier app makes to a remote service to read, create and edit tours,
 * their stops and jobs, and depot data. Nearly every call that edits an existing tour takes the
 * tour id plus a nullable changeset string and hands back a String or a response object that also
 * carries a changeset. getTourByJobId, updateTourState and filterBarcodesInDepot carry no @Throws.
 * Every other call declares IOException plus the courier exceptions it may raise.
 */
package net.ixdavel.pellatia.courier.communication

import java.io.IOException

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.courier.depot.settings.DepotSettings
import net.ixdavel.pellatia.courier.exception.CourierException
import net.ixdavel.pellatia.courier.exception.CredentialsDeprecatedException
import net.ixdavel.pellatia.courier.exception.StopLimitExceededException
import net.ixdavel.pellatia.courier.exception.TourNotFoundException
import net.ixdavel.pellatia.courier.model.Tour

interface CourierClient {
    /**
     * Result of createJob: the id of the new stop is returned together with the changeset, so
     * callers get both from one call.
     */
    data class CreateJobResponse(val changeset: String, val stopId: String)
    /**
     * Shared by updateVehiclePosition and getChangeset. nextUpdateCall is nullable, so callers
     * must handle a response that carries no duration.
     */
    data class ChangesetUpdateResponse(val changeset: String, val nextUpdateCall: Duration?)
    /**
     * Result of reportOffRoute. Unlike nextUpdateCall above, cooldown is never null.
     */
    data class ReportOffRouteResponse(val changeset: String, val cooldown: Duration)
    /**
     * One hit from searchTours, giving the tour id, a display label and how many jobs the tour
     * holds.
     */
    data class SearchResultEntry(val tourId: String, val label: String, val jobCount: Int)
    /**
     * Passed only to updateTourState, which takes no job ids. These states therefore describe the
     * tour as a whole, while Tour.Stop.State in setJobState applies to the listed jobs.
     */
    enum class TourState {
        /**
         * Declaration order fixes each value's ordinal; APPROACHING_STOP is 0.
         */
        APPROACHING_STOP,
        LEAVING_STOP,
        DESTINATION_REACHED
    }

    // Tour List

    fun getTourByJobId(jobId: String): Tour

    /**
     * Declares CourierException and IOException instead of the specific exception list the other
     * calls use. Besides the tour id, it needs an instanceId.
     */
    @Throws(CourierException::class, IOException::class)
    fun getTour(tourId: String, instanceId: String): Tour

    /**
     * Finds a tour through a depot and a barcode instead of a tour id.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun getTourByBarcode(depotId: String, barcode: String): Tour

    // Stop States

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun setJobState(
        tourId: String,
        changeset: String?,
        location: Location?,
        jobIds: List<String>,
        state: Tour.Stop.State
    ): String

    /**
     * Returns nothing, unlike the other changeset-taking calls, so no changeset comes back to the
     * caller.
     */
    fun updateTourState(
        tourId: String,
        changeset: String?,
        state: TourState
    )

    // Anchors

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun addDestination(
        tourId: String,
        changeset: String?,
        addressLabel: String,
        latLng: LatLng,
        keepPreviousDestinationAsJob: Boolean
    ): String

    /**
     * The answer carries a cooldown Duration next to the changeset.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun reportOffRoute(
        tourId: String,
        changeset: String?,
        location: Location
    ): ReportOffRouteResponse

    /**
     * Takes several job ids in one call.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun deleteJobs(tourId: String, changeset: String?, jobIds: List<String>): String

    /**
     * Takes the whole list of anchors at once, not a single anchor.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun updateAnchor(
        tourId: String,
        changeset: String?,
        anchors: List<Tour.Anchor>
    ): String

    /**
     * Chooses an existing job by id as destination. addDestination instead builds one from a label
     * and coordinates; both take the same keepPreviousDestinationAsJob flag.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun setDestination(
        tourId: String,
        changeset: String?,
        jobId: String,
        keepPreviousDestinationAsJob: Boolean
    ): String

    /**
     * Needs only the tour and changeset; fixTourOrder below is its counterpart with the same
     * signature.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun unfixTourOrder(tourId: String, changeset: String?): String

    /**
     * Same parameters as unfixTourOrder.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun fixTourOrder(tourId: String, changeset: String?): String

    // Additional Information

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun setDriverInfo(
        tourId: String, changeset: String?,
        driverInfo: String,
        jobIds: List<String>
    ): String

    /**
     * Counterpart of setDriverInfo: same tour, changeset and job ids, but without the text.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun deleteDriverInfo(
        tourId: String,
        changeset: String?,
        jobIds: List<String>
    ): String

    /**
     * Takes two separate positions, navigable and delivery, for the given address label and job
     * ids.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun updateAddressLocation(
        tourId: String, changeset: String?,
        addressLabel: String,
        navigablePosition: LatLng,
        deliveryPosition: LatLng,
        jobIds: List<String>
    ): String

    /**
     * jobIds and appointments are two independent lists; the signature itself does not pair them
     * by index.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun updateAppointments(
        tourId: String,
        changeset: String?,
        jobIds: List<String>,
        appointments: List<Tour.Stop.Appointment>
    ): String

    /**
     * Opening times are keyed by day of week, and each day may hold several time spans.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun updateBusinessHours(
        tourId: String,
        changeset: String?,
        jobIds: List<String>,
        businessHours: Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>>
    ): String

    /**
     * shiftBreak is nullable, so null is an accepted argument.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun updateShiftBreak(
        tourId: String,
        changeset: String?,
        shiftBreak: Tour.ShiftBreak?
    ): String

    // Depot States

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun getDepotSettings(depotId: String): DepotSettings?

    // Publishing updates

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun setTourPreparationStatus(
        tourId: String,
        name: Tour.PreparationStep.Name,
        status: Tour.PreparationStep.Status
    ): String

    // Publish new stops

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun finishTourPreparation(tourId: String): String

    /**
     * Takes a depot id and no tour id or changeset, since the tour is created here. It uses the
     * same navigable and delivery position pair as updateAddressLocation.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun createTour(
        depotId: String,
        tourName: String,
        geocodedAddress: String,
        navigablePosition: LatLng,
        deliveryPosition: LatLng,
        location: Location?
    ): String

    /**
     * Same as createTour, with a barcode in place of the address and positions.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun createTourByBarcode(
        depotId: String,
        tourName: String,
        barcode: String,
        location: Location?
    ): String

    /**
     * Filters the barcodes in the depot and returns the ids of the barcodes that are available
     */
    fun filterBarcodesInDepot(depotId: String, barcodes: List<String>): List<String>

    /**
     * Search for tours in a depot.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun searchTours(depotId: String, query: String): List<SearchResultEntry>

    /**
     * Returns CreateJobResponse instead of a bare String, so the new stop id arrives with the
     * changeset.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun createJob(
        tourId: String,
        changeset: String?,
        addressLabel: String,
        latLng: LatLng
    ): CreateJobResponse

    /**
     * The only call here that returns an Int.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun addJobToTourByBarcode(tourId: String, changeset: String?, barcode: String): Int

    /**
     * Takes the job to prioritise and an optional location. unprioritiseJob below takes no job id.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun prioritiseJob(tourId: String, changeset: String?, jobId: String, location: Location?): String

    /**
     * Needs only the tour and changeset.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun unprioritiseJob(tourId: String, changeset: String?): String

    /**
     * Unlike setJobState and prioritiseJob, this call requires a non-null location.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun updateVehiclePosition(tourId: String, changeset: String?, location: Location): ChangesetUpdateResponse

    /**
     * Takes only the tour id, with no changeset, and returns the same response type as
     * updateVehiclePosition.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    fun getChangeset(tourId: String): ChangesetUpdateResponse
}
