/*
 * Declares cache invalidation that reports a Boolean result through a callback, which defaults to
 * doing nothing.
 */
package net.ixdavel.pellatia.map.cache

interface MapCacheInvalidator {
    fun invalidate(onInvalidated: (Boolean) -> Unit = {})
}
