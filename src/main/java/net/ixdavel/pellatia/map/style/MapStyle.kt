/*
 * The two map appearances, light and dark, that stylesheet providers switch between.
 */
package net.ixdavel.pellatia.map.style

enum class MapStyle {
    LIGHT, DARK
}
