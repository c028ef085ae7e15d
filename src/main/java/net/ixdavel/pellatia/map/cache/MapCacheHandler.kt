/*
 * Declares a single operation for discarding cached map data on demand.
 */
package net.ixdavel.pellatia.map.cache

interface MapCacheHandler {
    fun invalidateCache()
}
