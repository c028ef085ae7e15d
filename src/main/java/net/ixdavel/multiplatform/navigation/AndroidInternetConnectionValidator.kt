/*
 * Reports Android connectivity by asking ConnectionUtils with the held Context on every read of
 * connected, without caching.
 */
package net.ixdavel.multiplatform.navigation

import android.content.Context
import net.ixdavel.multiplatform.core.utils.ConnectionUtils

class AndroidInternetConnectionValidator(private val context: Context) : InternetConnectionValidator {
    override val connected: Boolean
        get() = ConnectionUtils.isConnected(context)
}
