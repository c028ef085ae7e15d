/*
 * Holds the courier's one current tour in memory and applies edits to it optimistically. Most edit
 * methods build a changed copy of the stop buckets, queue a job on tourCRUDExecutor that sends the
 * change through courierClient, and assign the copy to tour without waiting for the server. The
 * tour setter is the single point where changes fan out: it fires onTourUpdated (which also writes
 * to or clears tourStorage), onTourDone and onFinalDestinationChanged. A successful job returns a
 * new changeset string, applied by updateChangeset, which then queues an ETA refresh. Failed jobs
 * are logged and usually trigger a full reload through refreshTour, and a TourNotFoundException
 * drops the local tour.
 */
package net.ixdavel.pellatia.courier

import java.io.IOException
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.core.events.Event
import net.ixdavel.pellatia.core.events.Event1
import net.ixdavel.pellatia.core.events.Event3
import net.ixdavel.pellatia.core.logger.GMLog
import net.ixdavel.pellatia.core.logger.meta.MetaData
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider
import net.ixdavel.pellatia.core.utils.IdUtils
import net.ixdavel.pellatia.courier.changeset.ChangesetUpdater
import net.ixdavel.pellatia.courier.changeset.SchedulingChangesetValidator
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.eta.EtaUpdater
import net.ixdavel.pellatia.courier.exception.CheckpointNotFoundException
import net.ixdavel.pellatia.courier.exception.CourierException
import net.ixdavel.pellatia.courier.exception.TourNotFoundException
import net.ixdavel.pellatia.courier.exception.TourOrderLockedException
import net.ixdavel.pellatia.courier.job.AddDestinationJob
import net.ixdavel.pellatia.courier.job.AddStopJob
import net.ixdavel.pellatia.courier.job.CreateTourJob
import net.ixdavel.pellatia.courier.job.DeleteStopJob
import net.ixdavel.pellatia.courier.job.FinishPreparationJob
import net.ixdavel.pellatia.courier.job.GetTourJob
import net.ixdavel.pellatia.courier.job.LockTourOrderJob
import net.ixdavel.pellatia.courier.job.PrioritiseStopState
import net.ixdavel.pellatia.courier.job.SetDestinationJob
import net.ixdavel.pellatia.courier.job.SetPreparationStatusJob
import net.ixdavel.pellatia.courier.job.SetStopStateJob
import net.ixdavel.pellatia.courier.job.UnprioritiseStopState
import net.ixdavel.pellatia.courier.job.UpdateAnchorJob
import net.ixdavel.pellatia.courier.job.UpdateAppointmentJob
import net.ixdavel.pellatia.courier.job.UpdateBusinessHoursJob
import net.ixdavel.pellatia.courier.job.UpdateDriverInfoJob
import net.ixdavel.pellatia.courier.job.UpdateShiftBreakJob
import net.ixdavel.pellatia.courier.job.UpdateStopPlaceJob
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.courier.model.TourInfo
import net.ixdavel.pellatia.courier.persistence.TourStorage
import net.ixdavel.pellatia.model.Place
import net.ixdavel.pellatia.trip.infrastructure.BaseJobListener
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig
import net.ixdavel.pellatia.trip.job.TourExecutor
import net.ixdavel.pellatia.trip.utils.TripUtils

class AwesomeCourierRepository(
    private val courierClient: CourierClient,
    private val tourStorage: TourStorage,
    private val etaUpdater: EtaUpdater,
    private val config: CourierConfig,
    private val locationRepository: LocationRepository,
    private val tourCRUDExecutor: TourExecutor,
) : CourierRepository, ChangesetUpdater, MetaDataProvider,
    SchedulingChangesetValidator.ChangesetValidatorListener {

    companion object {
        /**
         * Pause of two seconds that addStop's success handler sleeps on the executor thread before
         * reloading, so later queued jobs wait behind it.
         */
        val REFRESH_TOUR_DELAY = Duration.fromSeconds(2)
    }

    /**
     * Every assignment, including the optimistic copies made by the edit methods, goes through
     * this setter and notifies listeners synchronously on the assigning thread.
     */
    override var tour: Tour? = null
        set(value) {
            // Captured before field is replaced, because the comparison below needs the old
            // destination and the destination getter already returns the new one.
            val previousDestination = field?.destination
            field = value
            onTourUpdated.invoke(value)
            if (value != null) {
                // A missing OPEN key counts the same as an empty list. The event fires on every
                // assignment while no open stops remain, not only on the first.
                if (value.stops[Tour.Stop.State.OPEN].isNullOrEmpty()) {
                    onTourDone.invoke()
                }
            }
            // Compares by equality. Clearing the tour while it had a destination fires the event
            // with null.
            if (previousDestination != value?.destination) {
                onFinalDestinationChanged.invoke(destination)
            }
        }

    override val onGetTour: Event = Event()
    override val onTourUpdateFailed: Event1<Exception> =
        Event1()
    override val onTourUpdated: Event1<Tour?> = Event1()
    override val onTourUpdateStarted: Event1<String> =
        Event1()
    override val onTourNotAvailableAnymore: Event = Event()
    override val onTourDone: Event = Event()
    override val onFinalDestinationChanged: Event1<Tour.Stop?> =
        Event1()
    override val onForceAsNextChanged: Event1<Tour.Stop?> =
        Event1()
    override val onCheckpointStateChanged: Event3<Tour.Stop?, Tour.Stop.State?, Tour.Stop.State?> =
        Event3()

    init {
        // keep the persisted tour in sync with the current one
        onTourUpdated.add { updatedTour ->
            if (updatedTour != null) {
                tourStorage.storeTour(updatedTour)
            } else {
                tourStorage.deleteTour()
            }
        }
    }

    /**
     * True only while the most recently queued job is an unfinished GetTourJob. If any other job
     * is queued after a load, this reads false even though the load is still pending.
     */
    override val updating: Boolean
        get() {
            // Read once into a local so the null check and the later property reads see the same
            // job.
            val lastAddedJobNullable = tourCRUDExecutor.lastAddedJob
            return if (lastAddedJobNullable != null) {
                (lastAddedJobNullable.runnable is GetTourJob
                        && !lastAddedJobNullable.isDone)
            } else false
        }

    override val changeset: String?
        get() {
            return tour?.changeset
        }

    /**
     * Without a tour, returns empty lists for four states. PRIORITISED has no key because
     * prioritised stops are kept inside the OPEN bucket.
     */
    override val stops: Map<Tour.Stop.State, List<Tour.Stop>>
        get() {
            return if (hasTour) {
                tour!!.stops
            } else {
                mapOf(
                    Tour.Stop.State.INVALID to emptyList(),
                    Tour.Stop.State.SUSPENDED to emptyList(),
                    Tour.Stop.State.OPEN to emptyList(),
                    Tour.Stop.State.DONE to emptyList()
                )
            }
        }

    override val flatStops: List<Tour.Stop>
        get() {
            // Order follows the iteration order of the tour's stop map, bucket by bucket.
            return tour?.stops
                ?.flatMap { entry ->
                    entry.value
                } ?: emptyList()
        }

    override val currentStop: Tour.Stop?
        get() {
            // Prioritised stops are inserted at index 0 of OPEN, so a prioritised stop becomes the
            // current stop.
            return tour?.stops?.get(Tour.Stop.State.OPEN)?.firstOrNull()
        }

    override val isOrderLocked: Boolean
        get() {
            return tour?.orderLocked ?: false
        }

    override val destination: Tour.Stop?
        get() {
            if (tour == null) return null
            return tour!!.destination
        }

    /**
     * Returns false when there is no tour, because destination is then null and the argument is
     * non-null.
     */
    override fun isDestination(stop: Tour.Stop): Boolean {
        return stop == destination
    }

    override val tourId: String?
        get() {
            return if (tour == null) null else tour!!.id
        }

    /**
     * Built as depotPath + "/" + id. For example, depot path "d" and id "x" give "d/x".
     * addShipmentByBarcode rebuilds the same format.
     */
    override val tourPath: String?
        get() {
            if (tour == null) return null
            return config.customer.depotPath + "/" + tour!!.id
        }

    override val hasTour: Boolean
        get() {
            return tour != null
        }

    /**
     * Does nothing when a load is already pending or there is no tour, and in that case the
     * callback is never called.
     */
    override fun refreshTour(callback: CourierRepository.Callback?) {
        if (!updating) {
            tourPath?.let { tourPath ->
                loadTour(
                    tourPath,
                    object : BaseJobListener<String?, Tour?>() {
                        override fun onFailed(e: Exception) {
                            // The not-found case drops the local tour before the caller's callback
                            // runs, so the callback already sees hasTour as false.
                            if (e is TourNotFoundException) {
                                handleTourNotFound()
                            }
                            callback?.onFailed(e)
                        }

                        override fun onFinished(result: Tour?) {
                            callback?.onDone()
                        }
                    })
            }
        }
    }

    /**
     * Runs on the executor, so it waits for earlier queued jobs and reads tour when it runs, not
     * when it is called. The result replaces the whole tour.
     */
    override fun refreshTourEtas() {
        tourCRUDExecutor.execute {
            tour?.let {
                GMLog.d(this, "Refreshing stop ETAs")
                tour = etaUpdater.updateEta(it)
            }
        }
    }

    override fun finishTourPreparations(callback: CourierRepository.Callback) {
        val tourPath = tourPath
        // Fails at once, without queuing anything, when there is no local tour.
        if (tourPath == null) {
            callback.onFailed(TourNotFoundException("No local tour available"))
            return
        }

        val job = FinishPreparationJob(
            tourPath,
            courierClient,
            object : JobListener<String, String> {
                override fun onStart(start: String) {

                }

                override fun onFailed(e: Exception) {
                    callback.onFailed(e)
                }

                override fun onFinished(finished: String) {
                    // Only the changeset is applied locally. The stops stay as they are until a
                    // later reload.
                    updateChangeset(finished)
                    callback.onDone()
                }
            })

        tourCRUDExecutor.execute(job)
    }

    /**
     * Calls the server on the caller's thread and leaves the local tour untouched.
     */
    @Throws(CourierException::class, IOException::class)
    override fun loadStaticTripSynchronously(tripId: String): Tour =
        courierClient.getTour(tripId, config.instanceId)


    @Throws(Exception::class)
    override fun addShipmentByBarcode(barcode: String): TourInfo {

        val tourPath = tourPath
        val changeset = changeset
        val tourInfo = if (tourPath == null) {
            val tourId = IdUtils.getShortId()
            courierClient.createTourByBarcode(
                config.customer.depotPath, tourId, barcode,
                locationRepository.location
            )
                .let {
                    TourInfo(it, 1)
                }
        } else
            courierClient.addJobToTourByBarcode(tourPath, changeset, barcode)

        // The returned tour id decides which tour is loaded next. When the load finishes, the
        // loaded tour replaces the local one, even a freshly created one.
        loadTour(
            config.customer.depotPath + "/" + tourInfo.tourId
        )

        return tourInfo
    }

    @Throws(CheckpointNotFoundException::class)
    override fun getStopById(stopId: String): Tour.Stop {
        // Throws when there is no tour or when the lookup yields null.
        return tour?.let {
            TripUtils.getCheckpointById(tour, stopId)
        } ?: throw CheckpointNotFoundException(stopId)
    }

    /**
     * The same stop object is both the only OPEN stop and the destination of the local tour.
     */
    override fun createTour(latLng: LatLng, addressLabel: String): Tour {
        val stop = Tour.Stop(
            latLng = latLng,
            addressLabel = addressLabel
        )

        val tour = Tour(
            id = IdUtils.getShortId(),
            stops = mapOf(
                Tour.Stop.State.OPEN to listOf(stop)
            ),
            destination = stop
        )

        // The server result replaces the local tour when the job finishes. A failure only fires
        // onTourUpdateFailed, and the unsaved local tour is kept.
        tourCRUDExecutor.execute(
            CreateTourJob(
                config.instanceId,
                config.customer.depotPath,
                tour.id,
                tour.stops[Tour.Stop.State.OPEN]!!.first(),
                locationRepository.location,
                courierClient,
                object : BaseJobListener<Unit, Tour>() {
                    override fun onFinished(result: Tour) {
                        this@AwesomeCourierRepository.tour = result
                    }

                    override fun onFailed(e: Exception) {
                        onTourUpdateFailed.invoke(e)
                    }
                }
            )
        )

        // The local tour is shown at once, before the queued create job reports back.
        this.tour = tour

        return tour
    }

    @Throws(CourierException::class)
    override fun addStop(stop: Tour.Stop): Boolean {
        checkTripOrderLock()
        val updatedStops = stops.toMutableMap()
        // Inserts before the last OPEN stop so the final stop stays last. For example, [A, B, D]
        // becomes [A, B, S, D], and an empty list takes the stop at index 0.
        updatedStops[Tour.Stop.State.OPEN] = updatedStops[Tour.Stop.State.OPEN].orEmpty().toMutableList().apply {
            add(kotlin.math.max(0, size - 1), stop)
        }
        tour = tour?.copy(stops = updatedStops)

        val job = AddStopJob(
            tourPath!!,
            changeset,
            stop,
            courierClient,
            object : BaseJobListener<Tour.Stop, Pair<String, String>>() {
                // result.first is the new changeset and result.second the server id, which is
                // written onto every job of the stop. The tour is rebuilt from updatedStops as
                // captured when addStop was called, so other local stop edits made in between are
                // replaced until the reload.
                override fun onFinished(result: Pair<String, String>) {
                    tour = tour?.copy(stops = updateStopId(updatedStops, stop, result.second))
                    updateChangeset(result.first)
                    // Blocks the executor thread, and with it every job queued after this one, for
                    // REFRESH_TOUR_DELAY.
                    Thread.sleep(REFRESH_TOUR_DELAY.milliseconds())
                    refreshTour(null)
                }

                override fun onFailed(e: Exception) {
                    handleJobException(e)
                }
            }
        )

        tourCRUDExecutor.execute(job)
        return true
    }

    @Throws(CourierException::class)
    override fun addStop(latLng: LatLng, addressLabel: String): Boolean {
        return addStop(Tour.Stop(latLng = latLng, addressLabel = addressLabel))
    }

    @Throws(TourOrderLockedException::class)
    private fun checkTripOrderLock() {
        if (isOrderLocked) {
            throw TourOrderLockedException()
        }
    }

    /**
     * No-op when there is no tour or the tour is already locked, so no job is queued.
     */
    override fun lockTripOrder() {
        if (hasTour && !isOrderLocked) {
            setTourOrderLock(true)
        }
    }

    override fun unlockTripOrder() {
        if (hasTour && isOrderLocked) {
            setTourOrderLock(false)
        }
    }

    /**
     * The local flag flips right after queuing, so isOrderLocked reports the requested state
     * before the server confirms. A failure goes through handleJobException, which reloads the
     * tour.
     */
    private fun setTourOrderLock(orderLocked: Boolean) {
        val job = LockTourOrderJob(
            tourPath!!,
            changeset,
            orderLocked,
            courierClient,
            object : BaseJobListener<Boolean, String>() {
                override fun onFinished(result: String) {
                    updateChangeset(result)
                }

                override fun onFailed(e: Exception) {
                    handleJobException(e)
                }
            }
        )
        tourCRUDExecutor.execute(job)
        tour = tour?.copy(orderLocked = orderLocked)
    }

    /**
     * Replaces only the changeset. The local stops are kept, and an ETA refresh is queued after
     * it. Without a tour, nothing changes apart from the queued refresh, which then finds no tour.
     */
    override fun updateChangeset(changeset: String) {
        tour?.let { GMLog.d(this, "Applying changeset $changeset to local tour") }
        tour = tour?.copy(changeset = changeset)
        refreshTourEtas()
    }

    override fun deleteTour() {
        // The setter clears storage through the onTourUpdated hook in init.
        tour = null
        // The setter has already fired onTourUpdated with null, so every listener, the storage
        // hook included, receives the null update a second time.
        onTourUpdated.invoke(null)
    }

    @Throws(CheckpointNotFoundException::class)
    override fun removeCheckpoint(checkpointId: String) {
        val stop = getStopById(checkpointId)
        val job = DeleteStopJob(
            tourPath!!,
            changeset,
            stop.jobs.map { it.id },
            courierClient,
            object : BaseJobListener<List<String>, String>() {
                override fun onFinished(result: String) {
                    updateChangeset(result)
                }

                override fun onFailed(e: Exception) {
                    handleJobException(e)
                }
            }
        )
        tourCRUDExecutor.execute(job)
        tour = tour?.copy(stops = removeStop(stops, stop))
    }

    @Throws(Exception::class)
    override fun getTourByShipmentNumber(shipmentNumber: String): Tour? {
        return courierClient.getTourByBarcode(config.customer.depotPath, shipmentNumber)
    }

    /**
     * Each callback goes first to the optional jobListener and then to this repository's events. A
     * finished load may assign null to tour.
     */
    private fun loadTour(tourPath: String, jobListener: JobListener<String?, Tour?>? = null) {

        tourCRUDExecutor.execute(
            GetTourJob(
                tourPath, config.instanceId, courierClient,
                object : BaseJobListener<String?, Tour?>() {
                    override fun onStart(start: String?) {
                        jobListener?.onStart(start)
                        onTourUpdateStarted.invoke(start)
                    }

                    override fun onFailed(e: Exception) {
                        GMLog.e(CourierRepository::class.java, e)
                        jobListener?.onFailed(e)
                        onTourUpdateFailed.invoke(e)
                    }

                    // The ETA refresh is queued on the same executor, so it runs after this load
                    // has completed.
                    override fun onFinished(result: Tour?) {
                        jobListener?.onFinished(result)
                        tour = result
                        refreshTourEtas()
                    }
                })
        )
    }

    /**
     * The stored tour is shown immediately, and the setter writes it back to storage. A server
     * reload then follows, unless one is already pending.
     */
    override fun loadStoredTour() {
        tourStorage.loadTour()?.let {
            this.tour = it
            refreshTour(null)
        }
    }

    /**
     * Null without a tour.
     */
    override val metaData: MetaData?
        get() {
            return tour?.let { tour ->
                MetaData("Trip").apply {
                    put("Id", tour.id)
                    // Under the "Destination" key, the title of the current OPEN stop is recorded,
                    // not the tour's destination.
                    put("CheckpointInfo", TripUtils.getCheckpointStateCountString(tour.stops))
                    try {
                        // When no OPEN stop exists, currentStop!! throws. The error is logged and
                        // the key is left out.
                        put("Destination", currentStop!!.title)
                    } catch (e: Exception) {
                        GMLog.e(this@AwesomeCourierRepository, e)
                    }
                }

            }
        }

    @Throws(CourierException::class)
    override fun addAsDestination(
        latLng: LatLng,
        addressLabel: String,
        keepPreviousDestination: Boolean
    ) {
        val stop = Tour.Stop(latLng = latLng, addressLabel = addressLabel)

        var updatedStops = stops.toMutableMap()
        if (!keepPreviousDestination) {
            updatedStops = removeStop(stops, destination!!).toMutableMap()
        }
        updatedStops[Tour.Stop.State.OPEN] = mutableListOf(
            *updatedStops[Tour.Stop.State.OPEN].orEmpty().toTypedArray(),
            stop
        )

        val job = AddDestinationJob(
            tourPath!!,
            changeset,
            stop,
            keepPreviousDestination,
            courierClient,
            object : BaseJobListener<Tour.Stop, String>() {
                override fun onFinished(result: String) {
                    updateChangeset(result)
                }

                override fun onFailed(e: Exception) {
                    handleJobException(e)
                }
            }
        )

        tourCRUDExecutor.execute(job)
        // The local destination is switched to the new stop right after queuing the job.
        tour = tour?.copy(stops = updatedStops, destination = stop)
    }

    @Throws(TourOrderLockedException::class, CheckpointNotFoundException::class)
    override fun setDestination(stopId: String, keepPreviousDestination: Boolean) {
        val stop = getStopById(stopId)

        if (isDestination(stop)) {
            onTourDone.invoke()
            return
        }

        // The stop leaves its current bucket, optionally together with the old destination. It is
        // then appended to OPEN with state OPEN, so a DONE stop, for example, moves back to the
        // end of the open list.
        var updatedStops = removeStop(stops, stop).toMutableMap()
        if (!keepPreviousDestination) {
            updatedStops = removeStop(updatedStops, destination!!).toMutableMap()
        }
        updatedStops[Tour.Stop.State.OPEN] = mutableListOf(
            *updatedStops[Tour.Stop.State.OPEN].orEmpty().toTypedArray(),
            stop.copy(state = Tour.Stop.State.OPEN)
        )

        val job = SetDestinationJob(
            tourPath!!,
            changeset,
            stop.jobs.first().id,
            keepPreviousDestination,
            courierClient,
            object : BaseJobListener<String, String>() {
                override fun onFinished(result: String) {
                    updateChangeset(result)
                }

                override fun onFailed(e: Exception) {
                    handleJobException(e)
                }
            }
        )

        tourCRUDExecutor.execute(job)
        // The destination becomes the appended copy, not the stop object that was looked up.
        tour = tour?.copy(stops = updatedStops, destination = updatedStops[Tour.Stop.State.OPEN]?.last())
    }

    @Throws(TourOrderLockedException::class, CheckpointNotFoundException::class)
    override fun setStopState(stopId: String, state: Tour.Stop.State) {
        val stop = getStopById(stopId)
        // The helper places the stop according to its new state: an OPEN stop goes before the last
        // open stop, and a DONE stop is appended.
        val updatedStops = addStop(
            removeStop(stops, stop),
            stop = stop.copy(
                deliveryTime = if (state == Tour.Stop.State.DONE)
                    System.currentTimeMillis() else stop.deliveryTime,
                state = state
            ),
            state = state
        )

        val job = SetStopStateJob(
            tourPath!!,
            changeset,
            getStopById(stopId).jobs.map { it.id },
            state,
            locationRepository.location,
            courierClient,
            object : BaseJobListener<List<String>, String>() {
                override fun onFinished(result: String) {
                    updateChangeset(result)
                }

                override fun onFailed(e: Exception) {
                    handleJobException(e)
                }
            }
        )

        tourCRUDExecutor.execute(job)
        tour = tour!!.copy(stops = updatedStops)
    }

    @Throws(TourOrderLockedException::class, CheckpointNotFoundException::class)
    override fun prioritizeStop(stopId: String) {
        val stop = getStopById(stopId)
        val updatedStops = addStop(
            removeStop(clearPrioritiseState(stops), stop),
            stop = stop.copy(state = Tour.Stop.State.PRIORITISED),
            state = Tour.Stop.State.OPEN
        )

        val job = PrioritiseStopState(
            tourPath!!,
            changeset,
            getStopById(stopId).jobs.map { it.id },
            locationRepository.location,
            courierClient,
            object : BaseJobListener<List<String>, String>() {
                override fun onFinished(result: String) {
                    updateChangeset(result)
                }

                override fun onFailed(e: Exception) {
                    handleJobException(e)
                }
            }
        )

        tourCRUDExecutor.execute(job)
        tour = tour?.copy(stops = updatedStops)
    }

    @Throws(TourOrderLockedException::class)
    override fun unprioritiseStop() {
        val updatedStops =  clearPrioritiseState(stops)

        val job = UnprioritiseStopState(
            tourPath!!,
            changeset,
            courierClient,
            object : BaseJobListener<String, String>() {
                override fun onFinished(result: String) {
                    updateChangeset(result)
                }

                override fun onFailed(e: Exception) {
                    handleJobException(e)
                }
            }
        )

        tourCRUDExecutor.execute(job)
        tour = tour?.copy(stops = updatedStops)
    }

    /**
     * Only a missing tour is handled. Any other validation failure is ignored.
     */
    override fun onValidationFailed(e: Exception) {
        when (e) {
            is TourNotFoundException -> handleTourNotFound()
        }
    }

    /**
     * Any change reported by the validator triggers a reload, which is skipped while a load is
     * already pending.
     */
    override fun onChangesetChanged(changeset: String) {
        refreshTour(null)
    }

    override val shipmentCount: Int
        get() = if (hasTour) flatStops.flatMap { stop -> stop.jobs }.count { it.shipmentInfo != null }
        else 0

    @Throws(CheckpointNotFoundException::class)
    override fun updateStopPlace(stopId: String, place: Place) {
        // The positional copy arguments fill the first three constructor parameters of Tour.Stop,
        // in declaration order.
        val updatedStop = getStopById(stopId).copy(
            place.latLng, place.latLng, place.address.label
        )
        // updateStop finds the stop by id in the bucket matching its state.
        val updateStops = updateStop(stops, updatedStop)

        val job = UpdateStopPlaceJob(
            tourPath!!,
            changeset,
            updatedStop.jobs.map { it.id },
            updatedStop.addressLabel,
            updatedStop.latLng,
            courierClient,
            object : BaseJobListener<LatLng, String>() {
                override fun onFinished(result: String) {
                    updateChangeset(result)
                }

                // This handler always reloads, even on TourNotFoundException, instead of dropping
                // the tour as handleJobException would.
                override fun onFailed(e: Exception) {
                    GMLog.e(CourierRepository::class.java, e)
                    onTourUpdateFailed.invoke(e)
                    refreshTour(null)
                }
            }
        )

        tourCRUDExecutor.execute(job)
        tour = tour?.copy(stops = updateStops)
    }

    @Throws(CheckpointNotFoundException::class)
    override fun setDriverInfo(stopId: String, driverInfo: String) {
        // The same driverInfo is written to every job of the stop.
        val updatedStop = getStopById(stopId).let { stop ->
            stop.copy(jobs = stop.jobs.map { it.copy(driverInfo = driverInfo) })
        }
        val updatedStops = updateStop(stops, updatedStop)
        val job = UpdateDriverInfoJob(
            tourPath!!,
            changeset,
            updatedStop.jobs.map { it.id },
            driverInfo,
            courierClient,
            object : BaseJobListener<String, String>() {
                override fun onFinished(result: String) {
                    updateChangeset(result)
                }

                override fun onFailed(e: Exception) {
                    GMLog.e(CourierRepository::class.java, e)
                    onTourUpdateFailed.invoke(e)
                    refreshTour(null)
                }
            }
        )
        tourCRUDExecutor.execute(job)
        tour = tour?.copy(stops = updatedStops)
    }

    @Throws(CheckpointNotFoundException::class)
    override fun updateBusinessHours(
        stopId: String,
        businessHours: Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>>
    ) {
        // Every job of the stop receives the same map of business hours.
        val updatedStop = getStopById(stopId).let { stop ->
            stop.copy(jobs = stop.jobs.map { it.copy(businessHours = businessHours) })
        }
        val updatedStops = updateStop(stops, updatedStop)
        val job = UpdateBusinessHoursJob(
            tourPath!!,
            changeset,
            updatedStop.jobs.map { it.id },
            businessHours,
            courierClient,
            object : BaseJobListener<String, String>() {
                override fun onFinished(result: String) {
                    updateChangeset(result)
                }

                override fun onFailed(e: Exception) {
                    GMLog.e(CourierRepository::class.java, e)
                    onTourUpdateFailed.invoke(e)
                    refreshTour(null)
                }
            }
        )
        tourCRUDExecutor.execute(job)
        tour = tour?.copy(stops = updatedStops)
    }

    /**
     * Failures only reach the callback. The local shift break is neither rolled back nor reloaded.
     */
    override fun setShiftBreak(shiftBreak: Tour.ShiftBreak, callback: CourierRepository.Callback?) {
        val job = UpdateShiftBreakJob(
            tourPath!!,
            changeset,
            shiftBreak,
            courierClient,
            object : JobListener<Tour.ShiftBreak, String> {
                override fun onStart(start: Tour.ShiftBreak) {}
                override fun onFailed(e: Exception) {
                    callback?.onFailed(e)
                }

                override fun onFinished(finished: String) {
                    updateChangeset(finished)
                    callback?.onDone()
                }
            }
        )

        tourCRUDExecutor.execute(job)
        tour = tour?.copy(shiftBreak = shiftBreak)
    }

    override fun removeShiftBreak(callback: CourierRepository.Callback?) {
        // No shiftBreak is passed, so the job's own default for that parameter is what gets sent.
        val job = UpdateShiftBreakJob(
            path = tourPath!!,
            changeset = changeset,
            courierClient = courierClient,
            listener = object : JobListener<Tour.ShiftBreak, String> {
                override fun onStart(start: Tour.ShiftBreak) {}
                override fun onFailed(e: Exception) {
                    callback?.onFailed(e)
                }

                override fun onFinished(finished: String) {
                    updateChangeset(finished)
                    callback?.onDone()
                }
            }
        )

        tourCRUDExecutor.execute(job)
        tour = tour?.copy(shiftBreak = null)
    }

    /**
     * Replaces the whole anchor list, both locally and in the job.
     */
    override fun updateAnchor(anchors: List<Tour.Anchor>, callback: CourierRepository.Callback?) {
        val job = UpdateAnchorJob(
            tourPath!!, 
            changeset,
            anchors,
            courierClient,
            object : JobListener<List<Tour.Anchor>, String> {
                override fun onStart(start: List<Tour.Anchor>) {
                    // Not implemented
                } 

                override fun onFailed(e: Exception) {
                    callback?.onFailed(e)
                }

                override fun onFinished(result: String) {
                    updateChangeset(result)
                    callback?.onDone()
                }
            }
        )

        tourCRUDExecutor.execute(job)
        tour = tour?.copy(anchors = anchors)
    }

    /**
     * Neither a changeset nor a local edit is involved. The tour only changes when the returned
     * changeset is applied.
     */
    override fun setTourPreparationStatus(
        name: Tour.PreparationStep.Name,
        status: Tour.PreparationStep.Status,
        callback: CourierRepository.Callback?
    ) {
        if(tourPath == null) {
            callback?.onFailed(CourierException("No tour available"))
            return
        }

        val job = SetPreparationStatusJob(
            tourPath!!,
            name,
            status,
            courierClient,
            object : JobListener<Any, String> {
                override fun onStart(item: Any) {}
                override fun onFailed(exception: Exception) {
                    callback?.onFailed(exception)
                }

                override fun onFinished(finished: String) {
                    updateChangeset(finished)
                    callback?.onDone()
                }
            }
        )

        tourCRUDExecutor.execute(job)

    }

    @Throws(CheckpointNotFoundException::class)
    override fun setAppointmentStart(stopId: String, appointmentStart: Long) {
        // An existing appointment keeps its end and gets the new start. Otherwise a new
        // appointment holding only the start is created.
        val stop = getStopById(stopId)
        updateAppointment(
            stop,
            stop.appointment?.copy(start = appointmentStart) ?: Tour.Stop.Job.Appointment(
                start = appointmentStart
            )
        )
    }

    @Throws(CheckpointNotFoundException::class)
    override fun setAppointmentEnd(stopId: String, appointmentEnd: Long) {
        // The same pattern as for the start: an existing start is kept and only the end is
        // replaced.
        val stop = getStopById(stopId)
        updateAppointment(
            stop,
            stop.appointment?.copy(end = appointmentEnd) ?: Tour.Stop.Job.Appointment(
                end = appointmentEnd
            )
        )
    }

    @Throws(CheckpointNotFoundException::class)
    override fun clearAppointment(stopId: String) {
        updateAppointment(getStopById(stopId), null)
    }

    /**
     * Every job of the stop ends up with exactly one appointment, or with an empty list when
     * appointment is null. The job receives the stop as it was before the change.
     */
    private fun updateAppointment(stop: Tour.Stop, appointment: Tour.Stop.Job.Appointment?) {
        val updatedStop = stop.copy(
            jobs = stop.jobs.map {
                it.copy(
                    appointments = appointment?.let { listOf(appointment) } ?: run { listOf() }
                )
            }
        )
        val updatedStops = updateStop(stops, updatedStop)

        val job = UpdateAppointmentJob(
            tourPath!!,
            changeset,
            stop,
            appointment,
            courierClient,
            object : BaseJobListener<String, String>() {
                override fun onFinished(result: String) {
                    updateChangeset(result)
                }

                override fun onFailed(e: Exception) {
                    GMLog.e(CourierRepository::class.java, e)
                    onTourUpdateFailed.invoke(e)
                    refreshTour(null)
                }
            }
        )

        tourCRUDExecutor.execute(job)
        tour = tour?.copy(stops = updatedStops)
    }

    /**
     * Returns a new map and leaves the argument unchanged. A prioritised stop is looked for in the
     * OPEN bucket, since that is where it is stored.
     */
    private fun removeStop(
        stops: Map<Tour.Stop.State, List<Tour.Stop>>,
        stop: Tour.Stop
    ): Map<Tour.Stop.State, List<Tour.Stop>> {
        val mutableStops = stops.toMutableMap()

        val bucketId = if (stop.state == Tour.Stop.State.PRIORITISED) Tour.Stop.State.OPEN
        else stop.state

        val bucket = mutableStops[bucketId].orEmpty().toMutableList().apply {
            // Removes the first element equal to the stop. If none is equal, the bucket stays the
            // same.
            remove(stop)
        }

        mutableStops[bucketId] = bucket
        return mutableStops
    }

    /**
     * The state parameter picks the bucket, while the stop's own state picks the position within
     * it.
     */
    private fun addStop(
        stops: Map<Tour.Stop.State, List<Tour.Stop>>,
        stop: Tour.Stop,
        state: Tour.Stop.State
    ): Map<Tour.Stop.State, List<Tour.Stop>> {
        val mutableStops = stops.toMutableMap()

        val bucket = mutableStops[state].orEmpty().toMutableList()

        when (stop.state) {
            // A prioritised stop goes to the front. An open stop goes before the last element, so
            // [A, D] becomes [A, S, D] and an empty bucket takes it at 0. Any other state is
            // appended.
            Tour.Stop.State.PRIORITISED -> bucket.add(0, stop)
            Tour.Stop.State.OPEN -> bucket.add(
                kotlin.math.max(0, bucket.size - 1),
                stop
            )
            else -> bucket.add(stop)
        }

        mutableStops[state] = bucket
        return mutableStops
    }

    /**
     * Only the OPEN bucket is scanned. An OPEN key holding an empty list is created when none
     * exists.
     */
    private fun clearPrioritiseState(stops: Map<Tour.Stop.State, List<Tour.Stop>>):
            Map<Tour.Stop.State, List<Tour.Stop>> {
        val mutableStops = stops.toMutableMap()

        mutableStops.put(
            Tour.Stop.State.OPEN,
            mutableStops[Tour.Stop.State.OPEN].orEmpty()
                .map {
                    if (it.state == Tour.Stop.State.PRIORITISED)
                        it.copy( state = Tour.Stop.State.OPEN)
                    else it
                }
        )

        return mutableStops
    }

    /**
     * The stop must already be in the bucket matching its state. Otherwise indexOfFirst yields -1
     * and the assignment throws.
     */
    private fun updateStop(
        stops: Map<Tour.Stop.State, List<Tour.Stop>>,
        stop: Tour.Stop
    ): Map<Tour.Stop.State, List<Tour.Stop>> {
        val mutableStops = stops.toMutableMap()

        val bucketId = if (stop.state == Tour.Stop.State.PRIORITISED) Tour.Stop.State.OPEN
        else stop.state

        val bucket = mutableStops[bucketId].orEmpty().toMutableList().apply {
            val index = indexOfFirst { it.id == stop.id }
            this[index] = stop
        }

        mutableStops[bucketId] = bucket
        return mutableStops
    }

    /**
     * The stop is matched by its current id, and every one of its jobs receives the same newId.
     */
    private fun updateStopId(
        stops: Map<Tour.Stop.State, List<Tour.Stop>>,
        stop: Tour.Stop,
        newId: String
    ): Map<Tour.Stop.State, List<Tour.Stop>> {
        val mutableStops = stops.toMutableMap()

        val bucketId = if (stop.state == Tour.Stop.State.PRIORITISED) Tour.Stop.State.OPEN
        else stop.state

        val bucket = mutableStops[bucketId].orEmpty().toMutableList().apply {
            val index = indexOfFirst { it.id == stop.id }
            this[index] = stop.copy(jobs = stop.jobs.map { it.copy(id = newId) })
        }

        mutableStops[bucketId] = bucket
        return mutableStops
    }

    /**
     * A missing tour drops the local tour and returns without a reload. Any other error first
     * queues a reload, then fires onTourUpdateFailed.
     */
    private fun handleJobException(exception: Exception) {
        GMLog.e(CourierRepository::class.java, exception)

        if (exception is TourNotFoundException) {
            handleTourNotFound()
            return
        }

        refreshTour(null)
        onTourUpdateFailed.invoke(exception)
    }

    /**
     * Clears the tour, which notifies listeners and storage, and then signals that the tour is
     * gone.
     */
    private fun handleTourNotFound() {
        deleteTour()
        onTourNotAvailableAnymore.invoke()
    }
}
