/*
 * Builds the ongoing navigation notification from the SDK's current navigation state, or returns
 * null when there is none. getNotification picks the platform builder on API 26 and above and the
 * compat builder below it. Both builders set the same title, text, large icon and stop action, and
 * both results are marked so they cannot be cleared. The title comes from the state passed in, but
 * the content text reads the SDK's state again, so the two can come from different snapshots.
 */
package net.ixdavel.pellatia.navigation.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat

import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.TurnInfo
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.ui.formatter.RoundedDistanceConverter
import net.ixdavel.multiplatform.navigation.ui.maneuver.ManeuverResourceProvider
import net.ixdavel.multiplatform.navigation.ui.utils.TurnInfoUtils
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.utils.ImageUtils
import net.ixdavel.pellatia.android.utils.ResourceUtils
import net.ixdavel.pellatia.feature.navigation.R

class NavigationNotificationProvider(private val contextProvider: ContextProvider, private val navigationSdk: NavigationSdk) {

    /**
     * A getter, so the application context is read from contextProvider on every access rather
     * than stored.
     */
    private val context get() = contextProvider.applicationContext

    companion object {

        const val NOTIFICATION_UPDATE_INTERVAL_MS = 2500

        /**
         * Action of the broadcast Intent fired by the notification's stop button, so a receiver
         * has to filter on this exact string.
         */
        const val STOP_NAVIGATION = "stop-navigation"

        private const val TURN_COMMAND_BITMAP_MARGIN = 15
    }

    /**
     * Built once at construction, so contextProvider must already supply an application context
     * when this provider is created.
     */
    private val stopNavigationIntent: PendingIntent = PendingIntent.getBroadcast(context, 0, Intent(STOP_NAVIGATION), PendingIntent.FLAG_IMMUTABLE)
    private val maneuverIconProvider = ManeuverResourceProvider()

    /**
     * Returns null while the SDK has no navigation state, so callers must cope with having no
     * notification to show.
     */
    fun getNotification(channelId: String, pendingIntent: PendingIntent?): Notification? {
        return navigationSdk.navigationState?.let {
            val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationBuilder(context, channelId, it, pendingIntent)
                    .build()
                    .apply {
                        // Vibration is added to the defaults only on this API 26+ path; the compat
                        // path does not set it.
                        defaults = defaults or Notification.DEFAULT_VIBRATE
                    }
            } else {
                createNotificationCompatBuilder(context, channelId, it, pendingIntent).build()
            }
            // FLAG_NO_CLEAR on both paths keeps "clear all" from removing the notification,
            // leaving the stop action as the way to end it.
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
            notification
        }
    }

    /**
     * Notification.Builder(context, channelId) needs API 26, so callers must do the same SDK check
     * that getNotification does.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationBuilder(
        context: Context,
        channelId: String,
        navigationState: NavigationState,
        pendingIntent: PendingIntent?,
    ): Notification.Builder {
        return Notification.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_navigation)
            .setLargeIcon(
                createNotificationLargeIcon(
                    context,
                    navigationState.routeProgress?.nextManeuver?.turnInfo,
                    ResourceUtils.getColor(context, net.ixdavel.pellatia.core.common.R.color.accent)
                )
            )
            .addAction(R.drawable.ic_notification_cancel, context.getString(R.string.stop_navigation), stopNavigationIntent)
            .setPriority(Notification.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .apply {
                setContentTitle(getNotificationTitle(navigationState))
                // notificationContent ignores navigationState and reads
                // navigationSdk.navigationState itself.
                setContentText(notificationContent)
            }
    }

    /**
     * Unlike the platform builder, this sets CATEGORY_NAVIGATION, and it takes the stop label from
     * the application context rather than the context parameter.
     */
    fun createNotificationCompatBuilder(
        context: Context,
        channelId: String,
        navigationState: NavigationState,
        pendingIntent: PendingIntent? = null
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification_navigation)
                .addAction(R.drawable.ic_notification_cancel, this.context.getString(R.string.stop_navigation), stopNavigationIntent)
                .setLargeIcon(
                    createNotificationLargeIcon(
                        context,
                        navigationState.routeProgress?.nextManeuver?.turnInfo,
                        ResourceUtils.getColor(context, net.ixdavel.pellatia.core.common.R.color.accent)
                    )
                )
                .setCategory(NotificationCompat.CATEGORY_NAVIGATION)
                .setSmallIcon(R.drawable.ic_notification_navigation)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .apply {
                    setContentTitle(getNotificationTitle(navigationState))
                    setContentText(notificationContent)
                }
    }

    fun createNotificationLargeIcon(context: Context, turnInfo: TurnInfo?, turnCommandColor: Int): Bitmap? {
        // A null turnInfo is passed through too, so the icon for it depends on
        // ManeuverResourceProvider.
        val drawable = AppCompatResources.getDrawable(context, maneuverIconProvider.getResourceByTurnInfo(turnInfo))
        // If no drawable is found, tinting is skipped and the nullable drawable still goes to the
        // bitmap conversion, so the icon may be null.
        drawable?.setTint(turnCommandColor)
        return ImageUtils.drawableToBitmapWithMargin(drawable, TURN_COMMAND_BITMAP_MARGIN)
    }

    fun getNotificationTitle(navigationState: NavigationState): String {
        // A null anywhere in routeProgress, nextManeuver or remainingDistance skips this block and
        // falls back to the reserving-route string.
        navigationState.routeProgress?.nextManeuver?.remainingDistance?.let {
            val roundedDistance = RoundedDistanceConverter().convert(it)
            // Returns straight out of the function from inside let, giving "<value> <unit>" from
            // the rounded distance.
            return "${roundedDistance.value} ${roundedDistance.unit}"
        }
        return context.getString(R.string.reserving_route)
    }

    val notificationContent: String?
        get() {
            // Null when there is no state or no next turn, which leaves the content text empty.
            val navigationState = navigationSdk.navigationState ?: return null
            val turnInfo = navigationState.routeProgress?.nextManeuver?.turnInfo ?: return null
            return TurnInfoUtils.getTurnInfoLabel(turnInfo)
        }
}
