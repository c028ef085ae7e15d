/*
 * Listens to every location from LocationRepository, rates it and keeps the rating in gpsAccuracy.
 * Only a change of rating is posted to the handler, which then calls all listeners with it.
 * Outside navigation each update rates as ACCURATE, so stopping navigation while inaccurate
 * reports one change back to ACCURATE.
 */
package net.ixdavel.pellatia.thesis.accuracy.notifier

import android.os.Handler

import java.util.concurrent.CopyOnWriteArrayList

import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.location.LocationUpdateListener
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider
import net.ixdavel.pellatia.location.gps.GpsFixProvider

/**
 * Rates every location update while navigating: inaccurate when the reported accuracy is worse
 * than [MAX_ACCURACY_METERS] or the last GPS fix is older than [MAX_GPS_FIX_AGE_MILLIS]. Listeners
 * hear of each change of the rating, on the handler's thread.
 */
class GpsAccuracyNotifier(
    private val handler: Handler,
    private val gpsFixProvider: GpsFixProvider,
    private val navigationStateProvider: NavigationStateProvider,
    locationRepository: LocationRepository
) : LocationUpdateListener {

    companion object {
        const val MAX_ACCURACY_METERS = 30.0
        const val MAX_GPS_FIX_AGE_MILLIS = 10_000L
    }

    enum class GpsAccuracy { ACCURATE, INACCURATE }

    fun interface GpsAccuracyListener {
        fun onGpsAccuracyChanged(gpsAccuracy: GpsAccuracy)
    }

    /**
     * Copy-on-write, so listeners can be added or removed from any thread while a posted loop is
     * iterating.
     */
    private val listeners = CopyOnWriteArrayList<GpsAccuracyListener>()

    /**
     * Starts as ACCURATE, so a first accurate update posts nothing.
     */
    @Volatile
    var gpsAccuracy = GpsAccuracy.ACCURATE
        private set

    init {
        locationRepository.addLocationUpdateListener(this)
    }

    fun addGpsAccuracyListener(listener: GpsAccuracyListener) {
        listeners.add(listener)
    }

    fun removeGpsAccuracyListener(listener: GpsAccuracyListener) {
        listeners.remove(listener)
    }

    override fun onLocationUpdated(location: Location) {
        val rating = if (navigationStateProvider.navigationState.currentlyNavigating) rate(location) else GpsAccuracy.ACCURATE
        if (rating != gpsAccuracy) {
            gpsAccuracy = rating
            // The posted block uses the captured rating, not the field, so each listener sees this
            // change's value even if a later update changes the field first.
            handler.post { listeners.forEach { it.onGpsAccuracyChanged(rating) } }
        }
    }

    private fun rate(location: Location): GpsAccuracy {
        // A location with no reported accuracy counts as INACCURATE.
        val accuracyMeters = location.accuracy?.meters() ?: return GpsAccuracy.INACCURATE
        val gpsFixAge = System.currentTimeMillis() - gpsFixProvider.getLastGpsFix()
        // Both limits are inclusive: 30.0 m with a fix 10 000 ms old is ACCURATE, while 30.5 m, or
        // a fix 12 s old, is INACCURATE.
        return if (accuracyMeters <= MAX_ACCURACY_METERS && gpsFixAge <= MAX_GPS_FIX_AGE_MILLIS) {
            GpsAccuracy.ACCURATE
        } else {
            GpsAccuracy.INACCURATE
        }
    }
}
