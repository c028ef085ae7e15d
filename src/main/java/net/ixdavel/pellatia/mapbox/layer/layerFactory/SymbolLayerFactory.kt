/*
 * Builds Mapbox symbol layers that draw an icon and a label for each feature, taking the icon name
 * from the feature's "icon" property and the text from its "text" property. Theme colors and
 * tablet icon scaling are read through getters when a layer is built. A layer therefore keeps the
 * values from that moment, and a later theme switch does not restyle layers already created.
 */
package net.ixdavel.pellatia.mapbox.layer.layerFactory

import android.content.Context

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textFont
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textLetterSpacing
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textLineHeight
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOffset
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOptional
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textPadding
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize
import com.mapbox.mapboxsdk.style.layers.SymbolLayer

import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.WindowUtils
import net.ixdavel.pellatia.feature.map.R

class SymbolLayerFactory(
    private val contextProvider: ContextProvider,
    private val appThemeProvider: AppThemeProvider
) : LayerFactory {
    private val context: Context
        get() = contextProvider.applicationContext

    /**
     * On tablets, 0.2 is added to both icon-size stops, so at zoom 16 the icon scale is 1.2
     * instead of 1.0.
     */
    private val zoomLevelOffset: Float
        get() =
            if (WindowUtils.isTablet(context)) {
                0.2f
            } else {
                0f
            }
    /**
     * Resolved on every access, so each layer gets the color for the theme active at creation.
     */
    private val textColor: Int
        get() =
            if (appThemeProvider.isDarkThemeActive) {
                ResourceUtils.getColor(context, R.color.map_text_night)
            } else {
                ResourceUtils.getColor(context, R.color.map_text)
            }
    private val textHaloColor: Int
        get() =
            if (appThemeProvider.isDarkThemeActive) {
                ResourceUtils.getColor(context, R.color.map_text_halo_night)
            } else {
                ResourceUtils.getColor(context.applicationContext, R.color.map_text_halo)
            }

    override fun createSymbolLayer(layerId: String, sourceId: String): SymbolLayer {
        return createSymbolLayer(layerId, sourceId, Companion.DEFAULT_MIN_ZOOM_LEVEL)
    }

    /**
     * The layer is hidden below minZoomLevel, and it still has to be added to a style by the
     * caller.
     */
    override fun createSymbolLayer(
        layerId: String,
        sourceId: String,
        minZoomLevel: Float
    ): SymbolLayer {
        val symbolLayer = SymbolLayer(layerId, sourceId)
        symbolLayer.setMinZoom(minZoomLevel)
        applyDefaultStyle(symbolLayer)
        return symbolLayer
    }

    /**
     * The interpolations are linear between stops and hold the end value outside them. Text size
     * goes from 12 at zoom 15 to 14 at zoom 20, so zoom 17.5 gives 13. Text fades in between zoom
     * 13.5 and 14, so zoom 13.75 gives an opacity of 0.5. Icon scale goes from 0.5 at zoom 5 to 1
     * at zoom 16, so zoom 10.5 gives 0.75 on a phone.
     */
    private fun applyDefaultStyle(layer: Layer) {
        // Because text is optional and overlap is not allowed, a label that collides can be
        // dropped while its icon, anchored at the bottom, still shows. The label is anchored at
        // the top and offset downward to sit below the icon.
        layer.setProperties(
            textAnchor("top"),
            textColor(textColor),
            textField(Expression.get("text")),
            textFont(arrayOf("Roboto Regular")),
            textPadding(2f),
            textHaloWidth(1.5f),
            textHaloColor(textHaloColor),
            textLineHeight(1.075f),
            textLetterSpacing(0.03f),
            textOffset(
                arrayOf(
                    0f,
                    0.25f
                )
            ),
            textOptional(true),
            textAllowOverlap(false),
            textSize(
                Expression.interpolate(
                    Expression.linear(), Expression.zoom(),
                    Expression.stop(15, 12),
                    Expression.stop(20, 14)
                )
            ),
            textOpacity(
                Expression.interpolate(
                    Expression.linear(), Expression.zoom(),
                    Expression.stop(13.5, 0f),
                    Expression.stop(14, 1f)
                )
            ),
            iconImage(Expression.get("icon")),
            iconAllowOverlap(false),
            iconAnchor("bottom"),
            iconSize(
                Expression.interpolate(
                    Expression.linear(), Expression.zoom(),
                    Expression.stop(5f, 0.5f + zoomLevelOffset),
                    Expression.stop(16f, 1f + zoomLevelOffset)
                )
            )
        )
    }

    /**
     * A minimum zoom of 11 is used by the two-argument createSymbolLayer.
     */
    private companion object {
        @Deprecated("")
        const val DEFAULT_MIN_ZOOM_LEVEL = 11f
    }

}
