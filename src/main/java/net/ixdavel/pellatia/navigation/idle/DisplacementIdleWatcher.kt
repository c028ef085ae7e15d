/*
 * Detects that the position has stayed within a small radius for a set time while navigating, then
 * marks itself idle and notifies listeners. Each location fix either keeps the current anchor (a
 * point plus a start time) or replaces it with one at the new position. Replacing the anchor
 * reposts a delayed Runnable on the handler, while staying near lets the pending one run. Tracking
 * requires the energy-saving preference and an active navigation state. Losing either, or
 * navigation stopping, clears the anchor, the idle flag and any pending callback.
 */
package net.ixdavel.pellatia.navigation.idle

import android.os.Build
import android.os.Handler
import net.ixdavel.multiplatform.core.geodesy.Geodesy
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.core.units.Length
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnNavigationStartedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnNavigationStoppedListener
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.navigation.idle.IdleWatcher.IdleListener
import net.ixdavel.pellatia.persistence.PreferenceManager

class DisplacementIdleWatcher(
    private val handler: Handler,
    private val navigationSdk: NavigationSdk,
    private val minDisplacement: Length,
    private val maxIdleDuration: Duration
) : IdleWatcher,
    LocationUpdateListener,
    OnNavigationStartedListener,
    OnNavigationStoppedListener {

    override var idle = false
        private set

    private var trackingState: TrackingState? = null

    private val idleListeners: MutableSet<IdleListener> = mutableSetOf()

    // Kept as a single Runnable instance so it can be found again by hasCallbacks/removeCallbacks
    private val scheduledIdleNotification = Runnable {
        // The condition is checked again when the Runnable fires, since the preference or
        // navigation may have changed during the delay. Listeners receive maxIdleDuration, not a
        // measured time.
        if (canTrackIdleTime) {
            idle = true
            idleListeners.forEach { it.onIdle(maxIdleDuration) }
        }
    }

    init {
        navigationSdk.addOnNavigationStartedListener(this)
        navigationSdk.addOnNavigationStoppedListener(this)
        navigationSdk.addLocationUpdateListener(this)
    }

    private fun setTrackingState(value: TrackingState?) {
        // Because TrackingState is a data class, an unchanged anchor compares equal and leaves the
        // running countdown alone. A new anchor restarts the countdown. A null value always
        // cancels, even when the state was already null.
        val changed = trackingState != value
        trackingState = value
        when {
            value == null -> {
                idle = false
                removeScheduledIdleWarning()
            }
            changed -> scheduleIdleWarning()
        }
    }

    private val canTrackIdleTime: Boolean
        get() = PreferenceManager.getBoolean(R.string.key_settings_energy_saving_mode) &&
                navigationSdk.navigationState != null

    override fun addIdleListener(idleListener: IdleListener) {
        idleListeners.add(idleListener)
    }

    override fun removeIdleListener(idleListener: IdleListener) {
        idleListeners.remove(idleListener)
    }

    override fun onLocationUpdated(location: Location) {
        if (canTrackIdleTime) {
            // The anchor is kept only if the fix is inside minDisplacement and the anchor is
            // younger than maxIdleDuration; otherwise a new one starts here and now. With 50 m and
            // one hour, a fix 30 m away after 20 minutes keeps it, and a fix 60 m away replaces
            // it.
            val trackingState = this.trackingState?.takeIf {
                isWithinMinRadius(it.latLng, location.latLng)
            }?.takeIf {
                isStillActive(it)
            } ?: TrackingState(location.latLng, System.currentTimeMillis())

            // Idle is cleared only by real movement or when there was no anchor. An anchor
            // replaced only because it aged out keeps idle true, and the new anchor schedules
            // another notification one maxIdleDuration later.
            if (this.trackingState?.let { isWithinMinRadius(it.latLng, location.latLng) } != true) {
                idle = false
            }
            setTrackingState(trackingState)
        } else {
            setTrackingState(null)
        }
    }

    private fun isWithinMinRadius(trackingLatLng: LatLng, newLatLng: LatLng): Boolean {
        // The comparison is strict, so a fix exactly minDisplacement away counts as movement.
        return Geodesy.pointToPointDistance(trackingLatLng, newLatLng) < minDisplacement
    }

    private fun isStillActive(trackingState: TrackingState): Boolean {
        return System.currentTimeMillis() - trackingState.trackingStart < maxIdleDuration.inWholeMilliseconds()
    }

    override fun onNavigationStarted(routable: Routable) {
        // This runs the location logic once with the last known position instead of waiting for
        // the next fix.
        val location = navigationSdk.locationRepository.location
        if (location != null) {
            onLocationUpdated(location)
        } else {
            setTrackingState(null)
        }
    }

    override fun onNavigationStopped() {
        setTrackingState(null)
    }

    private fun scheduleIdleWarning() {
        removeScheduledIdleWarning()
        GMLog.d("Scheduling idle warning in ${maxIdleDuration.inWholeSeconds()} seconds")
        handler.postDelayed(scheduledIdleNotification, maxIdleDuration.inWholeMilliseconds())
    }

    private fun removeScheduledIdleWarning() {
        // Handler.hasCallbacks exists only from API 29, so on older versions removal runs
        // unconditionally. From API 29 on, it runs and logs only when the callback is actually
        // pending.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || handler.hasCallbacks(scheduledIdleNotification)) {
            GMLog.d("Removing scheduled warning in ${maxIdleDuration.inWholeSeconds()} seconds")
            handler.removeCallbacks(scheduledIdleNotification)
        }
    }

    /**
     * Equality covers both position and start time, which setTrackingState relies on to decide
     * whether to reschedule.
     */
    private data class TrackingState constructor(val latLng: LatLng, val trackingStart: Long)
}
