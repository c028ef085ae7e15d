/*
 * Shows one marker on the map at the position picked for a new stop. It sets up its own source, a
 * symbol layer on that source placed beneath the reference layer, and a marker image. setMarker
 * then writes a point feature tagged with that image's name into the source.
 */
package net.ixdavel.pellatia.addcheckpoint

import com.mapbox.mapboxsdk.style.layers.PropertyFactory

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory

class AddStopLayer(private val layerFactory: LayerFactory, referenceLayerId: String) :
    MapboxLayer(referenceLayerId) {
    companion object {
        const val ADD_STOP_SOURCE = "add-stop-source"
        const val ADD_STOP_LAYER = "add-stop-layer"
        const val ADD_STOP_MARKER_ICON = "add-stop-marker-icon"
    }

    override fun initSources() {
        addSource(ADD_STOP_SOURCE)
    }

    override fun initLayers() {
        val layer = layerFactory.createSymbolLayer(
            ADD_STOP_LAYER,
            ADD_STOP_SOURCE,
            5f
        )
            .withProperties(PropertyFactory.iconAllowOverlap(true))
        addLayerBelow(layer, referenceLayerId)
    }

    override fun addImages() {
        addImageResource(ADD_STOP_MARKER_ICON, R.drawable.ic_marker_default)
    }

    fun setMarker(geoPosition: LatLng) {
        val markerSymbol = MapboxEntityConverter.convertToFeature(geoPosition)
        markerSymbol.addStringProperty("icon", ADD_STOP_MARKER_ICON)
        // Passes a one-element list, so each call supplies only the newest position.
        updateSource(ADD_STOP_SOURCE, listOf(markerSymbol))
    }
}
