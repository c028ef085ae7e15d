/*
 * Wraps another cache invalidator so that it runs at most once for each preference key, with the
 * state kept in stored preferences.
 */
package net.ixdavel.pellatia.mapbox.cache

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.map.cache.MapCacheInvalidator
import net.ixdavel.pellatia.persistence.PreferenceManager

class OneTimeCacheInvalidatorDelegate(
    private val mapCacheInvalidator: MapCacheInvalidator,
    private val key: String
) : MapCacheInvalidator {

    /**
     * Inverted view of the stored flag: an unset key reads as false, so this starts as true, and
     * setting false stores true.
     */
    private var needsInvalidation: Boolean
        get() {
            return !PreferenceManager.getBoolean(key, false)
        }
        set(value) {
            PreferenceManager.storeBoolean(key, !value)
        }


    override fun invalidate(onInvalidated: (invalidated: Boolean) -> Unit) {
        if (needsInvalidation) {
            // The flag is cleared before delegating, so a failed invalidation is not retried on
            // later calls. The callback gets false both on failure and when the call is skipped.
            needsInvalidation = false
            GMLog.d("Invalidating map cache for [$key] with ${mapCacheInvalidator.javaClass.simpleName}")
            mapCacheInvalidator.invalidate(onInvalidated)
        } else {
            GMLog.d("Cache already invalidated -> skipping")
            onInvalidated(false)
        }
    }
}
