/*
 * Maps each RouteDrawingType to a RouteFeatureCreator and keeps one instance per type for the
 * provider's lifetime. The absolute-speed creator is built when the provider is built. The
 * detached and relative-speed creators are built on first request, and their colors are read from
 * resources through the application context at that moment. Colors are read once and kept, so
 * later requests reuse the same values.
 */
package net.ixdavel.pellatia.navigation.map.route

import android.content.Context
import net.ixdavel.multiplatform.navigation.ui.map.route.feature.AbsoluteSpeedRouteFeatureCreator
import net.ixdavel.multiplatform.navigation.ui.map.route.feature.ColoringRouteFeatureCreator
import net.ixdavel.multiplatform.navigation.ui.map.route.feature.RelativeSpeedRouteFeatureCreator
import net.ixdavel.multiplatform.navigation.ui.map.route.feature.RouteFeatureCreator
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.navigation.R

class CachingRouteFeatureCreatorProvider(private val contextProvider: ContextProvider) : RouteFeatureCreatorProvider {

    /**
     * Fetched from the provider on each access; it is read only inside the lazy initializers.
     */
    private val context: Context
        get() = contextProvider.applicationContext

    private val absoluteSpeedRouteFeatureCreator: AbsoluteSpeedRouteFeatureCreator =
            AbsoluteSpeedRouteFeatureCreator()

    /**
     * Kotlin's default lazy is synchronized, so concurrent first requests still build a single
     * instance.
     */
    private val detachedFeatureCreator: RouteFeatureCreator by lazy {
        val fillColor: String = ResourceUtils.getColorString(context, R.color.location_trail_detached_fill)
        val outlineColor: String = ResourceUtils.getColorString(context, R.color.location_trail_detached_outline)

        return@lazy ColoringRouteFeatureCreator(fillColor, outlineColor)
    }

    private val relativeSpeedRouteFeatureCreator: RelativeSpeedRouteFeatureCreator by lazy {
        // These properties are set when the object is created, so all four resource lookups run
        // once, inside this lazy block.
        val colorProvider = object : RelativeSpeedRouteFeatureCreator.ColorProvider {

            override val outline: String = ResourceUtils.getColorString(context, R.color.route_outline_color)
            override val default: String = ResourceUtils.getColorString(context, R.color.route_fill_color)
            override val red: String = ResourceUtils.getColorString(context, R.color.route_traffic_color_red)
            override val yellow: String = ResourceUtils.getColorString(context, R.color.route_traffic_color_yellow)

        }
        return@lazy RelativeSpeedRouteFeatureCreator(colorProvider)
    }

    /**
     * This when expression has no else branch, so it must cover every RouteDrawingType; a new type
     * will not compile until it gets a branch here.
     */
    override fun getRouteFeatureCreator(drawingType: RouteDrawingType): RouteFeatureCreator {
        return when (drawingType) {
            RouteDrawingType.DETACHED -> detachedFeatureCreator
            RouteDrawingType.RAINBOW -> absoluteSpeedRouteFeatureCreator
            RouteDrawingType.PLAIN -> relativeSpeedRouteFeatureCreator
        }
    }


}
