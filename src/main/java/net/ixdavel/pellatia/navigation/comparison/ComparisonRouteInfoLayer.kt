/*
 * Draws a text label for each route delta, using the features of the route delta source that
 * ComparisonRouteLineLayer adds and fills, each with its label in a "text" property. addImages
 * registers the label background and initLayers builds the symbol layer. initSources adds nothing
 * because the source belongs to the line layer. Labels are stacked below the given reference
 * symbol layer.
 */
package net.ixdavel.pellatia.navigation.comparison

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.interpolate
import com.mapbox.mapboxsdk.style.expressions.Expression.linear
import com.mapbox.mapboxsdk.style.expressions.Expression.stop
import com.mapbox.mapboxsdk.style.expressions.Expression.zoom
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconRotationAlignment
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconTextFit
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconTextFitPadding
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.symbolPlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.symbolSpacing
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textFont
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textRotationAlignment
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize
import com.mapbox.mapboxsdk.style.layers.SymbolLayer

import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.navigation.R
import net.ixdavel.pellatia.mapbox.layer.MapboxLayer

class ComparisonRouteInfoLayer(
    private val referenceSymbolLayerId: String
) : MapboxLayer(referenceSymbolLayerId) {

    override fun addImages() {
        super.addImages()

        // Registers the drawable under TEXT_BACKGROUND so that iconImage in initLayers finds it;
        // iconTextFit then stretches it to wrap each label.
        addImage(
            TEXT_BACKGROUND,
            R.drawable.ic_delta_background
        )
    }

    override fun initLayers() {
        val routeDeltaInfoLayer = SymbolLayer(ROUTE_DELTA_INFO_LAYER, ComparisonRouteLineLayer.ROUTE_DELTA_SOURCE)
            .withProperties(
                iconTextFit(Property.ICON_TEXT_FIT_BOTH),
                iconTextFitPadding(arrayOf(7.5f, 10f, 5f, 10f)),
                iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_VIEWPORT),
                PropertyFactory.iconImage(TEXT_BACKGROUND),
                iconAllowOverlap(true),
                symbolPlacement(Property.SYMBOL_PLACEMENT_LINE_CENTER),
                symbolSpacing(interpolate(linear(), zoom(), stop(13, 500), stop(18, 1500))),
                textField(Expression.get("text")),
                textColor(ResourceUtils.getColor(context, R.color.delta_route_label)),
                textRotationAlignment(Property.TEXT_ROTATION_ALIGNMENT_VIEWPORT),
                textFont(arrayOf("Roboto Regular")),
                textAnchor(Property.TEXT_ANCHOR_CENTER),
                textHaloWidth(0f),
                textSize(interpolate(linear(), zoom(), stop(15, 14), stop(20, 16))),
                textAllowOverlap(true)
            )
            .also {
                // The layer is not drawn below zoom 10.
                it.minZoom = 10f
            }

        // Placing this layer below the reference layer keeps the delta labels under those symbols.
        addLayerBelow(routeDeltaInfoLayer, referenceSymbolLayerId)
    }

    override fun initSources() {
        // nothing to do
    }

    private companion object {
        const val ROUTE_DELTA_INFO_LAYER: String = "route-delta-info-layer"
        const val TEXT_BACKGROUND: String = "text-background"
    }
}
