/*
 * Builds the Android form of the navigation SDK on top of BaseNavigationSdk, wiring in a
 * four-thread scheduled executor, a Kalman-filtered location repository and network-backed route
 * and session clients. The public constructors chain downward: an API key and service URL become a
 * Ktor HttpClient over OkHttp, that client becomes a KtorRouteProvider and a KtorSessionClient,
 * and those plus the Context reach the private primary constructor. The primary constructor fills
 * in a one-second update rate and a default destination repository when they are not given. The
 * companion keeps one process-wide instance, created lazily under a lock.
 */
package net.ixdavel.multiplatform.navigation

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import net.ixdavel.multiplatform.core.AndroidExecutor
import net.ixdavel.multiplatform.core.AppInfoProvider
import net.ixdavel.multiplatform.core.http.AppInfoHeaderInterceptor
import net.ixdavel.multiplatform.core.instanceid.InstanceIdProvider
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.extensions.createWithFormattedLabel
import net.ixdavel.multiplatform.navigation.location.FilteringLocationRepository
import net.ixdavel.multiplatform.navigation.location.filter.FilterWrapper
import net.ixdavel.multiplatform.navigation.location.filter.kalman.JKalmanFilter
import net.ixdavel.multiplatform.navigation.model.RoutableFactory
import net.ixdavel.multiplatform.navigation.network.Credentials
import net.ixdavel.multiplatform.navigation.network.HttpClientFactory
import net.ixdavel.multiplatform.navigation.routing.RouteOptions
import net.ixdavel.multiplatform.navigation.routing.engine.update.StaticUpdateRateProvider
import net.ixdavel.multiplatform.navigation.routing.engine.update.UpdateRateProvider
import net.ixdavel.multiplatform.navigation.routing.routable.DefaultDestinationRepository
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository
import net.ixdavel.multiplatform.navigation.routing.route.provider.KtorRouteProvider
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.MergingRouteDtoConverter
import net.ixdavel.multiplatform.navigation.routing.session.KtorSessionClient
import net.ixdavel.multiplatform.navigation.routing.session.SessionClient
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig
import okhttp3.OkHttpClient
import java.util.concurrent.Executors

/**
 * Every public constructor reaches this one through a chain and supplies an
 * AndroidInternetConnectionValidator from its Context. Each instance creates its own pool of
 * THREAD_POOL_SIZE threads, all named NavigationSdk, and a new filtering location repository.
 */
class AndroidNavigationSdk private constructor(
    sessionClient: SessionClient,
    routeProvider: RouteProvider,
    internetConnectionValidator: InternetConnectionValidator,
    updateRateProvider: UpdateRateProvider = StaticUpdateRateProvider(Duration.fromSeconds(1)),
    destinationRepository: DestinationRepository = DefaultDestinationRepository()
) : BaseNavigationSdk(
    executor = AndroidExecutor(
        Executors.newScheduledThreadPool(
            AndroidNavigationSdk.THREAD_POOL_SIZE
        ) { runnable -> Thread(runnable, "NavigationSdk") }
    ),
    sessionClient = sessionClient,
    routeProvider = routeProvider,
    internetConnectionValidator = internetConnectionValidator,
    updateRateProvider = updateRateProvider,
    destinationRepository = destinationRepository,
    locationRepository = FilteringLocationRepository(FilterWrapper(JKalmanFilter()))
) {
    // Convenience constructors for Android platform
    constructor(
        context: Context,
        apiKey: String,
        instanceId: String,
        serviceUrl: String,
    ) : this(
        context = context,
        httpClient = InitializeHelper.createHttpClient(
            context = context,
            serviceUrl = serviceUrl,
            credentials = Credentials.ApiKey(apiKey),
            instanceId = instanceId
        ),
        instanceId
    )

    // The route provider and the session client share one HttpClient instance, along with whatever
    // URL, credentials and interceptors it was built with.
    constructor(
        context: Context,
        httpClient: HttpClient,
        instanceId: String,
    ) : this(
        context = context,
        routeProvider = InitializeHelper.createKtorRouteProvider(
            httpClient = httpClient,
            timeProvider = timeProvider,
            instanceId = instanceId
        ),
        sessionClient = KtorSessionClient(httpClient)
    )

    // Keeps both defaults: a one-second update rate and a DefaultDestinationRepository.
    constructor(
        context: Context,
        routeProvider: RouteProvider,
        sessionClient: SessionClient,
    ) : this(
        sessionClient = sessionClient,
        routeProvider = routeProvider,
        internetConnectionValidator = AndroidInternetConnectionValidator(context)
    )

    // Overrides only the update rate, so the destination repository stays at its default.
    constructor(
        context: Context,
        routeProvider: RouteProvider,
        sessionClient: SessionClient,
        updateRateProvider: UpdateRateProvider,
    ) : this(
        sessionClient = sessionClient,
        routeProvider = routeProvider,
        internetConnectionValidator = AndroidInternetConnectionValidator(context),
        updateRateProvider = updateRateProvider
    )

    // Overrides only the destination repository, so the update rate stays at one second.
    constructor(
        context: Context,
        routeProvider: RouteProvider,
        sessionClient: SessionClient,
        destinationRepository: DestinationRepository
    ) : this(
        sessionClient = sessionClient,
        routeProvider = routeProvider,
        internetConnectionValidator = AndroidInternetConnectionValidator(context),
        destinationRepository = destinationRepository
    )

    companion object {
        // Number of threads in the scheduled pool that each SDK instance creates.
        private const val THREAD_POOL_SIZE = 4

        // The process-wide singleton, read and written only inside the synchronized getInstance
        // methods.
        private var INSTANCE: NavigationSdk? = null

        @JvmStatic
        @Synchronized
        fun getInstance(
            context: Context,
            apiKey: String,
            serviceUrl: String
        ): NavigationSdk {
            // Resolves the instance id from the device, then delegates. The nested call enters the
            // same companion lock again, which works because JVM monitors are reentrant.
            val instanceProvider = InstanceIdProvider(context)
            return getInstance(context, apiKey, instanceProvider.getInstanceId(), serviceUrl)
        }

        @JvmStatic
        @Synchronized
        fun getInstance(
            context: Context,
            apiKey: String,
            instanceId: String,
            serviceUrl: String
        ): NavigationSdk {
            // This check runs before the singleton lookup, so an empty id is rejected even after
            // an instance already exists.
            require(instanceId.isNotEmpty()) { "Instance id cannot be null or empty" }
            // Once an instance is stored it is returned unchanged, and later arguments are
            // ignored. For example, calling with keyA, id1, url1 and then with keyB, id2, url2
            // returns the SDK built from the first call both times.
            return INSTANCE ?: AndroidNavigationSdk(context, apiKey, instanceId, serviceUrl).also {
                INSTANCE = it
            }
        }
    }

    // Takes a bare coordinate, wraps it as a routable with a formatted label, and then runs the
    // base navigation flow.
    override fun startNavigation(latLng: LatLng, vehicleConfig: VehicleConfig, routeOptions: RouteOptions) {
        super.startNavigation(RoutableFactory.createWithFormattedLabel(latLng), vehicleConfig, routeOptions)
    }

    // Holds the factory functions used in constructor delegation arguments, because instance
    // members cannot be used there yet.
    internal object InitializeHelper {
        fun createHttpClient(
            context: Context,
            serviceUrl: String,
            credentials: Credentials,
            instanceId: String
        ): HttpClient {
            // The OkHttp engine starts from a preconfigured client whose one added interceptor is
            // an AppInfoHeaderInterceptor built from this Context and instance id.
            return HttpClientFactory.create(
                serviceUrl,
                OkHttp.create {
                    preconfigured = OkHttpClient().newBuilder()
                        .addInterceptor(
                            AppInfoHeaderInterceptor(
                                AppInfoProvider(context, instanceId)
                            )
                        )
                        .build()
                },
                credentials
            )
        }

        /**
         * Passes the instance id, a MergingRouteDtoConverter tied to the given time provider, and
         * an empty list as the last argument.
         */
        fun createKtorRouteProvider(
            httpClient: HttpClient, timeProvider: TimeProvider, instanceId: String
        ) = KtorRouteProvider(
            httpClient,
            instanceId,
            MergingRouteDtoConverter(timeProvider),
            emptyList()
        )
    }
}
