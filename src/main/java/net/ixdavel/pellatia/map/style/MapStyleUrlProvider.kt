/*
 * Turns a MapStyle into a stylesheet URL string; implementations decide the mapping.
 */
package net.ixdavel.pellatia.map.style

interface MapStyleUrlProvider {
    fun getMapStyleUrl(mapStyle: MapStyle): String
}
