/*
 * Declares how a symbol layer is built from a layer id and a source id, with an optional minimum
 * zoom.
 */
package net.ixdavel.pellatia.mapbox.layer.layerFactory

import com.mapbox.mapboxsdk.style.layers.SymbolLayer

interface LayerFactory {
    fun createSymbolLayer(layerId: String, sourceId: String): SymbolLayer
    fun createSymbolLayer(
        layerId: String,
        sourceId: String,
        minZoomLevel: Float = 10f
    ): SymbolLayer
}
