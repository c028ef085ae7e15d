/*
 * Bound service that keeps a navigation session running in the foreground. onCreate injects the
 * dependencies and registers the fuel provider for hybrid-battery broadcasts. onBind creates the
 * notification channel, subscribes to navigation state events and takes a partial wake lock. Each
 * state event refreshes the foreground notification, limited to once per 2.5 s and only after the
 * state is initialized. onUnbind and onDestroy both call shutDown, which undoes these steps and
 * tolerates running twice.
 */
package net.ixdavel.pellatia.navigation;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.navigation.fuel.provider.FuelInfoProvider;
import net.ixdavel.pellatia.navigation.fuel.provider.ItkBroadcastFuelInfoProvider;
import net.ixdavel.pellatia.speech.NavigationVoiceMessageHandler;
import net.ixdavel.pellatia.ui.NavigationNotificationProvider;

public class NavigationService extends Service implements
        NavigationStateProvider.OnNavigationStateInitializedListener,
        NavigationStateProvider.OnNavigationStateUpdatedListener {

    @Inject
    public NavigationEngine navigationEngine;
    @Inject
    public NavigationVoiceMessageHandler navigationVoiceMessageHandler;
    @Inject
    public NavigationStateProvider navigationStateProvider;
    @Inject
    public NavigationNotificationProvider navigationNotificationProvider;
    @Inject
    public FuelInfoProvider fuelRateProvider;

    public static final String CHANNEL_ID = "Navigation_2";
    public static final String NAVIGATION = "Navigation";
    public static final int NAVIGATION_NOTIFICATION_ID = 70;
    /**
     * Minimum gap in milliseconds between notification refreshes.
     */
    private static final int NOTIFICATION_UPDATE_INTERVAL = 2500;
    private static final String TAG = "NavigationService";

    /**
     * Starts at 0, so the first event after initialization always passes the time check.
     */
    private long lastNotificationUpdate;

    private PowerManager.WakeLock wakeLock;
    /**
     * Handed to same-process clients from onBind.
     */
    private final IBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
        // The injected FuelInfoProvider must be an ItkBroadcastFuelInfoProvider for this cast to
        // succeed.
        this.registerReceiver((ItkBroadcastFuelInfoProvider) fuelRateProvider, new IntentFilter("com.itk_engineering.obd_ii_reader_for_hybrid.HYBRID_BATTERY"));
    }

    /**
     * Lets a client in the same process get this service directly.
     */
    public class LocalBinder extends Binder {
        public NavigationService getService() {
            // Return this service instance so clients can call public methods
            return NavigationService.this;
        }
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= 26) {
            // IMPORTANCE_LOW posts the ongoing notification without sound; creating an existing
            // channel id again has no effect.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, NAVIGATION,
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(NAVIGATION);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void updateNotification() {
        if (shouldUpdateNotification()) {
            // Repeated startForeground calls with the same id replace the notification in place;
            // the first one makes the service foreground.
            startForeground(NAVIGATION_NOTIFICATION_ID, navigationNotificationProvider.createNotification(CHANNEL_ID));
            refreshLastUpdateTime();
        }
    }

    private boolean shouldUpdateNotification() {
        // Strictly greater: an event 2500 ms after the last refresh is skipped, one at 2501 ms
        // passes.
        return System.currentTimeMillis() - lastNotificationUpdate > NOTIFICATION_UPDATE_INTERVAL
                && navigationStateProvider.getNavigationState().getInitialized();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The channel must exist before startForeground posts a notification on it.
        createNotificationChannel();

        navigationStateProvider.addOnNavigationStateInitializedListener(this);
        navigationStateProvider.addOnNavigationStateUpdatedListener(this);

        // Partial wake lock keeps the CPU running with the screen off; it is held until shutDown.
        acquireWakeLock();
        return binder;
    }

    private void acquireWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Acquired without a timeout, so only shutDown releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PELLATIA::WakeLockTag");
        wakeLock.acquire();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleans up on unbind, not only on destroy, so navigation stops holding resources once
        // clients leave.
        shutDown();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        shutDown();
        super.onDestroy();
    }

    private void shutDown() {
        try {
            // Throws if the receiver is already unregistered, as when onDestroy follows onUnbind;
            // the catch only logs it.
            unregisterReceiver((BroadcastReceiver) fuelRateProvider);
        } catch (Exception e) {
            GMLog.INSTANCE.e(TAG, e);
        }
        navigationStateProvider.removeOnNavigationStateInitializedListener(this);
        navigationStateProvider.removeOnNavigationStateUpdatedListener(this);

        // true also removes the navigation notification.
        stopForeground(true);

        // isHeld guards against releasing twice when shutDown runs a second time.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    private void refreshLastUpdateTime() {
        lastNotificationUpdate = System.currentTimeMillis();
    }

    @Override
    public void onNavigationStateInitialized(NavigationStateProvider.NavigationState navigationState) {
        updateNotification();
    }

    @Override
    public void onNavigationStateUpdated(NavigationStateProvider.NavigationState navigationState) {
        updateNotification();
    }
}
