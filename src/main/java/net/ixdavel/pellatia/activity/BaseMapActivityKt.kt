/*
 * Base for map screens that asks for location and notification permissions and starts or stops the
 * navigation location service. The first request of each kind goes through an activity-result
 * launcher. Any later request, and a denial reported to the launcher callback, shows an explaining
 * dialog instead, whose positive button opens the app's system settings page. Each kind keeps a
 * flag that turns true on first use, plus its current dialog, so a new dialog replaces the old
 * one. No navigation listener methods are overridden here; the class stays abstract.
 */
package net.ixdavel.pellatia.activity

import android.Manifest.permission
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog

import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.utils.PermissionUtils
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnInitialRouteReceivedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnNavigationStartedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnNavigationStoppedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnRouteRequestFailedListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnRouteUpdateListener
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler.OnTrackingSpeedReachedListener
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateInitializedListener
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateUpdatedListener
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.ui.activity.FullscreenFragmentActivity
import net.ixdavel.pellatia.core.common.R as CommonR
import net.ixdavel.pellatia.navigation.NavigationLocationService

abstract class BaseMapActivityKt : FullscreenFragmentActivity(),
    OnNavigationStateInitializedListener, OnNavigationStateUpdatedListener,
    OnRouteUpdateListener, OnNavigationStartedListener, OnTrackingSpeedReachedListener, OnInitialRouteReceivedListener,
    OnNavigationStoppedListener, OnRouteRequestFailedListener {

    /**
     * Set when the first location request is launched and never reset in this class, so every
     * later call to requestLocationPermission only shows the dialog.
     */
    var locationPermissionRequested = false
        private set

    /**
     * The last location dialog shown, kept so that the next one can dismiss it first.
     */
    private var locationRequestDialog: AlertDialog? = null
    /**
     * Set on the first notification request even when no system prompt is launched, for example
     * below Android 13 or when the permission is already granted.
     */
    var notificationPermissionRequested = false
        private set

    private var notificationRequestDialog: AlertDialog? = null

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the activity reaches the STARTED state.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        GMLog.d(permissions.entries.toString())
        // Both fine and coarse location must be granted, and a missing key counts as denied. On
        // Android 12 and up the Bluetooth scan result is only logged, so denying that alone still
        // starts the service.
        if (permissions[permission.ACCESS_FINE_LOCATION] == true &&
            permissions[permission.ACCESS_COARSE_LOCATION] == true
        ) {
            startNavigationLocationService()
        } else
            showRequestLocationPermissionDialog()
    }

    /**
     * Only a denial leads anywhere; a grant needs no further step here.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (!isGranted) {
            showRequestNotificationPermissionDialog()
        }
    }

    /**
     * The first call asks the system, and every later call goes straight to the settings dialog,
     * since the flag is never cleared.
     */
    protected fun requestLocationPermission() {
        if (locationPermissionRequested) {
            showRequestLocationPermissionDialog()
        } else {
            locationPermissionRequested = true
            val permissions = mutableListOf(
                permission.ACCESS_FINE_LOCATION,
                permission.ACCESS_COARSE_LOCATION
            )
            // From API 31 the prompt covers three permissions instead of two.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions.add(permission.BLUETOOTH_SCAN)
            }
            locationPermissionLauncher.launch(permissions.toTypedArray())
        }
    }

    protected fun requestNotificationPermission() {
        if (notificationPermissionRequested) {
            showRequestNotificationPermissionDialog()
        } else {
            notificationPermissionRequested = true
            // The runtime notification permission exists only from API 33. On older devices, and
            // when it is already granted, nothing is launched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionUtils.hasPermission(
                    this,
                    permission.POST_NOTIFICATIONS
                )
            ) {
                notificationPermissionLauncher.launch(permission.POST_NOTIFICATIONS)
            }
        }
    }

    protected fun showRequestLocationPermissionDialog() {
        // Dismissing the previous instance means repeated denials show one dialog rather than a
        // stack.
        locationRequestDialog?.dismiss()
        locationRequestDialog =
            AlertDialog.Builder(this).setTitle(R.string.growl_location_permission_required)
                .setMessage(R.string.hint_missing_permission_fine_location)
                .setNegativeButton(CommonR.string.close) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }.setPositiveButton(R.string.dialog_action_grant_permission) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    // The dialog is dismissed before the settings screen opens, so it is not
                    // waiting when the user comes back.
                    openPermissionSettingsScreen()
                }.show()
    }

    protected fun showRequestNotificationPermissionDialog() {
        // Same replacement rule as the location dialog.
        notificationRequestDialog?.dismiss()
        notificationRequestDialog =
            AlertDialog.Builder(this).setTitle(R.string.notification_permission_title)
                .setMessage(R.string.notification_permission_message)
                .setNegativeButton(CommonR.string.close) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }.setPositiveButton(R.string.dialog_action_grant_permission) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    openPermissionSettingsScreen()
                }.show()
    }

    protected fun openPermissionSettingsScreen() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" URI with this app's package name selects this app's details page.
        intent.data = Uri.fromParts("package", getPackageName(), null)
        startActivity(intent)
    }

    protected fun startNavigationLocationService() {
        // Reached from the location grant callback, and subclasses may also call it directly.
        NavigationLocationService.startService(this)
    }

    protected fun stopNavigationLocationService() {
        NavigationLocationService.stopService(this)
    }
}
