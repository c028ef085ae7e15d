/*
 * Wraps a MapboxMap and its current Style behind the MapboxDelegate operations: sources, images
 * and layers, visibility, filters and properties, and projection and feature queries. Each call
 * reads the map through the mapboxMap field. Until that field is set, methods do nothing or return
 * null, false or an empty list. The style-based methods also do nothing while the map has no
 * style. Several add methods look up the id first and skip the call when that source or layer
 * already exists.
 */
package net.ixdavel.pellatia.mapbox

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property.NONE
import com.mapbox.mapboxsdk.style.layers.Property.VISIBLE
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.Source
import com.mapbox.mapboxsdk.style.sources.TileSet
import com.mapbox.mapboxsdk.style.sources.VectorSource

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.model.LatLng

class MapboxV9Delegate : MapboxDelegate {

    /**
     * Every method reads this afresh, so assigning a new map takes effect on the next call.
     */
    var mapboxMap: MapboxMap? = null
    /**
     * Holds the names of images added while the style was fully loaded; removeImage drops the name
     * again.
     */
    private val addedImages = HashSet<String>()

    /**
     * Null both when no map is set and when the map has no style, so callers chain on it with
     * ?.let.
     */
    fun getStyle(): Style? {
        return mapboxMap?.style
    }

    /**
     * The lookup turns a second call with a taken id into a no-op, so the first source and its
     * options are kept; the options may be null.
     */
    override fun addSource(sourceId: String, geoJsonOptions: GeoJsonOptions?) {
        getStyle()?.let {
            if (it.getSource(sourceId) == null) {
                it.addSource(GeoJsonSource(sourceId, geoJsonOptions))
            }
        }
    }

    /**
     * Unlike the id-based overloads, this passes the source to the style without checking for an
     * existing id.
     */
    override fun addSource(source: Source) {
        getStyle()?.addSource(source)
    }

    /**
     * Builds a vector tile source from the tile set and skips ids already in use, as the GeoJSON
     * overload does.
     */
    override fun addSource(sourceId: String, tileSet: TileSet) {
        getStyle()?.let {
            if (it.getSource(sourceId) == null) {
                it.addSource(VectorSource(sourceId, tileSet))
            }
        }
    }

    /**
     * A call made before the style is fully loaded is dropped and its name is not recorded, so the
     * caller must add the image again later.
     */
    @Suppress("DEPRECATION")
    override fun addImage(name: String, icon: Drawable) {
        getStyle()?.let {
            if (it.isFullyLoaded) {
                addedImages.add(name)
                it.addImage(name, icon)
            }
        }
    }

    override fun addImage(name: String, icon: Bitmap) {
        getStyle()?.let {
            if (it.isFullyLoaded) {
                addedImages.add(name)
                it.addImage(name, icon)
            }
        }
    }

    /**
     * Also false when there is no map or style, so false does not prove the style lacks the layer.
     */
    override fun hasLayer(layerId: String): Boolean {
        return getStyle()?.getLayer(layerId) != null
    }

    /**
     * An existing layer with the same id keeps its place and properties.
     */
    override fun addLayer(layer: Layer) {
        getStyle()?.let {
            if (it.getLayer(layer.id) == null) {
                it.addLayer(layer)
            }
        }
    }

    override fun removeSource(sourceId: String) {
        getStyle()?.removeSource(sourceId)
    }

    override fun getImage(id: String): Bitmap? {
        return getStyle()?.getImage(id)
    }

    override fun removeImage(id: String) {
        getStyle()?.let {
            addedImages.remove(id)
            it.removeImage(id)
        }
    }


    /**
     * If the anchor layer is missing, the layer is added on top instead of being dropped; there is
     * no duplicate-id check on either path.
     */
    override fun addLayerAbove(layer: Layer, aboveLayerId: String) {
        getStyle()?.let {
            if (it.getLayer(aboveLayerId) != null) {
                it.addLayerAbove(layer, aboveLayerId)
            } else {
                GMLog.d("[$aboveLayerId] not found -> adding [${layer.id}] on top")
                it.addLayer(layer)
            }
        }
    }

    /**
     * Mirrors addLayerAbove: a missing anchor puts the layer on top.
     */
    override fun addLayerBelow(layer: Layer, belowLayerId: String) {
        getStyle()?.let {
            if (it.getLayer(belowLayerId) != null) {
                it.addLayerBelow(layer, belowLayerId)
            } else {
                GMLog.d("[$belowLayerId] not found -> adding [${layer.id}] on top")
                it.addLayer(layer)
            }
        }
    }

    /**
     * Indexes follow the order of style.layers. With layers [a, b, c], index 1 inserts below b, so
     * the new layer lands at index 1, and index 3 or more appends. insertIndex must not be
     * negative because it indexes the list directly.
     */
    override fun addLayerAt(layer: Layer, insertIndex: Int) {
        getStyle()?.let {
            with(it.layers) {
                // addLayer resolves to this delegate's own method, since the list has none, so
                // only this path checks for an existing id.
                if (insertIndex >= size) {
                    addLayer(layer)
                } else {
                    // insert below the layer currently at the target index
                    it.addLayerBelow(layer, this[insertIndex].id)
                }
            }
        }
    }

    override fun removeLayer(layerId: String) {
        getStyle()?.let {
            if (it.getLayer(layerId) != null) {
                it.removeLayer(layerId)
            }
        }
    }

    /**
     * A missing layer is ignored. Visibility changes in place, so the layer keeps its position.
     */
    override fun showLayer(layerId: String) {
        mapboxMap?.style?.let { style ->
            style.getLayer(layerId)?.let {
                it.setProperties(visibility(VISIBLE))
            }
        }
    }

    override fun hideLayer(layerId: String) {
        mapboxMap?.style?.let { style ->
            style.getLayer(layerId)?.let {
                it.setProperties(visibility(NONE))
            }
        }
    }


    /**
     * Only a GeoJSON source takes a feature collection; a vector source or an unknown id leaves
     * things unchanged.
     */
    override fun updateSource(sourceId: String, featureCollection: FeatureCollection) {
        getStyle()?.let { style ->
            (style.getSource(sourceId) as? GeoJsonSource)?.apply {
                setGeoJson(featureCollection)
            }
        }
    }

    override fun getMetersPerPixelAtLatitude(latitude: Double): Double? {
        return mapboxMap?.projection?.getMetersPerPixelAtLatitude(latitude)
    }

    override fun getCameraPositionTilt(): Double? {
        return mapboxMap?.cameraPosition?.tilt
    }

    /**
     * Each supported type is smart-cast separately to call its own setFilter. Layers of any other
     * type are left unfiltered.
     */
    override fun setFilter(layerId: String, filter: Expression) {
        getStyle()?.let {
            it.getLayer(layerId)?.apply {
                if (this is LineLayer) {
                    setFilter(filter)
                } else if (this is SymbolLayer) {
                    setFilter(filter)
                } else if (this is CircleLayer) {
                    setFilter(filter)
                }
            }
        }
    }

    /**
     * Sets a layout or paint property by its raw name, for example "line-width" with an
     * expression.
     */
    override fun setProperty(layerId: String, property: String, expression: Expression) {
        getStyle()?.let { style ->
            style.getLayer(layerId)?.let {
                it.setProperties(
                    PropertyValue(
                        property,
                        expression
                    )
                )
            }
        }
    }

    override fun toScreenLocation(location: LatLng): PointF? {
        return mapboxMap?.projection?.toScreenLocation(MapboxEntityConverter.convert(location))
    }

    /**
     * Projects the coordinate to a screen point and queries there, so results depend on what is
     * drawn at that pixel now.
     */
    override fun queryFeatures(layerIds: List<String>, location: LatLng): List<Feature> {
        return mapboxMap?.let { mapboxMap ->
            mapboxMap.projection.toScreenLocation(MapboxEntityConverter.convert(location)).let { point ->
                queryFeatures(layerIds, point)
            }
        } ?: emptyList()
    }

    /**
     * The ids are spread into the vararg parameter; without a map the result is an empty list, not
     * null.
     */
    override fun queryFeatures(layerIds: List<String>, coordinates: PointF): List<Feature> {
        return mapboxMap?.let {
            it.queryRenderedFeatures(coordinates, *layerIds.toTypedArray())
        } ?: emptyList()
    }
}
