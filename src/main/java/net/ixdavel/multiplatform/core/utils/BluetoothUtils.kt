package net.ixdavel.multiplatform.core.utils

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Intent
import kotlin.jvm.JvmStatic
import net.ixdavel.multiplatform.core.logging.GMLog

/**
 * Offers convenient accessor methods to communicate with the underlying Android system.
 */
object BluetoothUtils {
    /**
     * Returns `BluetoothAdapter` or `null`, if the device does not support bluetooth or
     * the adapter could not be accessed for another reason.
     */
    private val bluetoothAdapter: BluetoothAdapter?
        get() {
            // A missing adapter and a thrown exception are treated the same. The exception is
            // logged, and callers see null.
            try {
                return BluetoothAdapter.getDefaultAdapter()
            } catch (e: Exception) {
                GMLog.e(e.toString())
            }
            return null
        }

    /**
     * Returns true if the device supports bluetooth and [BluetoothAdapter.isEnabled] is true.
     */
    @JvmStatic
    val isBluetoothEnabled: Boolean
        get() {
            val bluetoothAdapter = bluetoothAdapter
            return bluetoothAdapter?.isEnabled ?: false
        }

    /**
     * Enables the default bluetooth adapter synchronously and returns its result.
     */
    @JvmStatic
    fun enableBluetooth(): Boolean {
        try {
            // False covers a missing adapter, a refusal and an exception, so callers cannot tell
            // these cases apart.
            return bluetoothAdapter?.enable() ?: false
        } catch (e: Exception) {
            GMLog.e(e.toString())
        }
        return false
    }

    /**
     * Starts an async request to enable the default bluetooth adapter.
     *
     * Returns `false` if the request could not be started.
     */
    @JvmStatic
    fun requestEnableBluetooth(activity: Activity): Boolean {
        try {
            // True only means the system dialog was launched. The user's choice is not reflected
            // here.
            activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            return true
        } catch (e: Exception) {
            GMLog.e(e.toString())
        }
        return false
    }

    /**
     * Returns the bonded devices of the active bluetooth adapter or an empty set if it could
     * not be accessed.
     */
    @JvmStatic
    val bondedDevices: Set<BluetoothDevice>
        get() {
            var bondedDevices: Set<BluetoothDevice>? = null
            try {
                // This stays null if the adapter is missing or the call throws. Either way callers
                // get an empty set, never null.
                bondedDevices = bluetoothAdapter?.bondedDevices
            } catch (e: Exception) {
                GMLog.e(e.toString())
            }
            return bondedDevices ?: emptySet()
        }

    /**
     * Returns true if the device supports bluetooth, has [BluetoothAdapter.isEnabled] and
     * has a connected bluetooth headset.
     */
    @JvmStatic
    val isBluetoothConnected: Boolean
        get() {
            val bluetoothAdapter = bluetoothAdapter
            // The adapter is re-read on each access. The short-circuit means isEnabled is read
            // only on a non-null adapter.
            return bluetoothAdapter != null
                    && bluetoothAdapter.isEnabled
                    && isBluetoothHeadsetConnected
        }

    /**
     * Returns true if [BluetoothProfile.HEADSET] is connected.
     */
    @JvmStatic
    val isBluetoothHeadsetConnected: Boolean
        get() {
            val bluetoothAdapter = bluetoothAdapter
            // Only the HEADSET profile counts. A device connected through any other profile
            // reports false.
            return (bluetoothAdapter != null
                    && bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED)
        }
}
