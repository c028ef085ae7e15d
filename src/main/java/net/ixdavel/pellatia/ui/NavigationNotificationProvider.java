/*
 * Builds the persistent navigation notification from the current navigation state.
 * createNotification reads the state once and derives the large icon, title and content text from
 * it through the private helpers. It attaches a tap intent that reopens the current activity's
 * class and a stop action that sends a STOP_NAVIGATION broadcast. Android O and later use the
 * platform builder with the given channel, while older versions use NotificationCompat without
 * one. Until the state is initialized, the title and text fall back to placeholder strings.
 */
package net.ixdavel.pellatia.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pellatia.dev.R;

import java.text.DateFormat;
import java.util.Locale;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.model.Routable;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.base.ui.ListEntry;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.utils.ApplicationUtils;

public class NavigationNotificationProvider {

    @SuppressWarnings("WeakerAccess")
    public static final String NOTIFICATION_PATTERN = "%s • %s • %s";
    private final DistanceConverter distanceConverter;
    private final NavigationStateProvider navigationStateProvider;

    private final Context context;

    public NavigationNotificationProvider(
            Context context, DistanceConverter distanceConverter,
            NavigationStateProvider navigationStateProvider) {
        this.distanceConverter = distanceConverter;
        this.navigationStateProvider = navigationStateProvider;
        this.context = context;
    }

    public Notification createNotification(String channelId) {

        // Needs a current activity, since its class is the tap target; request code 0 with
        // FLAG_UPDATE_CURRENT reuses any matching existing PendingIntent and updates its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                0,
                new Intent(context, BaseApplication.getInstance().getCurrentActivity().getClass()),
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        // Tapping the stop action fires a broadcast with the action STOP_NAVIGATION; flags 0 means
        // no update or mutability flags are set.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, 0,
                new Intent("STOP_NAVIGATION"), 0);

        Notification notification;

        // The state is fetched once, so icon, title and content all describe the same snapshot.
        NavigationStateProvider.NavigationState navigationState =
                navigationStateProvider.getNavigationState();

        Bitmap icon = getIcon(navigationState);

        // channelId is used only on this branch, since notification channels exist from Android O
        // onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder notificationBuilder = new Notification.Builder(context,
                    channelId)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.drawable.ic_notification_routing_small)
                    .addAction(
                            R.drawable.ic_notification_cancel,
                            context.getString(R.string.stop_navigation),
                            deleteIntent)
                    .setLargeIcon(icon)
                    .setContentTitle(createTitle(navigationState))
                    .setContentText(createContent(navigationState))
                    .setPriority(Notification.PRIORITY_DEFAULT);

            notification = notificationBuilder.build();
            // Clears all default effects and re-enables vibration only, so no default sound or
            // lights are requested.
            notification.defaults = 0;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        } else {
            // The compat path sets high priority while the O path sets default; on O and later the
            // channel's importance governs instead of this value.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                    context)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.drawable.ic_notification_routing_small)
                    .addAction(
                            R.drawable.ic_notification_cancel,
                            context.getString(R.string.stop_navigation),
                            deleteIntent)
                    .setLargeIcon(icon)
                    .setContentTitle(createTitle(navigationState))
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentText(createContent(navigationState));

            notification = notificationBuilder.build();
        }

        //This notification cannot be dismissed!
        notification.flags |= Notification.FLAG_NO_CLEAR;

        return notification;
    }

    /**
     * Uses the destination's own icon only when navigation is initialized, the destination is a
     * ListEntry and its icon path is non-empty. In every other case, or if loading that bitmap
     * returns null, the generic large icon is used.
     */
    private Bitmap getIcon(NavigationStateProvider.NavigationState navigationState) {
        Bitmap icon = null;
        if (navigationState.getInitialized()) {
            Routable destination = navigationState.getRoute().getDestination();
            if (destination != null && destination instanceof ListEntry) {
                ListEntry listEntry = (ListEntry) destination;
                if (!StringUtils.isNullOrEmpty(listEntry.getIconPath())) {
                    icon = ApplicationUtils.getPellatiaNotificationBitmapLarge(context,
                            listEntry.getIconPath());
                }
            }
        }

        if (icon == null) {
            icon = ApplicationUtils.getPellatiaNotificationBitmapLarge(context);
        }

        return icon;
    }

    private String getArrivalTimeString(NavigationStateProvider.NavigationState navigationState) {
        Duration remainingTravelTime = navigationState.getRouteProgress().getRemainingTravelTime();
        // Arrival is now plus the remaining travel time, so 25 minutes remaining at 14:10 shows
        // 14:35, formatted in the short time style of the default locale.
        long availableTimeInMillis = System.currentTimeMillis() + remainingTravelTime.milliseconds();
        DateFormat dateFormat =
                DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        return dateFormat.format(availableTimeInMillis);
    }

    private String getDistanceString(NavigationStateProvider.NavigationState navigationState) {
        Length remainingDistance = navigationState.getRouteProgress().getRemainingDistance();
        DistanceConverter.Result result = distanceConverter.convert(remainingDistance);
        // The value and unit are chosen by the distance converter and joined by a space.
        return result.getValue() + " " + result.getUnit();
    }

    private String createTitle(NavigationStateProvider.NavigationState navigationState) {
        // An uninitialized state or an empty destination label both show the no-address text.
        if (navigationState.getInitialized()) {
            String address = navigationState.getRoute().getDestination().getLabel();
            if (StringUtils.isNullOrEmpty(address)) {
                return context.getString(R.string.no_address_available);
            }
            return address;
        } else {
            return context.getString(R.string.no_address_available);
        }

    }

    private String createContent(NavigationStateProvider.NavigationState navigationState) {
        // Before initialization no route progress is read, and the text is the processing string
        // followed by " ...".
        if (navigationState.getInitialized()) {
            String distance = getDistanceString(navigationState);
            String arrivalTime = getArrivalTimeString(navigationState);
            String remainingTravelTime = getRemainingTravelTimeString(navigationState);

            return String.format(NOTIFICATION_PATTERN, arrivalTime, remainingTravelTime,
                    distance);
        } else {
            return context.getString(R.string.processing) + " ...";
        }

    }

    private String getRemainingTravelTimeString(
            NavigationStateProvider.NavigationState navigationState) {
        Duration remainingTravelTime = navigationState.getRouteProgress().getRemainingTravelTime();
        // The remaining time is rendered as a minute-based breakdown by the Android FormatUtils.
        return FormatUtils.getDurationBreakdownMinutes(context, remainingTravelTime);
    }
}
