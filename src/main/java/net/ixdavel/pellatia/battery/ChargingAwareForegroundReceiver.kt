/*
 * Brings the map screen to the front when the device starts charging, if the user enabled that
 * setting. It runs only below Android 10 and only while the app is not already in the foreground.
 * Callers pair register and unregister with a context, and unregister tolerates a receiver that
 * was never registered.
 */
package net.ixdavel.pellatia.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.activity.MapActivity
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.utils.ApplicationUtils
import net.ixdavel.pellatia.android.utils.SystemUtils
import net.ixdavel.pellatia.persistence.PreferenceManager

class ChargingAwareForegroundReceiver : BroadcastReceiver() {

    private fun getAutomaticForegroundActive(context: Context): Boolean {
        // only active below Android 10 (API 29)
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                PreferenceManager.getBoolean(R.string.key_settings_automatic_bring_to_foreground) &&
                SystemUtils.isCharging(context) &&
                !ApplicationUtils.isAppInForeground(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Every condition is evaluated again on each broadcast, so changing the setting takes
        // effect without registering again.
        if (getAutomaticForegroundActive(context)) {
            val foregroundIntent = Intent(context, MapActivity::class.java)
            foregroundIntent.apply {
                // NEW_TASK is needed because a receiver context is not an activity. SINGLE_TOP
                // keeps an existing MapActivity at the top instead of stacking a new copy.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            context.startActivity(foregroundIntent)
            PellatiaToast.show(R.string.preferences_automatic_foreground_model_title)
        }
    }

    fun register(context: Context) {
        // Only the connect action is registered, so disconnecting power never triggers this
        // receiver.
        context.registerReceiver(this, IntentFilter(Intent.ACTION_POWER_CONNECTED))
    }

    fun unregister(context: Context) {
        // This may be called whether or not register ran, because the error thrown for an
        // unregistered receiver is swallowed.
        try {
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            // receiver was not registered
        }
    }
}
