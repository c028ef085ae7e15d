/*
 * Wraps a MapboxMap and forwards source, layer and image operations to its current Style.
 * setMapboxMap must be called first. Every method reads the style fresh through the style property
 * and does nothing, or returns null, while the map or its style is absent. Several adders check
 * for an existing id first, so repeated calls do not add duplicates, and addedImages records image
 * names added and removed through this class.
 */
package net.ixdavel.pellatia.mapbox

import android.graphics.Bitmap
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.Source
import net.ixdavel.multiplatform.core.logging.GMLog

class MapboxMapDelegate {

    private val addedImages = HashSet<String>()

    private var mapboxMap: MapboxMap? = null

    val style: Style?
        get() {
            val mapboxMap = mapboxMap
            return mapboxMap?.style
        }

    fun getMapboxMap(): MapboxMap? = mapboxMap

    fun setMapboxMap(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
    }

    fun addSource(sourceId: String?) {
        val style = style
        // Adds an empty GeoJsonSource only when no source with this id exists, so calling it twice
        // is harmless.
        if (style != null && style.getSource(sourceId) == null) {
            style.addSource(GeoJsonSource(sourceId))
        }
    }

    fun addSource(source: Source) {
        val style = style
        style?.addSource(source)
    }

    fun addImage(name: String, icon: Bitmap?) {
        val style = style
        // Images are only added once the style is fully loaded; otherwise the call is dropped and
        // the name is not recorded.
        if (style != null && style.isFullyLoaded) {
            addedImages.add(name)
            style.addImage(name, icon!!)
        }
    }

    fun getLayer(layerId: String): Layer? {
        val style = style
        return style?.getLayer(layerId)
    }

    fun addLayer(layer: Layer) {
        val style = style
        // Skips the add when a layer with the same id is already present.
        if (style != null && style.getLayer(layer.id) == null) {
            style.addLayer(layer)
        }
    }

    fun removeSource(sourceId: String) {
        val style = style
        style?.removeSource(sourceId)
    }

    fun getImage(id: String): Bitmap? {
        val style = style
        return style?.getImage(id)
    }

    fun removeImage(id: String) {
        val style = style
        if (style != null) {
            addedImages.remove(id)
            style.removeImage(id)
        }
    }

    /**
     * Adds a new layer above the given layer. If for some reason the given layer can not
     * be found, the layer will added on the top of all layers on the map.
     *
     * @param layer the layer to add
     * @param aboveLayerId the layer-id to which the layer will be added above
     */
    fun addLayerAbove(layer: Layer, aboveLayerId: String) {
        val style = style
        if (style != null) {
            if (style.getLayer(aboveLayerId) != null) {
                style.addLayerAbove(layer, aboveLayerId)
            } else {
                GMLog.d(TAG, "[$aboveLayerId] not found -> adding [${layer.id}] on top")
                style.addLayer(layer)
            }
        }
    }

    fun addLayerBelow(layer: Layer, belowLayerId: String) {
        val style = style
        if (style != null) {
            // A missing reference layer falls back to adding at the top, so the new layer then
            // sits above everything rather than below.
            if (style.getLayer(belowLayerId) != null) {
                style.addLayerBelow(layer, belowLayerId)
            } else {
                GMLog.d(TAG, "[$belowLayerId] not found -> adding [${layer.id}] on top")
                style.addLayer(layer)
            }
        }
    }

    fun addLayerAt(layer: Layer, insertIndex: Int) {
        val style = style
        if (style != null) {
            val layers = style.layers
            // Inserting below the layer currently at insertIndex gives the new layer that index.
            // With layers [a, b, c], index 1 places it between a and b, while 3 or more goes
            // through addLayer to the top.
            if (insertIndex >= layers.size) {
                addLayer(layer)
            } else {
                style.addLayerBelow(layer, layers[insertIndex].id)
            }
        }
    }

    fun removeLayer(layerId: String) {
        val style = style
        if (style != null && style.getLayer(layerId) != null) {
            style.removeLayer(layerId)
        }
    }

    fun getSource(sourceId: String?): GeoJsonSource? {
        val style = style
        // Returns null while the style is not fully loaded, or when the id names a source that is
        // not a GeoJsonSource.
        return if (style != null && style.isFullyLoaded) {
            val source = style.getSource(sourceId)
            if (source is GeoJsonSource) {
                source
            } else {
                null
            }
        } else {
            null
        }
    }

    fun updateSource(sourceId: String, featureCollection: FeatureCollection) {
        val style = style
        // Unlike getSource, this does not wait for the style to be fully loaded; a missing or
        // non-GeoJSON source makes the call a no-op.
        val source = style?.getSource(sourceId)

        val routeGeoJsonSource = source as? GeoJsonSource
        routeGeoJsonSource?.setGeoJson(featureCollection)
    }

    companion object {
        const val TAG = "MapboxMapDelegate"
    }
}
