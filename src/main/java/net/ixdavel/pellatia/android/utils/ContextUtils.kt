/*
 * Registers broadcast receivers in one of two ways, exported or not exported, and picks the
 * registration call by the running Android version.
 */
package net.ixdavel.pellatia.android.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

object ContextUtils {

    @JvmStatic
    fun registerReceiverSafe(
        context: Context,
        broadcastReceiver: BroadcastReceiver,
        intentFilter: IntentFilter
    ) {
        // From API 26 the overload taking a flags argument exists, so the receiver is marked as
        // not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(
                broadcastReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            // Older versions have no flags overload and register without any flag.
            context.registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    /**
     * Same version split as above, but the flag lets broadcasts from other apps reach the
     * receiver.
     */
    @JvmStatic
    fun registerExportedReceiverSafe(
        context: Context,
        broadcastReceiver: BroadcastReceiver,
        intentFilter: IntentFilter
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(
                broadcastReceiver,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(broadcastReceiver, intentFilter)
        }
    }
}
