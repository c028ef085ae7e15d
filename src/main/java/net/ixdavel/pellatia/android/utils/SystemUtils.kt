/*
 * Static helpers over system services and broadcasts. With a null context the vibration, clipboard
 * and dialer-opening calls do nothing, while the battery checks and dialer availability require a
 * context.
 */
package net.ixdavel.pellatia.android.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.RingtoneManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Device services: battery, vibration, clipboard, dialer, notification sound and Bluetooth.
 */
object SystemUtils {

    /** Battery level in percent (0..100), read from the sticky battery broadcast; -1 when unknown. */
    @JvmStatic
    fun getBatteryCharge(context: Context?): Int {
        // registerReceiver with a null receiver registers nothing and returns the last sticky
        // battery intent, or null when none has been sent.
        val battery = context!!.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return -1
        val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Scales the raw level to percent with integer division: level 45 on scale 50 gives 90.
        return if (level < 0 || scale <= 0) -1 else level * 100 / scale
    }

    /** True while the device is plugged in (AC, USB or wireless). */
    @JvmStatic
    fun isCharging(context: Context?): Boolean {
        val battery = context!!.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return false
        // EXTRA_PLUGGED holds the power source type, and 0 means running on battery.
        return battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
    }

    @JvmStatic
    fun vibrate(context: Context?, durationMs: Long) {
        // Returns without vibrating when the context is null or the service lookup gives null.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
        // VibrationEffect exists from API 26, so older devices take the duration through the
        // deprecated call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(durationMs)
        }
    }

    /** Alternating pause and vibration durations in ms, starting with a pause; not repeated. */
    @JvmStatic
    fun vibratePattern(context: Context?, vararg pattern: Long) {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A repeat index of -1 plays the pattern once.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern, -1)
        }
    }

    @JvmStatic
    fun copyToClipboard(context: Context?, text: String?) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
        // The text serves as both the clip label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    /**
     * Checks whether any installed activity handles a dial intent, without a number.
     */
    @JvmStatic
    fun isDialerAvailable(context: Context?): Boolean =
        Intent(Intent.ACTION_DIAL).resolveActivity(context!!.packageManager) != null

    @JvmStatic
    fun openDialer(context: Context?, phoneNumber: String?) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
        // dialer.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

    @JvmStatic
    fun playNotificationSound(context: Context?) {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        RingtoneManager.getRingtone(context, uri)?.play()
    }

    /**
     * getDefaultAdapter returns null on a device without Bluetooth. isBluetoothEnabled turns that
     * null into false, and enableBluetooth then does nothing.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isBluetoothAvailable(): Boolean = BluetoothAdapter.getDefaultAdapter() != null

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isBluetoothEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    @JvmStatic
    fun enableBluetooth() {
        BluetoothAdapter.getDefaultAdapter()?.enable()
    }
}
