/*
 * Sets up the app's dependency graph with Dagger. The constructor receives 56 modules plus the
 * Application, keeps three of the modules in fields, and runs four initialize passes with the same
 * arguments. The private provider fields are not assigned anywhere in the constructor body. Those
 * providers feed two kinds of output. One is a map from 22 injectable classes (activities,
 * fragments, services and a dialog) to subcomponent-factory providers, which backs the dispatching
 * injectors. The other is a pair of small factory methods that build an OkHttpClient and a
 * ServiceTimeController on demand. Every later method reads the provider fields, so construction
 * must finish before any of them is called.
 */
package net.ixdavel.pellatia.app;

import android.app.Activity;
import android.app.Application;
import com.ixdavel.pellatia.neighbour.NearestNeighbourModule;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector;
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.routable.RoutableProvider;
import net.ixdavel.multiplatform.navigation.routing.session.SessionIdGenerator;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;
import net.ixdavel.multiplatform.ui.camera.zoom.ZoomProvider;
import net.ixdavel.pellatia.account.AccountInfoDialog;
import net.ixdavel.pellatia.account.AccountInfoDialogBinder_BindAccountInfoDialog;
import net.ixdavel.pellatia.activity.AppModule;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.activity.MapActivityBinder_BindMapActivity;
import net.ixdavel.pellatia.activity.SplashActivity;
import net.ixdavel.pellatia.activity.SplashActivityBinder_BindSplashActivity;
import net.ixdavel.pellatia.app.logging.LoggingModule;
import net.ixdavel.pellatia.app.network.NetworkModule;
import net.ixdavel.pellatia.app.network.NetworkModule_ProvideAccessTokenHttpClientFactory;
import net.ixdavel.pellatia.businesshours.BusinessHoursActivity;
import net.ixdavel.pellatia.businesshours.BusinessHoursFragment;
import net.ixdavel.pellatia.businesshours.BusinessHoursModule_BindBusinessHoursActivity;
import net.ixdavel.pellatia.businesshours.BusinessHoursModule_BindBusinessHoursFragment;
import net.ixdavel.pellatia.config.CourierConfigModule;
import net.ixdavel.pellatia.core.communication.HttpClientBuilderProvider;
import net.ixdavel.pellatia.correction.StopCorrectionFragment;
import net.ixdavel.pellatia.correction.StopCorrectionFragmentBinder_BindStopCorrectionFragment;
import net.ixdavel.pellatia.correction.StopCorrectionModule;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.VehiclePositionPublisher;
import net.ixdavel.pellatia.courier.changeset.ChangesetValidator;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.courier.communication.CourierClientModule;
import net.ixdavel.pellatia.feedback.FeedbackModule;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureFragmentBinder_BindClosureReportFragment;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureFragmentBinder_BindClosureSelectionFragment;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureReportFragment;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureSelectionFragment;
import net.ixdavel.pellatia.feedback.map.ui.DrawOnImageFragment;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackActivity;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackActivityBinder_BindMapFeedbackActivity;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackFragment;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackFragmentBinder_BindDrawOnImageFragment;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackFragmentBinder_BindMapFeedbackFragment;
import net.ixdavel.pellatia.feedback.zendesk.ZendeskModule;
import net.ixdavel.pellatia.growl.GrowlModule;
import net.ixdavel.pellatia.growls.CheckpointGrowlFragmentBinder_BindCheckpointGrowlFragment;
import net.ixdavel.pellatia.growls.CheckpointGrowlModule;
import net.ixdavel.pellatia.growls.StopGrowlFragment;
import net.ixdavel.pellatia.location.LocationModule;
import net.ixdavel.pellatia.location.PellatiaLocationService;
import net.ixdavel.pellatia.location.PellatiaLocationServiceProvider_ContributePellatiaLocationService;
import net.ixdavel.pellatia.location.beacon.BeaconCalculatorsModule;
import net.ixdavel.pellatia.location.beacon.BeaconDiscoveryModule;
import net.ixdavel.pellatia.location.beacon.BeaconLocationModule;
import net.ixdavel.pellatia.map.MapModule;
import net.ixdavel.pellatia.map.StopLayer;
import net.ixdavel.pellatia.map.layer.RouteLayer;
import net.ixdavel.pellatia.mapbox.MapboxMapModule;
import net.ixdavel.pellatia.message.MessageModule;
import net.ixdavel.pellatia.navigation.NavigationModule;
import net.ixdavel.pellatia.navigation.NavigationService;
import net.ixdavel.pellatia.navigation.NavigationServiceBinder_BindNavigationService;
import net.ixdavel.pellatia.navigation.camera.CameraModule;
import net.ixdavel.pellatia.navigation.emergencylane.EmergencyLaneWarningModule;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementModule;
import net.ixdavel.pellatia.navigation.idle.IdleWatcherModule;
import net.ixdavel.pellatia.navigation.info.bottom.streetname.StreetNameViewHandler;
import net.ixdavel.pellatia.navigation.statistics.AverageSpeedStatisticsStorage;
import net.ixdavel.pellatia.navigation.statistics.SpeedStatisticsModule;
import net.ixdavel.pellatia.navigation.statistics.SpeedStatisticsRepository;
import net.ixdavel.pellatia.navigation.voice.AudioModule;
import net.ixdavel.pellatia.preferences.DetailedPreferencesFragment;
import net.ixdavel.pellatia.preferences.PreferencesModuleBinder_BindDetailedPreferencesFragment;
import net.ixdavel.pellatia.reporting.ReportModule;
import net.ixdavel.pellatia.routing.NavigationEngineModule;
import net.ixdavel.pellatia.routing.OnRouteTrackerModule;
import net.ixdavel.pellatia.routing.ProgressTrackerModule;
import net.ixdavel.pellatia.routing.RouteRepositoryModule;
import net.ixdavel.pellatia.routing.location.LocationRepositoryModule;
import net.ixdavel.pellatia.routing.prediction.PredictionModule;
import net.ixdavel.pellatia.routing.projection.ProjectionModule;
import net.ixdavel.pellatia.routing.session.SessionModule;
import net.ixdavel.pellatia.search.CourierSearchFragment;
import net.ixdavel.pellatia.search.PlaceProviderModule;
import net.ixdavel.pellatia.search.PopupCourierSearchFragmentBinder_BindSearchFragment;
import net.ixdavel.pellatia.search.ScanShipmentFragment;
import net.ixdavel.pellatia.search.ScanShipmentFragmentBinder_BindScanShipmentFragment;
import net.ixdavel.pellatia.search.SearchActivity;
import net.ixdavel.pellatia.search.SearchActivityBinder_BindSearchActivity;
import net.ixdavel.pellatia.search.SearchFragment;
import net.ixdavel.pellatia.search.SearchFragmentBinder_BindSearchFragment;
import net.ixdavel.pellatia.security.AuthenticationModule;
import net.ixdavel.pellatia.speech.SpeechModule;
import net.ixdavel.pellatia.statistics.ServiceTimeController;
import net.ixdavel.pellatia.telemetry.TelemetryModule;
import net.ixdavel.pellatia.theming.ThemeModule;
import net.ixdavel.pellatia.thesis.ThesisModule;
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository;
import net.ixdavel.pellatia.tour.EmptyTripFragment;
import net.ixdavel.pellatia.tour.TripFragment;
import net.ixdavel.pellatia.tour.TripFragmentBinder_BindEmptyTripFragment;
import net.ixdavel.pellatia.tour.TripFragmentBinder_BindTripFragment;
import net.ixdavel.pellatia.traffic.events.TrafficEventFragment;
import net.ixdavel.pellatia.traffic.events.TrafficEventFragmentBinder_BindTrafficEventFragment;
import net.ixdavel.pellatia.traffic.events.TrafficEventModule;
import net.ixdavel.pellatia.traffic.events.layer.TrafficEventLayer;
import net.ixdavel.pellatia.traffic.events.rating.RatingModule;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;
import net.ixdavel.pellatia.update.AppUpdateModule;
import net.ixdavel.pellatia.wizard.TourWizardModule;
import net.ixdavel.pellatia.wizard.add.AddStopStepModule;
import net.ixdavel.pellatia.wizard.anchors.AnchorModule;
import net.ixdavel.pellatia.wizard.breaks.BreakInputModule;
import net.ixdavel.pellatia.wizard.correction.CorrectionModule;
import net.ixdavel.pellatia.wizard.destination.DestinationStepModule;

import okhttp3.OkHttpClient;

/**
 * Concrete AppComponent. The constructor is private and takes every module as an explicit
 * argument, so instances are obtained only through builder().
 */
public final class DaggerAppComponent implements AppComponent {
  private final DaggerAppComponent appComponent = this;

  private final BaseMapActivityModule baseMapActivityModule;

  /**
   * Kept after construction because okHttpClient() passes it to the access-token client factory on
   * every call.
   */
  private final NetworkModule networkModule;

  /**
   * Kept after construction because serviceTimeController() hands it to the ServiceTimeController
   * factory each time one is built. This is the CourierModule from this package, not the trip
   * package's CourierModule that the constructor also receives.
   */
  private final CourierModule courierModule;

  /**
   * Provider of the factory that builds the subcomponent for BusinessHoursActivity. It is one of
   * the 22 values placed in the injector map, under the key BusinessHoursActivity.class.
   */
  private Provider<BusinessHoursModule_BindBusinessHoursActivity.BusinessHoursActivitySubcomponent.Factory> businessHoursActivitySubcomponentFactoryProvider;

  /**
   * Read with get() on each okHttpClient() call, and the result is passed along with networkModule
   * to the access-token client factory.
   */
  private Provider<HttpClientBuilderProvider> provideClientProvider;

  /**
   * Passed as the last argument to the ServiceTimeController factory, and read afresh each time
   * serviceTimeController() runs.
   */
  private Provider<Executor> provideExecutorProvider;

  private Provider<SessionIdGenerator> providesSessionIdGeneratorProvider;

  /**
   * Yields the CourierRepository that serviceTimeController() passes as its third provider-sourced
   * argument.
   */
  private Provider<CourierRepository> provideCheckpointOrganizerProvider;

  /**
   * Yields the NavigationEngine that serviceTimeController() passes first after the module.
   */
  private Provider<NavigationEngine> provideNavigationEngineProvider;

  private Provider<RoutableProvider> providesRoutableProvider;

  /**
   * Yields the event handler that serviceTimeController() passes second after the module.
   */
  private Provider<NavigationEventHandler> provideNavigationEventHandlerProvider;

  private Provider<VehiclePositionPublisher> providesVehiclePositionPublisherProvider;

  private Provider<SpeedTracker> providesSpeedTrackerProvider;

  private Provider<OnRouteProjector> providesRoutePositionTrackerProvider;

  private Provider<StreetNameViewHandler> providesStreetNameViewHelperProvider;

  private Provider< AverageSpeedStatisticsStorage > providesStatisticsStorageProvider;

  private Provider<ZoomProvider> providesSpeedToZoomConverterProvider;

  private Provider<SpeedStatisticsRepository> providesStatisticsFactoryProvider;

  private Provider<FeaturesRepository> providesTestableFeaturesRepositoryProvider;

  private Provider<CourierConfig> providesTripConfigProvider;

  /**
   * Yields the CourierClient that serviceTimeController() passes fourth after the module.
   */
  private Provider<CourierClient> providesCourierClientProvider;

  private Provider<StopLayer> providesTripLayerProvider;

  private Provider<TrafficEventLayer> providesTrafficEventLayerProvider;

  private Provider<RouteLayer> providesRouteLayerProvider;

  /**
   * Covers PellatiaLocationService, the only service-side key in the map besides NavigationService.
   */
  private Provider<PellatiaLocationServiceProvider_ContributePellatiaLocationService.PellatiaLocationServiceSubcomponent.Factory> pellatiaLocationServiceSubcomponentFactoryProvider;

  private Provider<ChangesetValidator> providesSchedulingChangesetValidatorProvider;

  /**
   * Keyed by SearchFragment.class. This is a different entry from
   * courierSearchFragmentSubcomponentFactoryProvider, even though both binders expose a method
   * named BindSearchFragment.
   */
  private Provider<SearchFragmentBinder_BindSearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

  private Provider<BusinessHoursModule_BindBusinessHoursFragment.BusinessHoursFragmentSubcomponent.Factory> businessHoursFragmentSubcomponentFactoryProvider;

  /**
   * The binder is named for checkpoint growls, but the factory type and the map key belong to
   * StopGrowlFragment. Lookups therefore go by StopGrowlFragment.class.
   */
  private Provider<CheckpointGrowlFragmentBinder_BindCheckpointGrowlFragment.StopGrowlFragmentSubcomponent.Factory> stopGrowlFragmentSubcomponentFactoryProvider;

  /**
   * TripFragment and EmptyTripFragment come from the same binder, yet each has its own factory
   * provider and its own map key. Injecting one never uses the other's subcomponent.
   */
  private Provider<TripFragmentBinder_BindTripFragment.TripFragmentSubcomponent.Factory> tripFragmentSubcomponentFactoryProvider;

  private Provider<TripFragmentBinder_BindEmptyTripFragment.EmptyTripFragmentSubcomponent.Factory> emptyTripFragmentSubcomponentFactoryProvider;

  private Provider<SplashActivityBinder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  /**
   * Registered under MapActivity.class. The map holding it feeds both dispatching injectors below,
   * so the Activity-typed injector reaches this factory through the shared map.
   */
  private Provider<MapActivityBinder_BindMapActivity.MapActivitySubcomponent.Factory> mapActivitySubcomponentFactoryProvider;

  private Provider<NavigationServiceBinder_BindNavigationService.NavigationServiceSubcomponent.Factory> navigationServiceSubcomponentFactoryProvider;

  private Provider<TrafficEventFragmentBinder_BindTrafficEventFragment.TrafficEventFragmentSubcomponent.Factory> trafficEventFragmentSubcomponentFactoryProvider;

  private Provider<ClosureFragmentBinder_BindClosureSelectionFragment.ClosureSelectionFragmentSubcomponent.Factory> closureSelectionFragmentSubcomponentFactoryProvider;

  private Provider<ClosureFragmentBinder_BindClosureReportFragment.ClosureReportFragmentSubcomponent.Factory> closureReportFragmentSubcomponentFactoryProvider;

  private Provider<MapFeedbackActivityBinder_BindMapFeedbackActivity.MapFeedbackActivitySubcomponent.Factory> mapFeedbackActivitySubcomponentFactoryProvider;

  private Provider<MapFeedbackFragmentBinder_BindDrawOnImageFragment.DrawOnImageFragmentSubcomponent.Factory> drawOnImageFragmentSubcomponentFactoryProvider;

  private Provider<MapFeedbackFragmentBinder_BindMapFeedbackFragment.MapFeedbackFragmentSubcomponent.Factory> mapFeedbackFragmentSubcomponentFactoryProvider;

  private Provider<PreferencesModuleBinder_BindDetailedPreferencesFragment.DetailedPreferencesFragmentSubcomponent.Factory> detailedPreferencesFragmentSubcomponentFactoryProvider;

  private Provider<SearchActivityBinder_BindSearchActivity.SearchActivitySubcomponent.Factory> searchActivitySubcomponentFactoryProvider;

  /**
   * Keyed by CourierSearchFragment.class. Its binder method shares the name BindSearchFragment
   * with SearchFragment's binder, so tell the two entries apart by class key, not by binder method
   * name.
   */
  private Provider<PopupCourierSearchFragmentBinder_BindSearchFragment.CourierSearchFragmentSubcomponent.Factory> courierSearchFragmentSubcomponentFactoryProvider;

  private Provider<ScanShipmentFragmentBinder_BindScanShipmentFragment.ScanShipmentFragmentSubcomponent.Factory> scanShipmentFragmentSubcomponentFactoryProvider;

  /**
   * Keyed by AccountInfoDialog.class, the one dialog type among the map's keys.
   */
  private Provider<AccountInfoDialogBinder_BindAccountInfoDialog.AccountInfoDialogSubcomponent.Factory> accountInfoDialogSubcomponentFactoryProvider;

  /**
   * This is the last entry put into the map. A new injectable class needs a field like this one, a
   * put in the map method below, and ideally a matching bump of the size hint, which is currently
   * 22.
   */
  private Provider<StopCorrectionFragmentBinder_BindStopCorrectionFragment.StopCorrectionFragmentSubcomponent.Factory> stopCorrectionFragmentSubcomponentFactoryProvider;

  /**
   * The parameters are forwarded unchanged and in the same order to all four initialize calls.
   * Adding a module therefore means extending this signature and each of those four argument lists
   * identically. Two different CourierModule types appear here: the one from this package and the
   * one from the trip package, passed as tripCourierModule.
   */
  private DaggerAppComponent(final AppModule appModule,
      final PellatiaApplicationModule pellatiaApplicationModule,
      final BaseApplicationModule baseApplicationModule,
      final PersistenceModule persistenceModule, final NetworkModule networkModule,
      final LoggingModule loggingModule, final LocationModule locationModule,
      final PlaceProviderModule placeProviderModule, final ReportModule reportModule,
      final NavigationModule navigationModule, final CameraModule cameraModule,
      final EnforcementModule enforcementModule, final NavigationEngineModule navigationEngineModule,
      final RouteRepositoryModule routeRepositoryModule, final SessionModule sessionModule,
      final ProgressTrackerModule progressTrackerModule,
      final OnRouteTrackerModule onRouteTrackerModule,
      final LocationRepositoryModule locationRepositoryModule, final ProjectionModule projectionModule,
      final PredictionModule predictionModule, final IdleWatcherModule idleWatcherModule,
      final SpeedStatisticsModule speedStatisticsModule,
      final AuthenticationModule authenticationModule, final TelemetryModule telemetryModule,
      final BeaconLocationModule beaconLocationModule,
      final BeaconDiscoveryModule beaconDiscoveryModule,
      final BeaconCalculatorsModule beaconCalculatorsModule, final ThesisModule thesisModule,
      final MapActivityModule mapActivityModule, final CourierModule courierModule,
      final MapModule mapModule, final MapboxMapModule mapboxMapModule,
      final net.ixdavel.pellatia.trip.CourierModule tripCourierModule,
      final CourierClientModule courierClientModule, final CheckpointGrowlModule checkpointGrowlModule,
      final BaseMapActivityModule baseMapActivityModule, final GrowlModule growlModule,
      final TrafficEventModule trafficEventModule, final RatingModule ratingModule,
      final FeedbackModule feedbackModule,
      final EmergencyLaneWarningModule emergencyLaneWarningModule,
      final SpeechModule speechModule, final AudioModule audioModule,
      final MessageModule messageModule, final NearestNeighbourModule nearestNeighbourModule,
      final AppUpdateModule appUpdateModule, final StopCorrectionModule stopCorrectionModule,
      final TourWizardModule tourWizardModule, final AddStopStepModule addStopStepModule,
      final AnchorModule anchorModule, final BreakInputModule breakInputModule,
      final DestinationStepModule destinationStepModule, final CorrectionModule correctionModule,
      final ZendeskModule zendeskModule, final CourierConfigModule courierConfigModule,
      final ThemeModule themeModule, final Application applicationParam) {
    // These three modules are stored before any initialize pass runs, so the fields are already
    // set if a pass reads them.
    this.baseMapActivityModule = baseMapActivityModule;
    this.networkModule = networkModule;
    this.courierModule = courierModule;
    // This is the first of four passes, run in a fixed order with identical arguments. The
    // provider fields read by the map and factory methods below are non-final and start as null.
    // None of those methods should be reached before all four passes have returned.
    initialize(appModule, pellatiaApplicationModule, baseApplicationModule, persistenceModule,
        networkModule, loggingModule, locationModule, placeProviderModule, reportModule, navigationModule,
        cameraModule, enforcementModule, navigationEngineModule, routeRepositoryModule, sessionModule,
        progressTrackerModule, onRouteTrackerModule, locationRepositoryModule, projectionModule,
        predictionModule, idleWatcherModule, speedStatisticsModule, authenticationModule, telemetryModule,
        beaconLocationModule, beaconDiscoveryModule, beaconCalculatorsModule, thesisModule, mapActivityModule,
        courierModule, mapModule, mapboxMapModule, tripCourierModule, courierClientModule, checkpointGrowlModule,
        baseMapActivityModule, growlModule, trafficEventModule, ratingModule, feedbackModule, emergencyLaneWarningModule, speechModule,
        audioModule, messageModule, nearestNeighbourModule, appUpdateModule,
        stopCorrectionModule, tourWizardModule, addStopStepModule, anchorModule,
        breakInputModule, destinationStepModule, correctionModule,  zendeskModule, courierConfigModule, themeModule, applicationParam);
    initialize2(appModule, pellatiaApplicationModule, baseApplicationModule, persistenceModule,
        networkModule, loggingModule, locationModule, placeProviderModule, reportModule, navigationModule,
        cameraModule, enforcementModule, navigationEngineModule, routeRepositoryModule, sessionModule,
        progressTrackerModule, onRouteTrackerModule, locationRepositoryModule, projectionModule,
        predictionModule, idleWatcherModule, speedStatisticsModule, authenticationModule, telemetryModule,
        beaconLocationModule, beaconDiscoveryModule, beaconCalculatorsModule, thesisModule, mapActivityModule,
        courierModule, mapModule, mapboxMapModule, tripCourierModule, courierClientModule, checkpointGrowlModule,
        baseMapActivityModule, growlModule, trafficEventModule, ratingModule, feedbackModule, emergencyLaneWarningModule, speechModule,
        audioModule, messageModule, nearestNeighbourModule, appUpdateModule,
        stopCorrectionModule, tourWizardModule, addStopStepModule, anchorModule,
        breakInputModule, destinationStepModule, correctionModule,  zendeskModule, courierConfigModule, themeModule, applicationParam);
    initialize3(appModule, pellatiaApplicationModule, baseApplicationModule, persistenceModule,
        networkModule, loggingModule, locationModule, placeProviderModule, reportModule, navigationModule,
        cameraModule, enforcementModule, navigationEngineModule, routeRepositoryModule, sessionModule,
        progressTrackerModule, onRouteTrackerModule, locationRepositoryModule, projectionModule,
        predictionModule, idleWatcherModule, speedStatisticsModule, authenticationModule, telemetryModule,
        beaconLocationModule, beaconDiscoveryModule, beaconCalculatorsModule, thesisModule, mapActivityModule,
        courierModule, mapModule, mapboxMapModule, tripCourierModule, courierClientModule, checkpointGrowlModule,
        baseMapActivityModule, growlModule, trafficEventModule, ratingModule, feedbackModule, emergencyLaneWarningModule, speechModule,
        audioModule, messageModule, nearestNeighbourModule, appUpdateModule,
        stopCorrectionModule, tourWizardModule, addStopStepModule, anchorModule,
        breakInputModule, destinationStepModule, correctionModule,  zendeskModule, courierConfigModule, themeModule, applicationParam);
    initialize4(appModule, pellatiaApplicationModule, baseApplicationModule, persistenceModule,
        networkModule, loggingModule, locationModule, placeProviderModule, reportModule, navigationModule,
        cameraModule, enforcementModule, navigationEngineModule, routeRepositoryModule, sessionModule,
        progressTrackerModule, onRouteTrackerModule, locationRepositoryModule, projectionModule,
        predictionModule, idleWatcherModule, speedStatisticsModule, authenticationModule, telemetryModule,
        beaconLocationModule, beaconDiscoveryModule, beaconCalculatorsModule, thesisModule, mapActivityModule,
        courierModule, mapModule, mapboxMapModule, tripCourierModule, courierClientModule, checkpointGrowlModule,
        baseMapActivityModule, growlModule, trafficEventModule, ratingModule, feedbackModule, emergencyLaneWarningModule, speechModule,
        audioModule, messageModule, nearestNeighbourModule, appUpdateModule,
        stopCorrectionModule, tourWizardModule, addStopStepModule, anchorModule,
        breakInputModule, destinationStepModule, correctionModule,  zendeskModule, courierConfigModule, themeModule, applicationParam);

  }

  /**
   * The entry point for creating a component. Each call returns a new Builder, so module settings
   * from one call do not carry over to another.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new map on every call from the current values of the 22 provider fields, keyed by the
   * concrete class each subcomponent injects. Nothing is cached, so the fields are read at call
   * time. This is another reason the method must only run after construction.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // Each raw (Provider) cast is needed because Java generics are invariant. A Provider of a
    // specific subcomponent Factory is not a Provider<AndroidInjector.Factory<?>>, so the cast is
    // unchecked, and erasure means nothing verifies the Factory type at runtime. The 22 passed to
    // newMapBuilder is a size hint matching the 22 put calls. For example, injecting a
    // TripFragment looks up TripFragment.class and gets tripFragmentSubcomponentFactoryProvider.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(PellatiaLocationService.class, ((Provider) pellatiaLocationServiceSubcomponentFactoryProvider)).put(SearchFragment.class, ((Provider) searchFragmentSubcomponentFactoryProvider)).put(BusinessHoursActivity.class, ((Provider) businessHoursActivitySubcomponentFactoryProvider)).put(BusinessHoursFragment.class, ((Provider) businessHoursFragmentSubcomponentFactoryProvider)).put(StopGrowlFragment.class, ((Provider) stopGrowlFragmentSubcomponentFactoryProvider)).put(TripFragment.class, ((Provider) tripFragmentSubcomponentFactoryProvider)).put(EmptyTripFragment.class, ((Provider) emptyTripFragmentSubcomponentFactoryProvider)).put(SplashActivity.class, ((Provider) splashActivitySubcomponentFactoryProvider)).put(MapActivity.class, ((Provider) mapActivitySubcomponentFactoryProvider)).put(NavigationService.class, ((Provider) navigationServiceSubcomponentFactoryProvider)).put(TrafficEventFragment.class, ((Provider) trafficEventFragmentSubcomponentFactoryProvider)).put(ClosureSelectionFragment.class, ((Provider) closureSelectionFragmentSubcomponentFactoryProvider)).put(ClosureReportFragment.class, ((Provider) closureReportFragmentSubcomponentFactoryProvider)).put(MapFeedbackActivity.class, ((Provider) mapFeedbackActivitySubcomponentFactoryProvider)).put(DrawOnImageFragment.class, ((Provider) drawOnImageFragmentSubcomponentFactoryProvider)).put(MapFeedbackFragment.class, ((Provider) mapFeedbackFragmentSubcomponentFactoryProvider)).put(DetailedPreferencesFragment.class, ((Provider) detailedPreferencesFragmentSubcomponentFactoryProvider)).put(SearchActivity.class, ((Provider) searchActivitySubcomponentFactoryProvider)).put(CourierSearchFragment.class, ((Provider) courierSearchFragmentSubcomponentFactoryProvider)).put(ScanShipmentFragment.class, ((Provider) scanShipmentFragmentSubcomponentFactoryProvider)).put(AccountInfoDialog.class, ((Provider) accountInfoDialogSubcomponentFactoryProvider)).put(StopCorrectionFragment.class, ((Provider) stopCorrectionFragmentSubcomponentFactoryProvider)).build();
  }

  /**
   * Wraps the class-keyed map in a dispatching injector. The second map, keyed by class-name
   * strings, is passed empty, so every lookup depends only on the Class keys. An object whose
   * class is not one of the 22 keys has no factory here.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Uses the same map as the Object injector, so its entries include the fragment and service keys
   * as well as the activity keys. Like the method above, each call rebuilds both the map and the
   * injector.
   */
  private DispatchingAndroidInjector<Activity> dispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Combines networkModule with an HttpClientBuilderProvider requested freshly from its provider.
   * This method caches no client, so whether repeated calls share anything depends on how that
   * provider is bound.
   */
  private OkHttpClient okHttpClient() {
    return NetworkModule_ProvideAccessTokenHttpClientFactory.provideAccessTokenHttpClient(networkModule, provideClientProvider.get());
  }

  /**
   * Builds a ServiceTimeController on each call. It pulls five dependencies at call time, in this
   * order: navigation engine, event handler, CourierRepository, CourierClient, executor. It then
   * passes them with courierModule to the module's factory. Nothing is kept between calls.
   */
  private ServiceTimeController serviceTimeController() {
    return CourierModule_ProvideServiceTimeControllerFactory.provideServiceTimeController(courierModule, provideNavigationEngineProvider.get(), provideNavigationEventHandlerProvider.get(), provideCheckpointOrganizerProvider.get(), providesCourierClientProvider.get(), provideExecutorProvider.get());
  }

}
