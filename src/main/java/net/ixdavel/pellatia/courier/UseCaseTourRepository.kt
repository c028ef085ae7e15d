/*
 * Holds the courier's current tour in memory and keeps it in step with the server, local storage
 * and UI listeners. Most edit methods follow one pattern. They build a new stops map from the
 * current one with the private helpers at the end. They queue a job on the TourExecutor that
 * carries the tour id and the changeset read before the edit. Then they apply the edited tour at
 * once. When a job succeeds, its returned changeset is stored and ETAs are recomputed; when it
 * fails, the tour is reloaded from the server or, if the server no longer has it, cleared. The
 * backing field is written only in the tour setter, which compares old and new values and posts
 * update, current-stop, done and destination notifications to the main thread, where an init
 * listener stores or deletes the persisted copy.
 */
package net.ixdavel.pellatia.courier

import java.io.IOException
import kotlin.math.max
import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.pellatia.core.concurency.JobListener
import net.ixdavel.pellatia.core.events.Event
import net.ixdavel.pellatia.core.events.Event1
import net.ixdavel.pellatia.core.events.Event3
import net.ixdavel.pellatia.core.logger.meta.MetaData
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider
import net.ixdavel.pellatia.courier.changeset.ChangesetUpdater
import net.ixdavel.pellatia.courier.changeset.SchedulingChangesetValidator
import net.ixdavel.pellatia.courier.communication.CourierClient
import net.ixdavel.pellatia.courier.eta.EtaUpdater
import net.ixdavel.pellatia.courier.exception.CourierException
import net.ixdavel.pellatia.courier.exception.StopNotFoundException
import net.ixdavel.pellatia.courier.exception.TourNotFoundException
import net.ixdavel.pellatia.courier.exception.TourOrderLockedException
import net.ixdavel.pellatia.courier.job.AddDestinationJob
import net.ixdavel.pellatia.courier.job.AddStopJob
import net.ixdavel.pellatia.courier.job.CreateTourByBarcodeJob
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
import net.ixdavel.pellatia.courier.job.UpdateAppointmentsJob
import net.ixdavel.pellatia.courier.job.UpdateBusinessHoursJob
import net.ixdavel.pellatia.courier.job.UpdateDriverInfoJob
import net.ixdavel.pellatia.courier.job.UpdateShiftBreakJob
import net.ixdavel.pellatia.courier.job.UpdateStopPlaceJob
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.courier.model.Tour.Stop.State.DONE
import net.ixdavel.pellatia.courier.model.Tour.Stop.State.INVALID
import net.ixdavel.pellatia.courier.model.Tour.Stop.State.OPEN
import net.ixdavel.pellatia.courier.model.Tour.Stop.State.PRIORITISED
import net.ixdavel.pellatia.courier.model.Tour.Stop.State.SUSPENDED
import net.ixdavel.pellatia.courier.persistence.TourStorage
import net.ixdavel.pellatia.trip.infrastructure.BaseJobListener
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig
import net.ixdavel.pellatia.trip.job.TourExecutor
import net.ixdavel.pellatia.trip.utils.TripUtils

/**
 * Serves as repository for callers, changeset updater, metadata source for logging, and listener
 * for changeset validation and location updates. Every server call runs as a job on the injected
 * TourExecutor, and the updating property inspects that executor's last added job.
 */
class UseCaseTourRepository(
    private val courierClient: CourierClient,
    private val tourStorage: TourStorage,
    private val etaUpdater: EtaUpdater,
    private val config: CourierConfig,
    private val tourNameCreator: TourNameCreator,
    private val executor: TourExecutor,
) : TourRepository,
    ChangesetUpdater,
    MetaDataProvider,
    SchedulingChangesetValidator.ChangesetValidatorListener,
    LocationUpdateListener {
    override val onCheckpointStateChanged = Event3<Tour.Stop, Tour.Stop.State, Tour.Stop.State>()
    override val onFinalDestinationChanged = Event1<Tour.Stop?>()
    override val onForceAsNextChanged = Event1<Tour.Stop>()
    override val onGetTour = Event()
    /**
     * Raised directly from failed jobs and loads, not posted through MainThread like the
     * notifications in the tour setter.
     */
    override val onTourUpdateFailed = Event1<Exception>()
    /**
     * Raised by handleTourNotFound only after the tour has been cleared, so subscribers already
     * see hasTour as false.
     */
    override val onTourNotAvailableAnymore = Event()
    override val onTourDone = Event()
    override val onTourUpdated = Event1<Tour?>()
    override val onTourUpdateStarted = Event1<String?>()
    /**
     * Plain sets: adding the same listener twice keeps one entry. They are iterated inside the
     * main-thread blocks the tour setter posts.
     */
    private val onTourUpdatedListeners = mutableSetOf<TourRepository.OnTourUpdatedListener>()
    private val onCurrentStopUpdatedListeners = mutableSetOf<TourRepository.OnCurrentStopUpdatedListener>()

    /**
     * Every derived property below reads this value. Each assignment runs the setter, which
     * decides what to announce by comparing the old field with the new value.
     */
    override var tour: Tour? = null
        /**
         * Renames the JVM setter to applyTour, so it does not clash with the setTour(Tour)
         * override further down, which would otherwise have the same JVM signature.
         */
        @JvmName("applyTour")
        set(value) {
            // All four flags are computed before field is overwritten, because each compares the
            // old tour with the new one.
            val currentStop = field?.currentStop
            val currentStopChanged = currentStop != value?.currentStop
            val openTasks = field?.stops?.get(OPEN)?.isNotEmpty() ?: false
            // True only on the move from some open stops to none: old OPEN [A] and new OPEN []
            // give true. An old OPEN of [], or a null new tour, gives false, so clearing the tour
            // never reports it done.
            val tourDone = openTasks && value?.let { it.stops[OPEN]?.isEmpty() } ?: false
            val destinationChanged = field?.destination != value?.destination
            // Uses equals, so assigning a copy with identical contents posts no update and causes
            // no save.
            val tourChanged = field != value

            field = value

            if (tourChanged) {
                // Posted rather than called inline, so listeners and the persistence hook in init
                // run on the main thread after the setter returns, possibly after later
                // assignments.
                MainThread.execute {
                    onTourUpdated(value)
                    onTourUpdatedListeners.forEach { it.onTourUpdated(value) }
                }
            }
            if (currentStopChanged) {
                MainThread.execute {
                    onCurrentStopUpdatedListeners.forEach { it.onCurrentStopUpdated(value?.currentStop) }
                }
            }
            if (tourDone) {
                MainThread.execute {
                    onTourDone()
                }
            }
            if (destinationChanged) {
                MainThread.execute {
                    // Reads the destination property when the block runs, so it reports the tour
                    // held at that moment, which can differ from value if another assignment came
                    // in between.
                    onFinalDestinationChanged(destination)
                }
            }
        }

    /**
     * Last position passed to onLocationUpdated, null until the first update. The create, state
     * and prioritise jobs copy it when they are built.
     */
    private var location: Location? = null

    override val updating: Boolean
        get() {
            // Only the most recently added job is checked, so a reload that is no longer the last
            // added job is not reported as updating.
            val lastJob = executor.lastAddedJob
            return lastJob != null && lastJob.runnable is GetTourJob && !lastJob.isDone
        }

    override val changeset: String?
        get() = tour?.changeset

    init {
        // Persistence hook: each onTourUpdated, whether posted by the setter or raised by
        // removeTour, writes the new tour or deletes the stored one. This keeps loadStoredTour in
        // step with memory.
        onTourUpdated.add { tour: Tour? ->
            if (tour != null) {
                tourStorage.storeTour(tour)
            } else {
                tourStorage.deleteTour()
            }
        }
    }

    override val stops: Map<Tour.Stop.State, List<Tour.Stop>>
        get() = when {
            // Prioritised stops have no bucket of their own; they sit in OPEN, which is why the
            // helpers below map PRIORITISED to OPEN. Without a tour, the fallback map holds four
            // empty buckets, so stops[OPEN] is not null then.
            hasTour -> tour!!.stops
            else -> mapOf(
                INVALID to emptyList(),
                SUSPENDED to emptyList(),
                OPEN to emptyList(),
                DONE to emptyList()
            )
        }

    override val flatStops: List<Tour.Stop>
        get() = tour?.stops?.values?.flatten() ?: emptyList()

    override val currentStop: Tour.Stop?
        get() = tour?.currentStop

    override fun isOrderLocked() = tour?.orderLocked ?: false

    override val destination: Tour.Stop?
        get() = tour?.destination

    override val tourId: String?
        get() = tour?.id

    override val hasTour: Boolean
        get() = tour != null

    override fun isDestination(stop: Tour.Stop) = stop == destination

    /**
     * Any exception during the lookup is logged and treated as not the destination.
     */
    override fun isDestination(stopId: String) = try {
        getStopById(stopId)?.let { it == destination } ?: false
    } catch (e: Exception) {
        GMLog.e(e)
        false
    }

    /**
     * Reloads by id through the private loadTour, which applies the new tour before the callback's
     * onDone. With no tour, the callback fails at once and nothing is queued.
     */
    override fun refreshTour(callback: TourRepository.Callback?) {
        tourId?.let { tourId ->
            loadTour(tourId, object : BaseJobListener<String, Tour>() {
                override fun onFinished(newTour: Tour) {
                    callback?.onDone()
                }

                override fun onFailed(e: Exception) {
                    callback?.onFailed(e)
                }
            })
        } ?: run {
            callback?.onFailed(Exception("No tour available"))
        }
    }

    override fun hasStop(stopId: String) = getStopById(stopId) != null

    override fun hasJob(jobId: String) = getStopByJobId(jobId) != null

    override fun refreshTourEtas() {
        // Reads tour when the job runs, not when it is queued, so it works on the newest tour.
        // Assigning the result goes through the setter and so announces and stores any ETA change.
        executor.execute {
            tour?.let { tour ->
                GMLog.d("Refreshing stop ETAs")
                this.tour = etaUpdater.updateEta(tour)
            }
        }
    }

    override fun finishTourPreparations(callback: TourRepository.Callback) {
        // The local tour is left unchanged, and only the callback learns the outcome. Without a
        // tour it fails synchronously with TourNotFoundException.
        tourId?.let { tourId ->
            val job = FinishPreparationJob(
                tourId,
                courierClient,
                object : BaseJobListener<String, String>() {
                    override fun onFinished(result: String) {
                        callback.onDone()
                    }

                    override fun onFailed(e: Exception) {
                        callback.onFailed(e)
                    }
                }
            )
            executor.execute(job)
        } ?: callback.onFailed(TourNotFoundException("No local tour available"))
    }

    @Throws(CourierException::class, IOException::class)
    override fun loadTour(tripId: String): Tour {
        val instanceId = config.instanceId

        return courierClient.getTour(tripId, instanceId)
    }

    /**
     * Although marked suspend, these call the blocking client directly, so the caller's dispatcher
     * decides which thread blocks. The tour is applied only after the fetch returns; an exception
     * leaves the current tour untouched.
     */
    override suspend fun loadTourAndApply(tourId: String): Tour {
        val tour = loadTour(tourId)
        this.tour = tour
        return tour
    }

    override suspend fun loadTourByJobIdAndApply(jobId: String): Tour {
        val tour = courierClient.getTourByJobId(jobId)
        this.tour = tour
        return tour
    }

    override suspend fun loadTourByBarcodeAndApply(barcode: String): Tour {
        val tour = getTourByBarcode(barcode)
        this.tour = tour
        return tour
    }

    override fun loadTourAsync(tourId: String, callback: TourRepository.LoadTourCallback?) {
        // As with loadTour(tripId), the result goes only to the callback and is not applied. Both
        // callbacks are invoked from inside the executor's job.
        executor.execute {
            try {
                callback?.onDone(loadTour(tourId))
            } catch (e: Exception) {
                callback?.onFailed(e)
            }
        }
    }

    @Throws(IOException::class, CourierException::class)
    override fun addShipmentByBarcode(barcode: String): Tour {
        val tourId = this.tourId ?: throw Exception("No tour available to add stop to")
        // If a stop already carries a shipment with this barcode, the server add is skipped. The
        // tour is still reloaded and applied, so a repeated scan acts as a refresh.
        val recentStop = flatStops.find { it.shipmentInfo.any { info -> info.barcode == barcode } }
        if (recentStop == null) {
            courierClient.addJobToTourByBarcode(tourId, changeset, barcode)
        }
        val tour = loadTour(tourId)
        this.tour = tour
        return tour
    }

    /**
     * Asks the server which barcodes belong to the configured depot; nothing local changes.
     */
    override fun filterValidBarcodes(barcodes: List<String>) =
        courierClient.filterBarcodesInDepot(config.customer.depotPath, barcodes)

    override fun getStopById(stopId: String) = flatStops.find { it.id == stopId }

    /**
     * Matches when a job id contains jobId as a substring, not only on equality: jobId 12 also
     * matches a job id A120. The first stop in flatStops order wins.
     */
    override fun getStopByJobId(jobId: String) = flatStops.find { it.jobs.any { job -> job.id.contains(jobId) } }

    /**
     * The new tour is applied only after the server creates it. On failure, onTourUpdateFailed
     * fires before the callback and any current tour stays. The last known location is passed and
     * may be null.
     */
    override fun createTour(
        tourName: String,
        latLng: LatLng,
        addressLabel: String,
        callback: TourRepository.CreateTourCallback,
    ) {
        val instanceId = config.instanceId
        val depotPath = config.customer.depotPath
        val name = tourNameCreator.create(tourName)
        val stop = Tour.Stop(latLng, addressLabel = addressLabel)
        val job = CreateTourJob(instanceId, depotPath, name, stop, location, courierClient, object : BaseJobListener<Unit, Tour>() {
            override fun onFinished(tour: Tour) {
                this@UseCaseTourRepository.tour = tour
                callback.onCreated(tour)
            }

            override fun onFailed(e: Exception) {
                onTourUpdateFailed(e)
                callback.onFailed(e)
            }
        })
        executor.execute(job)
    }

    /**
     * Same flow as the coordinate overload, but the server builds the first stop from a scanned
     * barcode.
     */
    override fun createTour(tourName: String, barcode: String, callback: TourRepository.CreateTourCallback) {
        val instanceId = config.instanceId
        val depotPath = config.customer.depotPath
        val name = tourNameCreator.create(tourName)
        val job = CreateTourByBarcodeJob(instanceId, depotPath, name, barcode, location, courierClient, object : BaseJobListener<Unit, Tour>() {
            override fun onFinished(tour: Tour) {
                this@UseCaseTourRepository.tour = tour
                callback.onCreated(tour)
            }

            override fun onFailed(e: Exception) {
                onTourUpdateFailed(e)
                callback.onFailed(e)
            }
        })
        executor.execute(job)
    }

    /**
     * Without a callback, a locked order surfaces as a thrown TourOrderLockedException.
     */
    @Throws(CourierException::class)
    override fun addStop(stop: Tour.Stop): Boolean = addStop(stop, null)

    @Throws(CourierException::class)
    override fun addStop(latLng: LatLng, addressLabel: String) = addStop(Tour.Stop(latLng, addressLabel = addressLabel))

    /**
     * With a callback, a lock failure is reported to it and no job is queued.
     */
    override fun addStop(latLng: LatLng, addressLabel: String, callback: TourRepository.Callback?) {
        addStop(Tour.Stop(latLng, addressLabel = addressLabel), callback)
    }

    /**
     * Optimistic add: the stop appears locally before the server replies. The success listener
     * then swaps in the server id, stores the changeset, blocks the thread delivering onFinished
     * for REFRESH_TOUR_DELAY and reloads. As a result, the caller's onDone comes only after that
     * reload.
     */
    private fun addStop(stop: Tour.Stop, callback: TourRepository.Callback? = null): Boolean {
        try {
            checkTripOrderLock()
        } catch (e: Exception) {
            if (callback == null) {
                throw e
            } else {
                callback.onFailed(e)
                return false
            }
        }

        // Snapshot taken before the insert. The success listener rebuilds stops from this map, not
        // from the tour as it stands when the reply arrives.
        val remoteStops = stops.toMutableMap()

        // insert before the last open stop
        val openStops = remoteStops[OPEN].orEmpty().toMutableList()
        // Open [A, B, C] gives index 2 and [A, B, X, C], keeping the last open stop last. An empty
        // list gives index 0.
        openStops.add(max(0, openStops.size - 1), stop)
        remoteStops[OPEN] = openStops
        // Applied before the tour id check below. With no tour, tour?.copy yields null and the
        // check then throws a plain Exception.
        tour = tour?.copy(stops = remoteStops)

        val tourId = this.tourId ?: throw Exception("No tour available")

        val job = AddStopJob(
            tourId,
            changeset,
            stop,
            courierClient,
            object : BaseJobListener<Unit, Pair<String, String>>() {
                override fun onFinished(pair: Pair<String, String>) {
                    // pair.first is the new changeset and pair.second is the id given to every job
                    // of the added stop, as the two calls show.
                    tour = tour?.copy(stops = updateStopId(remoteStops, stop, pair.second))
                    updateChangeset(pair.first)

                    Thread.sleep(REFRESH_TOUR_DELAY.inWholeMilliseconds())
                    refreshTour(callback)
                }

                override fun onFailed(exception: Exception) {
                    handleJobException(exception)
                    callback?.onFailed(exception)
                }
            }
        )

        executor.execute(job)
        return true
    }

    /**
     * Stores the server's changeset on the local tour, where later jobs read it for their
     * requests, then queues an ETA recompute. Without a tour nothing is stored, and the queued ETA
     * job finds no tour and does nothing.
     */
    override fun updateChangeset(changeset: String) {
        tour = tour?.let {
            GMLog.d("Applying changeset $changeset to local tour")
            it.copy(changeset = changeset)
        }
        refreshTourEtas()
    }

    @Throws(TourOrderLockedException::class)
    private fun checkTripOrderLock() {
        if (isOrderLocked()) {
            throw TourOrderLockedException()
        }
    }

    override fun lockTripOrder() {
        // No job is queued when the local flag already has the requested value; unlockTripOrder
        // mirrors this.
        if (hasTour && !isOrderLocked()) {
            setTourOrderLock(true)
        }
    }

    override fun unlockTripOrder() {
        if (hasTour && isOrderLocked()) {
            setTourOrderLock(false)
        }
    }

    private fun setTourOrderLock(setOrderLockTo: Boolean) {
        // Both callers check hasTour first, so a tour is present when this runs from them.
        val tourId = tourId !!
        val job = LockTourOrderJob(
            tourId,
            changeset,
            setOrderLockTo,
            courierClient,
            object : BaseJobListener<Boolean, String>() {
                override fun onFinished(changeset: String) {
                    updateChangeset(changeset)
                }

                override fun onFailed(exception: Exception) {
                    handleJobException(exception)
                }
            }
        )

        // The job captures the changeset from before the flag flips. The flag is set right after
        // queueing, and a failed job triggers a reload that replaces it.
        executor.execute(job)
        tour = tour?.copy(orderLocked = setOrderLockTo)
    }

    override fun setTour(tour: Tour) {
        this.tour = tour
    }

    /**
     * Clearing through the setter posts onTourUpdated(null) only if a tour was held. The direct
     * call below raises it again at once on the caller's thread, so the stored copy is deleted
     * even when tour was already null.
     */
    override fun removeTour() {
        GMLog.d("Deleting tour[${tour?.id}] from device")
        tour = null
        onTourUpdated(tour)
    }

    @Throws(StopNotFoundException::class)
    override fun removeCheckpoint(checkpointId: String) {
        // All job ids of the stop are sent for deletion. The stop disappears locally right after
        // queueing, before the server answers.
        val checkpoint = getStopById(checkpointId) ?: throw StopNotFoundException(checkpointId)
        val tourId = tourId !!

        val job = DeleteStopJob(
            tourId,
            changeset,
            checkpoint.jobs.map { it.id },
            courierClient,
            object : BaseJobListener<List<String>, String>() {
                override fun onFinished(changeset: String) {
                    updateChangeset(changeset)
                }

                override fun onFailed(exception: Exception) {
                    handleJobException(exception)
                }
            }
        )

        executor.execute(job)
        tour = tour?.copy(stops = removeStop(stops, checkpoint))
    }

    @Throws(Exception::class)
    override fun getTourByBarcode(shipmentNumber: String): Tour {
        return courierClient.getTourByBarcode(config.customer.depotPath, shipmentNumber)
    }

    /**
     * Queued reload behind refreshTour. On success it applies the tour before notifying
     * jobListener. A TourNotFoundException clears the tour and raises onTourNotAvailableAnymore,
     * while any other error raises onTourUpdateFailed. In both failure cases jobListener is told
     * afterwards.
     */
    private fun loadTour(tourId: String, jobListener: JobListener<String, Tour>? = null) {
        val instanceId = config.instanceId

        val job = GetTourJob(tourId, instanceId, courierClient, object : BaseJobListener<String, Tour>() {
            override fun onFinished(newTour: Tour) {
                this@UseCaseTourRepository.tour = newTour
                jobListener?.onFinished(newTour)
            }

            override fun onFailed(e: Exception) {
                if (e is TourNotFoundException) {
                    handleTourNotFound()
                } else {
                    onTourUpdateFailed(e)
                }
                jobListener?.onFailed(e)
            }
        })
        executor.execute(job)
    }

    /**
     * Shows the persisted tour at once, then reloads it from the server. If nothing is stored, no
     * reload is queued. Applying the stored tour fires onTourUpdated, which writes it back through
     * the init hook.
     */
    override fun loadStoredTour() {
        tourStorage.loadTour()?.let {
            tour = it
            refreshTour()
        }
    }

    /**
     * Returns null without a tour. The Destination entry holds the current stop's label. With no
     * current stop the !! throws, the error is logged and the entry is left out.
     */
    override fun getMetaData(): MetaData? {
        return tour?.let { tour ->
            MetaData("Trip").apply {
                put("Id", tour.id)
                put("CheckpointInfo", TripUtils.getCheckpointStateCountString(tour.stops))
                try {
                    put("Destination", currentStop!!.label)
                } catch (e: Exception) {
                    GMLog.e(e)
                }
            }
        }
    }

    @Throws(CourierException::class)
    override fun addAsDestination(latLng: LatLng, addressLabel: String, keepPreviousStop: Boolean) {
        addAsDestination(latLng, addressLabel, keepPreviousStop, null)
    }

    /**
     * The new stop is appended as the last OPEN stop and becomes the destination. Without
     * keepPreviousStop, the old destination is removed from its bucket first, which needs a
     * destination to exist, since this.destination!! throws otherwise.
     */
    override fun addAsDestination(
        latLng: LatLng,
        addressLabel: String,
        keepPreviousStop: Boolean,
        callback: TourRepository.Callback?,
    ) {
        val stop = Tour.Stop(latLng, addressLabel = addressLabel)
        var list = stops.toMutableMap()
        if (!keepPreviousStop) {
            list = removeStop(stops, this.destination!!).toMutableMap()
        }

        val openStops = list[OPEN].orEmpty().toMutableList()
        openStops.add(stop)
        list[OPEN] = openStops

        val job = AddDestinationJob(tourId!!, changeset, stop, keepPreviousStop, courierClient,
                object : BaseJobListener<Tour.Stop, String>() {
                    override fun onFinished(changeset: String) {
                        updateChangeset(changeset)
                        callback?.onDone()
                    }

                    override fun onFailed(exception: Exception) {
                        handleJobException(exception)
                        callback?.onFailed(exception)
                    }
                })

        executor.execute(job)
        // Applied after queueing. The server reply brings only a changeset, so this optimistic
        // tour stays until a reload.
        this.tour = tour?.copy(stops = list, destination = stop)
    }

    @Throws(TourOrderLockedException::class, StopNotFoundException::class)
    override fun setDestination(stopId: String, keepPreviousDestination: Boolean) {
        setDestination(stopId, keepPreviousDestination, null)
    }

    /**
     * Choosing the stop that already is the destination raises onTourDone and sends nothing to the
     * server.
     */
    override fun setDestination(stopId: String, keepPreviousDestination: Boolean, callback: TourRepository.Callback?) {
        val stop = getStopById(stopId) ?: throw StopNotFoundException(stopId)
        if (isDestination(stop)) {
            onTourDone()
            return
        }

        // The chosen stop leaves its current bucket, even DONE or SUSPENDED, and is re-added as
        // OPEN at the end of the OPEN list. Example: OPEN [A, B, D] with D as destination,
        // choosing B without keep, gives [A, B'].
        var list = removeStop(stops, stop).toMutableMap()
        val previousDestination = this.destination
        if (previousDestination != null && !keepPreviousDestination) {
            list = removeStop(list, previousDestination).toMutableMap()
        }

        val openStops = list[OPEN].orEmpty().toMutableList()
        openStops.add(stop.copy(state = Tour.Stop.State.OPEN))
        list[OPEN] = openStops

        // Only the first job's id identifies the stop to the server; a stop with no jobs throws
        // NoSuchElementException here.
        val job = SetDestinationJob(
            tourId!!,
            changeset,
            stop.jobs.first().id,
            keepPreviousDestination,
            courierClient,
            object : BaseJobListener<String, String>() {
                override fun onFinished(changeset: String) {
                    updateChangeset(changeset)
                    callback?.onDone()
                }

                override fun onFailed(exception: Exception) {
                    handleJobException(exception)
                    callback?.onFailed(exception)
                }
            }
        )

        executor.execute(job)
        // openStops.last() is the OPEN copy just appended, not the original stop object.
        tour = tour?.copy(stops = list, destination = openStops.last())
    }

    @Throws(TourOrderLockedException::class, StopNotFoundException::class)
    override fun setStopState(stopId: String, state: Tour.Stop.State) {
        val stop = getStopById(stopId) ?: throw StopNotFoundException(stopId)

        val updatedStop = stop.copy(
            deliveryTime = if (state == DONE) System.currentTimeMillis() else stop.deliveryTime,
            state = state
        )
        val list = addStop(
            removeStop(stops, stop),
            updatedStop,
            state)

        // Job ids are read from the tour before this edit is applied, which still holds the stop.
        val job = SetStopStateJob(
            tourId !!,
            changeset,
            (getStopById(stopId) ?: throw StopNotFoundException(stopId)).jobs.map { it.id },
            state,
            location,
            courierClient,
            object : BaseJobListener<List<String>, String>() {
                override fun onFinished(changeset: String) {
                    updateChangeset(changeset)
                }

                override fun onFailed(exception: Exception) {
                    handleJobException(exception)
                }
            }
        )

        executor.execute(job)
        tour = tour!!.copy(stops = list)
    }

    @Throws(TourOrderLockedException::class, StopNotFoundException::class)
    override fun prioritizeStop(stopId: String) {
        prioritizeStop(stopId, null)
    }

    /**
     * Keeps a single prioritised stop. Any PRIORITISED stop in OPEN is first turned back to OPEN,
     * then the chosen stop is removed and re-added at the front of OPEN as PRIORITISED. Example:
     * OPEN [A, B, C], prioritising C, gives [C*, A, B].
     */
    override fun prioritizeStop(stopId: String, callback: TourRepository.Callback?) {
        val stop = getStopById(stopId) ?: throw StopNotFoundException(stopId)
        val list = addStop(
            removeStop(
                clearPrioritiseState(stops),
                stop,
            ),
            stop.copy(state = Tour.Stop.State.PRIORITISED),
            OPEN
        )
        val job = PrioritiseStopState(
            tourId !!,
            changeset,
            (getStopById(stopId) ?: throw StopNotFoundException(stopId)).jobs.map { it.id },
            location,
            courierClient,
            object : BaseJobListener<List<String>, String>() {
                override fun onFinished(changeset: String) {
                    updateChangeset(changeset)
                    callback?.onDone()
                }

                override fun onFailed(exception: Exception) {
                    callback?.onFailed(exception)
                    handleJobException(exception)
                }
            })

        executor.execute(job)
        tour = tour?.copy(stops = list)
    }

    @Throws(TourOrderLockedException::class)
    override fun unprioritiseStop() {
        // Locally only the OPEN bucket is reset; the server request names no stop.
        val list = clearPrioritiseState(stops)
        val job = UnprioritiseStopState(
            tourId!!,
            changeset,
            courierClient,
            object : BaseJobListener<String, String>() {
                override fun onFinished(changeset: String) {
                    updateChangeset(changeset)
                }

                override fun onFailed(exception: Exception) {
                    handleJobException(exception)
                }
            })

        executor.execute(job)
        tour = tour?.copy(stops = list)
    }

    /**
     * Only a missing tour is acted on; other validation errors are ignored here.
     */
    override fun onValidationFailed(e: Exception) {
        if (e is TourNotFoundException) {
            handleTourNotFound()
        }
    }

    /**
     * Any changeset change the validator reports reloads the whole tour rather than patching it.
     */
    override fun onChangesetChanged(changeset: String) {
        refreshTour()
    }

    @Throws(StopNotFoundException::class)
    override fun updateStopPlace(stopId: String, latLng: LatLng, label: String) {
        val stop = getStopById(stopId) ?: throw StopNotFoundException(stopId)
        // Positional copy: the three values fill the first three constructor properties of
        // Tour.Stop in declaration order, so reordering those properties changes what gets
        // updated.
        val updatedStop = stop.copy(latLng, latLng, label)
        val list = updateStop(stops, updatedStop)

        val job = UpdateStopPlaceJob(
            tourId !!,
            changeset,
            updatedStop.jobs.map { it.id },
            updatedStop.addressLabel,
            updatedStop.latLng,
            courierClient,
            object : BaseJobListener<LatLng, String>() {
                override fun onFinished(changeset: String) {
                    updateChangeset(changeset)
                }

                // Unlike handleJobException, a TourNotFoundException is not singled out here. It
                // is reported as a failure, and the reload that follows handles a missing tour
                // through the private loadTour.
                override fun onFailed(exception: Exception) {
                    GMLog.e(exception)
                    onTourUpdateFailed(exception)
                    refreshTour()
                }
            })

        executor.execute(job)
        tour = tour?.copy(stops = list)
    }

    @Throws(StopNotFoundException::class)
    override fun setDriverInfo(stopId: String, jobIds: List<String>, driverInfo: String) {
        val stop = getStopById(stopId) ?: throw StopNotFoundException(stopId)
        val list = stops
        val updatedJobs = stop.jobs.map {
            if (jobIds.contains(it.id)) {
                it.copy(driverInfo = driverInfo)
            } else {
                it
            }
        }
        val updatedStops = updateStop(list, stop.copy(jobs = updatedJobs))

        val job = UpdateDriverInfoJob(
            tourId !!,
            changeset,
            jobIds,
            driverInfo,
            courierClient,
            object : BaseJobListener<String, String>() {
                override fun onFinished(changeset: String) {
                    updateChangeset(changeset)
                }

                override fun onFailed(exception: Exception) {
                    GMLog.e(exception)
                    onTourUpdateFailed(exception)
                    refreshTour()
                }
            })

        executor.execute(job)
        tour = tour?.copy(stops = updatedStops)
    }

    @Throws(StopNotFoundException::class)
    override fun updateBusinessHours(
        stopId: String,
        businessHours: Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>>,
    ) {
        val stop = getStopById(stopId) ?: throw StopNotFoundException(stopId)

        val list = stops
        val updatedJobs = stop.jobs.map {
            it.copy(businessHours = businessHours)
        }
        val updatedStops = updateStop(list, stop.copy(jobs = updatedJobs))

        val job = UpdateBusinessHoursJob(
            tourId !!,
            changeset,
            stop.jobs.map { it.id },
            businessHours,
            courierClient,
            object : BaseJobListener<String, String>() {
                override fun onFinished(changeset: String) {
                    updateChangeset(changeset)
                }

                override fun onFailed(exception: Exception) {
                    GMLog.e(exception)
                    onTourUpdateFailed(exception)
                    refreshTour()
                }
            })

        executor.execute(job)
        tour = tour?.copy(stops = updatedStops)
    }

    /**
     * Locally the tour then holds exactly this one break, replacing any others.
     */
    override fun setShiftBreak(shiftBreak: Tour.ShiftBreak, callback: TourRepository.Callback?) {
        val job = UpdateShiftBreakJob(
            tourId !!,
            changeset,
            shiftBreak,
            courierClient,
            object : BaseJobListener<Tour.ShiftBreak, String>() {
                override fun onFinished(changeset: String) {
                    updateChangeset(changeset)
                    callback?.onDone()
                }

                override fun onFailed(exception: Exception) {
                    handleJobException(exception)
                    callback?.onFailed(exception)
                }
            }
        )

        executor.execute(job)
        tour = tour?.copy(shiftBreaks = listOf(shiftBreak))
    }

    override fun removeShiftBreak(callback: TourRepository.Callback?) {
        // A null break tells the job to clear it, and locally the list is emptied right away.
        val job = UpdateShiftBreakJob(
            tourId !!,
            changeset,
            null,
            courierClient,
            object : BaseJobListener<Tour.ShiftBreak, String>() {
                override fun onFinished(changeset: String) {
                    updateChangeset(changeset)
                    callback?.onDone()
                }

                override fun onFailed(exception: Exception) {
                    handleJobException(exception)
                    callback?.onFailed(exception)
                }
            }
        )

        executor.execute(job)
        tour = tour?.copy(shiftBreaks = emptyList())
    }

    /**
     * The given list replaces all anchors locally after queueing.
     */
    override fun updateAnchor(anchors: List<Tour.Anchor>, callback: TourRepository.Callback?) {
        val job = UpdateAnchorJob(
            tourId !!,
            changeset,
            anchors,
            courierClient,
            object : BaseJobListener<List<Tour.Anchor>, String>() {
                override fun onFinished(changeset: String) {
                    updateChangeset(changeset)
                    callback?.onDone()
                }

                override fun onFailed(exception: Exception) {
                    handleJobException(exception)
                    callback?.onFailed(exception)
                }
            }
        )

        executor.execute(job)
        tour = tour?.copy(anchors = anchors)
    }

    override fun setTourPreparationStatus(
        name: Tour.PreparationStep.Name,
        status: Tour.PreparationStep.Status,
        callback: TourRepository.Callback?,
    ) {
        // Unlike the other edits, this job sends no changeset and its success stores none. Without
        // a tour, the callback gets a CourierException.
        tourId?.let { tourId ->
            val job = SetPreparationStatusJob(
                tourId,
                name,
                status,
                courierClient,
                object : BaseJobListener<Any, String>() {
                    override fun onFinished(result: String) {
                        callback?.onDone()
                    }

                    override fun onFailed(exception: Exception) {
                        callback?.onFailed(exception)
                    }
                }
            )
            executor.execute(job)
        } ?: callback?.onFailed(CourierException("No tour available"))
        // Runs whether or not a job was queued and before the server answers. It marks the step
        // finished regardless of status, and a failure does not undo it. A null step list becomes
        // empty.
        tour = tour?.copy(
            preparationStep = tour?.preparationStep?.map {
                if (name == it.name) it.copy(status = Tour.PreparationStep.Status.FINISHED) else it
            } ?: emptyList()
        )
    }

    @Throws(StopNotFoundException::class)
    override fun updateAppointments(stopId: String, jobIds: List<String>, appointments: List<Tour.Stop.Appointment>) {
        val stop = getStopById(stopId) ?: throw StopNotFoundException(stopId)
        val updatedAppointment = appointments.firstOrNull()
        val updatedStopJobs = stop.jobs.map { if (jobIds.contains(it.id)) it.copy(appointments = appointments) else it }
        val updatedStop = stop.copy(jobs = updatedStopJobs, appointment = updatedAppointment)
        val updatedStops = updateStop(stops, updatedStop)

        val job = UpdateAppointmentsJob(
            tourId!!,
            changeset,
            jobIds,
            appointments,
            courierClient,
            object : BaseJobListener<String, String>() {
                override fun onFinished(changeset: String) {
                    updateChangeset(changeset)
                }

                override fun onFailed(exception: Exception) {
                    GMLog.e(exception)
                    onTourUpdateFailed(exception)
                    refreshTour()
                }
            }
        )

        executor.execute(job)
        tour = tour?.copy(stops = updatedStops)
    }

    /**
     * Removes the first element equal to stop from the bucket for its state, mapping PRIORITISED
     * to OPEN. An absent stop leaves the bucket as it is, and a missing bucket is created empty.
     * Returns a new map and leaves the input unchanged.
     */
    private fun removeStop(
        stops: Map<Tour.Stop.State, List<Tour.Stop>>,
        stop: Tour.Stop,
    ): Map<Tour.Stop.State, List<Tour.Stop>> {
        val mutableStops = stops.toMutableMap()
        val stopState = if (stop.state == PRIORITISED) OPEN else stop.state
        val bucket = mutableStops[stopState].orEmpty().toMutableList()
        bucket.remove(stop)
        mutableStops[stopState] = bucket
        return mutableStops
    }

    /**
     * The bucket is chosen by state but the position by stop.state. PRIORITISED goes first. OPEN
     * goes before the last element, so [A, B] becomes [A, X, B] and an empty bucket becomes [X].
     * Anything else is appended.
     */
    private fun addStop(
        stops: Map<Tour.Stop.State, List<Tour.Stop>>,
        stop: Tour.Stop,
        state: Tour.Stop.State,
    ): Map<Tour.Stop.State, List<Tour.Stop>> {
        val mutableStops = stops.toMutableMap()
        val bucket = mutableStops[state].orEmpty().toMutableList()
        when (stop.state) {
            PRIORITISED -> bucket.add(0, stop)
            OPEN -> bucket.add(max(0, bucket.size - 1), stop)
            else -> bucket.add(stop)
        }
        mutableStops[state] = bucket
        return mutableStops
    }

    /**
     * Only the OPEN bucket is scanned, since prioritised stops are kept there.
     */
    private fun clearPrioritiseState(
        stops: Map<Tour.Stop.State, List<Tour.Stop>>,
    ): Map<Tour.Stop.State, List<Tour.Stop>> {
        val mutableStops = stops.toMutableMap()
        val openStops = mutableStops[OPEN].orEmpty().map {
            if (it.state == PRIORITISED) {
                it.copy(state = OPEN)
            } else {
                it
            }
        }
        mutableStops[OPEN] = openStops
        return mutableStops
    }

    /**
     * Replaces by id and keeps the position. A stop with that id must be in the bucket for stop's
     * state; otherwise indexOfFirst gives -1 and the assignment throws IndexOutOfBoundsException.
     * State changes therefore go through removeStop and addStop instead.
     */
    private fun updateStop(
        stops: Map<Tour.Stop.State, List<Tour.Stop>>,
        stop: Tour.Stop,
    ): Map<Tour.Stop.State, List<Tour.Stop>> {
        val mutableStops = stops.toMutableMap()
        val stopState = if (stop.state == PRIORITISED) OPEN else stop.state
        val bucket = mutableStops[stopState].orEmpty().toMutableList()
        val index = bucket.indexOfFirst { it.id == stop.id }
        bucket[index] = stop
        mutableStops[stopState] = bucket
        return mutableStops
    }

    /**
     * Same lookup and precondition as updateStop. Every job of the stop gets newStopId as its id,
     * while the stop's own id is left unchanged.
     */
    private fun updateStopId(
        stops: Map<Tour.Stop.State, List<Tour.Stop>>,
        stop: Tour.Stop,
        newStopId: String,
    ): Map<Tour.Stop.State, List<Tour.Stop>> {
        val mutableStops = stops.toMutableMap()
        val stopState = if (stop.state == PRIORITISED) OPEN else stop.state
        val bucket = mutableStops[stopState].orEmpty().toMutableList()
        val index = bucket.indexOfFirst { it.id == stop.id }
        val updatedStop = stop.copy(jobs = stop.jobs.map { it.copy(id = newStopId) })
        bucket[index] = updatedStop
        mutableStops[stopState] = bucket
        return mutableStops
    }

    /**
     * Shared failure path for most jobs. A missing tour clears local state. Any other error
     * reloads the tour from the server, replacing the optimistic edit, and then raises
     * onTourUpdateFailed.
     */
    private fun handleJobException(exception: Exception) {
        GMLog.e(exception)
        if (exception is TourNotFoundException) {
            handleTourNotFound()
        } else {
            refreshTour()
            onTourUpdateFailed(exception)
        }
    }

    /**
     * The tour is cleared and the stored copy deleted before onTourNotAvailableAnymore fires, so
     * its subscribers already see no tour.
     */
    internal fun handleTourNotFound() {
        removeTour()
        onTourNotAvailableAnymore()
    }

    /**
     * Only stores the position; jobs built after this pick it up.
     */
    override fun onLocationUpdated(location: Location) {
        this.location = location
    }

    override fun addOnCurrentStopUpdatedListener(onCurrentStopUpdatedListener: TourRepository.OnCurrentStopUpdatedListener) {
        onCurrentStopUpdatedListeners.add(onCurrentStopUpdatedListener)
    }

    override fun removeOnCurrentStopUpdatedListener(onCurrentStopUpdatedListener: TourRepository.OnCurrentStopUpdatedListener) {
        onCurrentStopUpdatedListeners.remove(onCurrentStopUpdatedListener)
    }

    override fun addOnTourUpdatedListener(onTourUpdatedListener: TourRepository.OnTourUpdatedListener) {
        onTourUpdatedListeners.add(onTourUpdatedListener)
    }

    override fun removeOnTourUpdatedListener(onTourUpdatedListener: TourRepository.OnTourUpdatedListener) {
        onTourUpdatedListeners.remove(onTourUpdatedListener)
    }

    companion object {
        /**
         * Pause between a successful add and the reload that follows it in addStop.
         */
        val REFRESH_TOUR_DELAY = Duration.fromSeconds(1)
    }
}
