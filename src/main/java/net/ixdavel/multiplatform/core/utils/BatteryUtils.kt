/*
 * Reads the battery-changed broadcast to report whether the device is plugged in and its charge as
 * a percentage. Passing a null receiver returns the current intent without registering anything,
 * so each call takes a fresh snapshot.
 */
package net.ixdavel.multiplatform.core.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import kotlin.math.roundToInt

object BatteryUtils {
    private const val MAX_BATTERY_LEVEL = 100

    fun isCharging(context: Context): Boolean {
        val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // A missing intent or extra falls back to -1, which matches no plug type and gives false.
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
        return status == BatteryManager.BATTERY_PLUGGED_USB ||
                status == BatteryManager.BATTERY_PLUGGED_AC ||
                status == BatteryManager.BATTERY_PLUGGED_WIRELESS
    }

    fun getBatteryChargePercent(context: Context): Int? {
        val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // Scales the level to 0–100 and rounds it, so level 45 with scale 50 gives 4500 / 50 = 90.
        // With no intent the result is null.
        return batteryStatus?.let { intent ->
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            ((level * MAX_BATTERY_LEVEL).toFloat() / scale).roundToInt()
        }
    }
}
