/*
 * Connects the generic layer manager to a Mapbox map view. When a view is created, the manager
 * keeps it as a MapboxMapView and subscribes to style-load completion. Each finished style load
 * does four things in order: it adds a missing-image listener once per view, gives the map to the
 * delegate, passes that delegate to Mapbox-aware layers, and tells every layer the map is ready.
 * onMapViewCreated must run before any style load, because the view reference starts as null and
 * the style-load work uses that reference. onDestroy tears down each layer and unregisters it from
 * the view's camera, click and move listeners.
 */
package net.ixdavel.pellatia.mapbox.layer

import android.os.Handler

import com.mapbox.mapboxsdk.maps.MapView
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.map.infrastructure.OnCameraIdleListener
import net.ixdavel.pellatia.map.infrastructure.OnCameraMoveListener
import net.ixdavel.pellatia.map.infrastructure.OnMapClickListener
import net.ixdavel.pellatia.map.infrastructure.OnMapLongClickListener
import net.ixdavel.pellatia.map.infrastructure.OnMoveListener
import net.ixdavel.pellatia.map.layer.SimpleMapLayerManager
import net.ixdavel.pellatia.mapbox.MapboxDelegate
import net.ixdavel.pellatia.mapbox.MapboxMapView
import net.ixdavel.pellatia.mapbox.MapboxV9Delegate

import java.util.concurrent.Executor

/**
 * MapLayerManager initializing MapLayers with Mapbox functionality
 */
class MapboxMapLayerManager(
    contextProvider: ContextProvider,
    handler: Handler,
    executor: Executor,
    private val mapboxMapDelegate: MapboxDelegate
) : SimpleMapLayerManager(contextProvider, handler, executor),
    MapView.OnDidFinishLoadingStyleListener {

    private var mapboxMapView: MapboxMapView? = null
    /**
     * Stops a second forwarding listener from being added each time a style reloads on the same
     * view.
     */
    private var styleImageMissingListenerAdded = false

    override fun onMapViewCreated(mapView: net.ixdavel.pellatia.map.infrastructure.MapView) {
        super.onMapViewCreated(mapView)

        mapboxMapView = mapView as MapboxMapView
        // Cleared for each new view so that the new view gets its own missing-image listener.
        styleImageMissingListenerAdded = false
        mapboxMapView?.addOnDidFinishLoadingStyleListener(this)
    }

    override fun onDidFinishLoadingStyle() {
        if (!styleImageMissingListenerAdded) {
            // Passes every missing image id to all layers, in list order.
            mapboxMapView?.addOnStyleImageMissingListener { imageId ->
                for (layer in mapLayers) {
                    layer.onStyleImageMissing(imageId)
                }
            }
            // Set only when a view existed to receive the listener, so a call made while the view
            // is null can add it on a later style load.
            styleImageMissingListenerAdded = mapboxMapView != null
        }
        // If the view has no map yet, no layer is set up or told it is ready.
        mapboxMapView?.mapboxMap?.let {
            (mapboxMapDelegate as MapboxV9Delegate).mapboxMap = it
            for (layer in mapLayers) {
                if (layer is MapboxLayer) {
                    layer.setMapBoxMapDelegate(mapboxMapDelegate)
                }
                // Runs after setMapBoxMapDelegate, so Mapbox layers already have the delegate when
                // onMapReady is called.
                layer.onMapReady()
            }
            for (layer in it.style?.layers.orEmpty()) {
                // Ids containing "reference" are logged as dashed separator lines and skipped by
                // the normal entry.
                if (layer.id.contains("reference")) {
                    GMLog.d("----- ${layer.id} ----")
                    continue
                }
                // Each entry is prefixed with the first letter of the layer's class name.
                GMLog.d("[${layer.javaClass.simpleName.firstOrNull()}] ${layer.id} ")
            }
        }
    }

    fun onDestroy() {
        for (layer in mapLayers) {
            layer.onDestroy()
            mapboxMapView?.removeOnCameraIdleListener(layer as OnCameraIdleListener)
            mapboxMapView?.removeOnCameraMoveListener(layer as OnCameraMoveListener)
            mapboxMapView?.removeOnMapClickListener(layer as OnMapClickListener)
            mapboxMapView?.removeOnMapLongClickListener(layer as OnMapLongClickListener)
            mapboxMapView?.removeOnMoveListener(layer as OnMoveListener)
        }
    }
}
