/*
 * Dagger module that builds the map screen's collaborators and connects them to their event
 * sources before handing them out. Most provider methods follow one pattern: construct the object,
 * register it as a listener on a location provider, the navigation SDK, the camera handler, the
 * map view provider or the static PreferenceManager, then return it, so the object receives events
 * as soon as it is injected. Every binding except the Handler is singleton-scoped, so each of
 * these registrations happens once per component. Some instances are shared through the graph: the
 * RatingStorage is used by both lane assist objects, and the RouteDetachStateProvider is used by
 * the route layer, the speed view and the location layer.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.mapbox.geojson.LineString;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.core.units.Speed;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor;
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector;
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer;
import net.ixdavel.multiplatform.navigation.ui.camera.heading.HeadingProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.heading.PredictionHeadingProvider;
import net.ixdavel.multiplatform.navigation.ui.detach.OffRouteDetachStateProvider;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;
import net.ixdavel.pellatia.android.base.geocoding.ReverseGeoCoder;
import net.ixdavel.pellatia.android.base.geocoding.ReverseGeoCoderCollection;
import net.ixdavel.pellatia.android.base.geocoding.android.AndroidGeoCoder;
import net.ixdavel.pellatia.android.base.geocoding.google.GoogleMapsReverseGeoCoder;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.theming.AppThemeSwitcher;
import net.ixdavel.pellatia.android.base.workflow.UIWorkflowManager;
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;
import net.ixdavel.pellatia.core.communication.HttpClientBuilderProvider;
import net.ixdavel.pellatia.core.filter.LightFilter;
import net.ixdavel.pellatia.feature.navigation.R;
import net.ixdavel.pellatia.feedback.FeedbackHandler;
import net.ixdavel.pellatia.info.InternetStatusGrowlHandler;
import net.ixdavel.pellatia.intent.GeoIntentConsumer;
import net.ixdavel.pellatia.location.DebugLocationLayer;
import net.ixdavel.pellatia.map.NavigationStateLayerVisibilityHandler;
import net.ixdavel.pellatia.map.PreferenceLayerVisibilityHandler;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.infrastructure.screenshot.ScreenshotCreator;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.navigation.camera.ContinueNavigationScheduler;
import net.ixdavel.pellatia.navigation.camera.SimpleContinueNavigationScheduler;
import net.ixdavel.pellatia.navigation.camera.heading.PreferencesHeadingProvider;
import net.ixdavel.pellatia.navigation.camera.overview.NavigationSectionOverviewHandler;
import net.ixdavel.pellatia.navigation.info.SpeedLimitViewHandler;
import net.ixdavel.pellatia.navigation.info.SpeedViewHandler;
import net.ixdavel.pellatia.navigation.info.bottom.BottomInfoHandler;
import net.ixdavel.pellatia.navigation.lane.LaneAssistViewHandler;
import net.ixdavel.pellatia.navigation.lane.rating.LocalRatingStorage;
import net.ixdavel.pellatia.navigation.lane.rating.RatingStorage;
import net.ixdavel.pellatia.navigation.lane.report.LaneAssistReportClient;
import net.ixdavel.pellatia.navigation.lane.report.LaneAssistReportHandler;
import net.ixdavel.pellatia.navigation.lane.report.ReportClient;
import net.ixdavel.pellatia.navigation.location.LocationLayer;
import net.ixdavel.pellatia.navigation.map.route.CachingRouteFeatureCreatorProvider;
import net.ixdavel.pellatia.navigation.map.route.MapboxRouteLayer;
import net.ixdavel.pellatia.navigation.map.route.RouteFeatureCreatorProvider;
import net.ixdavel.pellatia.navigation.tracker.RoutableNavigationCountTracker;
import net.ixdavel.pellatia.navigation.tracker.SimpleRoutableNavigationCountTracker;
import net.ixdavel.pellatia.navigation.turncommands.report.ManeuverReportHandler;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.theming.DefaultAppThemeHandler;
import net.ixdavel.pellatia.theming.LightBasedAppThemeSwitcher;
import net.ixdavel.pellatia.theming.sensor.PeriodicallyUpdatingLightEventSensor;
import net.ixdavel.pellatia.ui.CompassMapButtonHandler;
import net.ixdavel.pellatia.ui.PlaceSearchEntryProvider;
import net.ixdavel.pellatia.ui.bottomsheets.MapBottomSheetManager;

/**
 * Dagger only accepts the Singleton-scoped bindings below in a component that carries the same
 * scope.
 */
@Module
public class BaseMapActivityModule {

    /**
     * Unscoped, so each consumer gets its own Handler. The no-argument constructor binds it to the
     * Looper of the thread doing the injection and throws if that thread has none, so objects that
     * take a Handler must be built on a Looper thread.
     */
    @Provides
    Handler provideHandler() {
        return new Handler();
    }

    @Provides
    @Singleton
    ReverseGeoCoder providesReverseGeoCoder(Context context,
                                            HttpClientBuilderProvider httpClientBuilderProvider) {
        // The collection gets the HTTP-based coder first and the platform geocoder second. The
        // HTTP coder gets its own client, built from the shared builder provider and keyed by its
        // class, plus the geocoding URL from the PellatiaConfiguration singleton.
        return new ReverseGeoCoderCollection(new GoogleMapsReverseGeoCoder(
                httpClientBuilderProvider.getDefaultBuilder(GoogleMapsReverseGeoCoder.class).build(),
                "YOUR_GOOGLE_MAPS_API_KEY", PellatiaConfiguration.getInstance().getGeocodingUrl()), new AndroidGeoCoder(context));
    }

    /**
     * Everything in the component that asks for a WorkflowManager shares one UIWorkflowManager.
     */
    @Provides
    @Singleton
    WorkflowManager provideWorkflowManager() {
        return new UIWorkflowManager();
    }

    @Provides
    @Singleton
    MapBottomSheetManager providesMapBottomSheetManager(Handler handler) {
        // Single worker with at most two queued tasks; the oldest queued task is dropped when full
        ThreadPoolExecutor geoPositionRequestExecutor = new ThreadPoolExecutor(
                1, 1,
                0L,TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(2),
                new ThreadPoolExecutor.DiscardOldestPolicy()
        );
        // Example: while the worker runs request A with B and C queued, submitting D discards B
        // and leaves C and D, so a burst ends with only its two latest requests pending. The
        // keep-alive of zero has no effect, because core and maximum size are both one and core
        // threads do not time out by default.
        return new MapBottomSheetManager(handler, geoPositionRequestExecutor);
    }

    /**
     * The switcher argument comes from the binding below, so asking for the theme handler first
     * builds the light-sensor switcher.
     */
    @Provides
    @Singleton
    AppThemeHandler appThemeSwitcher(ContextProvider contextProvider, AppThemeSwitcher appThemeSwitcher) {
        return new DefaultAppThemeHandler(contextProvider, appThemeSwitcher);
    }


    /**
     * The sensor receives an unscoped Handler, so that Handler is bound to whichever thread is
     * building this switcher.
     */
    @Provides
    @Singleton
    AppThemeSwitcher providesLightBasedAppThemeSwitcher(Context context, Handler handler) {
        LightFilter lightFilter = new LightFilter();
        PeriodicallyUpdatingLightEventSensor sensor = new PeriodicallyUpdatingLightEventSensor(context, handler);
        return new LightBasedAppThemeSwitcher(lightFilter, sensor);
    }

    /**
     * The layer is subscribed to the map location provider here rather than by itself. The same
     * reference layer id string is passed to LocationLayer further down.
     */
    @Provides
    @Singleton
    MapboxRouteLayer providesRouteLayer(RouteFeatureCreatorProvider routeFeatureCreatorProvider,
                                        @Named("MapLocationProvider") LocationProvider locationProvider,
                                        NavigationSdk navigationSdk,
                                        RouteDetachStateProvider routeDetachStateProvider) {
        MapboxRouteLayer routeLayer = new MapboxRouteLayer(
                routeFeatureCreatorProvider, navigationSdk, routeDetachStateProvider, "reference-route-line-layer");
        locationProvider.addLocationUpdateListener(routeLayer);
        return routeLayer;
    }

    /**
     * Singleton scope gives the route layer and every other consumer one shared caching creator
     * provider.
     */
    @Provides
    @Singleton
    RouteFeatureCreatorProvider provideRouteFeatureCreatorProvider(ContextProvider contextProvider) {
        return new CachingRouteFeatureCreatorProvider(contextProvider);
    }

    /**
     * The button handler is built at once but learns about map views only through the
     * created-listener registered on the provider, so it does nothing map-specific until a map
     * view exists.
     */
    @Provides
    @Singleton
    CompassMapButtonHandler compassMapButtonHandler(Handler handler,
                                                    CameraHandler cameraHandler,
                                                    MapViewProvider mapViewProvider) {
        CompassMapButtonHandler compassMapButtonHandler = new CompassMapButtonHandler(handler, cameraHandler);
        mapViewProvider.addMapViewCreatedListener(compassMapButtonHandler);
        return compassMapButtonHandler;
    }

    /**
     * The tracker is attached to the destination repository's current-destination changes at
     * creation, so it observes every change from the moment it is first injected.
     */
    @Provides
    @Singleton
    RoutableNavigationCountTracker provideNavigationTracker(DestinationRepository destinationRepository) {
        SimpleRoutableNavigationCountTracker tracker = new SimpleRoutableNavigationCountTracker();
        destinationRepository.addOnCurrentDestinationChangedListener(tracker);
        return tracker;
    }

    /**
     * The constructor takes the connection provider before the growl repository, the reverse of
     * this method's parameter order.
     */
    @Provides
    @Singleton
    InternetStatusGrowlHandler provideInternetStatusGrowlHandler(Context context, GrowlRepository repository, InternetConnectionInfoProvider connectionInfoProvider) {
        return new InternetStatusGrowlHandler(context, connectionInfoProvider, repository);
    }

    /**
     * The section overview handler below receives this same singleton scheduler.
     */
    @Provides
    @Singleton
    ContinueNavigationScheduler provideContinueNavigationScheduler(Handler handler,
                                                                   NavigationSdk navigationSdk) {
        return new SimpleContinueNavigationScheduler(handler, navigationSdk);
    }

    /**
     * Asking for this handler forces the ContinueNavigationScheduler singleton to be built first,
     * because it is a constructor argument.
     */
    @Provides
    @Singleton
    NavigationSectionOverviewHandler provideNavigationSectionOverviewHandler(ContextProvider contextProvider,
                                                                             NavigationSdk navigationSdk,
                                                                             CameraHandler cameraHandler,
                                                                             ContinueNavigationScheduler continueNavigationScheduler,
                                                                             AudioPlayer audioPlayer,
                                                                             MeasurementUnitProvider measurementUnitProvider) {
        return new NavigationSectionOverviewHandler(contextProvider, navigationSdk, cameraHandler,
                continueNavigationScheduler, audioPlayer, measurementUnitProvider);
    }

    @Provides
    @Singleton
    SpeedViewHandler provideSpeedInfoViewHandler(NavigationSdk navigationSdk,
                                                 CameraHandler cameraHandler,
                                                 @Named("MapLocationProvider") LocationProvider locationProvider,
                                                 MeasurementUnitProvider measurementUnitProvider,
                                                 RouteDetachStateProvider routeDetachStateProvider) {
        // Detach-state input is the singleton OffRouteDetachStateProvider bound further down.
        SpeedViewHandler speedViewHandler = new SpeedViewHandler(navigationSdk,cameraHandler,
                measurementUnitProvider, routeDetachStateProvider);
        // Five event sources feed this view: map location updates, navigation start and stop,
        // camera follower-mode changes and preference changes. The preference subscription goes
        // through the static PreferenceManager rather than an injected object.
        locationProvider.addLocationUpdateListener(speedViewHandler);
        navigationSdk.addOnNavigationStoppedListener(speedViewHandler);
        navigationSdk.addOnNavigationStartedListener(speedViewHandler);
        cameraHandler.addFollowerModeChangeListener(speedViewHandler);
        PreferenceManager.registerOnPellatiaPreferenceChangeListener(speedViewHandler);
        return speedViewHandler;
    }

    @Provides
    @Singleton
    SpeedLimitViewHandler provideSpeedLimitViewHandler(NavigationSdk navigationSdk,
                                                       @Named("MapLocationProvider") LocationProvider locationProvider,
                                                       MeasurementUnitProvider measurementUnitProvider) {
        // Unlike the speed view, the speed-limit view gets no camera or detach-state input and
        // listens only to map locations and preferences.
        SpeedLimitViewHandler speedLimitViewHandler = new SpeedLimitViewHandler(navigationSdk, measurementUnitProvider);
        locationProvider.addLocationUpdateListener(speedLimitViewHandler);
        PreferenceManager.registerOnPellatiaPreferenceChangeListener(speedLimitViewHandler);
        return speedLimitViewHandler;
    }

    @Provides
    @Singleton
    LaneAssistViewHandler provideLaneAssistViewHelper(NavigationSdk navigationSdk,
                                                      LaneAssistReportHandler laneAssistReportHandler,
                                                      RatingStorage ratingStorage) {
        // The RatingStorage is the singleton also given to the report handler, so the view and the
        // report handler work on the same ratings.
        LaneAssistViewHandler laneAssistViewHandler = new LaneAssistViewHandler(navigationSdk, ratingStorage);
        // Lane assist listens to the SDK's own location repository, not to the named map location
        // provider that most other objects in this module use.
        navigationSdk.getLocationRepository().addLocationUpdateListener(laneAssistViewHandler);
        // Taps on the lane view are routed to the report handler, which this binding therefore
        // builds first.
        laneAssistViewHandler.setOnViewClickListener(laneAssistReportHandler);
        return laneAssistViewHandler;
    }

    @Provides
    @Singleton
    ManeuverReportHandler provideTurnCommandReportHandler(ContextProvider contextProvider,
                                                          NavigationSdk navigationSdk,
                                                          FeedbackHandler feedbackHandler,
                                                          Gson gson,
                                                          ScreenshotCreator screenshotCreator) {
        // newBuilder starts from the injected Gson's configuration, so the LineString adapter is
        // added only to this derived instance and the shared Gson stays unchanged. The adapter
        // itself is created from the original gson.
        Gson routeLineStringGson = gson.newBuilder().registerTypeAdapter(LineString.class, LineString.typeAdapter(gson)).create();
        return new ManeuverReportHandler(contextProvider, navigationSdk, feedbackHandler, routeLineStringGson, screenshotCreator);
    }

    /**
     * There is one LocalRatingStorage per component, read and written by both the lane view and
     * the lane report handler.
     */
    @Provides
    @Singleton
    RatingStorage provideRatingStorage() {
        return new LocalRatingStorage();
    }

    @Provides
    @Singleton
    LaneAssistReportHandler provideLaneAssistReportHandler(ContextProvider contextProvider,
                                                           NavigationSdk navigationSdk,
                                                           ReportClient reportClient,
                                                           RatingStorage ratingStorage) {
        // The ReportClient argument comes from provideReportClient below.
        return new LaneAssistReportHandler(contextProvider, navigationSdk, reportClient, ratingStorage);
    }

    @Provides
    @Singleton
    ReportClient provideReportClient(ContextProvider contextProvider,
                                     FeedbackHandler feedbackHandler,
                                     Gson gson,
                                     ScreenshotCreator screenshotCreator,
                                     CurrentActivityProvider currentActivityProvider) {
        // This derived copy is built the same way as the one for the turn-command handler, but
        // separately, so the two report paths do not share a Gson instance.
        Gson routeLineStringGson = gson.newBuilder().registerTypeAdapter(LineString.class, LineString.typeAdapter(gson)).create();
        return new LaneAssistReportClient(contextProvider, feedbackHandler, routeLineStringGson, screenshotCreator, currentActivityProvider);
    }

    @Provides
    @Singleton
    BottomInfoHandler provideBottomInfoHandler(ContextProvider contextProvider,
                                               Handler mainThreadHandler,
                                               NavigationSdk navigationSdk,
                                               CameraHandler cameraHandler,
                                               @Named("MapLocationProvider") LocationProvider locationProvider,
                                               LaneAssistViewHandler laneAssistViewHandler) {
        // Depends on LaneAssistViewHandler, so building this handler first builds lane assist and
        // performs its listener registrations.
        BottomInfoHandler bottomInfoHandler = new BottomInfoHandler(contextProvider,
                mainThreadHandler, cameraHandler,
                laneAssistViewHandler, navigationSdk);
        // Subscribed to map location updates and camera follower-mode changes. The navigation SDK
        // and lane view are only passed to the constructor.
        locationProvider.addLocationUpdateListener(bottomInfoHandler);
        cameraHandler.addFollowerModeChangeListener(bottomInfoHandler);
        return bottomInfoHandler;
    }

    @Provides
    @Singleton
    PreferenceLayerVisibilityHandler provideMPreferenceLayerVisibilityHandler(Context context,
                                                                              MapViewProvider mapViewProvider,
                                                                              LocationRepository locationRepository) {
        PreferenceLayerVisibilityHandler preferenceLayerVisibilityHandler = new PreferenceLayerVisibilityHandler(context, mapViewProvider);
        // Registration happens in two stages: each time the provider reports a newly created map
        // view, the handler is added as that view's map-ready listener. A second map view
        // therefore adds a second registration.
        mapViewProvider.addMapViewCreatedListener(mapView ->
                mapView.addOnMapReadyListener(preferenceLayerVisibilityHandler));
        PreferenceManager.registerOnPellatiaPreferenceChangeListener(preferenceLayerVisibilityHandler);
        // Besides map readiness, the handler follows preference changes and the location
        // repository.
        locationRepository.addLocationUpdateListener(preferenceLayerVisibilityHandler);
        return preferenceLayerVisibilityHandler;
    }

    @Provides
    @Singleton
    PlaceSearchEntryProvider providePlaceSearchEntryProvider(PlaceDataSource placeDataSource) {
        // Place search entries are read through the injected PlaceDataSource.
        return new PlaceSearchEntryProvider(placeDataSource);
    }

    /**
     * Bound as a plain MapLayer under the "DebugLocationLayer" name, so consumers must use that
     * qualifier to get it.
     */
    @Provides
    @Named("DebugLocationLayer")
    @Singleton
    MapLayer providerDebugLocationLayer(OnRouteProjector onRouteProjector,
                                        LayerFactory layerFactory,
                                        LocationRepository locationRepository,
                                        @Named("MapLocationProvider") LocationProvider locationProvider) {
        DebugLocationLayer debugLocationLayer = new DebugLocationLayer(layerFactory, locationRepository, "reference-symbol-layer");
        // The layer is fed by three separate sources: the location repository, the named map
        // location provider and the on-route projector.
        locationRepository.addLocationUpdateListener(debugLocationLayer);
        locationProvider.addLocationUpdateListener(debugLocationLayer);
        onRouteProjector.addOnRouteProjectorListener(debugLocationLayer);
        return debugLocationLayer;
    }

    @Provides
    @Singleton
    NavigationStateLayerVisibilityHandler provideNavigationStateLayerVisibilityHandler(MapViewProvider mapViewProvider,
                                                                                       NavigationSdk navigationSdk) {
        NavigationStateLayerVisibilityHandler navigationStateLayerVisibilityHandler =
                new NavigationStateLayerVisibilityHandler(navigationSdk, mapViewProvider);
        // Uses the same two-stage map-ready registration as the preference layer handler, but
        // through a method reference to onMapReady, so only that method is exposed to the map
        // view.
        mapViewProvider.addMapViewCreatedListener(mapView ->
                mapView.addOnMapReadyListener(navigationStateLayerVisibilityHandler::onMapReady));
        // Navigation start and stop events let the handler follow navigation state in addition to
        // map readiness.
        navigationSdk.addOnNavigationStartedListener(navigationStateLayerVisibilityHandler);
        navigationSdk.addOnNavigationStoppedListener(navigationStateLayerVisibilityHandler);
        return navigationStateLayerVisibilityHandler;
    }

    @Provides
    @Singleton
    HeadingProvider providesHeadingCalculator(OnRoutePredictor onRoutePredictor,
                                              SpeedTracker speedTracker) {
        // The 55 km/h speed is built once per component and goes only to the prediction heading
        // provider. The preferences provider wraps that provider and is what consumers get.
        final Speed TRUSTED_SPEED = Speed.Companion.fromKmh(55.0);
        return new PreferencesHeadingProvider(new PredictionHeadingProvider(onRoutePredictor,
                speedTracker, TRUSTED_SPEED));
    }

    @Provides
    @Singleton
    RouteDetachStateProvider provideRouteDetachStateProvider(NavigationSdk navigationSdk) {
        // The route layer, speed view and location layer all receive this one instance.
        return new OffRouteDetachStateProvider(navigationSdk);
    }

    @Provides
    @Singleton
    GeoIntentConsumer provideSearchIntentConsumer(GeoIntentConsumer.DataHandler dataHandler) {
        // The consumer receives whichever GeoIntentConsumer.DataHandler the graph binds.
        return new GeoIntentConsumer(dataHandler);
    }

    @Provides
    @Singleton
    LocationLayer provideLocationLayer(@Named("MapLocationProvider") LocationProvider locationProvider,
                                       NavigationSdk navigationSdk,
                                       RouteDetachStateProvider routeDetachStateProvider) {
        // Shares the reference layer id string with MapboxRouteLayer and draws the ic_location
        // drawable.
        LocationLayer locationLayer = new LocationLayer(navigationSdk, routeDetachStateProvider,
                "reference-route-line-layer", R.drawable.ic_location);
        // Gets map location updates plus navigation start and stop, the same SDK events the speed
        // view uses.
        locationProvider.addLocationUpdateListener(locationLayer);
        navigationSdk.addOnNavigationStartedListener(locationLayer);
        navigationSdk.addOnNavigationStoppedListener(locationLayer);
        return locationLayer;
    }
}
