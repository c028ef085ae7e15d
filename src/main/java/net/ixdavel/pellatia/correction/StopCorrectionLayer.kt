/*
 * Draws a single correction marker on the map: one GeoJSON source, one symbol layer that reads it
 * and sits below the reference layer, and one registered marker image. setMarker fills the source
 * with a point feature whose icon property names that image, so the three shared ids tie the
 * layer, source and image together.
 */
package net.ixdavel.pellatia.correction

import com.mapbox.geojson.Feature

import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory

class StopCorrectionLayer(
    private val layerFactory: LayerFactory,
    referenceLayerId: String
) : MapboxLayer(referenceLayerId) {

    companion object {
        const val CHECKPOINT_CORRECTION_SOURCE = "checkpoint-correction-source"
        const val CHECKPOINT_CORRECTION_LAYER = "checkpoint-correction-layer"
        const val CHECKPOINT_CORRECTION_MARKER_ICON = "checkpoint-correction-marker-icon"
    }

    override fun initSources() {
        addSource(CHECKPOINT_CORRECTION_SOURCE)
    }

    override fun initLayers() {
        addLayerBelow(
            layerFactory.createSymbolLayer(
                CHECKPOINT_CORRECTION_LAYER,
                CHECKPOINT_CORRECTION_SOURCE,
                5.0f
            ),
            referenceLayerId
        )
    }

    override fun addImages() {
        addImageResource(
            CHECKPOINT_CORRECTION_MARKER_ICON,
            R.drawable.ic_marker_default
        )
    }

    /**
     * Passes a one-element list, so the source is given just this marker.
     */
    fun setMarker(position: LatLng) {
        val feature: Feature = MapboxEntityConverter.convertToFeature(position)
        // Same id that addImages registers the drawable under.
        feature.addStringProperty("icon", CHECKPOINT_CORRECTION_MARKER_ICON)
        updateSource(
            CHECKPOINT_CORRECTION_SOURCE,
            listOf(feature)
        )
    }
}
