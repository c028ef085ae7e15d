/*
 * Holds two hex color string constants, named for a route's fill and outline.
 */
package net.ixdavel.multiplatform.navigation.ui.detach

object DetachConstants {
    const val ROUTE_FILL_COLOR = "#a0a0a0"
    const val ROUTE_OUTLINE_COLOR = "#606060"
}
