/*
 * Registry contract for adding, removing and listing the active map layers.
 */
package net.ixdavel.pellatia.map.layer

interface MapLayerManager {

    fun add(mapLayer: MapLayer)

    fun remove(mapLayer: MapLayer)

    val mapLayers: Set<MapLayer>
}
