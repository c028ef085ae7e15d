/*
 * Asks the Mapbox offline manager to invalidate its ambient cache. The result arrives only through
 * the callback, which logs success at debug level and an error message as a warning.
 */
package net.ixdavel.pellatia.mapbox.cache

import android.content.Context

import com.mapbox.mapboxsdk.offline.OfflineManager

import net.ixdavel.pellatia.core.logger.GMLog
import net.ixdavel.pellatia.map.cache.MapCacheHandler

class AmbientMapCacheHandler(private val context: Context) : MapCacheHandler {

    override fun invalidateCache() {
        OfflineManager.getInstance(context)
            .invalidateAmbientCache(object : OfflineManager.FileSourceCallback {
                override fun onSuccess() {
                    GMLog.d(this, "Ambient cache invalidated")
                }

                override fun onError(message: String) {
                    GMLog.w(this, message)
                }
            })
    }
}
