/*
 * An Android service that keeps navigation running. On creation it registers with the navigation
 * SDK for state, start and stop events and, if fine location permission is granted, stores each
 * valid location and passes it to the SDK. When navigation starts it takes a partial wake lock and
 * goes foreground with a notification, which state updates refresh no more often than a fixed
 * interval. When navigation stops it releases the lock and either stops itself (app in background)
 * or only leaves foreground. On destroy it unregisters everything and stops navigation.
 */
package net.ixdavel.pellatia.navigation

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import javax.inject.Inject
import javax.inject.Named
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.location.Location
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.multiplatform.navigation.routing.state.NavigationState
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateInitializedListener
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateUpdatedListener
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionHandler
import net.ixdavel.pellatia.activity.MapActivity
import net.ixdavel.pellatia.android.base.app.BaseApplication
import net.ixdavel.pellatia.android.utils.PermissionUtils
import net.ixdavel.pellatia.android.utils.stopForeground
import net.ixdavel.pellatia.location.persistence.LocationStorage
import net.ixdavel.pellatia.navigation.notification.NavigationNotificationProvider
import net.ixdavel.pellatia.navigation.voice.NavigationVoiceMessageHandler

@AndroidEntryPoint
class NavigationLocationService : Hilt_NavigationLocationService(),
    LocationProvider.LocationUpdateListener,
    OnNavigationStateInitializedListener,
    OnNavigationStateUpdatedListener,
    NavigationEventHandler.OnNavigationStartedListener,
    NavigationEventHandler.OnNavigationStoppedListener {

    companion object {
        const val NAVIGATION = "Navigation"
        const val CHANNEL_ID = "Navigation_2"
        const val NAVIGATION_NOTIFICATION_ID = 70

        /**
         * Set in onCreate and cleared in onDestroy only if it still refers to this service, so
         * destroying an older service does not clear a newer one. It is also read by
         * shouldUpdateNotification.
         */
        private var instance: NavigationLocationService? = null

        /**
         * Any exception from startService is logged and posted with the inBackground flag instead
         * of being thrown to the caller.
         */
        fun startService(context: Context) {
            try {
                context.startService(Intent(context, NavigationLocationService::class.java))
            } catch (e: Exception) {
                GMLog.e(e)
                GMAnalytics.postError(
                    e,
                    Collections.singletonMap("inBackground", BaseApplication.inBackground)
                )
            }
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, NavigationLocationService::class.java))
        }

        /**
         * Replays the last known location through onLocationUpdated. It does nothing when no
         * service is running or no location is known yet.
         */
        fun requestLocationUpdate() {
            instance?.run {
                lastKnownLocation?.let { onLocationUpdated(it) }
            }
        }
    }

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var navigationSdk: NavigationSdk

    @Inject
    lateinit var voiceInstructionHandler: VoiceInstructionHandler

    @Inject
    lateinit var navigationVoiceMessageHandler: NavigationVoiceMessageHandler

    @Inject
    lateinit var navigationNotificationProvider: NavigationNotificationProvider

    /**
     * Started and stopped together with locationProvider, but no listener is added to it here.
     */
    @Inject
    @Named("MapLocationProvider")
    lateinit var predictedLocationProvider: LocationProvider

    @Inject
    lateinit var locationStorage: LocationStorage

    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Time of the last posted notification in milliseconds. The value 0 lets the first update pass
     * the interval check.
     */
    private var lastNotificationUpdate: Long = 0

    val lastKnownLocation: Location?
        get() = locationProvider.lastKnownLocation

    /**
     * SDK listeners are registered before location updates start, so they are in place for the
     * first location pushed to the SDK.
     */
    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        navigationSdk.addOnNavigationStateUpdatedListener(this)
        navigationSdk.addOnNavigationStateInitializedListener(this)
        navigationSdk.addOnNavigationStartedListener(this)
        navigationSdk.addOnNavigationStoppedListener(this)

        instance = this
        startLocationUpdates()
    }

    private fun startLocationUpdates() {
        GMLog.d("Start location updates")
        try {
            // Without fine location permission nothing is started and nothing is reported.
            // startLocationUpdates is called only from onCreate.
            if (PermissionUtils.hasPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                locationProvider.addLocationUpdateListener(this)
                locationProvider.startLocationUpdates()
                predictedLocationProvider.startLocationUpdates()
            }
        } catch (e: Exception) {
            GMLog.e(e)
        }
    }

    private fun stopLocationUpdates() {
        GMLog.d("Stop location updates")
        locationProvider.removeLocationUpdateListener(this)
        locationProvider.stopLocationUpdates()
        predictedLocationProvider.stopLocationUpdates()
    }

    override fun onDestroy() {
        shutDown()
        if (instance === this) instance = null
        super.onDestroy()
    }

    /**
     * Undoes onCreate and also stops navigation, releases the wake lock and leaves foreground.
     */
    private fun shutDown() {
        GMLog.d("Shutting down service")
        stopLocationUpdates()
        navigationSdk.removeOnNavigationStateInitializedListener(this)
        navigationSdk.removeOnNavigationStateUpdatedListener(this)
        navigationSdk.removeOnNavigationStartedListener(this)
        navigationSdk.removeOnNavigationStoppedListener(this)
        navigationSdk.stopNavigation()
        releaseWakeLock()
        stopForeground()
        stopSelf()
    }

    private fun createNotificationChannel() {

        // Notification channels exist only from API 26. Earlier versions post notifications
        // without one.
        if (Build.VERSION.SDK_INT >= 26) {

            val notificationManager = NotificationManagerCompat.from(applicationContext)

            // Low importance shows the notification without sound.
            val channel = NotificationChannel(
                CHANNEL_ID, NAVIGATION,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = NAVIGATION
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * The service is started, not bound: returning null refuses binding.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onNavigationStateInitialized(navigationState: NavigationState) {
        updateNotification()
    }

    override fun onNavigationStateUpdated(navigationState: NavigationState?) {
        updateNotification()
    }

    /**
     * All three conditions must hold. For example, with lastNotificationUpdate at 0 the elapsed
     * time is the full current epoch time, so the first initialized state passes the time check.
     */
    private val shouldUpdateNotification: Boolean
        get() = System.currentTimeMillis() - lastNotificationUpdate > NavigationNotificationProvider.NOTIFICATION_UPDATE_INTERVAL_MS
                && navigationSdk.navigationState?.initialized == true
                && instance != null

    private fun updateNotification() {
        if (!shouldUpdateNotification) {
            return
        }

        // If the provider returns null, nothing is posted and the timestamp is not advanced, so
        // the next state update tries again.
        val notification: Notification =
            navigationNotificationProvider.getNotification(CHANNEL_ID, getPendingIntent(this))
                ?: return

        val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
        // Uses the same ID as startForeground, so this replaces the foreground notification rather
        // than adding another.
        notificationManagerCompat.notify(NAVIGATION_NOTIFICATION_ID, notification)
        lastNotificationUpdate = System.currentTimeMillis()
    }

    /**
     * Request code 0 with the same intent yields the same PendingIntent each call. An explicit
     * mutability flag such as FLAG_IMMUTABLE is required when targeting API 31 and above.
     */
    private fun getPendingIntent(context: Context): PendingIntent {
        return PendingIntent.getActivity(
            context, 0,
            Intent(this, MapActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    // Locations with a NaN latitude are discarded.
    private fun isLocationValid(location: Location?): Boolean {
        return location != null && !location.latLng.latitude.isNaN()
    }

    /**
     * Storage failures are logged and swallowed, so the SDK still receives the location.
     */
    private fun storeLastKnownPosition(location: Location) {
        try {
            locationStorage.store(location)
        } catch (e: Exception) {
            GMLog.e(e)
        }
    }

    /**
     * Invalid locations are neither stored nor sent. A valid one is stored before the SDK sees it.
     */
    override fun onLocationUpdated(location: Location) {
        if (isLocationValid(location)) {
            storeLastKnownPosition(location)
            navigationSdk.updateLocation(location)
        }
    }

    override fun onNavigationStarted(routable: Routable) {
        GMLog.d("onNavigationStarted")
        acquireWakeLock()
        // If no notification is available, the service does not enter foreground, but the wake
        // lock is still held.
        navigationNotificationProvider.getNotification(CHANNEL_ID, getPendingIntent(this))?.let {
            startForeground(NAVIGATION_NOTIFICATION_ID, it)
        }
    }

    override fun onNavigationStopped() {
        GMLog.d("onNavigationStopped")
        releaseWakeLock()
        // In the background, stopSelf leads to onDestroy and shutDown. In the foreground the
        // service keeps running for location updates and only removes its notification, since true
        // removes it.
        if (BaseApplication.inBackground) {
            stopSelf()
        } else {
            stopForeground(true)
        }
    }

    private fun acquireWakeLock() {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // A partial wake lock keeps the CPU running with the screen off. acquire() without a
        // timeout holds it until releaseWakeLock.
        wakeLock =
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PELLATIA::WakeLockTag")
        wakeLock?.acquire()
    }

    private fun releaseWakeLock() {
        // The isHeld check keeps a second release, such as onNavigationStopped followed by
        // shutDown, from throwing.
        wakeLock?.takeIf { it.isHeld }?.release()
    }

}
