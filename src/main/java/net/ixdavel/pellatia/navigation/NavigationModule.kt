/*
 * Dagger module that wires the navigation feature: most bindings are app-wide singletons that
 * either re-expose an object owned by NavigationSdk or build network clients and map layers from
 * injected config. Several factories register the new object as a listener on the SDK or on the
 * map location provider before returning it, so injecting the object is what starts its callbacks.
 * Routing and session calls share one Ktor HttpClient built on the injected OkHttpClient. Every
 * map layer here names one of two reference layer id strings, so renaming one means changing each
 * provider that passes it.
 */
package net.ixdavel.pellatia.navigation

import dagger.Module
import dagger.Provides

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp

import java.text.SimpleDateFormat
import java.util.TimeZone

import javax.inject.Named
import javax.inject.Singleton

import net.ixdavel.multiplatform.core.AndroidExecutor
import net.ixdavel.multiplatform.core.location.LocationProvider
import net.ixdavel.multiplatform.core.model.LatLng
import net.ixdavel.multiplatform.core.time.DateTimeFormatter
import net.ixdavel.multiplatform.core.time.TimeProvider
import net.ixdavel.multiplatform.core.units.Duration
import net.ixdavel.multiplatform.navigation.NavigationSdk
import net.ixdavel.multiplatform.navigation.location.LocationRepository
import net.ixdavel.multiplatform.navigation.model.Route
import net.ixdavel.multiplatform.navigation.model.RouteData
import net.ixdavel.multiplatform.navigation.network.HttpClientFactory
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector
import net.ixdavel.multiplatform.navigation.routing.engine.update.DistanceBasedUpdateRateProvider
import net.ixdavel.multiplatform.navigation.routing.engine.update.UpdateRateProvider
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker
import net.ixdavel.multiplatform.navigation.routing.route.provider.KtorRouteProvider
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingConfig
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingParamProvider
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.MergingRouteDtoConverter
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.RouteDtoConverter
import net.ixdavel.multiplatform.navigation.routing.session.KtorSessionClient
import net.ixdavel.multiplatform.navigation.routing.session.SessionClient
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider
import net.ixdavel.multiplatform.navigation.vehicle.VehicleConfig
import net.ixdavel.pellatia.android.base.app.ContextProvider
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory
import net.ixdavel.pellatia.navigation.comparison.ComparisonRouteInfoLayer
import net.ixdavel.pellatia.navigation.comparison.ComparisonRouteLineLayer
import net.ixdavel.pellatia.navigation.destination.DestinationLayer
import net.ixdavel.pellatia.navigation.location.LocationTrailLayer
import net.ixdavel.pellatia.navigation.logging.NavigationMetaDataProvider
import net.ixdavel.pellatia.navigation.maneuver.DirectionArrowLayer
import net.ixdavel.pellatia.navigation.maneuver.ManeuverLayer
import net.ixdavel.pellatia.navigation.maneuver.TurnArrowLayer
import net.ixdavel.pellatia.navigation.notification.NavigationNotificationProvider
import net.ixdavel.pellatia.navigation.statistics.NavigationStatisticsHandler
import net.ixdavel.pellatia.navigation.update.ChargingAwareUpdateRateProvider
import net.ixdavel.pellatia.navigation.update.DestinationReachedUpdateUpdateProvider
import net.ixdavel.pellatia.vehicle.DrivingModeHandler
import net.ixdavel.pellatia.vehicle.GpsSpeedDrivingModeHandler

import okhttp3.OkHttpClient

@Module
class NavigationModule {

    /**
     * Singleton, so the one meta data provider wraps the same SDK and statistics handler as the
     * rest of the graph.
     */
    @Provides
    @Singleton
    fun provideNavigationMetaDataProvider(
        navigationSdk: NavigationSdk,
        navigationStatisticsHandler: NavigationStatisticsHandler
    ): NavigationMetaDataProvider {
        return NavigationMetaDataProvider(navigationSdk, navigationStatisticsHandler)
    }

    @Provides
    @Singleton
    fun provideNavigationNotificationProvider(
        contextProvider: ContextProvider,
        navigationSdk: NavigationSdk
    ): NavigationNotificationProvider = NavigationNotificationProvider(contextProvider, navigationSdk)

    /**
     * Provides a new [AndroidExecutor] for the core module
     */
    @Provides
    fun provideCoreExecutor(): AndroidExecutor {
        // Without @Singleton each injection site builds its own executor, and all of them carry
        // the same name string.
        return AndroidExecutor("PELLATIA-Android")
    }

    @Provides
    @Singleton
    fun provideUpdateRateProvider(contextProvider: ContextProvider): UpdateRateProvider {
        // Decorator chain: DistanceBasedUpdateRateProvider is the innermost source, wrapped by a
        // charging-aware provider that needs the application context, and the destination-reached
        // provider is the outermost object that consumers receive.
        return DestinationReachedUpdateUpdateProvider(
            ChargingAwareUpdateRateProvider(
                contextProvider.applicationContext,
                DistanceBasedUpdateRateProvider()
            )
        )
    }

    @Provides
    @Singleton
    fun provideHttpClient(
        routingConfig: RoutingConfig,
        okHttpClient: OkHttpClient
    ): HttpClient {
        // The base URL comes from RoutingConfig, so every relative request of this client targets
        // the routing service.
        return HttpClientFactory.create(
            baseUrl = routingConfig.serviceUrl,
            engine = OkHttp.create {
                // Ktor's OkHttp engine reuses this injected client instead of building its own, so
                // its settings apply to all routing traffic.
                preconfigured = okHttpClient
            },
            logLevel = null
        )
    }

    @Provides
    @Singleton
    fun provideSessionClient(httpClient: HttpClient): SessionClient {
        // Shares the singleton HttpClient, and with it the base URL and OkHttp configuration.
        return KtorSessionClient(httpClient)
    }

    @Provides
    @Singleton
    @Named("KtorRouteProvider")
    fun provideRouteProvider(
        routingConfig: RoutingConfig,
        httpClient: HttpClient,
        routeDtoConverter: RouteDtoConverter,
        routingParamProviders: List<@JvmSuppressWildcards RoutingParamProvider>
    ): RouteProvider {
        // Anonymous wrapper so that building the KtorRouteProvider is deferred until the first
        // request instead of happening at graph creation.
        return object : RouteProvider {
            /**
             * Kotlin's default lazy is synchronized, so concurrent first calls still create one
             * instance; the provider list is copied with toList at that moment.
             */
            private val ktorRouteProvider: KtorRouteProvider by lazy {
                KtorRouteProvider(
                    httpClient = httpClient,
                    instanceId = routingConfig.instanceId,
                    routeDtoConverter = routeDtoConverter,
                    routingParamProviders = routingParamProviders.toList()
                )
            }

            /**
             * Pure delegation; any exception from the Ktor provider reaches the caller unchanged.
             */
            override suspend fun requestRoute(routeRequest: RouteProvider.RouteRequest): Route {
                return ktorRouteProvider.requestRoute(routeRequest)
            }

            override suspend fun requestRouteData(
                origin: LatLng,
                destination: LatLng,
                vehicleConfig: VehicleConfig
            ): RouteData {
                return ktorRouteProvider.requestRouteData(origin, destination, vehicleConfig)
            }
        }
    }

    @Provides
    @Singleton
    fun provideRouteDtoConvert(timeProvider: TimeProvider): RouteDtoConverter {
        // Converter needs the TimeProvider, so both share the graph's single time source.
        return MergingRouteDtoConverter(timeProvider)
    }

    @Provides
    @Singleton
    @Named("RouteDateTimeProvider")
    fun provideDateTimeFormatter(): DateTimeFormatter {
        // Injected only under the "RouteDateTimeProvider" qualifier.
        return object : DateTimeFormatter {
            override fun convert(
                format: String,
                time: String
            ): Duration {
                // SimpleDateFormat is not thread-safe, so a fresh instance per call avoids sharing
                // one across threads; an invalid pattern throws here, outside the try.
                val dateFormat = SimpleDateFormat(format)
                // Times without a zone are read as UTC rather than the device zone.
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                return try {
                    // The parsed Date's epoch milliseconds become the Duration, e.g. "1970-01-01
                    // 00:01:00" with pattern "yyyy-MM-dd HH:mm:ss" gives 60000 ms.
                    Duration.fromMilliseconds(dateFormat.parse(time)!!.time)
                } catch (e: Exception) {
                    // A parse error or a null result from parse lands here and yields a zero
                    // duration.
                    Duration.fromSeconds(0L)
                }
            }
        }
    }

    @Provides
    @Singleton
    fun providesSpeedTracker(navigationSdk: NavigationSdk): SpeedTracker = navigationSdk.speedTracker

    /**
     * Driving mode follows the GPS speed of the SDK's location updates.
     */
    @Provides
    @Singleton
    fun provideDrivingModeHandler(navigationSdk: NavigationSdk): DrivingModeHandler {
        val drivingModeHandler = GpsSpeedDrivingModeHandler()
        // Registration happens once, when the singleton is first created, so the handler gets no
        // location updates before its first injection.
        navigationSdk.addLocationUpdateListener(drivingModeHandler)
        return drivingModeHandler
    }

    @Provides
    @Singleton
    fun provideLocationRepository(navigationSdk: NavigationSdk): LocationRepository {
        // SDK-owned instance, so app code and the SDK see the same repository.
        return navigationSdk.locationRepository
    }

    @Provides
    @Singleton
    fun provideOnRoutePredictor(navigationSdk: NavigationSdk): OnRoutePredictor = navigationSdk.onRoutePredictor

    @Provides
    @Singleton
    fun provideOnRouteProjector(navigationSdk: NavigationSdk): OnRouteProjector = navigationSdk.onRouteProjector

    @Provides
    @Singleton
    fun provideRouteProgressTracker(navigationSdk: NavigationSdk): RouteProgressTracker {
        // Same SDK-owned progress tracker the SDK uses internally.
        return navigationSdk.routeProgressTracker
    }

    @Provides
    @Singleton
    fun provideDestinationLayer(
        appThemeProvider: AppThemeProvider,
        navigationSdk: NavigationSdk,
        layerFactory: LayerFactory,
    ): DestinationLayer {
        // Takes both reference ids, line and symbol, unlike the other layers, which each take one.
        return DestinationLayer(
            appThemeProvider = appThemeProvider,
            navigationSdk = navigationSdk,
            layerFactory = layerFactory,
            referenceLineLayerId = "reference-route-line-layer",
            referenceSymbolLayerId = "reference-route-symbol-layer"
        )
    }

    @Provides
    @Singleton
    fun provideTurnCommandsLayer(
        navigationSdk: NavigationSdk,
        @Named("MapLocationProvider") locationProvider: LocationProvider,
        routeDetachStateProvider: RouteDetachStateProvider,
        layerFactory: LayerFactory,
    ): ManeuverLayer {
        // Maneuver symbols are anchored to the symbol reference id, not the line one.
        val layer = ManeuverLayer(
            navigationSdk = navigationSdk,
            routeDetachStateProvider = routeDetachStateProvider,
            layerFactory = layerFactory,
            referenceLayer = "reference-route-symbol-layer"
        )
        // Positions come from the map's named location provider, not from the SDK.
        locationProvider.addLocationUpdateListener(layer)
        // Also registered for navigation stop events; registration happens on first injection.
        navigationSdk.addOnNavigationStoppedListener(layer)
        return layer
    }

    @Provides
    @Singleton
    fun provideTurnArrowLayer(
        navigationSdk: NavigationSdk,
        @Named("MapLocationProvider") locationProvider: LocationProvider,
        routeDetachStateProvider: RouteDetachStateProvider,
    ): TurnArrowLayer {
        // Turn arrows are anchored to the line reference id.
        val layer = TurnArrowLayer(
            navigationSdk = navigationSdk,
            routeDetachStateProvider = routeDetachStateProvider,
            referenceLayer = "reference-route-line-layer"
        )
        locationProvider.addLocationUpdateListener(layer)
        navigationSdk.addOnNavigationStoppedListener(layer)
        // Subscribes to both start and stop, unlike ManeuverLayer, which subscribes only to stop.
        navigationSdk.addOnNavigationStartedListener(layer)
        return layer
    }

    @Provides
    @Singleton
    fun provideRouteComparisonLayer(
        navigationSdk: NavigationSdk
    ): ComparisonRouteLineLayer {
        // Receives the SDK and the line reference id.
        return ComparisonRouteLineLayer(
            referenceLineLayerId = "reference-route-line-layer",
            navigationSdk = navigationSdk
        )
    }

    @Provides
    @Singleton
    fun provideRouteComparisonInfoLayer(): ComparisonRouteInfoLayer {
        // Built without the SDK; it only receives the symbol reference id.
        return ComparisonRouteInfoLayer(referenceSymbolLayerId = "reference-route-symbol-layer")
    }

    @Provides
    @Singleton
    fun provideDirectionArrowLayer(
        navigationSdk: NavigationSdk
    ): DirectionArrowLayer {
        // Takes no listeners here; only the SDK and the line reference id are passed in.
        return DirectionArrowLayer(
            navigationSdk = navigationSdk,
            referenceLayer = "reference-route-line-layer"
        )
    }

    @Provides
    @Singleton
    fun provideProbeTrailLayer(
        navigationSdk: NavigationSdk,
        @Named("MapLocationProvider") locationProvider: LocationProvider,
        routeDetachStateProvider: RouteDetachStateProvider
    ): LocationTrailLayer {
        val layer = LocationTrailLayer(
            navigationSdk = navigationSdk,
            routeDetachStateProvider = routeDetachStateProvider,
            referenceLayer = "reference-route-line-layer"
        )
        // Fed only by map location updates; no SDK start or stop listener is added.
        locationProvider.addLocationUpdateListener(layer)
        return layer
    }
}
