/*
 * Asks the user to turn on Bluetooth when beacon info exists and an adapter is present but
 * switched off. Beacon-info updates and navigation starts both lead into onBeaconInfoUpdated,
 * which checks these conditions and posts the dialog through the given Handler. The dialog field
 * limits the prompt to once per navigation, because it stays set after dismissal and is cleared
 * only when navigation stops. Accepting the dialog enables Bluetooth directly on older Android
 * versions. On newer versions it either requests the connect permission or launches the system
 * enable screen.
 */
package net.ixdavel.pellatia.location.beacon

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository
import net.ixdavel.multiplatform.beacon.model.BeaconInfo
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.utils.PermissionUtils
import net.ixdavel.pellatia.android.utils.SystemUtils
import net.ixdavel.pellatia.feature.beacon.R

class BluetoothActivationHandler(
    private val contextProvider: ContextProvider,
    private val handler: Handler,
    private val beaconInfoRepository: BeaconInfoRepository
) : BeaconInfoRepository.BeaconInfoUpdatedListener,
    NavigationEventHandler.OnNavigationStartedListener,
    NavigationEventHandler.OnNavigationStoppedListener {

    companion object {
        /**
         * Used for both the permission request and the enable-Bluetooth activity, so results for
         * either arrive under this single code.
         */
        const val BLUETOOTH_CONNECT_REQUEST = 45
    }

    /**
     * Non-null once a dialog has been shown during the current navigation. Dismissing the dialog
     * does not clear it; only onNavigationStopped does.
     */
    private var dialog: AlertDialog? = null

    /**
     * Null whenever the provider returns a context that is not an Activity, and in that case no
     * dialog is shown.
     */
    private val activity: Activity?
        get() {
            var context = contextProvider.getActivityContext()
            return if (context is Activity) {
                context as Activity
            } else null
        }

    override fun onNavigationStarted(routable: Routable) {
        // Replays beacon info that is already known, so a new navigation can prompt the user even
        // if no fresh update arrives.
        if (!beaconInfoRepository.getBeaconInfo().isEmpty()) {
            onBeaconInfoUpdated(beaconInfoRepository.getBeaconInfo())
        }
    }

    override fun onNavigationStopped() {
        dialog = null
    }

    override fun onBeaconInfoUpdated(beaconInfo: List<BeaconInfo>) {
        if (shouldDisplayDialog(beaconInfo)) {
            handler.post {
                val activity = activity
                // Conditions are checked again when the posted block runs. Between posting and
                // running, the activity may have disappeared, or an earlier posted prompt may
                // already have set the dialog.
                if (activity != null && dialog == null) {
                    showBluetoothDialog(activity)
                }
            }
        }
    }

    /**
     * Any exception from the Bluetooth checks is logged as a warning and treated as a reason not
     * to show the dialog.
     */
    private fun shouldDisplayDialog(beaconInfo: List<BeaconInfo>) = try {
        beaconInfo.isNotEmpty() && dialog == null
                && SystemUtils.isBluetoothAvailable()
                && !SystemUtils.isBluetoothEnabled()
    } catch (e: Exception) {
        GMLog.w(e.toString())
        false
    }

    private fun showBluetoothDialog(activity: Activity) {
        dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.bluetooth_activation_dialog_title)
                .setMessage(R.string.bluetooth_activation_dialog_message)
                .setNeutralButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.bluetooth_activation_dialog_positive_button) { dialog, _ ->
                    dialog.dismiss()
                    enableBluetooth(activity)
                }
                .show()
    }

    private fun enableBluetooth(activity: Activity) {
        // Up to API 30 the adapter is switched on silently. Above that, BLUETOOTH_CONNECT must be
        // granted first, and then the system enable request is used instead.
        if (SDK_INT <= Build.VERSION_CODES.R) {
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.enable()
            }
        } else if (!PermissionUtils.hasPermission(activity, BLUETOOTH_CONNECT)) {
            activity.requestPermissions(arrayOf(BLUETOOTH_CONNECT), BLUETOOTH_CONNECT_REQUEST)
        } else {
            val enableBtIntent = Intent(ACTION_REQUEST_ENABLE)
            activity.startActivityForResult(enableBtIntent, BLUETOOTH_CONNECT_REQUEST)
        }
    }
}
