/*
 * This subclass changes only the device-speaker path. While the telephony call state is not idle,
 * it leaves the speakerphone and SCO flags as they are, so routing set up for an ongoing call is
 * not overridden. All other output types keep the parent behaviour.
 */
package net.ixdavel.multiplatform.navigation.ui.audio.media.interceptor.output

import android.content.Context
import android.telephony.TelephonyManager

import net.ixdavel.multiplatform.core.logging.GMLog

class SamsungApi29AndLowerOutputTypeInterceptor(private val context: Context) :
    OutputTypeInterceptor(context) {

    override fun setupDeviceSpeakerOutput() {
        GMLog.d("[${Thread.currentThread().id}]: setupDeviceSpeakerOutput")
        if (!isInPhoneCall(context)) {
            audioManager.isSpeakerphoneOn = true
            @Suppress("DEPRECATION")
            audioManager.isBluetoothScoOn = false
        }
    }

    /**
     * Any exception while reading the call state is logged and counts as not in a call, so speaker
     * output is then applied.
     */
    private fun isInPhoneCall(context: Context): Boolean {
        var incall = false;
        try {
            val manager = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            // Both ringing and off-hook count as being in a call.
            if (manager.callState != TelephonyManager.CALL_STATE_IDLE) {
                incall = true
            }
        } catch (e: Exception) {
            GMLog.e(e.toString())
        }
        return incall
    }
}
