/*
 * Keeps the set of map layers and wires each one to the map view's event listeners.
 * onMapViewCreated stores the view and subscribes the manager to map-ready. When the map is ready,
 * every layer added so far gets its listeners attached. Layers added after the map surface exists
 * are attached and readied immediately.
 */
package net.ixdavel.pellatia.map.layer

import android.os.Handler
import java.util.concurrent.Executor
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.map.infrastructure.MapView
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider
import net.ixdavel.pellatia.map.infrastructure.OnMapReadyListener

open class SimpleMapLayerManager(private val contextProvider: ContextProvider,
                                 private val handler: Handler,
                                 private val executor: Executor) : MapLayerManager, OnMapReadyListener, MapViewProvider.MapViewCreatedListener {

    /**
     * A set, so adding the same layer twice keeps one entry, though add still runs init on it
     * again.
     */
    override var mapLayers: MutableSet<MapLayer> = mutableSetOf()

    private var mapView: MapView? = null

    /**
     * False while no map view has been created.
     */
    private val isSurfaceCreated
        get() = mapView?.mapSurfaceCreated ?: false

    protected val context
        get() = contextProvider.applicationContext

    override fun add(mapLayer: MapLayer) {
        mapLayer.init(context, executor, handler)
        mapLayers += mapLayer

        if (mapView != null && isSurfaceCreated) {
            attachMapView(mapLayer)
            // A layer added after the surface exists missed the map-ready event, so it is readied
            // here directly.
            mapLayer.onMapReady()
        }
    }

    override fun remove(mapLayer: MapLayer) {
        // Cleanup and listener removal happen only if the layer was actually registered.
        if (mapLayers.remove(mapLayer)) {
            mapLayer.clearAll()
            // The map view offers no removal for the follower mode listener.
            mapView?.apply {
                removeOnCameraIdleListener(mapLayer)
                removeOnCameraMoveListener(mapLayer)
                removeOnMoveListener(mapLayer)
                removeOnMapClickListener(mapLayer)
                removeOnMapLongClickListener(mapLayer)
            }
        }
    }

    override fun onMapReady() {
        GMLog.d("Attaching listeners for [${mapLayers.size}] map layers")
        mapLayers.forEach { mapLayer ->
            attachMapView(mapLayer)
        }
    }

    private fun attachMapView(mapLayer: MapLayer) {
        mapView?.apply {
            addFollowerModeChangeListener(mapLayer)
            addOnCameraIdleListener(mapLayer)
            addOnCameraMoveListener(mapLayer)
            addOnMoveListener(mapLayer)
            addOnMapClickListener(mapLayer)
            addOnMapLongClickListener(mapLayer)
        }
    }

    override fun onMapViewCreated(mapView: MapView) {
        this.mapView = mapView
        mapView.addOnMapReadyListener(this)
    }
}
