/*
 * Exposes the currently chosen MapStyle as a read-only value for callers.
 */
package net.ixdavel.pellatia.map.style

interface MapStyleProvider {
    val mapStyle: MapStyle
}
