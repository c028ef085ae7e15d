/*
 * Extension forms of the receiver helpers, so callers write context.registerReceiverSafe(...) and
 * the version check stays in one place.
 */
package net.ixdavel.pellatia.android.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/**
 * Registers on this context without export.
 */
fun Context.registerReceiverSafe(
    broadcastReceiver: BroadcastReceiver,
    intentFilter: IntentFilter
) {
    ContextUtils.registerReceiverSafe(
        this,
        broadcastReceiver,
        intentFilter
    )
}

/**
 * Registers on this context with export.
 */
fun Context.registerExportedReceiverSafe(
    broadcastReceiver: BroadcastReceiver,
    intentFilter: IntentFilter
) {
    ContextUtils.registerExportedReceiverSafe(
        this,
        broadcastReceiver,
        intentFilter
    )
}
