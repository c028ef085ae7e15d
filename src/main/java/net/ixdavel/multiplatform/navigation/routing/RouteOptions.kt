/*
 * Carries per-request routing preferences; by default toll roads are allowed.
 */
package net.ixdavel.multiplatform.navigation.routing

data class RouteOptions(
    val avoidTollRoads: Boolean = false
)
