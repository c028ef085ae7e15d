/*
 * Draws the route's enforcement warning lines on a Mapbox map as three stacked line layers that
 * all read one GeoJSON source. When the map becomes ready or the repository reports a change, a
 * main-scope coroutine rereads the repository's enforcements. If they equal the last list drawn,
 * it skips the work. Otherwise it builds one LineString feature per warning line on the Default
 * dispatcher, then pushes the collection into the source back on the main thread. The
 * lastUsedEnforcements field is the only state this class adds, and clearAll resets it so the next
 * update always redraws.
 */
package net.ixdavel.pellatia.navigation.enforcement

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineDasharray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.navigation.map.RouteLayerFactory

/**
 * EnforcementModule registers each instance as a repository change listener. referenceLayerId
 * fixes where the stack sits: the outline goes directly beneath that layer.
 */
class EnforcementLayer(
    private val enforcementRepository: EnforcementRepository,
    referenceLayerId: String
) : MapboxLayer(referenceLayerId), EnforcementRepository.EnforcementsChangedListener {
    /**
     * Last list pushed into the source, compared on each update to avoid rebuilding identical
     * features. It starts empty, so an empty repository list triggers no update at all.
     */
    private var lastUsedEnforcements: List<Route.Enforcement> = emptyList()

    override fun onMapReady() {
        super.onMapReady()
        // Performs an initial draw from the repository's current enforcements instead of waiting
        // for the next change notification.
        MainScope().launch {
            updateDataSource()
        }
    }

    private suspend fun updateDataSource() {
        val enforcements = enforcementRepository.enforcements
        if (isUpdateRequired(enforcements)) {
            // Recorded before the suspension below, so another launch that runs while this one
            // waits on the Default dispatcher sees the list as already handled and skips it.
            lastUsedEnforcements = enforcements
            // Converting every warning line runs off the main thread; execution returns to the
            // main dispatcher before the source is updated.
            val enforcementLines = withContext(Dispatchers.Default) {
                createLines(enforcementRepository.enforcements)
            }
            val enforcementFeatureCollection = FeatureCollection.fromFeatures(enforcementLines)
            updateSource(ENFORCEMENT_LINE_SOURCE, enforcementFeatureCollection)
        }
    }

    /**
     * Uses List equality (same size and pairwise equals in order), so a reordered list counts as a
     * change.
     */
    private fun isUpdateRequired(enforcements: List<Route.Enforcement>) =
        enforcements != lastUsedEnforcements

    private fun createLines(enforcements: List<Route.Enforcement>): List<Feature> {
        // One geometry-only Feature per enforcement, in repository order; an empty list yields an
        // empty collection that is still pushed to the source.
        return enforcements.map {
            val lineString = MapboxEntityConverter.toLineString(it.warningLine)
            Feature.fromGeometry(lineString)
        }
    }

    override fun initLayers() {
        // Outline Layer
        val outlineLayer = RouteLayerFactory.createOutlineLayer(ENFORCEMENT_OUTLINE_LAYER, ENFORCEMENT_LINE_SOURCE)
            .withProperties(
                lineColor(
                    ResourceUtils.getColorString(
                        context,
                        R.color.enforcement_outline
                    )
                ),
                lineCap(Property.LINE_CAP_ROUND))
        // Mapbox hides a layer at zoom levels below its minimum, so none of the three layers show
        // below zoom 10.
        outlineLayer.setMinZoom(LAYER_MIN_ZOOM)
        // Bottom of the stack; the other two layers are anchored relative to this id, so it must
        // be added first.
        addLayerBelow(outlineLayer, referenceLayerId)


        // Line Layer
        val lineLayer = RouteLayerFactory.createFillLayer(ENFORCEMENT_LINE_LAYER, ENFORCEMENT_LINE_SOURCE)
            .withProperties(
                lineColor(
                    ResourceUtils.getColorString(
                        context,
                        R.color.enforcement_line
                    )
                ),
                lineCap(Property.LINE_CAP_ROUND))
        lineLayer.setMinZoom(LAYER_MIN_ZOOM)
        // Anchored to the outline's id, so it has to follow the outline layer and precede the dash
        // layer.
        addLayerAbove(lineLayer, ENFORCEMENT_OUTLINE_LAYER)


        // Dash Line Layer
        val dashLineLayer =
            RouteLayerFactory.createFillLayer(ENFORCEMENT_DASH_LINE_LAYER, ENFORCEMENT_LINE_SOURCE)
                .withProperties(
                    lineDasharray(LINE_DASH_ARRAY),
                    lineColor(
                        ResourceUtils.getColorString(
                            context,
                            R.color.enforcement_outline
                        )
                    ),
                    lineCap(Property.LINE_CAP_BUTT))
        dashLineLayer.setMinZoom(LAYER_MIN_ZOOM)
        // Topmost layer; butt caps keep each dash at its set length, whereas round caps would
        // extend the dashes into the gaps.
        addLayerAbove(dashLineLayer, ENFORCEMENT_LINE_LAYER)
    }

    override fun initSources() {
        // The single source read by all three layers; its features arrive later through
        // updateSource.
        addSource(ENFORCEMENT_LINE_SOURCE)
    }

    /**
     * The passed list is ignored; updateDataSource rereads the repository, so the drawn data
     * always follows its current state.
     */
    override fun onEnforcementsChanged(enforcements: List<Route.Enforcement>) {
        MainScope().launch {
            updateDataSource()
        }
    }

    /**
     * Only the layers are removed here; the source is left in place.
     */
    override fun removeAllLayers() {
        removeLayer(ENFORCEMENT_LINE_LAYER)
        removeLayer(ENFORCEMENT_OUTLINE_LAYER)
        removeLayer(ENFORCEMENT_DASH_LINE_LAYER)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearAll()
    }

    override fun clearAll() {
        super.clearAll()
        // Without this reset, an equal list arriving after a clear would be skipped and nothing
        // would be redrawn.
        lastUsedEnforcements = emptyList()
    }

    private companion object {
        private const val ENFORCEMENT_LINE_SOURCE = "enforcement-line-source"
        private const val ENFORCEMENT_LINE_LAYER = "enforcement-line-layer"
        private const val ENFORCEMENT_OUTLINE_LAYER = "enforcement-outline-layer"
        private const val ENFORCEMENT_DASH_LINE_LAYER = "enforcement-dash-line-layer"

        /**
         * Mapbox measures dash lengths in line widths: each dash is 0.5 widths long, followed by a
         * 0.75-width gap.
         */
        private val LINE_DASH_ARRAY = arrayOf(0.5f, 0.75f)

        private const val LAYER_MIN_ZOOM = 10f
    }
}
