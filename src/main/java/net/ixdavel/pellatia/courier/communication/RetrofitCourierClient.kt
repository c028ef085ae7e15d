/*
 * Wraps a Retrofit HTTP API for courier tours behind the CourierClient interface, turning domain
 * values into request bodies and responses back into domain values. Every client method follows
 * the same path: build query parameters and a body (converting positions and locations through
 * CourierDtoConverter), run the call synchronously with execute(), pass the response to the
 * injected StatusCodeValidator, and only then read the body. Most write operations take the tour's
 * current changeset and return the new changeset from the response, so callers are expected to
 * thread that value into their next call. The nested RetrofitInterface and data classes define the
 * wire endpoints and JSON shapes used by these methods.
 */
package net.ixdavel.pellatia.courier.communication

import java.io.IOException

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.pellatia.courier.communication.converter.CourierDtoConverter
import net.ixdavel.pellatia.courier.communication.dto.LocationDto
import net.ixdavel.pellatia.courier.communication.dto.ProbeDto
import net.ixdavel.pellatia.courier.communication.dto.TourDto
import net.ixdavel.pellatia.courier.depot.settings.DepotSettings
import net.ixdavel.pellatia.courier.exception.CourierException
import net.ixdavel.pellatia.courier.exception.CredentialsDeprecatedException
import net.ixdavel.pellatia.courier.exception.StopLimitExceededException
import net.ixdavel.pellatia.courier.exception.TourNotFoundException
import net.ixdavel.pellatia.courier.model.Tour

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Holds no mutable state of its own; all three collaborators are injected, so the class is only as
 * thread-safe as the Retrofit interface, converter and validator it is given. Every method blocks
 * the calling thread, because each one uses Call.execute() rather than enqueue().
 */
class RetrofitCourierClient(
    private val retrofitInterface: RetrofitInterface,
    private val courierDtoConverter: CourierDtoConverter,
    private val statusCodeValidator: StatusCodeValidator
) : CourierClient {

    /**
     * Single funnel for response checking, so every method applies the same status-to-exception
     * mapping before touching the body; it must run before body() is read, because on an error
     * status Retrofit leaves body() null.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    private fun checkStatusCode(response: Response<*>) {
        return statusCodeValidator.checkStatusCode(response)
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun createTour(
        depotId: String,
        tourName: String,
        geocodedAddress: String,
        navigablePosition: LatLng,
        deliveryPosition: LatLng,
        location: Location?
    ): String {
        // Both positions are converted separately, so the navigable and delivery locations may
        // differ; a null location produces a null probe in the body rather than omitting the
        // request.
        val response = retrofitInterface
            .createTour(
                depotId, tourName,
                CreateTourBody(
                    geocodedAddress,
                    courierDtoConverter.convert(navigablePosition),
                    courierDtoConverter.convert(deliveryPosition),
                    location?.let { courierDtoConverter.convert(it) }
                )
            )
            .execute()

        checkStatusCode(response)

        // Expects a body on success; if the server returns none, the !! throws
        // NullPointerException instead of a courier exception.
        return response.body()!!.tourId
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun createTourByBarcode(
        depotId: String,
        tourName: String,
        barcode: String,
        location: Location?
    ): String {
        // Same flow as createTour, but the tour is created from a barcode on the
        // createTourAndAddJob endpoint and only the barcode and optional probe are sent.
        val response = retrofitInterface
            .createTourByBarcode(
                depotId,
                tourName,
                CreateTourByBarcodeBody(
                    barcode,
                    location?.let { courierDtoConverter.convert(it) }
                )
            )
            .execute()

        checkStatusCode(response)

        return response.body()!!.tourId
    }

    @Throws(IOException::class, CourierException::class)
    override fun getTour(
        tourId: String,
        instanceId: String
    ): Tour {
        // The instanceId parameter is sent as the deviceId query parameter of getTour.
        val response = retrofitInterface
            .getTour(tourId, instanceId)
            .execute()

        checkStatusCode(response)

        // Unlike most methods here, a missing body is turned into a CourierException with a
        // message rather than failing through !!.
        return courierDtoConverter.convertTour(response.body() ?: throw CourierException("Tour not found"))
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun getDepotSettings(depotId: String): DepotSettings? {
        // The declared return type is nullable, but this method always builds a DepotSettings once
        // the status check passes.
        val response = retrofitInterface
            .getDepotSettings(depotId)
            .execute()

        checkStatusCode(response)

        // Each field is read with a safe call, so an empty body yields a DepotSettings whose three
        // fields are all null rather than an exception.
        return DepotSettings(
            customerName = response.body()?.customerName,
            depotName = response.body()?.depotName,
            apiReferenceId = response.body()?.apiReferenceId
        )
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun getTourByBarcode(depotId: String, barcode: String): Tour {
        // Two sequential requests: first resolve the barcode to a tour id within the depot, then
        // fetch that tour; a failure in the first status check stops before the second request is
        // made.
        val tourByBarcodeResponse = retrofitInterface
            .getTourIdByBarcode(depotId, barcode)
            .execute()
        checkStatusCode(tourByBarcodeResponse)

        // No deviceId is passed here, so the default null applies and Retrofit leaves that query
        // parameter out of the URL.
        val tourResponse = retrofitInterface
            .getTour(tourByBarcodeResponse.body()!!.id)
            .execute()
        checkStatusCode(tourResponse)

        return courierDtoConverter.convertTour(tourResponse.body()!!)
    }

    override fun getTourByJobId(jobId: String): Tour {
        val tourByJobIdResponse = retrofitInterface
            .getTourIdByJobId(jobId)
            .execute()
        checkStatusCode(tourByJobIdResponse)

        val tourResponse = retrofitInterface
            .getTour(tourByJobIdResponse.body()!!.id)
            .execute()
        checkStatusCode(tourResponse)

        return courierDtoConverter.convertTour(tourResponse.body()!!)
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun addJobToTourByBarcode(
        tourId: String,
        changeset: String?,
        barcode: String
    ): Int {
        // Returns the job count reported by the server after the barcode's job has been added, not
        // a changeset.
        val response = retrofitInterface.addJobToTourByBarcode(tourId, changeset, barcode).execute()
        checkStatusCode(response)

        return response.body()!!.jobCount
    }

    /**
     * Sends all barcodes in one request and keeps those the server reports as present in the
     * depot.
     */
    override fun filterBarcodesInDepot(depotId: String, barcodes: List<String>): List<String> {
        val response = retrofitInterface
            .searchBarcodes(depotId, RetrofitInterface.SearchBarcodesRequest(barcodes))
            .execute()
        checkStatusCode(response)

        // Only results whose state is exactly the string found are kept, case-sensitively, and a
        // null body gives an empty list. For example, results (A, found), (B, missing), (C, Found)
        // return just [A].
        return response.body()?.searchResults
            ?.filter { it.state == "found" }
            ?.map { it.barcode } ?: emptyList()
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun createJob(
        tourId: String,
        changeset: String?,
        addressLabel: String,
        latLng: LatLng
    ): CourierClient.CreateJobResponse {
        // The address label is sent as geocodedAddress, and the position is converted to a
        // LocationDto.
        val response = retrofitInterface.createJob(
            tourId, changeset,
            CreateJobBody(
                addressLabel,
                courierDtoConverter.convert(latLng)
            )
        ).execute()
        checkStatusCode(response)

        // The DTO allows a null changeset, but the !! here turns a null changeset or a missing
        // body into a NullPointerException, so success requires both values.
        return CourierClient.CreateJobResponse(
            response.body()?.changeset!!,
            response.body()?.jobId!!
        )
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun deleteJobs(tourId: String, changeset: String?, jobIds: List<String>): String {
        // All job ids go in a single deleteJobs request, and one new changeset is returned for the
        // whole batch.
        val response = retrofitInterface.deleteJob(
            tourId, changeset,
            DeleteJobBody(jobIds)
        ).execute()
        checkStatusCode(response)

        return response.body()!!.changeset
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun fixTourOrder(tourId: String, changeset: String?): String {
        // This endpoint's Call is typed with CourierClient.ChangesetUpdateResponse rather than a
        // DTO, so the body is deserialised straight into that type and only its changeset is
        // returned.
        val response = retrofitInterface.fixTourOrder(tourId, changeset).execute()
        checkStatusCode(response)

        return response.body()!!.changeset
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun unfixTourOrder(tourId: String, changeset: String?): String {
        // Mirrors fixTourOrder on the unfixTourOrder endpoint, with the same response type and the
        // same return of just the changeset.
        val response = retrofitInterface.unfixTourOrder(tourId, changeset).execute()
        checkStatusCode(response)

        return response.body()!!.changeset
    }

    override fun updateTourState(tourId: String, changeset: String?, state: CourierClient.TourState) {
        // The enum constant name is lowercased for the wire, so a constant named IN_PROGRESS would
        // be sent as in_progress; this local val shadows the parameter.
        val state = state.name.lowercase()
        // The call is typed Call<Void>, so there is no body to read and success is signalled only
        // by checkStatusCode returning normally; no changeset is returned.
        val response = retrofitInterface.updateTourState(tourId, state, changeset).execute()
        checkStatusCode(response)
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun setJobState(
        tourId: String,
        changeset: String?,
        location: Location?,
        jobIds: List<String>,
        state: Tour.Stop.State
    ): String {
        // The new state is the lowercased Tour.Stop.State constant name, and the optional location
        // becomes a nullable probe, so one request updates every listed job to the same state.
        val response =
            retrofitInterface.setJobStatus(
                tourId, changeset,
                SetJobStatusBody(
                    location?.let { courierDtoConverter.convert(it) },
                    jobIds,
                    state.name.lowercase()
                )
            ).execute()
        checkStatusCode(response)

        return response.body()!!.changeset
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun prioritiseJob(tourId: String, changeset: String?, jobId: String, location: Location?): String {
        // The location is not sent with the request
        val response = retrofitInterface.prioritiseJob(tourId, jobId, changeset).execute()
        checkStatusCode(response)

        return response.body()!!.changeset
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun unprioritiseJob(tourId: String, changeset: String?): String {
        // Takes no job id, unlike prioritiseJob, so the request names only the tour and changeset.
        val response = retrofitInterface.unprioritiseJob(tourId, changeset).execute()
        checkStatusCode(response)

        return response.body()!!.changeset
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun getChangeset(tourId: String): CourierClient.ChangesetUpdateResponse {
        val response = retrofitInterface.getChangeset(tourId).execute()
        checkStatusCode(response)

        // The interval arrives in milliseconds and is wrapped as a Duration; for example, 30000
        // becomes a 30 second Duration telling the caller when to poll next.
        return CourierClient.ChangesetUpdateResponse(
            response.body()!!.changeset,
            Duration.fromMilliseconds(response.body()!!.nextUpdateInterval),
        )
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun setDestination(
        tourId: String,
        changeset: String?,
        jobId: String,
        keepPreviousDestinationAsJob: Boolean
    ): String {
        // Arguments are passed in the interface's order, with jobId before the flag and changeset
        // last, which differs from this method's own parameter order.
        val response = retrofitInterface.setTourDestination(
            tourId, jobId, keepPreviousDestinationAsJob, changeset
        ).execute()
        checkStatusCode(response)

        return response.body()!!.changeset
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun addDestination(
        tourId: String,
        changeset: String?,
        addressLabel: String,
        latLng: LatLng,
        keepPreviousDestinationAsJob: Boolean
    ): String {
        // Here changeset comes before the flag, matching addTourDestination's parameter list; the
        // new destination is sent in the body as a label and converted position.
        val response = retrofitInterface.addTourDestination(
            tourId, changeset,
            keepPreviousDestinationAsJob,
            AddTourDestinationBody(addressLabel, courierDtoConverter.convert(latLng))
        ).execute()
        checkStatusCode(response)

        return response.body()!!.changeset
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun setDriverInfo(tourId: String, changeset: String?, driverInfo: String, jobIds: List<String>): String {
        // The same driver info text is applied to every job id in the list in one request.
        val response = retrofitInterface.setDriverInfo(
            tourId, changeset,
            DriverInfoBody(driverInfo, jobIds)
        ).execute()
        checkStatusCode(response)

        return response.body()!!.changeset
    }


    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun deleteDriverInfo(tourId: String, changeset: String?, jobIds: List<String>): String {
        // Removes driver info for the listed jobs in one request and returns the resulting
        // changeset.
        val response = retrofitInterface.deleteDriverInfo(
            tourId, changeset,
            DeleteDriverInfoBody(jobIds)
        ).execute()
        checkStatusCode(response)

        return response.body()!!.changeset
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun updateAppointments(
        tourId: String,
        changeset: String?,
        jobIds: List<String>,
        appointments: List<Tour.Stop.Appointment>
    ): String {
        // The appointment list selects the endpoint: a non-empty list replaces the time
        // constraints of the listed jobs through updateTimeConstraints, while an empty list clears
        // them through deleteTimeConstraints. Either branch yields a response that carries a
        // changeset.
        val response =
            if (appointments.isNotEmpty()) {
                // Update appointments
                retrofitInterface
                    .updateTimeConstraints(
                        tourId, changeset,
                        UpdateTimeConstraintsBody(
                            appointments.map { courierDtoConverter.convert(it) },
                            jobIds
                        )
                    )
                    .execute()
            } else {
                // Delete appointments
                retrofitInterface
                    .deleteTimeConstraints(
                        tourId, changeset,
                        DeleteTimeConstraintsBody(jobIds)
                    )
                    .execute()
            }
        checkStatusCode(response)

        return response.body()!!.changeset
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun updateAddressLocation(
        tourId: String,
        changeset: String?,
        addressLabel: String,
        navigablePosition: LatLng,
        deliveryPosition: LatLng,
        jobIds: List<String>
    ): String {
        // This endpoint's response is ChangesetResponseDto, which also carries nextUpdateInterval,
        // but only the changeset is returned here.
        val response = retrofitInterface.updateAddressLocation(
            tourId, changeset,
            UpdateAddressLocationBody(
                addressLabel,
                courierDtoConverter.convert(navigablePosition),
                courierDtoConverter.convert(deliveryPosition),
                jobIds
            )
        ).execute()
        checkStatusCode(response)

        return response.body()!!.changeset
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun updateBusinessHours(
        tourId: String,
        changeset: String?,
        jobIds: List<String>,
        businessHours: Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>>
    ): String {
        // The converter turns the day-keyed map into string keys for UpdateOpeningHoursBody, and
        // every listed job gets the same opening hours.
        val response =
            retrofitInterface.updateOpeningHours(
                tourId, changeset,
                UpdateOpeningHoursBody(
                    courierDtoConverter.convert(businessHours),
                    jobIds
                )
            ).execute()
        checkStatusCode(response)

        return response.body()!!.changeset
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun updateShiftBreak(tourId: String, changeset: String?, shiftBreak: Tour.ShiftBreak?): String {
        // The server takes a list of breaks, while this client models at most one shift break.
        val response = retrofitInterface.setBreaks(
            tourId, changeset,
            SetBreaksBody(
                if (shiftBreak == null) {
                    // A null shift break sends an empty list, which is how breaks are cleared.
                    emptyList<TourDto.BreakDto>()
                } else {
                    // A single break is wrapped in a one-element list so the converter's
                    // list-based method can be reused.
                    courierDtoConverter.convertShiftBreaks(listOf(shiftBreak))
                }
            )
        ).execute()
        checkStatusCode(response)

        return response.body()!!.changeset
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun updateAnchor(tourId: String, changeset: String?, anchors: List<Tour.Anchor>): String {
        // Anchors are converted inline rather than through CourierDtoConverter, and an empty
        // anchor list is sent as an empty list.
        val response = retrofitInterface.setAnchorPoints(
            tourId, changeset,
            SetAnchorsBody(anchors.map {
                // Each anchor becomes its coordinates plus its radius expressed in meters.
                TourDto.AnchorDto(
                    LocationDto(
                        it.latLng.latitude,
                        it.latLng.longitude
                    ), it.radius.inMeters()
                )
            })
        ).execute()
        checkStatusCode(response)

        return response.body()!!.changeset
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun updateVehiclePosition(
        tourId: String,
        changeset: String?,
        location: Location
    ): CourierClient.ChangesetUpdateResponse {
        // The location is required here, unlike the optional probes of other methods, and the
        // response also tells the caller when to send the next position.
        val response = retrofitInterface.updateVehiclePosition(
            tourId, changeset,
            UpdateVehiclePositionBody(
                courierDtoConverter.convert(location)
            )
        ).execute()
        checkStatusCode(response)

        return CourierClient.ChangesetUpdateResponse(
            response.body()!!.changeset,
            Duration.fromMilliseconds(response.body()!!.nextUpdateInterval),
        )
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun reportOffRoute(
        tourId: String,
        changeset: String?,
        location: Location
    ): CourierClient.ReportOffRouteResponse {
        // Reports the current location as off route, sending it as a probe in the body.
        val response = retrofitInterface.reportOffRoute(
            tourId, changeset,
            ReportOffRouteBody(courierDtoConverter.convert(location))
        ).execute()
        checkStatusCode(response)

        // cooldownMs is converted to a Duration; for example, 5000 becomes 5 seconds that the
        // caller gets back as the cooldown.
        return CourierClient.ReportOffRouteResponse(
            changeset = response.body()!!.changeset,
            cooldown = Duration.fromMilliseconds(response.body()!!.cooldownMs)
        )
    }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun finishTourPreparation(tourId: String) =
        retrofitInterface.finishTourPreparation(tourId).execute().run {
            // Inside run, this is the Response, so the status check and the body read act on the
            // same response, and the expression's value is the returned changeset.
            checkStatusCode(this)
            body()!!.changeset
        }

    /**
     * Both enums are mapped to wire strings with exhaustive when expressions, so adding a constant
     * to either enum will not compile until a string is chosen for it here.
     */
    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun setTourPreparationStatus(tourId: String, name: Tour.PreparationStep.Name, status: Tour.PreparationStep.Status) =
        retrofitInterface.setTourPreparationStatus(
            tourId,
            SetTourPreparationStatusBody(
                when (name) {
                    // The wire names are written out explicitly rather than derived from the enum
                    // names, so renaming a constant does not change what is sent.
                    Tour.PreparationStep.Name.CORRECTION -> "correction"
                    Tour.PreparationStep.Name.ADD -> "add"
                    Tour.PreparationStep.Name.DESTINATION -> "destination"
                    Tour.PreparationStep.Name.ANCHOR -> "anchor"
                    Tour.PreparationStep.Name.BREAK -> "break"
                    // This is the one mapping where the wire name differs from the lowercased
                    // constant name: the underscore becomes a hyphen.
                    Tour.PreparationStep.Name.FIRST_STOP -> "first-stop"
                },
                when (status) {
                    // Status strings here are lowercase versions of the constant names.
                    Tour.PreparationStep.Status.OPEN -> "open"
                    Tour.PreparationStep.Status.VIEWED -> "viewed"
                    Tour.PreparationStep.Status.SKIPPED -> "skipped"
                    Tour.PreparationStep.Status.FINISHED -> "finished"
                }
            )
        ).execute().run {
            checkStatusCode(this)
            body()!!.changeset
        }

    @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
    override fun searchTours(depotId: String, query: String): List<CourierClient.SearchResultEntry> {
        // The free-text query is sent as the searchString query parameter, scoped to the depot.
        val response = retrofitInterface.searchTours(depotId, query).execute()
        checkStatusCode(response)

        // Expects a body on success; each entry keeps its tour id, its display label as label and
        // its job count, while the entry's tourName is dropped.
        return response.body()!!.results.map {
            CourierClient.SearchResultEntry(
                tourId = it.tourId,
                label = it.displayLabel,
                jobCount = it.jobCount
            )
        }
    }

    /**
     * Response shape holding the changeset together with the next update interval in milliseconds;
     * used by getChangeset, updateAddressLocation and setTourPreparationStatus.
     */
    data class ChangesetResponseDto(
        val nextUpdateInterval: Long,
        val changeset: String
    )

    interface RetrofitInterface {

        /**
         * The client's depotId is sent under the query name depotPath, here and on every other
         * depot-scoped endpoint.
         */
        @POST("createTour")
        fun createTour(
            @Query("depotPath") depotPath: String,
            @Query("tourName") tourName: String,
            @Body body: CreateTourBody
        ): Call<CreateTourResponseDto>

        /**
         * Backs createTourByBarcode; it returns the same response shape as createTour.
         */
        @POST("createTourAndAddJob")
        fun createTourByBarcode(
            @Query("depotPath") depotPath: String,
            @Query("tourName") tourName: String,
            @Body body: CreateTourByBarcodeBody
        ): Call<CreateTourResponseDto>

        /**
         * deviceId defaults to null, so callers that omit it send no deviceId parameter.
         */
        @POST("getTour")
        fun getTour(
            @Query("tourId") tourId: String,
            @Query("deviceId") deviceId: String? = null
        ): Call<TourDto>

        @POST("getDepotSettings")
        fun getDepotSettings(
            @Query("depotPath") depotPath: String,
        ): Call<DepotSettingsDto>

        @POST("getTourIdByBarcode")
        fun getTourIdByBarcode(
            @Query("depotPath") depotPath: String,
            @Query("barcode") barcode: String
        ): Call<GetTourIdByBarcodeResponseDto>

        @POST("getTourIdByJobId")
        fun getTourIdByJobId(
            @Query("jobId") jobId: String
        ): Call<GetTourByJobIdDto>

        /**
         * The barcode is a query parameter rather than a body, and the response carries a job
         * count instead of a changeset.
         */
        @POST("addJobToTourByBarcode")
        fun addJobToTourByBarcode(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Query("barcode") barcode: String,
        ): Call<AddJobViaBarcodeResponse>

        @POST("createJob")
        fun createJob(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Body body: CreateJobBody
        ): Call<CreateJobResponseDto>

        @POST("deleteJobs")
        fun deleteJob(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Body body: DeleteJobBody
        ): Call<ChangesetUpdateResponseDto>

        /**
         * Unlike most endpoints here, the Call is typed with the domain's
         * CourierClient.ChangesetUpdateResponse; unfixTourOrder does the same.
         */
        @POST("fixTourOrder")
        fun fixTourOrder(@Query("tourId") tourId: String, @Query("changeset") changeset: String?): Call<CourierClient.ChangesetUpdateResponse>

        @POST("unfixTourOrder")
        fun unfixTourOrder(@Query("tourId") tourId: String, @Query("changeset") changeset: String?): Call<CourierClient.ChangesetUpdateResponse>

        /**
         * Call<Void> means Retrofit expects no body to deserialise.
         */
        @POST("updateTourState")
        fun updateTourState(
            @Query("tourId") tourId: String,
            @Query("newState") newState: String,
            @Query("changeset") changeset: String?
        ): Call<Void>

        @POST("setJobStatus")
        fun setJobStatus(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Body body: SetJobStatusBody
        ): Call<ChangesetUpdateResponseDto>

        @POST("prioritiseJob")
        fun prioritiseJob(
            @Query("tourId") tourId: String,
            @Query("jobId") jobId: String,
            @Query("changeset") changeset: String?
        ): Call<ChangesetUpdateResponseDto>

        @POST("unprioritiseJob")
        fun unprioritiseJob(@Query("tourId") tourId: String, @Query("changeset") changeset: String?): Call<ChangesetUpdateResponseDto>

        /**
         * Takes only the tour id, since it reads the current changeset instead of modifying the
         * tour.
         */
        @POST("getChangeset")
        fun getChangeset(@Query("tourId") tourId: String): Call<ChangesetResponseDto>

        @POST("setTourDestination")
        fun setTourDestination(
            @Query("tourId") tourId: String,
            @Query("jobId") jobId: String,
            @Query("keepPreviousDestinationAsJob") keepPreviousDestinationAsJob: Boolean,
            @Query("changeset") changeset: String?
        ): Call<ChangesetUpdateResponseDto>

        @POST("addTourDestination")
        fun addTourDestination(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Query("keepPreviousDestinationAsJob") keepPreviousDestinationAsJob: Boolean,
            @Body body: AddTourDestinationBody
        ): Call<ChangesetUpdateResponseDto>

        @POST("setDriverInfo")
        fun setDriverInfo(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Body body: DriverInfoBody
        ): Call<ChangesetUpdateResponseDto>

        @POST("deleteDriverInfo")
        fun deleteDriverInfo(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Body body: DeleteDriverInfoBody
        ): Call<ChangesetUpdateResponseDto>

        /**
         * Takes a single appointment in its body, unlike updateTimeConstraints, which takes a list
         * of appointments.
         */
        @POST("addTimeConstraint")
        fun addTimeConstraint(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Body addTimeConstraintBody: AddTimeConstraintBody
        ): Call<ChangesetUpdateResponseDto>

        @POST("updateTimeConstraints")
        fun updateTimeConstraints(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Body body: UpdateTimeConstraintsBody
        ): Call<ChangesetUpdateResponseDto>

        @POST("deleteTimeConstraints")
        fun deleteTimeConstraints(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Body body: DeleteTimeConstraintsBody
        ): Call<ChangesetUpdateResponseDto>

        /**
         * Returns ChangesetResponseDto, so this response includes nextUpdateInterval along with
         * the changeset.
         */
        @POST("updateAddressLocation")
        fun updateAddressLocation(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Body body: UpdateAddressLocationBody
        ): Call<ChangesetResponseDto>

        @POST("updateOpeningHours")
        fun updateOpeningHours(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Body body: UpdateOpeningHoursBody
        ): Call<ChangesetUpdateResponseDto>

        @POST("setBreaks")
        fun setBreaks(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Body body: SetBreaksBody
        ): Call<ChangesetUpdateResponseDto>

        @POST("setAnchors")
        fun setAnchorPoints(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Body body: SetAnchorsBody
        ): Call<ChangesetUpdateResponseDto>

        @POST("updateVehiclePosition")
        fun updateVehiclePosition(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Body body: UpdateVehiclePositionBody
        ): Call<UpdateVehiclePositionResponse>

        @POST("reportOffRoute")
        fun reportOffRoute(
            @Query("tourId") tourId: String,
            @Query("changeset") changeset: String?,
            @Body body: ReportOffRouteBody
        ): Call<ReportOffRouteResponseDto>

        @POST("finishTourPreparation")
        fun finishTourPreparation(
            @Query("tourId") tourId: String
        ): Call<ChangesetUpdateResponseDto>

        @POST("setTourPreparationStatus")
        fun setTourPreparationStatus(
            @Query("tourId") tourId: String,
            @Body body: SetTourPreparationStatusBody
        ): Call<ChangesetResponseDto>

        /**
         * Checks a whole list of barcodes against one depot in a single request.
         */
        @POST("searchBarcodes")
        fun searchBarcodes(
            @Query("depotPath") depotPath: String,
            @Body searchBarcodesRequest: SearchBarcodesRequest
        ): Call<SearchBarcodesResponse>

        @POST("searchTours")
        fun searchTours(
            @Query("depotPath") depotPath: String,
            @Query("searchString") query: String
        ): Call<SearchResultResponseDto>

        /**
         * Request body for searchBarcodes; it contains only the list of barcodes to look up.
         */
        data class SearchBarcodesRequest(
            val barcodes: List<String>
        )

        /**
         * Returns one result per barcode, each tagged with a state string that
         * filterBarcodesInDepot compares against found.
         */
        data class SearchBarcodesResponse(
            val searchResults: List<SearchBarcodeResult>
        ) {
            data class SearchBarcodeResult(
                val barcode: String,
                val state: String
            )
        }
    }

    /**
     * Search response for searchTours; each entry has both tourName and displayLabel, and only
     * displayLabel is passed on.
     */
    data class SearchResultResponseDto(
        val results: List<Entry>
    ) {
        data class Entry(
            val tourId: String,
            val tourName: String,
            val displayLabel: String,
            val jobCount: Int
        )
    }

    data class AddJobViaBarcodeResponse(
        val jobCount: Int
    )

    /**
     * Body for createTour; deliveryLocation has a default of null, but createTour always supplies
     * it, and probe carries the optional device location.
     */
    data class CreateTourBody(
        val geocodedAddress: String,
        val navigableLocation: LocationDto,
        val deliveryLocation: LocationDto? = null,
        val probe: ProbeDto?,
    )

    data class CreateTourByBarcodeBody(
        val barcode: String,
        val probe: ProbeDto?,
    )

    /**
     * Response for both tour-creation endpoints; the client returns only tourId.
     */
    data class CreateTourResponseDto(
        val tourId: String,
        val tourName: String
    )

    data class DeleteJobBody(
        val jobIds: List<String>
    )

    data class CreateJobBody(
        val geocodedAddress: String,
        val location: LocationDto
    )

    /**
     * The changeset is nullable at the DTO level, and createJob applies !! to it.
     */
    data class CreateJobResponseDto(
        val changeset: String?,
        val jobId: String
    )

    data class DriverInfoBody(
        val info: String,
        val jobIds: List<String>
    )

    data class DeleteDriverInfoBody(
        val jobIds: List<String>
    )

    /**
     * Body for updateAddressLocation; it has the same address and location shape as CreateTourBody
     * plus the job ids it applies to.
     */
    data class UpdateAddressLocationBody(
        val geocodedAddress: String,
        val navigableLocation: LocationDto,
        val deliveryLocation: LocationDto? = null,
        val jobIds: List<String>
    )

    /**
     * Opening hours are keyed by string day names as produced by CourierDtoConverter, with each
     * day mapping to a list of time spans.
     */
    data class UpdateOpeningHoursBody(
        val openingHours: Map<String, List<TimeSpanDto>>,
        val jobIds: List<String>
    )

    /**
     * Both ends of a time span are nullable strings, so an open-ended span can be expressed.
     */
    data class TimeSpanDto(
        val start: String?,
        val end: String?
    )

    data class UpdateTimeConstraintsBody(
        val appointments: List<AppointmentDto>,
        val jobIds: List<String>
    )

    data class DeleteTimeConstraintsBody(
        val jobIds: List<String>
    )

    /**
     * newState carries the lowercased Tour.Stop.State name built in setJobState.
     */
    data class SetJobStatusBody(
        val probe: ProbeDto?,
        val jobIds: List<String>,
        val newState: String
    )

    data class AddTourDestinationBody(
        val geocodedAddress: String,
        val location: LocationDto
    )
    data class GetTourIdByBarcodeResponseDto(
        val id: String
    )

    data class GetTourByJobIdDto(
        val id: String
    )

    data class AddTimeConstraintBody(
        val appointment: AppointmentDto,
        val jobIds: List<String>
    )

    data class UpdateTimeConstraintBody(
        val appointment: AppointmentDto,
        val items: List<AppointmentItem>
    )

    data class AppointmentItem(
        val appointmentIndex: Int,
        val jobId: String
    )

    /**
     * Wire form of an appointment; all three fields are nullable strings, so open bounds and
     * missing tags are allowed.
     */
    data class AppointmentDto(
        val from: String?,
        val till: String?,
        val tag: String?
    )

    /**
     * An empty breaks list is what updateShiftBreak sends to clear breaks.
     */
    data class SetBreaksBody(
        val breaks: List<TourDto.BreakDto>
    )

    data class SetAnchorsBody(
        val anchors: List<TourDto.AnchorDto>
    )

    /**
     * Minimal response holding only the new changeset; most mutating endpoints return this shape.
     */
    data class ChangesetUpdateResponseDto(
        val changeset: String
    )

    data class UpdateVehiclePositionBody(
        val probe: ProbeDto
    )

    /**
     * Like ChangesetResponseDto, this holds the changeset plus a next-update interval in
     * milliseconds, and it is read by updateVehiclePosition.
     */
    data class UpdateVehiclePositionResponse(
        val nextUpdateInterval: Long,
        val changeset: String
    )

    data class ReportOffRouteBody(
        val probe: ProbeDto
    )

    /**
     * cooldownMs is a plain millisecond count that reportOffRoute converts to a Duration.
     */
    data class ReportOffRouteResponseDto(
        val changeset: String,
        val cooldownMs: Long
    )

    /**
     * Both fields hold the wire strings chosen by the when expressions in
     * setTourPreparationStatus.
     */
    data class SetTourPreparationStatusBody(
        val name: String,
        val status: String
    )

    /**
     * Injected strategy that inspects each raw response and is declared to throw IO or courier
     * exceptions; this client relies on it returning normally only for responses whose body can be
     * read.
     */
    interface StatusCodeValidator {
        @Throws(IOException::class, CredentialsDeprecatedException::class, StopLimitExceededException::class, TourNotFoundException::class)
        fun checkStatusCode(response: Response<*>)
    }

    /**
     * All fields are non-null in the DTO, but getDepotSettings still reads them through a nullable
     * body, so an empty response yields null settings fields.
     */
    data class DepotSettingsDto(
        val customerName: String,
        val depotName: String,
        val apiReferenceId: String
    )
}
