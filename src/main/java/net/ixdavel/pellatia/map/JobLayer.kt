/*
 * Draws the tour's stops on the map from one GeoJSON source. It draws a line from each stop's
 * delivery location to its navigable location, and a marker and label where the two differ. Each
 * time the tour repository reports an update, updateLayer rebuilds every feature from flatStops
 * and replaces the whole source, so features are never edited one at a time. A stop's state
 * reaches the layers only through the "icon" and "text-color" properties written on each feature.
 * The three layers are stacked line, then icon, then label, so initLayers must add them in that
 * order.
 */
package net.ixdavel.pellatia.map

import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.linear
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property.ICON_ANCHOR_CENTER
import com.mapbox.mapboxsdk.style.layers.Property.LINE_CAP_ROUND
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconPitchAlignment
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineBlur
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOffset
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.courier.TourRepository
import net.ixdavel.pellatia.courier.model.Tour
import net.ixdavel.pellatia.mapbox.MapboxEntityConverter
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory

class JobLayer(
    private val layerFactory: LayerFactory,
    private val tourRepository: TourRepository,
    referenceLayerId: String
) : MapboxLayer(referenceLayerId) {

    /**
     * The listener is registered at construction and never removed here, so every tour update from
     * then on triggers a full rebuild of the source.
     */
    init {
        tourRepository.onTourUpdated.add { updateLayer() }
    }

    /**
     * These image ids are exactly the strings updateLayer writes into each marker's "icon"
     * property, so a renamed id must be changed in both places.
     */
    override fun addImages() {
        addImageResource(
            "dot-job-default",
            R.drawable.ic_job_default
        )
        addImageResource("dot-job-done", R.drawable.ic_job_done)
        addImageResource(
            "dot-job-suspended",
            R.drawable.ic_job_suspended
        )
        addImageResource(
            "dot-job-appointment",
            R.drawable.ic_job_appointment
        )
        addImageResource(
            "dot-job-prioritized",
            R.drawable.ic_job_prioritized
        )
    }

    override fun initLayers() {
        // Although the minimum zoom is 10, the opacity stops keep lines invisible until zoom 17.
        // They fade in to full at 17.5, so at zoom 17.25 the opacity is 0.5.
        LineLayer(JOB_LINE_LAYER, JOB_SOURCE)
            .apply {
                setMinZoom(10f)
                withProperties(
                    lineBlur(1f),
                    lineColor(
                        get("text-color")
                    ),
                    lineCap(LINE_CAP_ROUND),
                    lineOpacity(
                        interpolate(
                            linear(),
                            zoom(),
                            stop(17f, 0f),
                            stop(17.5f, 1f)
                        )
                    ),
                    lineWidth(
                        interpolate(
                            linear(),
                            zoom(),
                            stop(15f, 0f),
                            stop(15.1f, 0f),
                            stop(16f, 2f),
                            stop(16.1f, 2f)
                        )
                    )
                )
                // The line layer is the only one placed relative to referenceLayerId. The icon and
                // label layers are stacked above it, so it must exist before they are added.
                addLayerBelow(this, referenceLayerId)
            }

        // Icons grow linearly from size 0.2 at zoom 5 to 0.8 at zoom 17. For example, at zoom 11
        // the size is 0.5. Their opacity stays 0 up to zoom 16.1 and reaches 1 at 17.
        layerFactory.createSymbolLayer(JOB_ICON_LAYER, JOB_SOURCE, 10f)
            .apply {
                withProperties(
                    iconAllowOverlap(true),
                    iconSize(
                            interpolate(
                                linear(),
                                zoom(),
                                stop(5f, 0.2f),
                                stop(17f, 0.8f)
                            )
                        ),
                    iconAnchor(ICON_ANCHOR_CENTER),
                    iconPitchAlignment("map"),
                    iconOpacity(
                            interpolate(
                                linear(),
                                zoom(),

                                stop(16f, 0f),
                                stop(16.1f, 0f),
                                stop(17.0f, 1.0f)
                            )
                        ),
                    textField("")
                )
                addLayerAbove(this, JOB_LINE_LAYER)
            }

        layerFactory.createSymbolLayer(JOB_LABEL_LAYER, JOB_SOURCE, 10f)
            .apply {
                // The empty icon image makes this layer text-only. The offset of one unit on the y
                // axis places the text below the marker.
                withProperties(
                    iconImage(""),
                    textAllowOverlap(false),
                    textOffset(arrayOf(0.0f, 1.0f)),

                    textSize(
                            interpolate(
                                linear(),
                                zoom(),
                                stop(16f, 7f),
                                stop(16.1f, 7f),
                                stop(17.0f, 11f),
                                stop(17.1f, 11f)
                            )
                        ),
                    textOpacity(
                            interpolate(
                                linear(),
                                zoom(),

                                stop(16f, 0f),
                                stop(16.1f, 0f),
                                stop(17.0f, 1.0f)
                            )
                        )
                )
                addLayerAbove(this, JOB_ICON_LAYER)
            }
    }

    override fun initSources() {
        addSource(JOB_SOURCE)
    }

    /**
     * Reads flatStops anew on each call and builds a fresh feature list, so the source always
     * mirrors the repository's current stops.
     */
    private fun updateLayer() {
        val stops = tourRepository.flatStops

        val features = ArrayList<Feature>()

        // Lines from the delivery location to the navigable location
        features.addAll(stops
            .mapNotNull { stop ->
                stop.navigableLocation?.let {
                    // Every stop with a navigable location gets a line, even when that location
                    // equals the delivery location, which gives a zero-length line.
                    Feature.fromGeometry(MapboxEntityConverter.toLineString(stop.deliveryLocation, it))
                        .apply {
                            addStringProperty(
                                "text-color",
                                when {
                                    // State is checked before appointments. A done or suspended
                                    // stop with appointments therefore gets its state colour, not
                                    // the appointment colour.
                                    stop.state == Tour.Stop.State.PRIORITISED -> "#FF9C7E17"
                                    stop.state == Tour.Stop.State.DONE -> "#28721D"
                                    stop.state == Tour.Stop.State.SUSPENDED -> "#5C8EC7"
                                    stop.jobs.any { job -> job.appointments.isNotEmpty() } -> "#784B96"
                                    else -> "#3C807A"
                                }
                            )
                        }
                }
            }
        )

        // Markers at navigable locations that differ from the delivery location
        features.addAll(stops.filter { it.navigableLocation != null && it.navigableLocation != it.deliveryLocation }
            .map {
                // The non-null assertion relies on the filter above. Smart casting can't apply to
                // a property of another object, so the assertion is needed.
                MapboxEntityConverter.convertToFeature(it.navigableLocation!!)
                    .apply {
                        addStringProperty(
                            "icon",
                            when {
                                // The icon chooses its case in the same order as the colour below,
                                // so a prioritised stop with appointments shows the prioritised
                                // icon.
                                it.state == Tour.Stop.State.PRIORITISED -> "dot-job-prioritized"
                                it.state == Tour.Stop.State.DONE -> "dot-job-done"
                                it.state == Tour.Stop.State.SUSPENDED -> "dot-job-suspended"
                                it.jobs.any { job -> job.appointments.isNotEmpty() } -> "dot-job-appointment"
                                else -> "dot-job-default"
                            }
                        )
                        // This colour mapping repeats the line colour mapping, so a marker and its
                        // line match only while the two stay identical.
                        addStringProperty(
                            "text-color",
                            when {
                                it.state == Tour.Stop.State.PRIORITISED -> "#FF9C7E17"
                                it.state == Tour.Stop.State.DONE -> "#28721D"
                                it.state == Tour.Stop.State.SUSPENDED -> "#5C8EC7"
                                it.jobs.any { job -> job.appointments.isNotEmpty() } -> "#784B96"
                                else -> "#3C807A"
                            }
                        )
                    }
            }
        )

        // The features are built in the repository callback, but the source replacement is handed
        // to post to run later.
        post {
            updateSource(JOB_SOURCE, features)
        }
    }

    /**
     * These ids tie the source to the three layers and to the stacking calls in initLayers.
     */
    private companion object {
        const val JOB_SOURCE = "job-source"
        const val JOB_LINE_LAYER = "job-line-layer"
        const val JOB_ICON_LAYER = "job-icon_layer"
        const val JOB_LABEL_LAYER = "job-label-layer"
    }
}
