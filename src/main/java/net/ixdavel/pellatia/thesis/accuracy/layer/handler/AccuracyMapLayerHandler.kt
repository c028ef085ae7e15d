package net.ixdavel.pellatia.thesis.accuracy.layer.handler

import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.map.layer.MapLayer
import net.ixdavel.pellatia.mapbox.location.CurrentLocationMapLayer
import net.ixdavel.pellatia.thesis.accuracy.notifier.GpsAccuracyNotifier

/**
 * Shows the GPS accuracy rating on the current-location layer: the position marker is drawn as
 * inaccurate while the notifier rates the fixes as inaccurate.
 */
class AccuracyMapLayerHandler(
    private val currentLocationMapLayer: MapLayer,
    private val contextProvider: ContextProvider,
    gpsAccuracyNotifier: GpsAccuracyNotifier
) : GpsAccuracyNotifier.GpsAccuracyListener {

    init {
        gpsAccuracyNotifier.addGpsAccuracyListener(this)
    }

    override fun onGpsAccuracyChanged(gpsAccuracy: GpsAccuracyNotifier.GpsAccuracy) {
        val layer = currentLocationMapLayer as? CurrentLocationMapLayer ?: return
        when (gpsAccuracy) {
            GpsAccuracyNotifier.GpsAccuracy.ACCURATE -> layer.setLocationAccurate()
            GpsAccuracyNotifier.GpsAccuracy.INACCURATE -> layer.setLocationInaccurate()
        }
    }
}
