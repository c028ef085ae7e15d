/*
 * Builds the application's object graph as a Dagger component. Each field holds a javax.inject
 * Provider, and initialize2 chains them so every factory receives the providers of its
 * dependencies, not finished objects. Bindings run from base pieces (context, config, HTTP
 * clients, executors, handler, time) through logging and crash reporting, beacon-based location,
 * search, theming, map layers and camera logic, and end at the map view and the anchor target
 * step. The provider fields are the shared state. Almost every one is wrapped in DoubleCheck, so
 * each of those bindings yields one instance for the component, and every consumer receives that
 * same instance.
 */
package net.ixdavel.pellatia.app;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import com.ixdavel.pellatia.neighbour.NearestNeighbourModule;
import com.ixdavel.pellatia.neighbour.NearestNeighbourModule_ProvidesNearestNeighbourClientFactory;
import com.ixdavel.pellatia.neighbour.NearestNeighbourModule_ProvidesNearestNeighbourConfigFactory;
import com.ixdavel.pellatia.neighbour.NearestNeighbourModule_ProvidesNearestNeighbourLayerFactory;
import dagger.internal.DoubleCheck;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.detection.BeaconScanner;
import net.ixdavel.multiplatform.beacon.detection.repository.BeaconRepository;
import net.ixdavel.multiplatform.beacon.filter.Filter;
import net.ixdavel.multiplatform.beacon.info.provider.BeaconInfoProvider;
import net.ixdavel.multiplatform.beacon.info.repository.BeaconInfoRepository;
import net.ixdavel.multiplatform.beacon.location.BeaconLocationProvider;
import net.ixdavel.multiplatform.beacon.location.calculator.accuracy.AccuracyCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.altitude.AltitudeCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.latlng.BeaconLatLngCalculator;
import net.ixdavel.multiplatform.beacon.location.calculator.level.LevelCalculator;
import net.ixdavel.multiplatform.beacon.location.factory.BeaconLocationFactory;
import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.core.model.LatLng;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.ui.camera.CameraUpdateProvider;
import net.ixdavel.multiplatform.ui.camera.NavigationCameraHandler;
import net.ixdavel.multiplatform.ui.camera.location.CameraLocationProvider;
import net.ixdavel.pellatia.activity.AppModule;
import net.ixdavel.pellatia.addcheckpoint.AddStopLayer;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.infrastructure.AutoCompletePlaceProvider;
import net.ixdavel.pellatia.android.base.intent.IntentPublishValidator;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.base.locale.LocaleProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.app.logging.LoggingModule;
import net.ixdavel.pellatia.app.logging.LoggingModule_ProvideLoggerFactory;
import net.ixdavel.pellatia.app.logging.LoggingModule_ProvideLoggingClientFactory;
import net.ixdavel.pellatia.app.logging.LoggingModule_ProvideMetaDataProvidersFactory;
import net.ixdavel.pellatia.app.logging.LoggingModule_ProvidesLogStorageFactory;
import net.ixdavel.pellatia.app.logging.LoggingModule_ProvidesOnlineLoggerFactory;
import net.ixdavel.pellatia.app.network.NetworkModule;
import net.ixdavel.pellatia.audio.AudioStreamHandler;
import net.ixdavel.pellatia.config.CourierConfigModule;
import net.ixdavel.pellatia.core.communication.HttpClientBuilderProvider;
import net.ixdavel.pellatia.core.logger.connector.LoggingClient;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider;
import net.ixdavel.pellatia.correction.StopCorrectionModule;
import net.ixdavel.pellatia.correction.StopCorrectionModule_ProvideStopCorrectionLayerFactory;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.communication.CourierClientModule;
import net.ixdavel.pellatia.feedback.FeedbackModule;
import net.ixdavel.pellatia.feedback.FeedbackModule_ProvideClosureMapLayerFactory;
import net.ixdavel.pellatia.feedback.closures.map.ClosureSelectionMapLayer;
import net.ixdavel.pellatia.feedback.zendesk.ZendeskModule;
import net.ixdavel.pellatia.growl.GrowlModule;
import net.ixdavel.pellatia.growls.CheckpointGrowlModule;
import net.ixdavel.pellatia.growls.CheckpointGrowlModule_ProvideCheckpointGrowlAdapterFactory;
import net.ixdavel.pellatia.growls.StopGrowlAdapter;
import net.ixdavel.pellatia.location.LocationModule;
import net.ixdavel.pellatia.location.LocationModule_ProvideLocationStorageFactory;
import net.ixdavel.pellatia.location.beacon.BeaconCalculatorsModule;
import net.ixdavel.pellatia.location.beacon.BeaconCalculatorsModule_ProvideAccuracyCalculatorFactory;
import net.ixdavel.pellatia.location.beacon.BeaconCalculatorsModule_ProvideAltitudeCalculatorFactory;
import net.ixdavel.pellatia.location.beacon.BeaconCalculatorsModule_ProvideBeaconLocationCalculatorFactory;
import net.ixdavel.pellatia.location.beacon.BeaconCalculatorsModule_ProvideLevelCalculatorFactory;
import net.ixdavel.pellatia.location.beacon.BeaconDiscoveryModule;
import net.ixdavel.pellatia.location.beacon.BeaconDiscoveryModule_ProvideBeaconInfoRepositoryFactory;
import net.ixdavel.pellatia.location.beacon.BeaconDiscoveryModule_ProvideBeaconProviderFactory;
import net.ixdavel.pellatia.location.beacon.BeaconDiscoveryModule_ProvideBeaconRepositoryFactory;
import net.ixdavel.pellatia.location.beacon.BeaconDiscoveryModule_ProvideBeaconSignalScannerFactory;
import net.ixdavel.pellatia.location.beacon.BeaconDiscoveryModule_ProvideNavigationStartedBeaconInfoUpdaterFactory;
import net.ixdavel.pellatia.location.beacon.BeaconDiscoveryModule_ProvideOnInitialLocationBeaconInfoUpdaterFactory;
import net.ixdavel.pellatia.location.beacon.BeaconDiscoveryModule_ProvidesBeaconFactoryFactory;
import net.ixdavel.pellatia.location.beacon.BeaconLocationModule;
import net.ixdavel.pellatia.location.beacon.BeaconLocationModule_ProvideBeaconLocationFactoryFactory;
import net.ixdavel.pellatia.location.beacon.BeaconLocationModule_ProvideBeaconLocationProviderFactory;
import net.ixdavel.pellatia.location.beacon.BeaconLocationModule_ProvideHybridLocationProviderFactory;
import net.ixdavel.pellatia.location.beacon.BeaconLocationModule_ProvideKalmanLatLngFilterFactory;
import net.ixdavel.pellatia.location.beacon.BeaconLocationModule_ProvideRatioLocationValidatorFactory;
import net.ixdavel.pellatia.location.gps.GpsFixProvider;
import net.ixdavel.pellatia.location.persistence.LocationStorage;
import net.ixdavel.pellatia.map.MapModule;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraController;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.map.layer.MapLayerManager;
import net.ixdavel.pellatia.map.style.MapStyleProvider;
import net.ixdavel.pellatia.mapbox.MapboxMapConfig;
import net.ixdavel.pellatia.mapbox.MapboxMapDelegate;
import net.ixdavel.pellatia.mapbox.MapboxMapModule;
import net.ixdavel.pellatia.mapbox.MapboxMapModule_GetMapBoxLocationSourceWrapperFactory;
import net.ixdavel.pellatia.mapbox.MapboxMapModule_ProvideCameraControllerFactory;
import net.ixdavel.pellatia.mapbox.MapboxMapModule_ProvideLocationLayerWrapperFactory;
import net.ixdavel.pellatia.mapbox.MapboxMapModule_ProvideMapLayerManagerFactory;
import net.ixdavel.pellatia.mapbox.MapboxMapModule_ProvideMapSurfaceListenerDelegateFactory;
import net.ixdavel.pellatia.mapbox.MapboxMapModule_ProvideMapboxMapDelegateFactory;
import net.ixdavel.pellatia.mapbox.MapboxMapModule_ProvideSymbolLayerFactoryFactory;
import net.ixdavel.pellatia.mapbox.MapboxMapModule_ProvidesMapStyleProviderFactory;
import net.ixdavel.pellatia.mapbox.MapboxMapModule_ProvidesMapViewFactoryFactory;
import net.ixdavel.pellatia.mapbox.MapboxMapModule_ProvidesMapViewProviderFactory;
import net.ixdavel.pellatia.mapbox.MapboxMapModule_ProvidesMapboxThemeSwitcherFactory;
import net.ixdavel.pellatia.mapbox.MapboxMapModule_ProvidesRetrofitMapStyleUrlProviderFactory;
import net.ixdavel.pellatia.mapbox.MapboxMapSurfaceListenerDelegate;
import net.ixdavel.pellatia.mapbox.MapboxMapViewFactory;
import net.ixdavel.pellatia.mapbox.MapboxMapViewFactory_Factory;
import net.ixdavel.pellatia.mapbox.location.MapBoxLocationEngineDelegate;
import net.ixdavel.pellatia.message.MessageModule;
import net.ixdavel.pellatia.navigation.NavigationModule;
import net.ixdavel.pellatia.navigation.NavigationModule_ProvideNavigationMetaDataProviderFactory;
import net.ixdavel.pellatia.navigation.camera.CameraModule;
import net.ixdavel.pellatia.navigation.camera.CameraModule_NavigationCameraUpdateProviderFactory;
import net.ixdavel.pellatia.navigation.camera.CameraModule_ProvideCameraLocationProviderFactory;
import net.ixdavel.pellatia.navigation.camera.CameraModule_ProvideMapBoxSpeedToZoomConverterFactory;
import net.ixdavel.pellatia.navigation.camera.CameraModule_ProvideTiltProviderFactory;
import net.ixdavel.pellatia.navigation.camera.CameraModule_ProvidesHeadingCalculatorFactory;
import net.ixdavel.pellatia.navigation.camera.CameraModule_ProvidesPaddingProviderFactory;
import net.ixdavel.pellatia.navigation.camera.CameraModule_ProvidesPreferenceAdjustedZoomProviderFactory;
import net.ixdavel.pellatia.navigation.camera.CameraModule_ProvidesSpeedToZoomConverterFactory;
import net.ixdavel.pellatia.navigation.emergencylane.EmergencyLaneWarningModule;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementModule;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementModule_ProvideEnforcementControllerFactory;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementRepository;
import net.ixdavel.pellatia.navigation.idle.IdleWatcherModule;
import net.ixdavel.pellatia.navigation.route.geojson.GeoJsonCreatorProvider;
import net.ixdavel.pellatia.navigation.statistics.SpeedStatisticsModule;
import net.ixdavel.pellatia.navigation.turncommands.DirectionArrowLayer;
import net.ixdavel.pellatia.navigation.turncommands.TurnCommandLayer;
import net.ixdavel.pellatia.navigation.voice.AudioModule;
import net.ixdavel.pellatia.navigation.voice.AudioModule_ProvideAudioStreamHandlerFactory;
import net.ixdavel.pellatia.navigation.voice.AudioModule_ProvideTextToSpeechHandlerFactory;
import net.ixdavel.pellatia.reporting.ReportModule;
import net.ixdavel.pellatia.reporting.ReportModule_ProvideCrashReportControllerFactory;
import net.ixdavel.pellatia.reporting.ReportModule_ProvidesAnrWatchDogHandlerFactory;
import net.ixdavel.pellatia.reporting.ReportModule_ProvidesCrashReportClientFactory;
import net.ixdavel.pellatia.reporting.ReportModule_ProvidesCrashReportStorageFactory;
import net.ixdavel.pellatia.reporting.crash.CrashReportController;
import net.ixdavel.pellatia.routing.NavigationEngineModule;
import net.ixdavel.pellatia.routing.OnRouteTrackerModule;
import net.ixdavel.pellatia.routing.ProgressTrackerModule;
import net.ixdavel.pellatia.routing.RouteRepositoryModule;
import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;
import net.ixdavel.pellatia.routing.location.LocationRepositoryModule;
import net.ixdavel.pellatia.routing.prediction.PredictionModule;
import net.ixdavel.pellatia.routing.projection.ProjectionModule;
import net.ixdavel.pellatia.routing.session.SessionModule;
import net.ixdavel.pellatia.search.PlaceProviderModule;
import net.ixdavel.pellatia.search.PlaceProviderModule_ProvideAutoCompletePlaceProviderFactory;
import net.ixdavel.pellatia.search.PlaceProviderModule_ProvidePlaceClientFactory;
import net.ixdavel.pellatia.security.AuthenticationModule;
import net.ixdavel.pellatia.speech.SpeechModule;
import net.ixdavel.pellatia.telemetry.TelemetryModule;
import net.ixdavel.pellatia.theming.ThemeModule;
import net.ixdavel.pellatia.theming.ThemeModule_ProvideDialogThemeProviderFactory;
import net.ixdavel.pellatia.theming.ThemeModule_ProvideThemeProviderFactory;
import net.ixdavel.pellatia.thesis.ThesisModule;
import net.ixdavel.pellatia.thesis.ThesisModule_ProvideGpsAccuracyNotifierFactory;
import net.ixdavel.pellatia.thesis.accuracy.notifier.GpsAccuracyNotifier;
import net.ixdavel.pellatia.traffic.events.TrafficEventModule;
import net.ixdavel.pellatia.traffic.events.TrafficEventModule_ProvideTrafficEventControllerFactory;
import net.ixdavel.pellatia.traffic.events.TrafficEventModule_ProvideTrafficEventProviderFactory;
import net.ixdavel.pellatia.traffic.events.TrafficEventModule_ProvidesTrafficEventLayerFactory;
import net.ixdavel.pellatia.traffic.events.rating.RatingModule;
import net.ixdavel.pellatia.ui.AutoCompletePlaceSearchEntryProvider;
import net.ixdavel.pellatia.update.AppUpdateModule;
import net.ixdavel.pellatia.wizard.TourWizardModule;
import net.ixdavel.pellatia.wizard.add.AddStopStepModule;
import net.ixdavel.pellatia.wizard.add.AddStopStepModule_ProvidesAddStopFragmentFactory;
import net.ixdavel.pellatia.wizard.anchors.AnchorModule;
import net.ixdavel.pellatia.wizard.anchors.AnchorModule_ProvideAnchorLayerFactory;
import net.ixdavel.pellatia.wizard.anchors.AnchorModule_ProvideAnchorTargetWorkflowFactory;
import net.ixdavel.pellatia.wizard.anchors.target.AnchorTargetLayer;
import net.ixdavel.pellatia.wizard.anchors.target.AnchorTargetStep;
import net.ixdavel.pellatia.wizard.breaks.BreakInputModule;
import net.ixdavel.pellatia.wizard.correction.CorrectionModule;
import net.ixdavel.pellatia.wizard.destination.DestinationStepModule;

import okhttp3.OkHttpClient;

/**
 * Holds one Provider per binding instead of the bound object, so a consumer gets a handle and the
 * object is built only on its first get(). The fields are assigned inside initialize2 rather than
 * where they are declared, so they are not final and read as null until that method has run.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Built from the light-based switcher provider. This single scoped AppThemeHandler feeds
   * ThemeModule's theme provider, the AppThemeProvider and the Mapbox theme switcher, so all three
   * follow the same switcher.
   */
  private Provider<AppThemeHandler> appThemeSwitcherProvider;

  /**
   * Consumed by the add-stop fragment binding, which takes this field as an argument, so it is
   * assigned just before that binding.
   */
  private Provider<AutoCompletePlaceSearchEntryProvider> autoCompletePlaceSearchEntryProvider;

  /**
   * One shared MapBoxLocationEngineDelegate. The location layer wrapper and the
   * MapboxMapViewFactory both receive this same provider, so both see the same delegate instance.
   */
  private Provider<MapBoxLocationEngineDelegate> getMapBoxLocationSourceWrapperProvider;

  /**
   * The only binding in initialize2 that is not wrapped in DoubleCheck, so each get() on it builds
   * a new MapboxMapViewFactory. Its only consumer in that method is the scoped
   * providesMapViewFactoryProvider.
   */
  private Provider<MapboxMapViewFactory> mapboxMapViewFactoryProvider;

  /**
   * Merges the camera location, heading, zoom, tilt and padding providers into one
   * CameraUpdateProvider. The NavigationCameraHandler binding is built on top of it.
   */
  private Provider<CameraUpdateProvider> navigationCameraUpdateProvider;

  /**
   * OkHttpClient shared by the beacon info provider, the place client, the traffic event provider
   * and the map style URL provider. initialize2 reads it but never assigns it, so it must already
   * be set.
   */
  private Provider<OkHttpClient> provideAccessTokenHttpClientProvider;

  /**
   * The accuracy, altitude, level and lat/lng calculators take only BeaconCalculatorsModule, and
   * all four are handed to the beacon location factory.
   */
  private Provider<AccuracyCalculator> provideAccuracyCalculatorProvider;

  /**
   * AddStopLayer built from the CourierModule of this package. It is one of the sixteen layers
   * collected into the map layer list.
   */
  private Provider<AddStopLayer> provideAddStopLayerProvider;

  private Provider<AltitudeCalculator> provideAltitudeCalculatorProvider;

  /**
   * The same AnchorTargetLayer instance is drawn as a map layer and handed to the anchor target
   * workflow, because both read this scoped provider.
   */
  private Provider<AnchorTargetLayer> provideAnchorLayerProvider;

  /**
   * Wired last, because it needs the map view provider, the anchor layer and the camera controller
   * to be assigned first.
   */
  private Provider<AnchorTargetStep> provideAnchorTargetWorkflowProvider;

  /**
   * AppThemeProvider derived from the shared switcher. It is read by the symbol layer factory, the
   * probe trail layer, the trip layer and the direction arrow layer.
   */
  private Provider<AppThemeProvider> provideAppThemeProvider;

  /**
   * The text-to-speech handler takes this provider, so it has to be assigned before that handler.
   */
  private Provider<AudioStreamHandler> provideAudioStreamHandlerProvider;

  private Provider<AutoCompletePlaceProvider> provideAutoCompletePlaceProvider;

  /**
   * List of available map styles. Its only consumer is the Mapbox theme switcher.
   */
  private Provider<List<MapStyleProvider.MapStyle>> provideAvailableMapStylesProvider;

  /**
   * Built from the beacon info provider. The beacon repository, the signal scanner and both beacon
   * info updaters share this one instance.
   */
  private Provider<BeaconInfoRepository> provideBeaconInfoRepositoryProvider;

  private Provider<BeaconLatLngCalculator> provideBeaconLocationCalculatorProvider;

  private Provider<BeaconLocationFactory> provideBeaconLocationFactoryProvider;

  /**
   * Beacon-only location source. The hybrid location provider combines it with the Android
   * location provider.
   */
  private Provider<BeaconLocationProvider> provideBeaconLocationProvider;

  private Provider<BeaconInfoProvider> provideBeaconProvider;

  /**
   * Read by the signal scanner and the beacon location provider, so both work on the same
   * BeaconRepository.
   */
  private Provider<BeaconRepository> provideBeaconRepositoryProvider;

  private Provider<BeaconScanner> provideBeaconSignalScannerProvider;

  /**
   * Built from the raw Context, the handler and the NavigationCameraHandler. The map view factory
   * and the anchor target workflow share it.
   */
  private Provider<CameraController> provideCameraControllerProvider;

  /**
   * First step of the camera chain. It is built from time, the on-route predictor and the speed
   * tracker, and none of these three is assigned in initialize2.
   */
  private Provider<CameraLocationProvider> provideCameraLocationProvider;

  /**
   * Its type is StopGrowlAdapter, and it is built only from the raw Context provider.
   */
  private Provider<StopGrowlAdapter> provideCheckpointGrowlAdapterProvider;

  /**
   * Its type is CourierRepository. The add-stop fragment, the job and trip layers and the anchor
   * target workflow all read this field, so they share one repository. It is not assigned in
   * initialize2.
   */
  private Provider<CourierRepository> provideCheckpointOrganizerProvider;

  /**
   * HttpClientBuilderProvider used only by the logging client. It is a separate binding from the
   * ready-built OkHttpClient in provideAccessTokenHttpClientProvider.
   */
  private Provider<HttpClientBuilderProvider> provideClientProvider;

  private Provider<ClosureSelectionMapLayer> provideClosureMapLayerProvider;

  /**
   * Holds a TurnCommandLayer even though the field is named for a contact layer. It is built from
   * context, navigation state, the event handler, the map position updater and the symbol layer
   * factory.
   */
  private Provider<TurnCommandLayer> provideContactLayerProvider;

  /**
   * Raw Android Context. It is kept apart from provideContextProvider2, which holds a
   * ContextProvider. Each factory's create signature fixes which one it takes, so mixing the two
   * would not compile.
   */
  private Provider<Context> provideContextProvider;

  /**
   * ContextProvider wrapper. The country code provider, audio, text-to-speech and the beacon
   * signal scanner use it instead of the raw Context.
   */
  private Provider<ContextProvider> provideContextProvider2;

  /**
   * RoutingExecutor passed to the beacon location provider, the hybrid location provider and the
   * NavigationCameraHandler. It is a different type from the plain Executor bindings.
   */
  private Provider<RoutingExecutor> provideCoreExecutorProvider;

  private Provider<CountryCodeProvider> provideCountryCodeProvider;

  private Provider<CrashReportController> provideCrashReportControllerProvider;

  private Provider<CurrentActivityProvider> provideCurrentActivityProvider;

  /**
   * ScheduledExecutorService whose only consumer is the traffic event controller.
   */
  private Provider<ScheduledExecutorService> provideDefaultScheduledExecutorServiceProvider;

  /**
   * Dialog theme shared by the search entry, the add-stop fragment and the anchor target workflow.
   * It must be assigned before all three.
   */
  private Provider<DialogThemeProvider> provideDialogThemeProvider;

  private Provider<DirectionArrowLayer> provideDirectionArrowLayerProvider;

  /**
   * Its type is EnforcementRepository. It is built from the route position tracker, navigation
   * state and the event handler, and it feeds the enforcements layer.
   */
  private Provider<EnforcementRepository> provideEnforcementControllerProvider;

  /**
   * General Executor. It has the same type as provideMapOperationExecutorProvider, so passing one
   * where the other belongs still compiles. This one goes to the online logger, the crash
   * controller, the beacon info provider, the traffic controller, the anchor layer and the map
   * view factory.
   */
  private Provider<Executor> provideExecutorProvider;

  /**
   * Built from context, the theme provider and Geodesy. Its only consumer is the route layer.
   */
  private Provider<GeoJsonCreatorProvider> provideGeoJsonCreatorProvider;

  /**
   * Geodesy shared by the beacon, traffic, route, layer and camera bindings. It is not assigned in
   * initialize2.
   */
  private Provider<Geodesy> provideGeodesyProvider;

  /**
   * Must be assigned before the navigation statistics handler, which takes this provider as its
   * last argument.
   */
  private Provider<GpsAccuracyNotifier> provideGpsAccuracyNotifierProvider;

  private Provider<GpsFixProvider> provideGpsFixProvider;

  /**
   * Android Handler read by the GPS accuracy notifier, the search entry, the light-based theme
   * switcher, the location source wrapper, the nearest neighbour client, the layer manager and the
   * camera controller.
   */
  private Provider<Handler> provideHandlerProvider;

  /**
   * Its type is LocationProvider. It merges the Android location provider with the beacon location
   * provider, uses the ratio validator and runs on the core executor. providesLocationProvider
   * wraps it again.
   */
  private Provider<LocationProvider> provideHybridLocationProvider;

  /**
   * Validator list from PellatiaApplicationModule. The intent publisher takes it, so it must be
   * assigned first.
   */
  private Provider<List<IntentPublishValidator>> provideIntentPublishValidatorProvider;

  private Provider<IntentPublisher> provideIntentPublisherProvider;

  /**
   * Filter<LatLng> from BeaconLocationModule. It is one of the seven inputs of the beacon location
   * factory.
   */
  private Provider<Filter<LatLng>> provideKalmanLatLngFilterProvider;

  private Provider<LevelCalculator> provideLevelCalculatorProvider;

  private Provider<LocaleProvider> provideLocaleProvider;

  /**
   * A MapLayer that wraps the location source delegate. It also uses navigation events, navigation
   * state and the map location update rate.
   */
  private Provider<MapLayer> provideLocationLayerWrapperProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  /**
   * Built from LocationModule alone. Its only consumer is the MapboxMapViewFactory.
   */
  private Provider<LocationStorage> provideLocationStorageProvider;

  /**
   * Array binding built from config and the online logger, so log output shares the online logger
   * that crash reporting uses.
   */
  private Provider<Logger[]> provideLoggerProvider;

  /**
   * Built from config and the HttpClientBuilderProvider. The online logger takes it together with
   * storage and the executor.
   */
  private Provider<LoggingClient> provideLoggingClientProvider;

  /**
   * Holds a NavigationCameraHandler despite its name. It is built from
   * navigationCameraUpdateProvider and the core executor, and the camera controller reads it.
   */
  private Provider<NavigationCameraHandler> provideMapBoxSpeedToZoomConverterProvider;

  /**
   * Receives the full layer list along with the context, handler, map operation executor and map
   * delegate, so it must follow all of them.
   */
  private Provider<MapLayerManager> provideMapLayerManagerProvider;

  /**
   * The one place where all sixteen layer providers are gathered into a list.
   */
  private Provider<List<MapLayer>> provideMapLayersProvider;

  private Provider<Executor> provideMapOperationExecutorProvider;

  private Provider<MapboxMapSurfaceListenerDelegate> provideMapSurfaceListenerDelegateProvider;

  /**
   * Built from the raw Context by PellatiaApplicationModule. It is one of the ten inputs of the
   * MapboxMapViewFactory.
   */
  private Provider<MapboxMapConfig> provideMapboxMapConfigProvider;

  private Provider<MapboxMapDelegate> provideMapboxMapDelegateProvider;

  /**
   * Array built from context, config, navigation metadata and country code. It links navigation
   * state into logging metadata.
   */
  private Provider<MetaDataProvider[]> provideMetaDataProvidersProvider;

  /**
   * Wires the second batch of bindings. The order of assignments is a hard rule. Each factory
   * captures the provider fields exactly as they are when its line runs, so a field used as an
   * argument must be assigned on an earlier line. Fields this method reads but never sets, such as
   * provideHandlerProvider, provideNavigationStateProvider, providePellatiaConfigProvider,
   * provideTimeProvider and provideLocationRepositoryProvider, must be set before this method is
   * called. A null captured here stays null inside the factory and fails only at the first get(),
   * far from this code. Nothing is built here: DoubleCheck delays every module call until its
   * first get(). The two CourierModule parameters are different classes. courierModuleParam29 is
   * the CourierModule of this package, and courierModuleParam32 comes from the trip package.
   */
  private void initialize2(
      final AppModule appModuleParam,
      final PellatiaApplicationModule pellatiaApplicationModuleParam1,
      final BaseApplicationModule baseApplicationModuleParam2,
      final PersistenceModule persistenceModuleParam3,
      final NetworkModule networkModuleParam4,
      final LoggingModule loggingModuleParam5,
      final LocationModule locationModuleParam6,
      final PlaceProviderModule placeProviderModuleParam7,
      final ReportModule reportModuleParam8,
      final NavigationModule navigationModuleParam9,
      final CameraModule cameraModuleParam10,
      final EnforcementModule enforcementModuleParam11,
      final NavigationEngineModule navigationEngineModuleParam12,
      final RouteRepositoryModule routeRepositoryModuleParam13,
      final SessionModule sessionModuleParam14,
      final ProgressTrackerModule progressTrackerModuleParam15,
      final OnRouteTrackerModule onRouteTrackerModuleParam16,
      final LocationRepositoryModule locationRepositoryModuleParam17,
      final ProjectionModule projectionModuleParam18,
      final PredictionModule predictionModuleParam19,
      final IdleWatcherModule idleWatcherModuleParam20,
      final SpeedStatisticsModule speedStatisticsModuleParam21,
      final AuthenticationModule authenticationModuleParam22,
      final TelemetryModule telemetryModuleParam23,
      final BeaconLocationModule beaconLocationModuleParam24,
      final BeaconDiscoveryModule beaconDiscoveryModuleParam25,
      final BeaconCalculatorsModule beaconCalculatorsModuleParam26,
      final ThesisModule thesisModuleParam27,
      final MapActivityModule mapActivityModuleParam28,
      final CourierModule courierModuleParam29,
      final MapModule mapModuleParam30,
      final MapboxMapModule mapboxMapModuleParam31,
      final net.ixdavel.pellatia.trip.CourierModule courierModuleParam32,
      final CourierClientModule courierClientModuleParam33,
      final CheckpointGrowlModule checkpointGrowlModuleParam34,
      final BaseMapActivityModule baseMapActivityModuleParam35,
      final GrowlModule growlModuleParam36,
      final TrafficEventModule trafficEventModuleParam37,
      final RatingModule ratingModuleParam38,
      final FeedbackModule feedbackModuleParam39,
      final EmergencyLaneWarningModule emergencyLaneWarningModuleParam40,
      final SpeechModule speechModuleParam41,
      final AudioModule audioModuleParam42,
      final MessageModule messageModuleParam43,
      final NearestNeighbourModule nearestNeighbourModuleParam44,
      final AppUpdateModule appUpdateModuleParam45,
      final StopCorrectionModule stopCorrectionModuleParam46,
      final TourWizardModule tourWizardModuleParam47,
      final AddStopStepModule addStopStepModuleParam48,
      final AnchorModule anchorModuleParam49,
      final BreakInputModule breakInputModuleParam50,
      final DestinationStepModule destinationStepModuleParam51,
      final CorrectionModule correctionModuleParam52,
      final ZendeskModule zendeskModuleParam53,
      final CourierConfigModule courierConfigModuleParam54,
      final ThemeModule themeModuleParam55,
      final Application applicationParam) {
    // The navigation statistics handler on the next line takes this field, so it comes first. It
    // also reads provideGpsFixProvider, which must be set beforehand just like the fields named in
    // the method comment.
    this.provideGpsAccuracyNotifierProvider =
        DoubleCheck.provider(
            ThesisModule_ProvideGpsAccuracyNotifierFactory.create(thesisModuleParam27, provideHandlerProvider, provideGpsFixProvider, provideNavigationStateProvider, provideLocationRepositoryProvider));
    // The ten-argument handler also reads provideSettingEntityFactoryProvider,
    // provideNavigationEventHandlerProvider, providesMapPositionUpdaterProvider and
    // providesTestableFeaturesRepositoryProvider, none of which are assigned here. Its instance
    // later reaches logging metadata through provideNavigationMetaDataProvider.
    this.provideNavigationStatisticsHandlerProvider =
        DoubleCheck.provider(
            BaseApplicationModule_ProvideNavigationStatisticsHandlerFactory.create(baseApplicationModuleParam2, provideContextProvider, provideSettingEntityFactoryProvider, provideGeodesyProvider, provideLocationRepositoryProvider, provideNavigationStateProvider, provideNavigationEventHandlerProvider, providesMapPositionUpdaterProvider, providesTestableFeaturesRepositoryProvider, provideGpsAccuracyNotifierProvider));
    // Takes only the module. Its one requirement is to come before the crash report controller,
    // which reads it.
    this.providesCrashReportStorageProvider =
        DoubleCheck.provider(
            ReportModule_ProvidesCrashReportStorageFactory.create(reportModuleParam8));
    // Opens the logging chain of storage, client and online logger. The online logger needs all
    // three providers assigned.
    this.providesLogStorageProvider =
        DoubleCheck.provider(LoggingModule_ProvidesLogStorageFactory.create(loggingModuleParam5));
    // Pairs config with the HttpClientBuilderProvider rather than the shared OkHttpClient.
    this.provideLoggingClientProvider =
        DoubleCheck.provider(
            LoggingModule_ProvideLoggingClientFactory.create(loggingModuleParam5, providePellatiaConfigProvider, provideClientProvider));
    // Built from storage, the general executor and the logging client. Because it is scoped, the
    // crash report client and the Logger[] binding both receive this same online logger.
    this.providesOnlineLoggerProvider =
        DoubleCheck.provider(
            LoggingModule_ProvidesOnlineLoggerFactory.create(loggingModuleParam5, providesLogStorageProvider, provideExecutorProvider, provideLoggingClientProvider));
    // Wraps the online logger, so it must follow it.
    this.providesCrashReportClientProvider =
        DoubleCheck.provider(
            ReportModule_ProvidesCrashReportClientFactory.create(reportModuleParam8, providesOnlineLoggerProvider));
    // Needs config, storage, the crash report client and the general executor, so the three report
    // bindings above must precede it.
    this.provideCrashReportControllerProvider =
        DoubleCheck.provider(
            ReportModule_ProvideCrashReportControllerFactory.create(reportModuleParam8, providePellatiaConfigProvider, providesCrashReportStorageProvider, providesCrashReportClientProvider, provideExecutorProvider));
    // Needs no other binding, so its position among these lines is free.
    this.providesAnrWatchDogHandlerProvider =
        DoubleCheck.provider(
            ReportModule_ProvidesAnrWatchDogHandlerFactory.create(reportModuleParam8));
    // Needs only BaseApplicationModule, so its position among these lines is free.
    this.providesPellatiaUncaughtExceptionHandlerProvider =
        DoubleCheck.provider(
            BaseApplicationModule_ProvidesPellatiaUncaughtExceptionHandlerFactory.create(baseApplicationModuleParam2));
    // Built from config and the same online logger as the crash report client.
    this.provideLoggerProvider =
        DoubleCheck.provider(LoggingModule_ProvideLoggerFactory.create(loggingModuleParam5, providePellatiaConfigProvider, providesOnlineLoggerProvider));
    // Chain from GPS accuracy notifier to statistics handler to this metadata provider to the
    // MetaDataProvider array. Each step reads the one before it.
    this.provideNavigationMetaDataProvider =
        DoubleCheck.provider(NavigationModule_ProvideNavigationMetaDataProviderFactory.create(navigationModuleParam9, provideLocationRepositoryProvider, provideNavigationStateProvider, provideNavigationStatisticsHandlerProvider));
    // Uses the ContextProvider wrapper, not the raw Context.
    this.provideCountryCodeProvider =
        DoubleCheck.provider(BaseApplicationModule_ProvideCountryCodeProviderFactory.create(baseApplicationModuleParam2, provideContextProvider2));
    // Reads both the navigation metadata and the country code provider, so those two assignments
    // must stay above.
    this.provideMetaDataProvidersProvider =
        DoubleCheck.provider(LoggingModule_ProvideMetaDataProvidersFactory.create(loggingModuleParam5, provideContextProvider, providePellatiaConfigProvider, provideNavigationMetaDataProvider, provideCountryCodeProvider));
    // Built from the raw Context only.
    this.providePersistenceProvider =
        DoubleCheck.provider(PersistenceModule_ProvidePersistenceProviderFactory.create(persistenceModuleParam3, provideContextProvider));
    // Must come before text-to-speech, which takes this handler.
    this.provideAudioStreamHandlerProvider =
        DoubleCheck.provider(AudioModule_ProvideAudioStreamHandlerFactory.create(audioModuleParam42, provideContextProvider2));
    this.provideLocaleProvider =
        DoubleCheck.provider(BaseApplicationModule_ProvideLocaleProviderFactory.create(baseApplicationModuleParam2));
    // Needs the ContextProvider, the audio stream handler and the locale provider, all assigned
    // above.
    this.provideTextToSpeechHandlerProvider =
        DoubleCheck.provider(AudioModule_ProvideTextToSpeechHandlerFactory.create(audioModuleParam42, provideContextProvider2, provideAudioStreamHandlerProvider, provideLocaleProvider));
    // The permission handler on the next line takes this validator provider, so the pair stays in
    // this order.
    this.providePermissionRequestValidatorsProvider =
        DoubleCheck.provider(PellatiaApplicationModule_ProvidePermissionRequestValidatorsFactory.create(pellatiaApplicationModuleParam1));
    this.providesPermissionRequestHandlerProvider =
        DoubleCheck.provider(BaseApplicationModule_ProvidesPermissionRequestHandlerFactory.create(baseApplicationModuleParam2, providePermissionRequestValidatorsProvider));
    // Same pattern as the permission pair: validators first, then the publisher that receives
    // them.
    this.provideIntentPublishValidatorProvider =
        DoubleCheck.provider(PellatiaApplicationModule_ProvideIntentPublishValidatorFactory.create(pellatiaApplicationModuleParam1));
    this.provideIntentPublisherProvider =
        DoubleCheck.provider(BaseApplicationModule_ProvideIntentPublisherFactory.create(baseApplicationModuleParam2, provideIntentPublishValidatorProvider));
    // Start of the beacon chain. The beacon factory needs only the time provider.
    this.providesBeaconFactoryProvider =
        DoubleCheck.provider(BeaconDiscoveryModule_ProvidesBeaconFactoryFactory.create(beaconDiscoveryModuleParam25, provideTimeProvider));
    // Reads the general executor, config, the shared OkHttpClient and providesGsonProvider.
    // providesGsonProvider is not assigned in initialize2.
    this.provideBeaconProvider =
        DoubleCheck.provider(BeaconDiscoveryModule_ProvideBeaconProviderFactory.create(beaconDiscoveryModuleParam25, provideExecutorProvider, providePellatiaConfigProvider, provideAccessTokenHttpClientProvider, providesGsonProvider));
    // Wraps the beacon info provider. Every later beacon binding reads this repository rather than
    // the provider.
    this.provideBeaconInfoRepositoryProvider =
        DoubleCheck.provider(BeaconDiscoveryModule_ProvideBeaconInfoRepositoryFactory.create(beaconDiscoveryModuleParam25, provideBeaconProvider));
    // Needs time, the beacon factory and the info repository.
    this.provideBeaconRepositoryProvider =
        DoubleCheck.provider(BeaconDiscoveryModule_ProvideBeaconRepositoryFactory.create(beaconDiscoveryModuleParam25, provideTimeProvider, providesBeaconFactoryProvider, provideBeaconInfoRepositoryProvider));
    // Receives the same repository instances as the beacon location provider, because both read
    // the scoped fields.
    this.provideBeaconSignalScannerProvider =
        DoubleCheck.provider(BeaconDiscoveryModule_ProvideBeaconSignalScannerFactory.create(beaconDiscoveryModuleParam25, provideContextProvider2, provideBeaconRepositoryProvider, provideBeaconInfoRepositoryProvider));
    // The four calculators take only the module, so their order among themselves is free. All must
    // precede the location factory.
    this.provideAccuracyCalculatorProvider =
        DoubleCheck.provider(BeaconCalculatorsModule_ProvideAccuracyCalculatorFactory.create(beaconCalculatorsModuleParam26));
    this.provideAltitudeCalculatorProvider =
        DoubleCheck.provider(BeaconCalculatorsModule_ProvideAltitudeCalculatorFactory.create(beaconCalculatorsModuleParam26));
    this.provideLevelCalculatorProvider =
        DoubleCheck.provider(BeaconCalculatorsModule_ProvideLevelCalculatorFactory.create(beaconCalculatorsModuleParam26));
    this.provideBeaconLocationCalculatorProvider =
        DoubleCheck.provider(BeaconCalculatorsModule_ProvideBeaconLocationCalculatorFactory.create(beaconCalculatorsModuleParam26));
    // Built from the module alone. The location factory on the next line reads it.
    this.provideKalmanLatLngFilterProvider =
        DoubleCheck.provider(BeaconLocationModule_ProvideKalmanLatLngFilterFactory.create(beaconLocationModuleParam24));
    // Seven inputs: Geodesy, time, the four calculators and the LatLng filter. Any of these moved
    // below this line would be captured as null.
    this.provideBeaconLocationFactoryProvider =
        DoubleCheck.provider(BeaconLocationModule_ProvideBeaconLocationFactoryFactory.create(beaconLocationModuleParam24, provideGeodesyProvider, provideTimeProvider, provideAccuracyCalculatorProvider, provideAltitudeCalculatorProvider, provideLevelCalculatorProvider, provideBeaconLocationCalculatorProvider, provideKalmanLatLngFilterProvider));
    // Combines the repository, time, Geodesy, the scanner, the location factory and the core
    // executor.
    this.provideBeaconLocationProvider =
        DoubleCheck.provider(BeaconLocationModule_ProvideBeaconLocationProviderFactory.create(beaconLocationModuleParam24, provideBeaconRepositoryProvider, provideTimeProvider, provideGeodesyProvider, provideBeaconSignalScannerProvider, provideBeaconLocationFactoryProvider, provideCoreExecutorProvider));
    // Built from the time provider only. It is used solely by the hybrid location provider.
    this.provideRatioLocationValidatorProvider =
        DoubleCheck.provider(BeaconLocationModule_ProvideRatioLocationValidatorFactory.create(beaconLocationModuleParam24, provideTimeProvider));
    // Reads providesAndroidLocationProvider, which is not assigned here, plus the beacon location
    // provider, the validator and the core executor.
    this.provideHybridLocationProvider =
        DoubleCheck.provider(BeaconLocationModule_ProvideHybridLocationProviderFactory.create(beaconLocationModuleParam24, providesAndroidLocationProvider, provideBeaconLocationProvider, provideRatioLocationValidatorProvider, provideCoreExecutorProvider));
    // Both updaters write into the same BeaconInfoRepository. This one is driven by the location
    // repository and time.
    this.provideOnInitialLocationBeaconInfoUpdaterProvider =
        DoubleCheck.provider(BeaconDiscoveryModule_ProvideOnInitialLocationBeaconInfoUpdaterFactory.create(beaconDiscoveryModuleParam25, provideBeaconInfoRepositoryProvider, provideLocationRepositoryProvider, provideTimeProvider));
    // Driven by the navigation event handler rather than by location.
    this.provideNavigationStartedBeaconInfoUpdaterProvider =
        DoubleCheck.provider(BeaconDiscoveryModule_ProvideNavigationStartedBeaconInfoUpdaterFactory.create(beaconDiscoveryModuleParam25, provideBeaconInfoRepositoryProvider, provideNavigationEventHandlerProvider));
    // Final LocationProvider, built from the hybrid provider and both updaters. The whole beacon
    // chain therefore has to be assigned above it.
    this.providesLocationProvider =
        DoubleCheck.provider(BaseApplicationModule_ProvidesLocationProviderFactory.create(baseApplicationModuleParam2, provideHybridLocationProvider, provideOnInitialLocationBeaconInfoUpdaterProvider, provideNavigationStartedBeaconInfoUpdaterProvider));
    // Takes only LocationModule.
    this.provideLocationStorageProvider =
        DoubleCheck.provider(LocationModule_ProvideLocationStorageFactory.create(locationModuleParam6));
    this.providesMeasurementUnitProvider =
        DoubleCheck.provider(BaseApplicationModule_ProvidesMeasurementUnitProviderFactory.create(baseApplicationModuleParam2));
    // Built from the raw Context only.
    this.provideCheckpointGrowlAdapterProvider =
        DoubleCheck.provider(CheckpointGrowlModule_ProvideCheckpointGrowlAdapterFactory.create(checkpointGrowlModuleParam34, provideContextProvider));
    // Assigned here so that the search entry and the add-stop fragment below can capture it.
    this.provideDialogThemeProvider =
        DoubleCheck.provider(ThemeModule_ProvideDialogThemeProviderFactory.create(themeModuleParam55));
    this.provideWorkflowManagerProvider =
        DoubleCheck.provider(BaseMapActivityModule_ProvideWorkflowManagerFactory.create(baseMapActivityModuleParam35));
    // The place client reuses config, Gson and the shared OkHttpClient.
    this.providePlaceClientProvider =
        DoubleCheck.provider(PlaceProviderModule_ProvidePlaceClientFactory.create(placeProviderModuleParam7, providePellatiaConfigProvider, providesGsonProvider, provideAccessTokenHttpClientProvider));
    // Pairs the place client with the location repository.
    this.provideAutoCompletePlaceProvider =
        DoubleCheck.provider(PlaceProviderModule_ProvideAutoCompletePlaceProviderFactory.create(placeProviderModuleParam7, providePlaceClientProvider, provideLocationRepositoryProvider));
    // Four inputs: raw Context, dialog theme, handler and the autocomplete provider just assigned.
    this.autoCompletePlaceSearchEntryProvider =
        DoubleCheck.provider(BaseMapActivityModule_AutoCompletePlaceSearchEntryProviderFactory.create(baseMapActivityModuleParam35, provideContextProvider, provideDialogThemeProvider, provideHandlerProvider, provideAutoCompletePlaceProvider));
    // Reads provideCurrentActivityProvider, which is not set here, together with the courier
    // repository and the search entry from the line above.
    this.providesAddStopFragmentProvider =
        DoubleCheck.provider(AddStopStepModule_ProvidesAddStopFragmentFactory.create(addStopStepModuleParam48, provideDialogThemeProvider, provideCurrentActivityProvider, provideCheckpointOrganizerProvider, autoCompletePlaceSearchEntryProvider));
    // Needed later only by the MapboxMapViewFactory.
    this.provideMapboxMapConfigProvider =
        DoubleCheck.provider(PellatiaApplicationModule_ProvideMapboxMapConfigFactory.create(pellatiaApplicationModuleParam1, provideContextProvider));
    // Separate executor for map work. The route layer and the layer manager take it instead of the
    // general executor.
    this.provideMapOperationExecutorProvider =
        DoubleCheck.provider(BaseApplicationModule_ProvideMapOperationExecutorFactory.create(baseApplicationModuleParam2));
    // Takes only the module. The layer manager reads it.
    this.provideMapboxMapDelegateProvider =
        DoubleCheck.provider(MapboxMapModule_ProvideMapboxMapDelegateFactory.create(mapboxMapModuleParam31));
    // The traffic controller on the next lines needs this provider and the scheduled executor.
    this.provideTrafficEventProvider =
        DoubleCheck.provider(TrafficEventModule_ProvideTrafficEventProviderFactory.create(trafficEventModuleParam37, providePellatiaConfigProvider, provideAccessTokenHttpClientProvider));
    this.provideDefaultScheduledExecutorServiceProvider =
        DoubleCheck.provider(BaseApplicationModule_ProvideDefaultScheduledExecutorServiceFactory.create(baseApplicationModuleParam2));
    // Combines the event provider, Geodesy, the location repository, the general executor and the
    // scheduled executor.
    this.provideTrafficEventControllerProvider =
        DoubleCheck.provider(TrafficEventModule_ProvideTrafficEventControllerFactory.create(trafficEventModuleParam37, provideTrafficEventProvider, provideGeodesyProvider, provideLocationRepositoryProvider, provideExecutorProvider, provideDefaultScheduledExecutorServiceProvider));
    // Start of the theme chain. The light-based switcher needs the raw Context and the handler.
    this.providesLightBasedAppThemeSwitcherProvider =
        DoubleCheck.provider(BaseMapActivityModule_ProvidesLightBasedAppThemeSwitcherFactory.create(baseMapActivityModuleParam35, provideContextProvider, provideHandlerProvider));
    // Every theme binding below reads this single switcher.
    this.appThemeSwitcherProvider =
        DoubleCheck.provider(BaseMapActivityModule_AppThemeSwitcherFactory.create(baseMapActivityModuleParam35, providesLightBasedAppThemeSwitcherProvider));
    // ThemeProvider and the AppThemeProvider on the following line come from the same switcher.
    // The traffic layer, the GeoJSON creator and the enforcements layer read this one.
    this.provideThemeProvider =
        DoubleCheck.provider(ThemeModule_ProvideThemeProviderFactory.create(themeModuleParam55, appThemeSwitcherProvider));
    this.provideAppThemeProvider =
        DoubleCheck.provider(BaseMapActivityModule_ProvideAppThemeProviderFactory.create(baseMapActivityModuleParam35, appThemeSwitcherProvider));
    // Most layer bindings below take the symbol layer factory. It must therefore follow the
    // AppThemeProvider and precede every layer that uses it.
    this.provideSymbolLayerFactoryProvider =
        DoubleCheck.provider(MapboxMapModule_ProvideSymbolLayerFactoryFactory.create(mapboxMapModuleParam31, provideAppThemeProvider));
    // Needs the traffic controller, the theme provider and the symbol layer factory.
    this.providesTrafficEventLayerProvider =
        DoubleCheck.provider(TrafficEventModule_ProvidesTrafficEventLayerFactory.create(trafficEventModuleParam37, provideTrafficEventControllerProvider, provideThemeProvider, provideSymbolLayerFactoryProvider));
    // Only the route layer consumes this.
    this.provideGeoJsonCreatorProvider =
        DoubleCheck.provider(BaseMapActivityModule_ProvideGeoJsonCreatorProviderFactory.create(baseMapActivityModuleParam35, provideContextProvider, provideThemeProvider, provideGeodesyProvider));
    // Reads providesRoutableProvider and providesMapPositionUpdaterProvider, neither assigned
    // here, plus the map operation executor.
    this.providesRouteLayerProvider =
        DoubleCheck.provider(BaseMapActivityModule_ProvidesRouteLayerFactory.create(baseMapActivityModuleParam35, provideGeoJsonCreatorProvider, providesMapPositionUpdaterProvider, provideNavigationStateProvider, providesRoutableProvider, provideMapOperationExecutorProvider));
    // Uses the AppThemeProvider rather than the ThemeProvider.
    this.provideProbeTrailLayerProvider =
        DoubleCheck.provider(BaseMapActivityModule_ProvideProbeTrailLayerFactory.create(baseMapActivityModuleParam35, provideGeodesyProvider, provideNavigationEventHandlerProvider, provideNavigationStateProvider, providesMapPositionUpdaterProvider, provideAppThemeProvider));
    // Reads provideRoutePositionTrackerProvider, which is not assigned here.
    this.provideEnforcementControllerProvider =
        DoubleCheck.provider(EnforcementModule_ProvideEnforcementControllerFactory.create(enforcementModuleParam11, provideRoutePositionTrackerProvider, provideNavigationStateProvider, provideNavigationEventHandlerProvider));
    // Follows the enforcement controller it consumes.
    this.providesEnforcementsLayerProvider =
        DoubleCheck.provider(BaseMapActivityModule_ProvidesEnforcementsLayerFactory.create(baseMapActivityModuleParam35, provideEnforcementControllerProvider, provideThemeProvider, provideSymbolLayerFactoryProvider));
    // The location layer wrapper and the MapboxMapViewFactory both take this provider, so it must
    // precede both.
    this.getMapBoxLocationSourceWrapperProvider =
        DoubleCheck.provider(MapboxMapModule_GetMapBoxLocationSourceWrapperFactory.create(mapboxMapModuleParam31, provideHandlerProvider, providesMapPositionUpdaterProvider));
    // Reads providesMapLocationUpdateRateProvider, which is not assigned here.
    this.provideLocationLayerWrapperProvider =
        DoubleCheck.provider(MapboxMapModule_ProvideLocationLayerWrapperFactory.create(mapboxMapModuleParam31, getMapBoxLocationSourceWrapperProvider, provideNavigationEventHandlerProvider, provideNavigationStateProvider, providesMapLocationUpdateRateProvider));
    // Result is stored in provideContactLayerProvider, whose type is TurnCommandLayer.
    this.provideContactLayerProvider =
        DoubleCheck.provider(BaseMapActivityModule_ProvideContactLayerFactory.create(baseMapActivityModuleParam35, provideContextProvider, provideNavigationStateProvider, provideNavigationEventHandlerProvider, providesMapPositionUpdaterProvider, provideSymbolLayerFactoryProvider));
    // Uses the CourierModule of this package and the shared courier repository.
    this.providesJobLayerProvider =
        DoubleCheck.provider(CourierModule_ProvidesJobLayerFactory.create(courierModuleParam29, provideCheckpointOrganizerProvider, provideSymbolLayerFactoryProvider));
    // Seven inputs, including provideNavigationEngineProvider and
    // provideRoutePositionTrackerProvider, neither assigned here.
    this.providesTripLayerProvider =
        DoubleCheck.provider(CourierModule_ProvidesTripLayerFactory.create(courierModuleParam29, provideNavigationEngineProvider, provideCheckpointOrganizerProvider, provideSymbolLayerFactoryProvider, provideAppThemeProvider, provideNavigationStateProvider, provideRoutePositionTrackerProvider));
    // The client and the layer on the next lines both read this config, so they share one
    // instance.
    this.providesNearestNeighbourConfigProvider =
        DoubleCheck.provider(NearestNeighbourModule_ProvidesNearestNeighbourConfigFactory.create(nearestNeighbourModuleParam44, provideContextProvider, providePellatiaConfigProvider, provideNavigationStateProvider));
    // Needs the raw Context, the handler, the location repository and the config above.
    this.providesNearestNeighbourClientProvider =
        DoubleCheck.provider(NearestNeighbourModule_ProvidesNearestNeighbourClientFactory.create(nearestNeighbourModuleParam44, provideContextProvider, provideHandlerProvider, provideLocationRepositoryProvider, providesNearestNeighbourConfigProvider));
    // Follows both the config and the client it consumes.
    this.providesNearestNeighbourLayerProvider =
        DoubleCheck.provider(NearestNeighbourModule_ProvidesNearestNeighbourLayerFactory.create(nearestNeighbourModuleParam44, providesNearestNeighbourConfigProvider, provideSymbolLayerFactoryProvider, providesNearestNeighbourClientProvider));
    // Needs only the symbol layer factory.
    this.provideStopCorrectionLayerProvider =
        DoubleCheck.provider(StopCorrectionModule_ProvideStopCorrectionLayerFactory.create(stopCorrectionModuleParam46, provideSymbolLayerFactoryProvider));
    // Uses the same CourierModule parameter as the job and trip layers.
    this.provideAddStopLayerProvider =
        DoubleCheck.provider(CourierModule_ProvideAddStopLayerFactory.create(courierModuleParam29, provideSymbolLayerFactoryProvider));
    this.provideClosureMapLayerProvider =
        DoubleCheck.provider(FeedbackModule_ProvideClosureMapLayerFactory.create(feedbackModuleParam39, provideSymbolLayerFactoryProvider));
    // Scoped, so this one AnchorTargetLayer becomes both a map layer and an input to the anchor
    // target step.
    this.provideAnchorLayerProvider =
        DoubleCheck.provider(AnchorModule_ProvideAnchorLayerFactory.create(anchorModuleParam49, provideExecutorProvider, provideSymbolLayerFactoryProvider, provideGeodesyProvider));
    // Built from navigation state, the event handler, the position updater and Geodesy.
    this.provideTurnArrowLayerProvider =
        DoubleCheck.provider(BaseMapActivityModule_ProvideTurnArrowLayerFactory.create(baseMapActivityModuleParam35, provideNavigationStateProvider, provideNavigationEventHandlerProvider, providesMapPositionUpdaterProvider, provideGeodesyProvider));
    // Reads the AppThemeProvider and the navigation event handler.
    this.provideDirectionArrowLayerProvider =
        DoubleCheck.provider(BaseMapActivityModule_ProvideDirectionArrowLayerFactory.create(baseMapActivityModuleParam35, provideAppThemeProvider, provideNavigationEventHandlerProvider));
    // Reads providesRoutePositionTrackerProvider, a separate field from the
    // provideRoutePositionTrackerProvider used by the enforcement and trip layers. Both must be
    // set before this method.
    this.providerDebugLocationLayerProvider =
        DoubleCheck.provider(BaseMapActivityModule_ProviderDebugLocationLayerFactory.create(baseMapActivityModuleParam35, providesRoutePositionTrackerProvider, provideSymbolLayerFactoryProvider, provideGeodesyProvider, provideLocationRepositoryProvider, providesMapPositionUpdaterProvider));
    // All sixteen layer providers are passed in this argument order. Each must be assigned above,
    // or a null provider ends up in the list binding.
    this.provideMapLayersProvider =
        DoubleCheck.provider(MapActivityModule_ProvideMapLayersFactory.create(mapActivityModuleParam28, providesTrafficEventLayerProvider, providesRouteLayerProvider, provideProbeTrailLayerProvider, providesEnforcementsLayerProvider, provideLocationLayerWrapperProvider, provideContactLayerProvider, providesJobLayerProvider, providesTripLayerProvider, providesNearestNeighbourLayerProvider, provideStopCorrectionLayerProvider, provideAddStopLayerProvider, provideClosureMapLayerProvider, provideAnchorLayerProvider, provideTurnArrowLayerProvider, provideDirectionArrowLayerProvider, providerDebugLocationLayerProvider));
    // The layer manager captures the list together with the map delegate and the map operation
    // executor.
    this.provideMapLayerManagerProvider =
        DoubleCheck.provider(MapboxMapModule_ProvideMapLayerManagerFactory.create(mapboxMapModuleParam31, provideContextProvider, provideHandlerProvider, provideMapOperationExecutorProvider, provideMapboxMapDelegateProvider, provideMapLayersProvider));
    // Start of the camera chain. provideOnRoutePredictorProvider and providesSpeedTrackerProvider
    // are read here but not assigned here.
    this.provideCameraLocationProvider =
        DoubleCheck.provider(CameraModule_ProvideCameraLocationProviderFactory.create(cameraModuleParam10, provideTimeProvider, provideOnRoutePredictorProvider, providesSpeedTrackerProvider));
    // The map view provider reads this heading calculator too, so both share one instance.
    this.providesHeadingCalculatorProvider =
        DoubleCheck.provider(CameraModule_ProvidesHeadingCalculatorFactory.create(cameraModuleParam10, provideOnRoutePredictorProvider, provideTimeProvider, provideGeodesyProvider, providesSpeedTrackerProvider));
    // The preference-adjusted zoom on the next line wraps this converter, so the order is fixed.
    this.providesSpeedToZoomConverterProvider =
        DoubleCheck.provider(CameraModule_ProvidesSpeedToZoomConverterFactory.create(cameraModuleParam10, provideNavigationStateProvider));
    this.providesPreferenceAdjustedZoomProvider =
        DoubleCheck.provider(CameraModule_ProvidesPreferenceAdjustedZoomProviderFactory.create(cameraModuleParam10, providesSpeedToZoomConverterProvider, provideContextProvider));
    // Tilt depends on navigation state and the speed tracker.
    this.provideTiltProvider =
        DoubleCheck.provider(CameraModule_ProvideTiltProviderFactory.create(cameraModuleParam10, provideNavigationStateProvider, providesSpeedTrackerProvider));
    this.providesPaddingProvider =
        DoubleCheck.provider(CameraModule_ProvidesPaddingProviderFactory.create(cameraModuleParam10, provideContextProvider, provideNavigationStateProvider));
    // Needs all five camera inputs assigned above.
    this.navigationCameraUpdateProvider =
        DoubleCheck.provider(CameraModule_NavigationCameraUpdateProviderFactory.create(cameraModuleParam10, provideCameraLocationProvider, providesHeadingCalculatorProvider, providesPreferenceAdjustedZoomProvider, provideTiltProvider, providesPaddingProvider));
    // Wraps the update provider with the core executor. The result becomes the
    // NavigationCameraHandler.
    this.provideMapBoxSpeedToZoomConverterProvider =
        DoubleCheck.provider(CameraModule_ProvideMapBoxSpeedToZoomConverterFactory.create(cameraModuleParam10, navigationCameraUpdateProvider, provideCoreExecutorProvider));
    // The camera controller reads the NavigationCameraHandler stored in
    // provideMapBoxSpeedToZoomConverterProvider.
    this.provideCameraControllerProvider =
        DoubleCheck.provider(MapboxMapModule_ProvideCameraControllerFactory.create(mapboxMapModuleParam31, provideContextProvider, provideHandlerProvider, provideMapBoxSpeedToZoomConverterProvider));
    this.provideMapSurfaceListenerDelegateProvider =
        DoubleCheck.provider(MapboxMapModule_ProvideMapSurfaceListenerDelegateFactory.create(mapboxMapModuleParam31));
    // Takes only MapActivityModule. It feeds the Mapbox theme switcher on the next lines.
    this.provideAvailableMapStylesProvider =
        DoubleCheck.provider(MapActivityModule_ProvideAvailableMapStylesFactory.create(mapActivityModuleParam28));
    // Combines the shared theme switcher with the style list. Both the style provider and the map
    // view factory binding read it.
    this.providesMapboxThemeSwitcherProvider =
        DoubleCheck.provider(MapboxMapModule_ProvidesMapboxThemeSwitcherFactory.create(mapboxMapModuleParam31, appThemeSwitcherProvider, provideAvailableMapStylesProvider));
    this.providesMapStyleProvider =
        DoubleCheck.provider(MapboxMapModule_ProvidesMapStyleProviderFactory.create(mapboxMapModuleParam31, providesMapboxThemeSwitcherProvider));
    // Built from config, the shared OkHttpClient and Gson.
    this.providesRetrofitMapStyleUrlProvider =
        DoubleCheck.provider(MapboxMapModule_ProvidesRetrofitMapStyleUrlProviderFactory.create(mapboxMapModuleParam31, providePellatiaConfigProvider, provideAccessTokenHttpClientProvider, providesGsonProvider));
    // Ten inputs, all assigned above except context and the general executor. This binding is left
    // unscoped, so each get() builds a new factory object.
    this.mapboxMapViewFactoryProvider =
        MapboxMapViewFactory_Factory.create(provideContextProvider, provideLocationStorageProvider, provideMapboxMapConfigProvider, provideMapLayerManagerProvider, provideCameraControllerProvider, provideMapSurfaceListenerDelegateProvider, getMapBoxLocationSourceWrapperProvider, providesMapStyleProvider, providesRetrofitMapStyleUrlProvider, provideExecutorProvider);
    // The scoped map view factory takes the unscoped factory and the Mapbox theme switcher.
    this.providesMapViewFactoryProvider =
        DoubleCheck.provider(MapboxMapModule_ProvidesMapViewFactoryFactory.create(mapboxMapModuleParam31, mapboxMapViewFactoryProvider, providesMapboxThemeSwitcherProvider));
    // Reuses the heading calculator from the camera chain.
    this.providesMapViewProvider =
        DoubleCheck.provider(MapboxMapModule_ProvidesMapViewProviderFactory.create(mapboxMapModuleParam31, providesMapViewFactoryProvider, providesHeadingCalculatorProvider));
    // Depends on the map view provider, the anchor layer and the camera controller, which is why
    // it closes the method.
    this.provideAnchorTargetWorkflowProvider =
        DoubleCheck.provider(AnchorModule_ProvideAnchorTargetWorkflowFactory.create(anchorModuleParam49, provideCurrentActivityProvider, provideDialogThemeProvider, providesMapViewProvider, provideAnchorLayerProvider, provideCameraControllerProvider, provideCheckpointOrganizerProvider, provideGeodesyProvider));
  }

}
