/*
 * Sets up the whole app process at start: onCreate fills static holders (toast, bitmap cache, both
 * GMLog loggers, preference stores, delegates, analytics) with injected objects, then hooks up
 * crash handling and navigation logging, and finally runs the bootstrapper. The steps share state
 * through singletons such as PreferenceManager, GMLog and GMAnalytics, so their order matters.
 * Loggers come before persistence so the startup-count log is captured. Persistence comes before
 * the final "App start" event, which reads the count that persistence just increased. The class
 * also serves as a metadata provider that tags log output with the device instance id.
 */
package net.ixdavel.pellatia.app

import android.os.Build
import android.os.Handler
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleObserver
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt
import net.ixdavel.multiplatform.core.analytics.GMAnalytics
import net.ixdavel.multiplatform.core.logging.AndroidLogger
import net.ixdavel.multiplatform.core.logging.GMLog
import net.ixdavel.multiplatform.core.units.Speed
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.Routable
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler
import net.ixdavel.pellatia.R
import net.ixdavel.pellatia.analytics.AppCenterAnalyticsHandler
import net.ixdavel.pellatia.analytics.SplunkAnalyticsHandler
import net.ixdavel.pellatia.android.base.app.BaseApplication
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.app.PellatiaToast
import net.ixdavel.pellatia.android.base.collections.BitmapCache
import net.ixdavel.pellatia.android.base.collections.BitmapLruCache
import net.ixdavel.pellatia.android.base.intent.IntentPublisher
import net.ixdavel.pellatia.android.base.intent.IntentPublisherDelegate
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandlerDelegate
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference
import net.ixdavel.pellatia.android.base.persistence.RemotePreferenceProvider
import net.ixdavel.pellatia.app.instance.InstanceIdProvider
import net.ixdavel.pellatia.core.PellatiaConfig
import net.ixdavel.pellatia.core.logger.OnlineLogger
import net.ixdavel.pellatia.core.logger.infrastructure.Logger
import net.ixdavel.pellatia.core.logger.meta.MetaData
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider
import net.ixdavel.pellatia.navigation.statistics.NavigationStatisticsHandler
import net.ixdavel.pellatia.persistence.PersistenceManager
import net.ixdavel.pellatia.persistence.PreferenceManager
import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider
import net.ixdavel.pellatia.preferences.DefaultPreferenceInitializer
import net.ixdavel.pellatia.preferences.VehicleTypeSelection
import net.ixdavel.pellatia.reporting.anr.AnrWatchDogHandler
import net.ixdavel.pellatia.reporting.crash.CrashReportController
import net.ixdavel.pellatia.reporting.crash.PellatiaUncaughtExceptionHandler
import net.ixdavel.pellatia.security.AuthenticationController
import net.ixdavel.pellatia.telemetry.ProbeSendingErrorLogger

/**
 * Hilt injects the lateinit fields during super.onCreate(), so none of them may be read before
 * that call.
 */
@HiltAndroidApp
class PellatiaApplication : Hilt_PellatiaApplication(), LifecycleObserver, MetaDataProvider {
    // Injected first: objects built while the other fields are injected (the remote preferences'
    // request) already read the instance id.
    @Inject
    lateinit var instanceIdProvider: InstanceIdProvider

    /**
     * Shared with PellatiaToast and used to delay crash report processing.
     */
    @Inject
    lateinit var handler: Handler

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var authenticationController: AuthenticationController

    @Inject
    lateinit var navigationStatisticsHandler: NavigationStatisticsHandler

    @Inject
    lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var permissionRequestHandler: PermissionRequestHandler

    @Inject
    lateinit var intentPublisher: IntentPublisher

    @Inject
    lateinit var persistenceProvider: PersistenceProvider

    @Inject
    lateinit var crashReportController: CrashReportController

    @Inject
    lateinit var anrWatchDogHandler: AnrWatchDogHandler

    @Inject
    lateinit var androidPreference: AndroidPreference

    @Inject
    lateinit var navigationSdk: NavigationSdk

    @Inject
    lateinit var remotePreferenceProvider: RemotePreferenceProvider

    @Inject
    lateinit var pellatiaConfig: PellatiaConfig

    /**
     * Each provider is registered with the core GMLog after this application itself.
     */
    @Inject
    lateinit var metaDataProviders: Array<MetaDataProvider>

    @Inject
    lateinit var defaultPreferenceInitializer: DefaultPreferenceInitializer

    @Inject
    lateinit var bootstrapper: Bootstrapper

    @Inject
    lateinit var uncaughtExceptionHandler: PellatiaUncaughtExceptionHandler

    @Inject
    lateinit var loggers: Array<Logger>

    @Inject
    lateinit var onlineLogger: OnlineLogger

    /**
     * Throws ClassCastException if the injected PellatiaConfig is not a PellatiaConfiguration. It is
     * only read when picking the default vehicle type.
     */
    private val pellatiaConfiguration: PellatiaConfiguration
        get() = pellatiaConfig as PellatiaConfiguration

    /**
     * Order matters: both preference stores must be initialized before the first PreferenceManager
     * read below. setDefaultValues with readAgain=true applies each XML's defaults on every start
     * but keeps values already stored.
     */
    private fun initPersistence() {
        androidPreference.init(this, R.xml.preferences_overview)
        androidx.preference.PreferenceManager.setDefaultValues(this, R.xml.preferences_navigation, true)
        androidx.preference.PreferenceManager.setDefaultValues(this, R.xml.preferences_debug, true)
        androidx.preference.PreferenceManager.setDefaultValues(this, R.xml.preferences_experimental, true)
        androidx.preference.PreferenceManager.setDefaultValues(this, R.xml.preferences_map, true)
        androidx.preference.PreferenceManager.setDefaultValues(this, R.xml.preferences_audio, true)
        PersistenceManager.initialize(persistenceProvider)
        PreferenceManager.initialize(remotePreferenceProvider)
        // The default preference initializer runs unless this flag reads true.
        if (!PreferenceManager.getBoolean(HAS_BEEN_STARTED_BEFORE)) {
            defaultPreferenceInitializer.init(this)
        }
        // -1 marks "no vehicle type stored". The configured string must match exactly: "truck"
        // stores TRUCK.value, but "Truck" or an empty string falls through to CAR.
        if (PreferenceManager.getInt(
                R.string.key_settings_vehicle_type_selection,
                -1
            ) == -1
        ) {
            PreferenceManager.storeInt(
                R.string.key_settings_vehicle_type_selection,
                when (pellatiaConfiguration.defaultVehicleType) {
                    "bicycle" -> VehicleTypeSelection.BICYCLE.value
                    "truck" -> VehicleTypeSelection.TRUCK.value
                    "bus" -> VehicleTypeSelection.BUS.value
                    else -> VehicleTypeSelection.CAR.value
                }
            )
        }
        // Runs on every onCreate, so the logged value counts this launch too.
        increaseStartupCount()
        GMLog.d("Startup count: " + PreferenceManager.getInt(R.string.key_settings_startup_count))
    }

    private fun increaseStartupCount() {
        // A missing count reads as 0, so the first launch stores 1; a stored 4 becomes 5.
        PreferenceManager.storeInt(
            R.string.key_settings_startup_count,
            PreferenceManager.getInt(
                R.string.key_settings_startup_count,
                0
            ) + 1
        )
    }

    /**
     * The injected loggers and metadata providers go to the pellatia core GMLog, while logcat and
     * probe error logging go to the multiplatform GMLog.
     */
    private fun initLoggers() {
        loggers.forEach {
            net.ixdavel.pellatia.core.logger.GMLog.appendLogger(it)
        }
        // Registering this instance adds the "Config" metadata with the DeviceId to core log
        // output, ahead of the injected providers.
        net.ixdavel.pellatia.core.logger.GMLog.addMetaDataProvider(this)
        metaDataProviders.forEach {
            net.ixdavel.pellatia.core.logger.GMLog.addMetaDataProvider(it)
        }
        GMLog.append(AndroidLogger(false))
        GMLog.append(ProbeSendingErrorLogger())
    }

    override fun onCreate() {
        // Runs before super.onCreate(), so it may only use the static multiplatform logger, not
        // injected fields.
        GMLog.d("onCreate")
        super.onCreate()
        // The toast statics are filled before any later step could show a toast.
        PellatiaToast.handler = handler
        PellatiaToast.contextProvider = contextProvider
        initBitmapCache()
        initLoggers()
        initPersistence()
        initDelegates()
        initAppCenter()
        GMAnalytics.append(SplunkAnalyticsHandler(onlineLogger))
        uncaughtExceptionHandler.addUncaughtExceptionHandler(crashReportController)
        // Stored crash reports are processed 5000 ms later on the handler's thread, not during
        // startup itself.
        handler.postDelayed(
            {
                crashReportController.processCrashReports()
            },
            5000
        )
        attachNavigationEventLogs()
        // Runs after logging, persistence and analytics are ready, so bootstrapped code can use
        // them.
        bootstrapper.bootstrap()
        // The count was already incremented in initPersistence, so on the third launch this event
        // carries startup-count 3.
        GMAnalytics.postEvent(
            null, "App start",
            mapOf("startup-count" to PreferenceManager.getInt(R.string.key_settings_startup_count))
        )
    }

    private fun initAppCenter() {
        // The instance id goes in twice, as its own argument and in the property map, alongside OS
        // release, build id, manufacturer and model from Build.
        GMAnalytics.append(
            AppCenterAnalyticsHandler(
                this,
                "YOUR_APP_CENTER_SECRET",
                pellatiaConfig.instanceId,
                mapOf(
                    "instance-id" to pellatiaConfig.instanceId,
                    "os" to Build.VERSION.RELEASE,
                    "os-build" to Build.ID,
                    "manufacturer" to Build.MANUFACTURER,
                    "model" to Build.MODEL
                )
            )
        )
    }

    private fun attachNavigationEventLogs() {
        // Each listener only writes debug logs, except that a navigation start to a fuel station
        // also posts an analytics event.
        navigationSdk.navigationEventHandler.addOnNavigationStartedListener(object :
            NavigationEventHandler.OnNavigationStartedListener {
            override fun onNavigationStarted(routable: Routable) {
                GMLog.d(NAVIGATION_TAG, "Navigation started")
                if (routable is Route.FuelStation) {
                    run {
                        // Locale.US keeps a dot as the decimal separator, and %f prints six
                        // decimals: 52.52 and 13.405 become "52.520000,13.405000".
                        GMAnalytics.postEvent(NAVIGATION_TAG, "Navigation to fuel station",
                            mapOf(
                            "location" to String.format(
                                Locale.US,
                                "%f,%f",
                                routable.latLng.latitude,
                                routable.latLng.longitude
                            ),
                            "label" to routable.name
                        )
                        )
                    }
                }
            }
        })
        navigationSdk.navigationEventHandler.addOnNavigationStoppedListener(object :
            NavigationEventHandler.OnNavigationStoppedListener {
            override fun onNavigationStopped() {
                GMLog.d(NAVIGATION_TAG, "Navigation stopped")
            }
        })
        navigationSdk.navigationEventHandler.addOnTrackingSpeedReachedListener(object :
            NavigationEventHandler.OnTrackingSpeedReachedListener {
            override fun onTrackingSpeedReached(speed: Speed) {
                // Rounds to the nearest whole km/h, so 29.6 km/h is logged as 30.
                GMLog.d(NAVIGATION_TAG, "Tracking speed reached: " + speed.inKmh().roundToInt() + " km/h")
            }
        })
        navigationSdk.navigationEventHandler.addOnInitialRouteReceivedListener(object :
            NavigationEventHandler.OnInitialRouteReceivedListener {
            override fun onInitialRouteReceived(route: Route) {
                GMLog.d(NAVIGATION_TAG, "Initial route received")
            }
        })
    }

    /**
     * Stops the ANR watchdog and removes every persistence listener registered through
     * PersistenceManager.
     */
    override fun onDestroy() {
        anrWatchDogHandler.stop()
        PersistenceManager.unregisterAllListeners()
    }

    private fun initBitmapCache() {
        // MAX_MEMORY is in KiB, so a 256 MiB heap gives 262144 / 16 = 16384 for the cache.
        BitmapCache.initialize(BitmapLruCache(MAX_MEMORY / 16))
    }

    private fun initDelegates() {
        // Lets code that goes through the static delegates reach the injected permission and
        // intent handlers.
        PermissionRequestHandlerDelegate.init(permissionRequestHandler)
        IntentPublisherDelegate.init(intentPublisher)
    }

    override fun getMetaData(): MetaData {
        // Grouping is off and only DeviceId is added. It comes from pellatiaConfig, whereas the
        // instanceId property below reads instanceIdProvider.
        val metaData = MetaData(META_DATA_SOURCE)
        metaData.isGrouped = false
        metaData.put("DeviceId", pellatiaConfig.instanceId)
        return metaData
    }

    /**
     * Reads the provider on each access. That provider is injected first, so this is usable once
     * injection has run.
     */
    val instanceId: String
        get() = instanceIdProvider.instanceId

    companion object {
        private const val NAVIGATION_TAG = "Navigation"
        private const val HAS_BEEN_STARTED_BEFORE = "HAS_BEEN_STARTED_BEFORE"
        const val META_DATA_SOURCE = "Config"
        const val REFERER = "referer"

        /**
         * Computed once when the class loads: the maximum heap in KiB, cut to Int.
         */
        private val MAX_MEMORY = (Runtime.getRuntime().maxMemory() / 1024).toInt()

        /**
         * Returns the locale of the BaseApplication, or the default locale if it is not available.
         */
        @JvmStatic
        val locale: Locale
            get() {
                // Either safe-call yields null when no BaseApplication instance or resources
                // exist, which selects the JVM default locale.
                val config = BaseApplication.instance?.resources?.configuration
                return config?.locale ?: Locale.getDefault()
            }

        init {
            // Runs once when the companion initializes, enabling vector drawables from resources
            // before any views are inflated.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
