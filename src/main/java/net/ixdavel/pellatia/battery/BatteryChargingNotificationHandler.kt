/*
 * Shows or hides a charging warning growl while navigation runs. The warning is rechecked on three
 * triggers: onResume, navigation start, and power connect or disconnect broadcasts. Each check
 * reads the charging state and whether a navigation state exists, then adds or removes the stored
 * growl. The growl is built only in onResume, from an activity context, so it must be called
 * before any show or hide has an effect.
 */
package net.ixdavel.pellatia.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.android.utils.SystemUtils
import net.ixdavel.pellatia.android.utils.WindowUtils

/**
 * Shows a Growl while a navigation is active but the device isn't charging.
 * Updates the Growl whenever the device starts or stops charging.
 */
class BatteryChargingNotificationHandler(
    private val contextProvider: ContextProvider,
    private val navigationSdk: NavigationSdk,
    private val growlRepository: GrowlRepository
) : NavigationEventHandler.OnNavigationStartedListener {

    /**
     * A single receiver instance is registered for both the connect and the disconnect actions.
     */
    private val powerConnectionReceiver = PowerConnectionReceiver()
    private val context get() = contextProvider.applicationContext
    /**
     * True only while not charging and while the SDK holds a navigation state.
     */
    private val shouldDisplayWarning:
        Boolean get() = !SystemUtils.isCharging(context) && navigationSdk.navigationState != null
    /**
     * Stays null until onResume finds an activity context; until then, showing and hiding do
     * nothing.
     */
    private var chargingGrowl: 
GrowlRepository.Growl? = null

    init {
        navigationSdk.navigationEventHandler.addOnNavigationStartedListener(this)
        context.registerReceiver(powerConnectionReceiver, IntentFilter(Intent.ACTION_POWER_CONNECTED))
        context.registerReceiver(powerConnectionReceiver, IntentFilter(Intent.ACTION_POWER_DISCONNECTED))
    }

    /**
     * The check runs before the growl is built, so on the first resume it has no growl to show. A
     * new growl replaces the previous reference on each call.
     */
    fun onResume() {
        checkChargingWarning()
        contextProvider.activityContext?.run {
            chargingGrowl = GrowlRepository.GrowlBuilder.getNewInstance()
                .setAutoClose(false)
                .setIconResource(R.drawable.ic_round_battery_alert_24px)
                .setTitle(
                    ResourceUtils.getString(contextProvider.activityContext, R.string.growl_charging_warning_title)
                )
                .setAutoCloseDuration(15000)
                .setAutoClose(true)
                .setIconPadding(WindowUtils.pxFromDp(this, 4f))
                .setIconColor(ResourceUtils.getColor(this, R.color.error))
                .build()
        }
    }

    private fun 
checkChargingWarning() {
        if (shouldDisplayWarning) {
            showChargingWarning()
        } else {
            hideChargingWarning()
        }
    }

    private fun hideChargingWarning() {
        // Removes the instance currently stored. If onResume has since rebuilt the growl, this is
        // a different object from the one added.
        chargingGrowl?.let(growlRepository::removeGrowl)
    }

    private fun showChargingWarning() {
        chargingGrowl?.let(growlRepository::addGrowl)
    }

    override fun onNavigationStarted(routable: Routable) {
        checkChargingWarning()
    }

    /**
     * This is an inner class so it can reach checkChargingWarning. It ignores the intent because
     * both actions lead to the same recheck.
     */
    inner class PowerConnectionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkChargingWarning()
        }
    }

}
