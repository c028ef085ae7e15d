/*
 * Hides a fixed set of base-style POI, path, bridge and small-label layers while navigation is
 * active, and shows them otherwise. Visibility is applied again when the map is ready, after every
 * style load, and when navigation starts or stops. Each time it reads navigationActive afresh
 * instead of keeping its own state. Nothing happens if the map view is not a MapboxMapView or has
 * no style.
 */
package net.ixdavel.pellatia.map

import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider
import net.ixdavel.pellatia.map.infrastructure.OnMapReadyListener
import net.ixdavel.pellatia.mapbox.MapboxMapView

class NavigationStateLayerVisibilityHandler(
    private val navigationSdk: NavigationSdk,
    private val mapViewProvider: MapViewProvider
) : OnMapReadyListener,
    NavigationEventHandler.OnNavigationStartedListener,
    NavigationEventHandler.OnNavigationStoppedListener {

    private val showLayers: Boolean
        get() = !navigationSdk.navigationActive

    private val style: Style?
        get() = mapboxMapView?.mapboxMap?.style

    private val mapboxMapView: MapboxMapView?
        get() = mapViewProvider.getMapView() as? MapboxMapView

    override fun onMapReady() {
        setLayerVisibility(showLayers)
        // Loading a style replaces its layers, so the visibility is set again after each load.
        // Without this, a style reload during navigation would show the layers again.
        mapboxMapView?.addOnDidFinishLoadingStyleListener {
            setLayerVisibility(showLayers)
        }
    }

    override fun onNavigationStarted(routable: Routable) {
        setLayerVisibility(showLayers)
    }

    override fun onNavigationStopped() {
        setLayerVisibility(showLayers)
    }

    /**
     * Layers missing from the current style return null from getLayer and are skipped.
     */
    private fun setLayerVisibility(visible: Boolean) {
        style?.let {
            LAYER_IDS.forEach { layerId ->
                it.getLayer(layerId)?.setProperties(
                    PropertyFactory.visibility(if (visible) "visible" else "none")
                )
            }
        }
    }

    companion object {
        /**
         * These ids must match layer ids in the loaded base style. An id that doesn't match is
         * simply ignored.
         */
        private val LAYER_IDS = listOf(
            "poi-scalerank1",
            "poi-scalerank2",
            "poi-scalerank3",
            "poi-parks-scalerank1",
            "poi-parks-scalerank2",
            "poi-parks-scalerank3",
            "road-path",
            "road-path-bg",
            "road-label-small",
            "bridge-path",
            "bridge-path-bg",
            "waterway-label"
        )
    }
}
