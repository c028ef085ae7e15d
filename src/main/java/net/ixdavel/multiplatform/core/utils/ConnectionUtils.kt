/*
 * Decides whether the device has network connectivity. On API 23 and later it asks whether the
 * active network has link properties. Older versions fall back to the Wi-Fi state, or to the
 * mobile data setting combined with a ready SIM.
 */
package net.ixdavel.multiplatform.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import kotlin.jvm.JvmStatic

object ConnectionUtils {
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= 23) {
            try {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.getLinkProperties(connectivityManager.activeNetwork) != null
            } catch (ignored: Exception) {
                false
            }
        } else {
            isWifiConnected(context) || isMobileDataEnabled(context)
        }
    }

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return networkInfo?.isConnected ?: false
    }

    @JvmStatic
    fun isMobileDataEnabled(context: Context): Boolean {
        // Reads the global mobile data setting. When the setting is absent, the default 0 counts
        // as off.
        val setting = Settings.Global.getInt(context.contentResolver, "mobile_data", 0)
        return setting != 0 && isSimCardReady(context)
    }

    @JvmStatic
    fun isSimCardReady(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Checks slots 0 and 1, and either one being ready is enough, so a device with one SIM
            // in slot 0 passes.
            val sim1State = telephonyManager.getSimState(
                0
            )
            val sim2State = telephonyManager.getSimState(
                1
            )
            sim1State == TelephonyManager.SIM_STATE_READY || sim2State == TelephonyManager.SIM_STATE_READY
        } else {
            // Before O only the default SIM state can be queried.
            telephonyManager.simState == TelephonyManager.SIM_STATE_READY
        }
    }
}
