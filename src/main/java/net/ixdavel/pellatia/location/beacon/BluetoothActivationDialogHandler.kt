/*
 * Shows a one-time prompt asking the user to switch Bluetooth on once beacon information exists.
 * When the map surface is created, the dialog is built with the activity context, and any beacon
 * info already in the repository is replayed through onBeaconInfoUpdated. Each beacon update
 * checks that Bluetooth is present but off, that the list is non-empty and that the dialog was
 * never shown; if all hold, show() is posted to the handler. The show listener attached in the
 * property setter sets wasBluetoothDialogShown, so later updates are suppressed, and updates
 * arriving before the surface exists are skipped because the dialog is still null.
 */
package net.ixdavel.pellatia.location.beacon

import androidx.appcompat.app.AlertDialog
import android.os.Handler

import com.graphmaster.location.beacon.R

import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository
import net.ixdavel.multiplatform.beacon.model.BeaconInfo
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.SystemUtils
import net.ixdavel.pellatia.map.infrastructure.MapSurfaceCreatedListener

class BluetoothActivationDialogHandler(
        private val contextProvider: ContextProvider,
        private val dialogThemeProvider: DialogThemeProvider,
        private val handler: Handler,
        private val beaconInfoRepository: BeaconInfoRepository) : BeaconInfoRepository.BeaconInfoUpdatedListener,
                                                                 MapSurfaceCreatedListener {

    /**
     * Every assignment attaches a show listener to the new dialog, so the dialog rebuilt on each
     * surface creation also records when it appears.
     */
    private var bluetoothDialog: AlertDialog? = null
        set(value) {
            field = value
            value?.setOnShowListener {
                wasBluetoothDialogShown = true
            }
        }

    /**
     * Becomes true only when a dialog actually appears, not when show is posted, and is never
     * reset, including when a later surface creation builds a new dialog.
     */
    private var wasBluetoothDialogShown = false

    override fun onSurfaceCreated() {
        createBluetoothActivationDialog()

        // Beacon info that arrived before the dialog existed failed the null check, so it is
        // replayed here now that the dialog is built.
        if (beaconInfoRepository.getBeaconInfo().isNotEmpty()) {
            onBeaconInfoUpdated(beaconInfoRepository.getBeaconInfo())
        }
    }

    private fun createBluetoothActivationDialog() {
        bluetoothDialog = AlertDialog.Builder(contextProvider.getActivityContext(), dialogThemeProvider.getTheme(contextProvider.getActivityContext()))
            .setTitle(ResourceUtils.getString(contextProvider.getActivityContext(), R.string.bluetooth_activation_dialog_title))
            .setMessage(ResourceUtils.getString(contextProvider.getActivityContext(), R.string.bluetooth_activation_dialog_message))
            .setNeutralButton(ResourceUtils.getString(contextProvider.getActivityContext(), R.string.bluetooth_activation_dialog_cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(ResourceUtils.getString(contextProvider.getActivityContext(), R.string.bluetooth_activation_dialog_positive_button)) { dialog, _ ->
                SystemUtils.enableBluetooth()
                dialog.dismiss()
            }
            .create()
    }

    override fun onBeaconInfoUpdated(beaconInfo: List<BeaconInfo>) {
        if (shouldDisplayDialog(beaconInfo)) {
            // Posting makes show() run on the handler's looper thread instead of on the thread
            // that delivered the update.
            handler.post {
                bluetoothDialog?.show()
            }
        }
    }

    /**
     * All five conditions must hold: for example, Bluetooth hardware present but disabled, one
     * beacon in the list, never shown and dialog built gives true, while an empty list or an
     * already shown dialog gives false.
     */
    private fun shouldDisplayDialog(beaconInfo: List<BeaconInfo>): Boolean = SystemUtils.isBluetoothAvailable() && beaconInfo.isNotEmpty() && !SystemUtils.isBluetoothEnabled() &&
                                                                              !wasBluetoothDialogShown &&
                                                                              bluetoothDialog != null
}
