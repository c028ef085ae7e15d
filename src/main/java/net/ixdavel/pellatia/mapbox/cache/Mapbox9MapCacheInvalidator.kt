/*
 * Clears the map's ambient tile cache through the offline manager and reports the outcome to the
 * caller's callback.
 */
package net.ixdavel.pellatia.mapbox.cache

import android.content.Context

import com.mapbox.mapboxsdk.offline.OfflineManager

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.pellatia.map.cache.MapCacheInvalidator

class Mapbox9MapCacheInvalidator(private val context: Context) : MapCacheInvalidator {

    /**
     * The callback gets true on success. On error the message is logged and false is passed, so
     * the caller never sees the reason.
     */
    override fun invalidate(onInvalidated: (invalidated: Boolean) -> Unit) {
        OfflineManager.getInstance(context)
            .clearAmbientCache(object : OfflineManager.FileSourceCallback {
                override fun onSuccess() = onInvalidated(true)
                override fun onError(message: String) {
                    GMLog.w("Ambient cache not invalidated: $message")
                    onInvalidated(false)
                }
            })
    }
}
