/*
 * Takes a screenshot by fetching the current map view from the provider on each call, and reports
 * a null bitmap when no map view exists.
 */
package net.ixdavel.pellatia.map.infrastructure.screenshot

import net.ixdavel.pellatia.map.infrastructure.MapView
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider

class MapViewScreenshotCreator(val mapViewProvider: MapViewProvider) : ScreenshotCreator {

    override fun createScreenshot(callback: ScreenshotCreator.Callback) {
        val mapView: MapView? = mapViewProvider.getMapView()

        mapView?.requestScreenshot { bitmap -> callback.onDone(bitmap) }
                ?: run { callback.onDone(null) }
    }
}
