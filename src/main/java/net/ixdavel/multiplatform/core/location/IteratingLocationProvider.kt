/*
 * Replays a fixed list of locations as if they were live updates, looping back to the first entry
 * after the last. startLocationUpdates publishes the entry at the current index through the
 * lastKnownLocation setter, which notifies every listener and then asks the executor to deliver
 * the next entry later. Each delayed task advances the index and assigns the next location, which
 * re-enters the setter, so the chain keeps itself going. stopLocationUpdates clears active and
 * cancels the pending task, which ends the chain.
 */
package net.ixdavel.multiplatform.core.location

import net.ixdavel.multiplatform.core.Executor
import net.ixdavel.multiplatform.core.units.Duration
import kotlin.math.max

class IteratingLocationProvider(
        private val locations: List<Location>,
        private val executor: Executor
) : LocationProvider {

    override var active: Boolean = false
        private set
    private var executorFuture: Executor.Future? = null
    /**
     * Index of the most recently published entry, always kept within 0 until locations.size.
     */
    private var index: Int = 0
    private val listeners: MutableList<LocationProvider.LocationUpdateListener> = ArrayList()

    init {
        // At least one entry is required, because both the modulo by size and locations[index]
        // would fail on an empty list.
        if (locations.isEmpty()) {
            throw IllegalArgumentException("Location List must not be empty")
        }
    }

    override var lastKnownLocation: Location? = null
        set(lastKnownLocation) {
            field = lastKnownLocation

            if (lastKnownLocation != null) {
                for (locationUpdateListener in listeners) {
                    locationUpdateListener.onLocationUpdated(lastKnownLocation)
                }
            }

            // Runs on every assignment, including null, but schedules nothing while inactive.
            scheduleNextLocationUpdate()
        }

    private fun scheduleNextLocationUpdate() {
        if (active) {
            // With 3 locations and index 2, nextIndex is (2 + 1) % 3 = 0, so playback wraps to the
            // first entry.
            val nextIndex = (this.index + 1) % locations.size
            val newLocation = locations[nextIndex]
            // The delay is the gap between the two timestamps, so times 1000 then 4000 wait 3000
            // ms. Wrapping from a later entry back to an earlier one gives a negative gap, which
            // is clamped to 0.
            var duration = lastKnownLocation?.let { Duration.fromMilliseconds(max(newLocation.timestamp - it.timestamp, 0L)) }
            if (duration == null) {
                duration = Duration.ZERO
            }

            executorFuture = executor.executeDelayed(duration, {
                // wrap around so a restart can index into the list again
                index = (index + 1) % locations.size
                lastKnownLocation = newLocation
            })
        }
    }

    override fun startLocationUpdates() {
        active = true
        // This assignment runs the setter, so listeners hear the first location at once and the
        // chain starts. A restart resumes from the index where playback stopped.
        lastKnownLocation = locations[index]
    }

    override fun stopLocationUpdates() {
        active = false
        // Cancelling the pending task stops it from assigning one more location after stop.
        executorFuture?.cancel()
        executorFuture = null
    }

    override fun addLocationUpdateListener(locationUpdateListener: LocationProvider.LocationUpdateListener) {
        listeners.add(locationUpdateListener)
    }

    override fun removeLocationUpdateListener(locationUpdateListener: LocationProvider.LocationUpdateListener) {
        listeners.remove(locationUpdateListener)
    }

}
