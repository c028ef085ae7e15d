/*
 * Derives an audience string from a URL by taking its host name.
 */
package net.ixdavel.pellatia.android.base.network.token

import okhttp3.HttpUrl

object TokenUtils {
    fun parseAudience(url: HttpUrl): String {
        return url.host
    }
}
