/*
 * Base for map layers that pass layer, source and image calls to a MapboxDelegate. The delegate is
 * attached through setMapBoxMapDelegate or the public property, and until then calls that need it
 * do nothing or return false. It records the ids of the layers and GeoJSON sources it adds, so
 * clearAll can empty those sources. onDestroy forgets the ids and detaches the delegate. Source
 * updates are posted to the main thread, and other calls run on the caller's thread.
 */
package net.ixdavel.pellatia.mapbox.layer

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.Source
import com.mapbox.mapboxsdk.style.sources.TileSet
import net.ixdavel.multiplatform.core.concurrency.MainThread
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.map.layer.MapLayer
import net.ixdavel.pellatia.mapbox.MapboxDelegate

abstract class MapboxLayer(reverenceLayerId: String) : MapLayer(reverenceLayerId) {

    var mapboxMapDelegate: MapboxDelegate? = null
    /**
     * Ids are recorded only when a delegate was present at the time of adding.
     */
    private val layerIds: MutableSet<String> = LinkedHashSet()
    /**
     * Only the GeoJSON addSource overload records here, so sources added from a Source or TileSet
     * are not emptied by clearAll.
     */
    private val sourceIds: MutableSet<String> = LinkedHashSet()

    val isInitialized: Boolean
        get() = mapboxMapDelegate != null

    fun addLayer(layer: Layer) {
        mapboxMapDelegate?.let {
            it.addLayer(layer)
            layerIds.add(layer.id)
        }
    }

    fun addLayerAt(layer: Layer, insertIndex: Int) {
        mapboxMapDelegate?.let {
            it.addLayerAt(layer, insertIndex)
            layerIds.add(layer.id)
        }
    }

    fun addLayerBelow(layer: Layer, belowLayerId: String) {
        mapboxMapDelegate?.let {
            it.addLayerBelow(layer, belowLayerId)
            layerIds.add(layer.id)
        }
    }

    fun addLayerAbove(layer: Layer, aboveLayerId: String) {
        mapboxMapDelegate?.let {
            it.addLayerAbove(layer, aboveLayerId)
            layerIds.add(layer.id)
        }
    }

    fun addSource(source: Source) {
        mapboxMapDelegate?.addSource(source)
    }

    fun addSource(id: String, tileSet: TileSet) {
        mapboxMapDelegate?.addSource(id, tileSet)
    }

    /**
     * The source stays on the map with zero features. The delegate is read when the posted block
     * runs, so if it has been detached by then, nothing happens.
     */
    fun clearSource(sourceId: String) {
        MainThread.execute {
            mapboxMapDelegate?.updateSource(sourceId, FeatureCollection.fromFeatures(listOf()))
        }
    }

    /**
     * Only forgets the tracked ids; the delegate is not called.
     */
    override fun removeAllLayers() {
        layerIds.clear()
    }

    /**
     * Ids are cleared before detaching, so a later clearAll has no sources left to empty.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeAllLayers()
        removeAllSource()
        mapboxMapDelegate = null
    }

    fun removeLayer(layerId: String) {
        mapboxMapDelegate?.removeLayer(layerId)
        // The id is dropped from tracking even when no delegate is attached.
        layerIds.remove(layerId)
    }

    fun updateSource(sourceId: String, features: List<Feature>) {
        MainThread.execute {
            mapboxMapDelegate?.updateSource(sourceId, FeatureCollection.fromFeatures(features))
        }
    }

    fun updateSource(sourceId: String, featureCollection: FeatureCollection) {
        MainThread.execute {
            mapboxMapDelegate?.updateSource(sourceId, featureCollection)
        }
    }

    /**
     * JvmOverloads also gives Java callers a one-argument form.
     */
    @JvmOverloads
    fun addSource(sourceId: String, geoJsonOptions: GeoJsonOptions? = null) {
        mapboxMapDelegate?.let {
            it.addSource(sourceId, geoJsonOptions)
            sourceIds.add(sourceId)
        }
    }

    fun addImage(name: String, resourceId: Int) {
        mapboxMapDelegate?.let {
            // Throws NullPointerException if the resource gives no drawable, but only when a
            // delegate is attached.
            val drawable = ResourceUtils.getDrawable(context, resourceId)!!
            it.addImage(name, drawable)
        }
    }

    fun addImage(id: String, bitmap: Bitmap) {
        mapboxMapDelegate?.addImage(id, bitmap)
    }

    fun addImage(id: String, drawable: Drawable) {
        mapboxMapDelegate?.addImage(id, drawable)
    }

    protected fun hasLayer(layerId: String): Boolean {
        return mapboxMapDelegate?.hasLayer(layerId) ?: false
    }

    /**
     * A null id is ignored.
     */
    fun removeBitmap(id: String?) {
        id?.let{
            mapboxMapDelegate?.removeImage(id)
        }
    }

    /**
     * The bitmap is loaded before the delegate is checked, so a missing resource throws even
     * without a delegate.
     */
    fun addImageResource(id: String, resourceId: Int) {
        addImage(id, ResourceUtils.getBitmapFromDrawableResource(context, resourceId)!!)
    }

    fun showLayer(layerId: String) {
        mapboxMapDelegate?.showLayer(layerId)
    }

    fun hideLayer(layerId: String) {
        mapboxMapDelegate?.hideLayer(layerId)
    }

    /**
     * Any exception from the lookup is treated as not cached.
     */
    fun isBitmapInCache(id: String): Boolean {
        return try {
            mapboxMapDelegate?.getImage(id) != null
        } catch (e: Exception) {
            false
        }
    }

    private fun removeAllSource() {
        sourceIds.clear()
    }

    fun setMapBoxMapDelegate(mapboxMapDelegate: MapboxDelegate?) {
        this.mapboxMapDelegate = mapboxMapDelegate
    }

    /**
     * The ids are read now, but each source is emptied later on the main thread.
     */
    override fun clearAll() {
        super.clearAll()
        for (sourceId in sourceIds) {
            clearSource(sourceId)
        }
    }

    companion object {
        const val TEXT = "text"
        const val TEXT_COLOR = "text-color"
        const val ICON = "icon"
        const val ICON_ANCHOR = "icon-anchor"
    }
}
