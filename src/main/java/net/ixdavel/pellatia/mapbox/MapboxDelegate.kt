/*
 * Abstracts the Mapbox style and map operations the app needs: adding and removing layers, sources
 * and images, pushing GeoJSON features into sources, querying rendered features, toggling layer
 * visibility, converting coordinates, and setting filters or expression-driven properties. Layers,
 * sources and images are addressed by caller-chosen string ids.
 */
package net.ixdavel.pellatia.mapbox

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.Source
import com.mapbox.mapboxsdk.style.sources.TileSet
import net.ixdavel.multiplatform.core.model.LatLng

interface MapboxDelegate {
    fun addLayer(layer: Layer)
    fun addLayerAt(layer: Layer, insertIndex: Int)
    fun addLayerAbove(layer: Layer, aboveLayerId: String)
    fun addLayerBelow(layer: Layer, belowLayerId: String)
    /**
     * Without GeoJsonOptions, the default null leaves the source options to the implementation.
     */
    fun addSource(sourceId: String, geoJsonOptions: GeoJsonOptions? = null)
    fun addSource(sourceId: String, tileSet: TileSet)
    fun addSource(source: Source)
    fun addImage(name: String, icon: Bitmap)
    fun addImage(name: String, icon: Drawable)
    fun getImage(id: String): Bitmap?
    fun removeImage(id: String)
    fun updateSource(sourceId: String, featureCollection: FeatureCollection)
    /**
     * The two overloads query rendered features on the given layers, one at a screen pixel and one
     * at a geographic location.
     */
    fun queryFeatures(layerIds: List<String>, coordinates: PointF): List<Feature>
    fun queryFeatures(layerIds: List<String>, location: LatLng): List<Feature>
    fun showLayer(layerId: String)
    fun hideLayer(layerId: String)
    fun removeLayer(layerId: String)
    fun removeSource(sourceId: String)
    fun hasLayer(layerId: String): Boolean
    fun toScreenLocation(location: LatLng): PointF?
    fun getCameraPositionTilt(): Double?
    fun getMetersPerPixelAtLatitude(latitude: Double): Double?
    fun setFilter(layerId: String, filter: Expression)
    fun setProperty(layerId: String, property: String, expression: Expression)

    /**
     * Mapbox style property names for use as the property argument of setProperty.
     */
    companion object {
        const val CIRCLE_RADIUS = "circle-radius"
        const val ICON_SIZE = "icon-size"
        const val ICON_IMAGE = "icon-image"
        const val TEXT_SIZE = "text-size"
    }
}
