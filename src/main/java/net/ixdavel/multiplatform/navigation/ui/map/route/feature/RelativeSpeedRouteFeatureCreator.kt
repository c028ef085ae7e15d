/*
 * Turns a route's waypoints into colored polyline features by comparing each waypoint's
 * anticipated speed with its speed limit. Each waypoint gets a ratio. The ratio picks a category,
 * and the category picks a color from the ColorProvider. Consecutive waypoints with the same color
 * are grouped into one Partition, and each partition with at least two points becomes a
 * RouteFeature that carries fill and outline colors. Partitions are built in one pass in waypoint
 * order. Each new partition starts on the last point of the previous one, so the colored pieces
 * join without gaps.
 */
package net.ixdavel.multiplatform.navigation.ui.map.route.feature

import kotlin.math.roundToInt
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.model.RoadClass
import net.ixdavel.multiplatform.navigation.model.Route

/**
 * Creates route features taking into account the relative speed of each location portion compared
 * to speed limit. If no speed limit is given, motorways use a default speed limit and all other
 * roads get the default category. The resulting color is stored as route feature property with
 * key [FILL_COLOR].
 */
class RelativeSpeedRouteFeatureCreator @JvmOverloads constructor(
    private val colorProvider: ColorProvider = ColorProvider.DefaultColorProvider()
) :
    RouteFeatureCreator {

    override fun createFeatures(waypoints: List<Route.Waypoint>): List<RouteFeatureCreator.RouteFeature> {
        // Partitions with one point are dropped because RouteFeature throws for fewer than two
        // points. For example, colors red, blue, blue for A, B, C give [A] and [A, B, C], and only
        // the second is kept. Empty input yields an empty list.
        val partitions = createPartitions(waypoints).filter { it.waypoints.count() > 1 }

        return partitions.map { createFeature(it) }
    }

    private fun createPartitions(waypoints: List<Route.Waypoint>): List<Partition> {
        fun toCategory(waypoint: Route.Waypoint): Pair<LatLng, Category> {
            return Pair(waypoint.latLng, getCategory(getRelativeSpeed(waypoint)))
        }

        val partitions = mutableListOf<Partition>()

        waypoints.forEach { waypoint ->
            val category = toCategory(waypoint)

            val color = getColor(category.second)

            // Runs are split by comparing color strings, not categories, so a provider that maps
            // two categories to the same color merges their runs.
            if (partitions.lastOrNull()?.color != color) {
                val partition = Partition(color)
                partition.waypoints.add(category.first)

                partitions.lastOrNull()?.waypoints?.lastOrNull()?.let {
                    partition.waypoints.add(0, it)
                }
                partitions.add(partition)
            } else {
                partitions.lastOrNull()?.waypoints?.add(category.first)
            }
        }

        return partitions
    }

    /**
     * The point list is copied with toList, so the feature does not share the partition's mutable
     * list.
     */
    private fun createFeature(partition: Partition): RouteFeatureCreator.RouteFeature {
        return RouteFeatureCreator.RouteFeature(
            partition.waypoints.toList(),
            mutableMapOf(
                RouteFeatureCreator.FILL_COLOR to partition.color,
                RouteFeatureCreator.OUTLINE_COLOR to colorProvider.outline
            )
        )
    }

    /**
     * Returns anticipated speed divided by the limit, clamped to 0..1 and rounded to two decimals.
     * It returns 1, which means the default category, when there is no anticipated speed, or when
     * a non-motorway road has no positive limit.
     */
    private fun getRelativeSpeed(waypoint: Route.Waypoint): Float {
        return waypoint.anticipatedSpeed?.let { anticipatedSpeed ->
            val speedLimit = waypoint.speedLimit?.takeIf { it.mph() > 0 }
                ?: when (waypoint.roadClass) {
                    // TODO: Evaluate if that's the kind of default we want
                    RoadClass.MOTORWAY -> Speed.fromKmh(DEFAULT_SPEED_LIMIT_MOTORWAY_KMH)
                    else -> return 1f
                }
            val relativeSpeed = anticipatedSpeed.kmh().toFloat() / speedLimit.kmh().toFloat()
            // Rounding happens before the category check. 40 km/h against 120 km/h gives 0.3333,
            // which rounds to 0.33. That is not below THRESHOLD_LOWER, so the waypoint is YELLOW.
            return (100 * relativeSpeed.coerceIn(0.0f..1.0f)).roundToInt() / 100f
        } ?: 1f
    }

    /**
     * Below 0.33 is RED, from 0.33 up to just below 0.66 is YELLOW, and 0.66 or more is DEFAULT.
     */
    private fun getCategory(relativeSpeed: Float): Category {
        return when {
            relativeSpeed < THRESHOLD_LOWER -> Category.RED
            relativeSpeed < THRESHOLD_UPPER -> Category.YELLOW
            else -> Category.DEFAULT
        }
    }

    private fun getColor(category: Category): String {
        return when (category) {
            Category.DEFAULT -> colorProvider.default
            Category.YELLOW -> colorProvider.yellow
            Category.RED -> colorProvider.red
        }
    }

    class Partition(
        val color: String,
        val waypoints: MutableList<LatLng> = mutableListOf()
    )

    enum class Category {
        DEFAULT,
        YELLOW,
        RED
    }

    interface ColorProvider {
        val default: String
        val outline: String
        val red: String
        val yellow: String

        class DefaultColorProvider : ColorProvider {
            override val outline: String = "#005f97"
            override val red: String = "#D44646"
            override val yellow: String = "#F2B450"
            override val default: String = "#4b8cc8"
        }
    }

    private companion object {

        /**
         * If no speed limit (or max speed) was given from route source, the default speed limit is
         * used to calculate the relative speed.
         */
        @Deprecated("TODO: Does this really make sense?")
        const val DEFAULT_SPEED_LIMIT_MOTORWAY_KMH = 120.0

        @Deprecated("TODO: Move to a properties class")
        const val THRESHOLD_LOWER: Float = 0.33f

        @Deprecated("TODO: Move to a properties class")
        const val THRESHOLD_UPPER: Float = 0.66f
    }
}
