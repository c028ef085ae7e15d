/*
 * Wires the app's object graph. It turns module instances and the Application into Provider
 * objects, and each provider builds one dependency from providers assigned before it. initialize
 * runs top to bottom. It first stores one provider per Android screen, service or dialog, each
 * handing out a subcomponent factory tied to this component. It then chains configuration,
 * authentication, HTTP, courier, routing, session, tracking, map and location bindings. Most
 * bindings are wrapped in DoubleCheck, so one instance is made on the first get() and shared after
 * that; the few left bare call their module method again on every request.
 */
package net.ixdavel.pellatia.app;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import com.ixdavel.pellatia.neighbour.NearestNeighbourModule;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import java.util.concurrent.Executor;

import javax.inject.Provider;
import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.navigation.InternetConnectionValidator;
import net.ixdavel.multiplatform.navigation.location.FilteringLocationRepository;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.onroute.OnRouteTracker;
import net.ixdavel.multiplatform.navigation.routing.destination.LeavingDestinationValidator;
import net.ixdavel.pellatia.account.AccountInfoDialogBinder_BindAccountInfoDialog;
import net.ixdavel.pellatia.activity.AppModule;
import net.ixdavel.pellatia.activity.AppModule_ProvideContextFactory;
import net.ixdavel.pellatia.activity.MapActivityBinder_BindMapActivity;
import net.ixdavel.pellatia.activity.SplashActivityBinder_BindSplashActivity;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.media.OnlineFileLoader;
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference;
import net.ixdavel.pellatia.app.instance.InstanceIdProvider;
import net.ixdavel.pellatia.app.logging.LoggingModule;
import net.ixdavel.pellatia.app.network.NetworkModule;
import net.ixdavel.pellatia.app.network.NetworkModule_ProvideAccessTokenAuthenticatorFactory;
import net.ixdavel.pellatia.app.network.NetworkModule_ProvideAccessTokenHttpClientFactory;
import net.ixdavel.pellatia.app.network.NetworkModule_ProvideAccessTokenProviderFactory;
import net.ixdavel.pellatia.app.network.NetworkModule_ProvideClientProviderFactory;
import net.ixdavel.pellatia.app.network.NetworkModule_ProvideMetaDataInterceptorFactory;
import net.ixdavel.pellatia.app.network.NetworkModule_ProvidesHttpLoggingInterceptorFactory;
import net.ixdavel.pellatia.businesshours.BusinessHoursModule_BindBusinessHoursActivity;
import net.ixdavel.pellatia.businesshours.BusinessHoursModule_BindBusinessHoursFragment;
import net.ixdavel.pellatia.config.CourierConfigModule;
import net.ixdavel.pellatia.core.authentication.token.AccessTokenAuthenticator;
import net.ixdavel.pellatia.core.authentication.token.AccessTokenProvider;
import net.ixdavel.pellatia.core.communication.HttpClientBuilderProvider;
import net.ixdavel.pellatia.correction.StopCorrectionFragmentBinder_BindStopCorrectionFragment;
import net.ixdavel.pellatia.correction.StopCorrectionModule;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.communication.CourierClientModule;
import net.ixdavel.pellatia.courier.communication.CourierClientModule_ProvideCourierDtoConverterFactory;
import net.ixdavel.pellatia.courier.communication.CourierClientModule_ProvideDateTimeFormatterFactory;
import net.ixdavel.pellatia.courier.communication.CourierClientModule_ProvideStatusCodeValidatorFactory;
import net.ixdavel.pellatia.courier.communication.CourierClientModule_ProvidesCourierClientFactory;
import net.ixdavel.pellatia.courier.communication.converter.CourierDtoConverter;
import net.ixdavel.pellatia.courier.communication.converter.DateTimeFormatter;
import net.ixdavel.pellatia.courier.eta.EtaUpdater;
import net.ixdavel.pellatia.feedback.FeedbackModule;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureFragmentBinder_BindClosureReportFragment;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureFragmentBinder_BindClosureSelectionFragment;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackActivityBinder_BindMapFeedbackActivity;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackFragmentBinder_BindDrawOnImageFragment;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackFragmentBinder_BindMapFeedbackFragment;
import net.ixdavel.pellatia.feedback.zendesk.ZendeskModule;
import net.ixdavel.pellatia.growl.GrowlModule;
import net.ixdavel.pellatia.growls.CheckpointGrowlFragmentBinder_BindCheckpointGrowlFragment;
import net.ixdavel.pellatia.growls.CheckpointGrowlModule;
import net.ixdavel.pellatia.location.LocationConverter;
import net.ixdavel.pellatia.location.LocationModule;
import net.ixdavel.pellatia.location.LocationModule_ProvideGpsFixProviderFactory;
import net.ixdavel.pellatia.location.LocationModule_ProvideLocationConverterFactory;
import net.ixdavel.pellatia.location.LocationModule_ProvidesAndroidLocationProviderFactory;
import net.ixdavel.pellatia.location.PellatiaLocationServiceProvider_ContributePellatiaLocationService;
import net.ixdavel.pellatia.location.beacon.BeaconCalculatorsModule;
import net.ixdavel.pellatia.location.beacon.BeaconDiscoveryModule;
import net.ixdavel.pellatia.location.beacon.BeaconLocationModule;
import net.ixdavel.pellatia.location.beacon.BeaconLocationModule_ProvideBeaconBasedOnRouteTrackerFactory;
import net.ixdavel.pellatia.location.gps.GpsFixProvider;
import net.ixdavel.pellatia.map.MapModule;
import net.ixdavel.pellatia.map.MapModule_ProvidesMapPositionUpdaterFactory;
import net.ixdavel.pellatia.mapbox.MapboxMapModule;
import net.ixdavel.pellatia.mapbox.MapboxMapModule_ProvidesMapLocationUpdateRateFactory;
import net.ixdavel.pellatia.message.MessageModule;
import net.ixdavel.pellatia.navigation.NavigationModule;
import net.ixdavel.pellatia.navigation.NavigationServiceBinder_BindNavigationService;
import net.ixdavel.pellatia.navigation.camera.CameraModule;
import net.ixdavel.pellatia.navigation.emergencylane.EmergencyLaneWarningModule;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementModule;
import net.ixdavel.pellatia.navigation.idle.IdleWatcherModule;
import net.ixdavel.pellatia.navigation.statistics.SpeedStatisticsModule;
import net.ixdavel.pellatia.navigation.voice.AudioModule;
import net.ixdavel.pellatia.persistence.tour.TourDaoConverter;
import net.ixdavel.pellatia.preferences.PreferencesModuleBinder_BindDetailedPreferencesFragment;
import net.ixdavel.pellatia.reporting.ReportModule;
import net.ixdavel.pellatia.routing.NavigationEngineModule;
import net.ixdavel.pellatia.routing.NavigationEngineModule_ProvideCoreExecutorFactory;
import net.ixdavel.pellatia.routing.NavigationEngineModule_ProvideNavigationEngineFactory;
import net.ixdavel.pellatia.routing.NavigationEngineModule_ProvideNavigationEventHandlerFactory;
import net.ixdavel.pellatia.routing.NavigationEngineModule_ProvideNavigationStateProviderFactory;
import net.ixdavel.pellatia.routing.NavigationEngineModule_ProvidesSpeedTrackerFactory;
import net.ixdavel.pellatia.routing.OnRouteTrackerModule;
import net.ixdavel.pellatia.routing.OnRouteTrackerModule_ProvidesOnRouteTrackerFactory;
import net.ixdavel.pellatia.routing.ProgressTrackerModule;
import net.ixdavel.pellatia.routing.ProgressTrackerModule_ProvideRoutePositionTrackerFactory;
import net.ixdavel.pellatia.routing.ProgressTrackerModule_ProvideRouteProgressStateUpdaterFactory;
import net.ixdavel.pellatia.routing.ProgressTrackerModule_ProvideUpdateRateProviderFactory;
import net.ixdavel.pellatia.routing.RouteRepositoryModule;
import net.ixdavel.pellatia.routing.RouteRepositoryModule_ProvideDateTimeFormatterFactory;
import net.ixdavel.pellatia.routing.RouteRepositoryModule_ProvideRouteProviderFactory;
import net.ixdavel.pellatia.routing.RouteRepositoryModule_ProvideRouteUpdaterFactory;
import net.ixdavel.pellatia.routing.RouteRepositoryModule_ProviderProbeTrailProviderFactory;
import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;
import net.ixdavel.pellatia.routing.location.LocationRepositoryModule;
import net.ixdavel.pellatia.routing.location.LocationRepositoryModule_ProvideLocationFilterFactory;
import net.ixdavel.pellatia.routing.location.LocationRepositoryModule_ProvideLocationRepositoryFactory;
import net.ixdavel.pellatia.routing.prediction.PredictionModule;
import net.ixdavel.pellatia.routing.prediction.PredictionModule_ProvideOnRoutePredictorFactory;
import net.ixdavel.pellatia.routing.prediction.PredictionModule_ProvideOnRouteShifterFactory;
import net.ixdavel.pellatia.routing.projection.ProjectionModule;
import net.ixdavel.pellatia.routing.projection.ProjectionModule_ProvidesProjectionFinderFactory;
import net.ixdavel.pellatia.routing.projection.ProjectionModule_ProvidesRoutePositionTrackerFactory;
import net.ixdavel.pellatia.routing.session.SessionModule;
import net.ixdavel.pellatia.routing.session.SessionModule_ProvidePellatiaSessionControllerFactory;
import net.ixdavel.pellatia.routing.session.SessionModule_ProvideSessionClientFactory;
import net.ixdavel.pellatia.routing.session.SessionModule_ProvidesSessionIdGeneratorFactory;
import net.ixdavel.pellatia.search.PlaceProviderModule;
import net.ixdavel.pellatia.search.PopupCourierSearchFragmentBinder_BindSearchFragment;
import net.ixdavel.pellatia.search.ScanShipmentFragmentBinder_BindScanShipmentFragment;
import net.ixdavel.pellatia.search.SearchActivityBinder_BindSearchActivity;
import net.ixdavel.pellatia.search.SearchFragmentBinder_BindSearchFragment;
import net.ixdavel.pellatia.security.AuthenticationModule;
import net.ixdavel.pellatia.security.AuthenticationModule_ProvideAuthenticationContextStorageFactory;
import net.ixdavel.pellatia.security.AuthenticationModule_ProvidesAuthenticationConfigFactory;
import net.ixdavel.pellatia.security.AuthenticationModule_ProvidesAuthenticationControllerFactory;
import net.ixdavel.pellatia.security.storage.AuthenticationContextStorage;
import net.ixdavel.pellatia.speech.SpeechModule;
import net.ixdavel.pellatia.telemetry.TelemetryModule;
import net.ixdavel.pellatia.theming.ThemeModule;
import net.ixdavel.pellatia.thesis.ThesisModule;
import net.ixdavel.pellatia.thesis.ThesisModule_ProvideRouteDtoConverterFactory;
import net.ixdavel.pellatia.thesis.ThesisModule_ProvideTestableFeaturesProviderFactory;
import net.ixdavel.pellatia.thesis.ThesisModule_ProvidesTestableFeaturesRepositoryFactory;
import net.ixdavel.pellatia.tour.TripFragmentBinder_BindEmptyTripFragment;
import net.ixdavel.pellatia.tour.TripFragmentBinder_BindTripFragment;
import net.ixdavel.pellatia.traffic.events.TrafficEventFragmentBinder_BindTrafficEventFragment;
import net.ixdavel.pellatia.traffic.events.TrafficEventModule;
import net.ixdavel.pellatia.traffic.events.rating.RatingModule;
import net.ixdavel.pellatia.trip.CourierModule_ProvideCheckpointOrganizerFactory;
import net.ixdavel.pellatia.trip.CourierModule_ProvideEtaUpdaterFactory;
import net.ixdavel.pellatia.trip.CourierModule_ProvideTourRoutableProviderFactory;
import net.ixdavel.pellatia.trip.CourierModule_ProvideTravelDurationProviderFactory;
import net.ixdavel.pellatia.update.AppUpdateModule;
import net.ixdavel.pellatia.wizard.TourWizardModule;
import net.ixdavel.pellatia.wizard.add.AddStopStepModule;
import net.ixdavel.pellatia.wizard.anchors.AnchorModule;
import net.ixdavel.pellatia.wizard.breaks.BreakInputModule;
import net.ixdavel.pellatia.wizard.correction.CorrectionModule;
import net.ixdavel.pellatia.wizard.destination.DestinationStepModule;

import okhttp3.OkHttpClient;

/**
 * Implements AppComponent by keeping every binding as a Provider field that the subcomponent
 * factories read through appComponent. Dagger factories keep the providers they are given and call
 * get() on them only when an instance is requested, so initialize mostly links providers together
 * rather than building objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Provider of the account info dialog's subcomponent factory; it is assigned in initialize, and
   * each get() returns a new factory bound to this component.
   */
  private Provider<AccountInfoDialogBinder_BindAccountInfoDialog.AccountInfoDialogSubcomponent.Factory>
      accountInfoDialogSubcomponentFactoryProvider;

  /**
   * Self-reference passed to every subcomponent factory so it can reach this component's provider
   * fields. Inside the anonymous Provider classes a plain this would name the Provider, not the
   * component. The field is final and set when the object is constructed, so it is already
   * non-null when initialize creates those classes.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Holds the Application given to initialize as a constant provider; every get() returns that
   * same object, and the Context binding is derived from it.
   */
  private Provider<Application> applicationProvider;

  /**
   * Factory provider for the business hours activity subcomponent, declared by the same
   * BusinessHoursModule as the fragment binding below.
   */
  private Provider<BusinessHoursModule_BindBusinessHoursActivity.BusinessHoursActivitySubcomponent.Factory>
      businessHoursActivitySubcomponentFactoryProvider;

  private Provider<BusinessHoursModule_BindBusinessHoursFragment.BusinessHoursFragmentSubcomponent.Factory>
      businessHoursFragmentSubcomponentFactoryProvider;

  private Provider<ClosureFragmentBinder_BindClosureReportFragment.ClosureReportFragmentSubcomponent.Factory>
      closureReportFragmentSubcomponentFactoryProvider;

  private Provider<ClosureFragmentBinder_BindClosureSelectionFragment.ClosureSelectionFragmentSubcomponent.Factory>
      closureSelectionFragmentSubcomponentFactoryProvider;

  private Provider<PopupCourierSearchFragmentBinder_BindSearchFragment.CourierSearchFragmentSubcomponent.Factory>
      courierSearchFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for the detailed preferences fragment subcomponent.
   */
  private Provider<PreferencesModuleBinder_BindDetailedPreferencesFragment.DetailedPreferencesFragmentSubcomponent.Factory>
      detailedPreferencesFragmentSubcomponentFactoryProvider;

  private Provider<MapFeedbackFragmentBinder_BindDrawOnImageFragment.DrawOnImageFragmentSubcomponent.Factory>
      drawOnImageFragmentSubcomponentFactoryProvider;

  private Provider<TripFragmentBinder_BindEmptyTripFragment.EmptyTripFragmentSubcomponent.Factory>
      emptyTripFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for the map activity subcomponent.
   */
  private Provider<MapActivityBinder_BindMapActivity.MapActivitySubcomponent.Factory>
      mapActivitySubcomponentFactoryProvider;

  private Provider<MapFeedbackActivityBinder_BindMapFeedbackActivity.MapFeedbackActivitySubcomponent.Factory>
      mapFeedbackActivitySubcomponentFactoryProvider;

  private Provider<MapFeedbackFragmentBinder_BindMapFeedbackFragment.MapFeedbackFragmentSubcomponent.Factory>
      mapFeedbackFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for the navigation service subcomponent; services get factories in the same
   * way as activities and fragments.
   */
  private Provider<NavigationServiceBinder_BindNavigationService.NavigationServiceSubcomponent.Factory>
      navigationServiceSubcomponentFactoryProvider;

  /**
   * Factory provider for the location service subcomponent that PellatiaLocationServiceProvider
   * contributes.
   */
  private Provider<PellatiaLocationServiceProvider_ContributePellatiaLocationService.PellatiaLocationServiceSubcomponent.Factory>
      pellatiaLocationServiceSubcomponentFactoryProvider;

  /**
   * Authenticator built from the authentication config and the access token provider; the shared
   * HTTP client builder provider receives it.
   */
  private Provider<AccessTokenAuthenticator> provideAccessTokenAuthenticatorProvider;

  /**
   * OkHttpClient for authenticated calls, derived from the client builder provider with no
   * DoubleCheck, so each get() runs the module method again. The file loader, courier client,
   * testable features, route and session bindings all draw on it.
   */
  private Provider<OkHttpClient> provideAccessTokenHttpClientProvider;

  /**
   * Access token source, built from the authentication config, the metadata interceptor and the
   * HTTP logging interceptor.
   */
  private Provider<AccessTokenProvider> provideAccessTokenProvider;

  /**
   * Android preference storage, one shared instance that the remote preference binding reads from.
   */
  private Provider<AndroidPreference> provideAndroidPreferenceProvider;

  /**
   * Authentication context storage; the authentication controller is built on it.
   */
  private Provider<AuthenticationContextStorage> provideAuthenticationContextStorageProvider;

  /**
   * OnRouteTracker that joins the plain on-route tracker with the projection-based route position
   * tracker; the navigation engine receives this one, not the plain tracker.
   */
  private Provider<OnRouteTracker> provideBeaconBasedOnRouteTrackerProvider;

  /**
   * Typed CourierRepository and built from the courier client, trip storage, ETA updater, location
   * repository, trip config, navigation event handler and navigation state. The tour routable
   * binding is made from it.
   */
  private Provider<CourierRepository> provideCheckpointOrganizerProvider;

  /**
   * HttpClientBuilderProvider that combines the metadata interceptor, the logging interceptor and
   * the access token authenticator; the authenticated OkHttpClient is derived from it.
   */
  private Provider<HttpClientBuilderProvider> provideClientProvider;

  /**
   * Android Context taken from the Application through AppModule; the metadata interceptor, remote
   * preferences and the Android location provider use it.
   */
  private Provider<Context> provideContextProvider;

  /**
   * The 2 suffix keeps this ContextProvider binding apart from the Context binding above. It is
   * built from the current activity provider and feeds the testable features provider.
   */
  private Provider<ContextProvider> provideContextProvider2;

  /**
   * RoutingExecutor derived from the main-thread executor with no DoubleCheck. Each consumer that
   * asks for it gets the result of a fresh module call. The session client, navigation state,
   * route updater, both position trackers, the map position updater and the engine all take it.
   */
  private Provider<RoutingExecutor> provideCoreExecutorProvider;

  /**
   * Courier DTO converter that depends on the courier DateTimeFormatter and is passed to the
   * courier client.
   */
  private Provider<CourierDtoConverter> provideCourierDtoConverterProvider;

  /**
   * Single CurrentActivityProvider that backs the ContextProvider binding.
   */
  private Provider<CurrentActivityProvider> provideCurrentActivityProvider;

  /**
   * Tour DAO converter that the trip storage binding is built with.
   */
  private Provider<TourDaoConverter> provideDaoConverterProvider;

  /**
   * DateTimeFormatter from the courier converter package, used only by the courier DTO converter.
   */
  private Provider<DateTimeFormatter> provideDateTimeFormatterProvider;

  /**
   * Formatter from the multiplatform core time package, provided by the route repository module
   * and used by the route DTO converter. The 2 suffix avoids a clash with the courier formatter
   * field, which has the same simple type name.
   */
  private Provider<net.ixdavel.multiplatform.core.time.DateTimeFormatter> provideDateTimeFormatterProvider2;

  /**
   * ETA updater built from the travel duration provider, which in turn reads the navigation state.
   */
  private Provider<EtaUpdater> provideEtaUpdaterProvider;

  /**
   * General Executor binding, kept apart from the main-thread executor below; remote preferences,
   * the testable features repository and the route provider run work on it.
   */
  private Provider<Executor> provideExecutorProvider;

  /**
   * Online file loader built from the config and the authenticated HTTP client; remote preferences
   * load through it.
   */
  private Provider<OnlineFileLoader> provideFileLoaderProvider;

  /**
   * Shared Geodesy used by the location filter, route DTO converter, progress, projection,
   * prediction and on-route trackers, and both destination validators.
   */
  private Provider<Geodesy> provideGeodesyProvider;

  /**
   * GPS fix provider, the last link of the chain from time provider to LocationConverter to
   * Android location provider to this.
   */
  private Provider<GpsFixProvider> provideGpsFixProvider;

  /**
   * Handler from the base map activity module, left without DoubleCheck so every get() calls the
   * module again; the authentication controller is built with it.
   */
  private Provider<Handler> provideHandlerProvider;

  private Provider<InstanceIdProvider> provideInstanceIdProvider;

  /**
   * Internet connection check that the route progress state updater consults.
   */
  private Provider<InternetConnectionValidator> provideInternetConnectionValidatorProvider;

  /**
   * Validator for leaving a destination, built from geodesy and the location repository and handed
   * to the navigation engine.
   */
  private Provider<LeavingDestinationValidator> provideLeavingDestinationValidatorProvider;

  /**
   * Converter from the location module, built with the time provider; the Android location
   * provider relies on it.
   */
  private Provider<LocationConverter> provideLocationConverterProvider;

  /**
   * Filter that the location repository applies to incoming locations, built from geodesy.
   */
  private Provider<FilteringLocationRepository.LocationFilter> provideLocationFilterProvider;

  /**
   * Filtered location repository read by the speed tracker, checkpoint organizer, probe trail,
   * route updater, position trackers, predictor, map updater and destination validators.
   */
  private Provider<LocationRepository> provideLocationRepositoryProvider;

  /**
   * Main-thread executor that the RoutingExecutor binding is derived from.
   */
  private Provider<Executor> provideMainThreadExecutorProvider;

  /**
   * Metadata interceptor built from Context and config, shared by the access token provider and
   * the HTTP client builder.
   */
  private Provider<MetaDataInterceptor> provideMetaDataInterceptorProvider;

  /**
   * Factory provider for the scan shipment fragment subcomponent, set in initialize like the other
   * subcomponent factory fields.
   */
  private Provider<ScanShipmentFragmentBinder_BindScanShipmentFragment.ScanShipmentFragmentSubcomponent.Factory>
      scanShipmentFragmentSubcomponentFactoryProvider;

  private Provider<SearchActivityBinder_BindSearchActivity.SearchActivitySubcomponent.Factory>
      searchActivitySubcomponentFactoryProvider;

  private Provider<SearchFragmentBinder_BindSearchFragment.SearchFragmentSubcomponent.Factory>
      searchFragmentSubcomponentFactoryProvider;

  private Provider<SplashActivityBinder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<StopCorrectionFragmentBinder_BindStopCorrectionFragment.StopCorrectionFragmentSubcomponent.Factory>
      stopCorrectionFragmentSubcomponentFactoryProvider;

  /**
   * Typed as the StopGrowl subcomponent factory declared in the checkpoint growl fragment binder.
   */
  private Provider<CheckpointGrowlFragmentBinder_BindCheckpointGrowlFragment.StopGrowlFragmentSubcomponent.Factory>
      stopGrowlFragmentSubcomponentFactoryProvider;

  private Provider<TrafficEventFragmentBinder_BindTrafficEventFragment.TrafficEventFragmentSubcomponent.Factory>
      trafficEventFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for the trip fragment subcomponent; the empty trip fragment has its own
   * separate factory.
   */
  private Provider<TripFragmentBinder_BindTripFragment.TripFragmentSubcomponent.Factory>
      tripFragmentSubcomponentFactoryProvider;

  /**
   * Receives every module plus the Application and assigns all provider fields in dependency
   * order. A provider must be assigned before any line that passes it to a factory, because create
   * keeps the field value read at that moment, and a field not yet set would be kept as null. Two
   * different CourierModule types arrive here: the unqualified one and the one from the trip
   * package, named courierModule2.
   */
  private void initialize(final AppModule appModule,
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
      final LocationRepositoryModule locationRepositoryModule,
      final ProjectionModule projectionModule, final PredictionModule predictionModule,
      final IdleWatcherModule idleWatcherModule,
      final SpeedStatisticsModule speedStatisticsModule,
      final AuthenticationModule authenticationModule, final TelemetryModule telemetryModule,
      final BeaconLocationModule beaconLocationModule,
      final BeaconDiscoveryModule beaconDiscoveryModule,
      final BeaconCalculatorsModule beaconCalculatorsModule, final ThesisModule thesisModule,
      final MapActivityModule mapActivityModule, final CourierModule courierModule,
      final MapModule mapModule, final MapboxMapModule mapboxMapModule,
      final net.ixdavel.pellatia.trip.CourierModule courierModule2,
      final CourierClientModule courierClientModule,
      final CheckpointGrowlModule checkpointGrowlModule,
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
    // Each get() returns a new PellatiaLocationServiceSubcomponentFactory. Three requests give
    // three factory objects, and all of them share this component's providers through
    // appComponent.
    this.pellatiaLocationServiceSubcomponentFactoryProvider = new Provider<PellatiaLocationServiceProvider_ContributePellatiaLocationService.PellatiaLocationServiceSubcomponent.Factory>() {
      @Override
      public PellatiaLocationServiceProvider_ContributePellatiaLocationService.PellatiaLocationServiceSubcomponent.Factory get(
          ) {
        return new PellatiaLocationServiceSubcomponentFactory(appComponent);
      }
    };
    // Search fragment factory; the popup courier search fragment further down has its own separate
    // binder and factory.
    this.searchFragmentSubcomponentFactoryProvider = new Provider<SearchFragmentBinder_BindSearchFragment.SearchFragmentSubcomponent.Factory>() {
      @Override
      public SearchFragmentBinder_BindSearchFragment.SearchFragmentSubcomponent.Factory get(
          ) {
        return new SearchFragmentSubcomponentFactory(appComponent);
      }
    };
    // Business hours activity and fragment factories come from the same module but are separate
    // subcomponents.
    this.businessHoursActivitySubcomponentFactoryProvider = new Provider<BusinessHoursModule_BindBusinessHoursActivity.BusinessHoursActivitySubcomponent.Factory>() {
      @Override
      public BusinessHoursModule_BindBusinessHoursActivity.BusinessHoursActivitySubcomponent.Factory get(
          ) {
        return new BusinessHoursActivitySubcomponentFactory(appComponent);
      }
    };
    this.businessHoursFragmentSubcomponentFactoryProvider = new Provider<BusinessHoursModule_BindBusinessHoursFragment.BusinessHoursFragmentSubcomponent.Factory>() {
      @Override
      public BusinessHoursModule_BindBusinessHoursFragment.BusinessHoursFragmentSubcomponent.Factory get(
          ) {
        return new BusinessHoursFragmentSubcomponentFactory(appComponent);
      }
    };
    // Field and factory use the StopGrowl name while the binder is the checkpoint growl one; the
    // factory class is StopGrowlFragmentSubcomponentFactory.
    this.stopGrowlFragmentSubcomponentFactoryProvider = new Provider<CheckpointGrowlFragmentBinder_BindCheckpointGrowlFragment.StopGrowlFragmentSubcomponent.Factory>() {
      @Override
      public CheckpointGrowlFragmentBinder_BindCheckpointGrowlFragment.StopGrowlFragmentSubcomponent.Factory get(
          ) {
        return new StopGrowlFragmentSubcomponentFactory(appComponent);
      }
    };
    // Trip fragment and empty trip fragment share one binder class but get separate factories.
    this.tripFragmentSubcomponentFactoryProvider = new Provider<TripFragmentBinder_BindTripFragment.TripFragmentSubcomponent.Factory>() {
      @Override
      public TripFragmentBinder_BindTripFragment.TripFragmentSubcomponent.Factory get(
          ) {
        return new TripFragmentSubcomponentFactory(appComponent);
      }
    };
    this.emptyTripFragmentSubcomponentFactoryProvider = new Provider<TripFragmentBinder_BindEmptyTripFragment.EmptyTripFragmentSubcomponent.Factory>() {
      @Override
      public TripFragmentBinder_BindEmptyTripFragment.EmptyTripFragmentSubcomponent.Factory get(
          ) {
        return new EmptyTripFragmentSubcomponentFactory(appComponent);
      }
    };
    // Splash activity factory, built on demand like the others; nothing here runs until a caller
    // asks for it.
    this.splashActivitySubcomponentFactoryProvider = new Provider<SplashActivityBinder_BindSplashActivity.SplashActivitySubcomponent.Factory>() {
      @Override
      public SplashActivityBinder_BindSplashActivity.SplashActivitySubcomponent.Factory get(
          ) {
        return new SplashActivitySubcomponentFactory(appComponent);
      }
    };
    // Map activity factory; the map bindings later in this method are shared at app scope, not
    // owned by this subcomponent.
    this.mapActivitySubcomponentFactoryProvider = new Provider<MapActivityBinder_BindMapActivity.MapActivitySubcomponent.Factory>() {
      @Override
      public MapActivityBinder_BindMapActivity.MapActivitySubcomponent.Factory get(
          ) {
        return new MapActivitySubcomponentFactory(appComponent);
      }
    };
    // Navigation service factory, giving the service access to the engine and tracking bindings
    // through appComponent.
    this.navigationServiceSubcomponentFactoryProvider = new Provider<NavigationServiceBinder_BindNavigationService.NavigationServiceSubcomponent.Factory>() {
      @Override
      public NavigationServiceBinder_BindNavigationService.NavigationServiceSubcomponent.Factory get(
          ) {
        return new NavigationServiceSubcomponentFactory(appComponent);
      }
    };
    // Traffic event fragment factory.
    this.trafficEventFragmentSubcomponentFactoryProvider = new Provider<TrafficEventFragmentBinder_BindTrafficEventFragment.TrafficEventFragmentSubcomponent.Factory>() {
      @Override
      public TrafficEventFragmentBinder_BindTrafficEventFragment.TrafficEventFragmentSubcomponent.Factory get(
          ) {
        return new TrafficEventFragmentSubcomponentFactory(appComponent);
      }
    };
    // Closure selection and closure report fragments come from one binder class, with one factory
    // each.
    this.closureSelectionFragmentSubcomponentFactoryProvider = new Provider<ClosureFragmentBinder_BindClosureSelectionFragment.ClosureSelectionFragmentSubcomponent.Factory>() {
      @Override
      public ClosureFragmentBinder_BindClosureSelectionFragment.ClosureSelectionFragmentSubcomponent.Factory get(
          ) {
        return new ClosureSelectionFragmentSubcomponentFactory(appComponent);
      }
    };
    this.closureReportFragmentSubcomponentFactoryProvider = new Provider<ClosureFragmentBinder_BindClosureReportFragment.ClosureReportFragmentSubcomponent.Factory>() {
      @Override
      public ClosureFragmentBinder_BindClosureReportFragment.ClosureReportFragmentSubcomponent.Factory get(
          ) {
        return new ClosureReportFragmentSubcomponentFactory(appComponent);
      }
    };
    // Map feedback activity factory; the draw-on-image and map feedback fragments that follow come
    // from a separate fragment binder.
    this.mapFeedbackActivitySubcomponentFactoryProvider = new Provider<MapFeedbackActivityBinder_BindMapFeedbackActivity.MapFeedbackActivitySubcomponent.Factory>() {
      @Override
      public MapFeedbackActivityBinder_BindMapFeedbackActivity.MapFeedbackActivitySubcomponent.Factory get(
          ) {
        return new MapFeedbackActivitySubcomponentFactory(appComponent);
      }
    };
    this.drawOnImageFragmentSubcomponentFactoryProvider = new Provider<MapFeedbackFragmentBinder_BindDrawOnImageFragment.DrawOnImageFragmentSubcomponent.Factory>() {
      @Override
      public MapFeedbackFragmentBinder_BindDrawOnImageFragment.DrawOnImageFragmentSubcomponent.Factory get(
          ) {
        return new DrawOnImageFragmentSubcomponentFactory(appComponent);
      }
    };
    this.mapFeedbackFragmentSubcomponentFactoryProvider = new Provider<MapFeedbackFragmentBinder_BindMapFeedbackFragment.MapFeedbackFragmentSubcomponent.Factory>() {
      @Override
      public MapFeedbackFragmentBinder_BindMapFeedbackFragment.MapFeedbackFragmentSubcomponent.Factory get(
          ) {
        return new MapFeedbackFragmentSubcomponentFactory(appComponent);
      }
    };
    // Detailed preferences fragment factory.
    this.detailedPreferencesFragmentSubcomponentFactoryProvider = new Provider<PreferencesModuleBinder_BindDetailedPreferencesFragment.DetailedPreferencesFragmentSubcomponent.Factory>() {
      @Override
      public PreferencesModuleBinder_BindDetailedPreferencesFragment.DetailedPreferencesFragmentSubcomponent.Factory get(
          ) {
        return new DetailedPreferencesFragmentSubcomponentFactory(appComponent);
      }
    };
    this.searchActivitySubcomponentFactoryProvider = new Provider<SearchActivityBinder_BindSearchActivity.SearchActivitySubcomponent.Factory>() {
      @Override
      public SearchActivityBinder_BindSearchActivity.SearchActivitySubcomponent.Factory get(
          ) {
        return new SearchActivitySubcomponentFactory(appComponent);
      }
    };
    // Courier search fragment factory declared by the popup courier search binder.
    this.courierSearchFragmentSubcomponentFactoryProvider = new Provider<PopupCourierSearchFragmentBinder_BindSearchFragment.CourierSearchFragmentSubcomponent.Factory>() {
      @Override
      public PopupCourierSearchFragmentBinder_BindSearchFragment.CourierSearchFragmentSubcomponent.Factory get(
          ) {
        return new CourierSearchFragmentSubcomponentFactory(appComponent);
      }
    };
    // Scan shipment fragment factory from the search package.
    this.scanShipmentFragmentSubcomponentFactoryProvider = new Provider<ScanShipmentFragmentBinder_BindScanShipmentFragment.ScanShipmentFragmentSubcomponent.Factory>() {
      @Override
      public ScanShipmentFragmentBinder_BindScanShipmentFragment.ScanShipmentFragmentSubcomponent.Factory get(
          ) {
        return new ScanShipmentFragmentSubcomponentFactory(appComponent);
      }
    };
    // Account info dialog factory; dialogs get their own subcomponent the same way.
    this.accountInfoDialogSubcomponentFactoryProvider = new Provider<AccountInfoDialogBinder_BindAccountInfoDialog.AccountInfoDialogSubcomponent.Factory>() {
      @Override
      public AccountInfoDialogBinder_BindAccountInfoDialog.AccountInfoDialogSubcomponent.Factory get(
          ) {
        return new AccountInfoDialogSubcomponentFactory(appComponent);
      }
    };
    // Last subcomponent factory; the app-wide bindings start below.
    this.stopCorrectionFragmentSubcomponentFactoryProvider = new Provider<StopCorrectionFragmentBinder_BindStopCorrectionFragment.StopCorrectionFragmentSubcomponent.Factory>() {
      @Override
      public StopCorrectionFragmentBinder_BindStopCorrectionFragment.StopCorrectionFragmentSubcomponent.Factory get(
          ) {
        return new StopCorrectionFragmentSubcomponentFactory(appComponent);
      }
    };
    // Config comes first among the bindings because the metadata interceptor, authentication
    // config, file loader and testable features all take it.
    this.providePellatiaConfigProvider = DoubleCheck.provider(BaseApplicationModule_ProvidePellatiaConfigFactory.create(baseApplicationModule));
    this.provideInstanceIdProvider = DoubleCheck.provider(BaseApplicationModule_ProvideInstanceIdProviderFactory.create(baseApplicationModule));
    // Storage is assigned before the controller so the controller factory keeps a non-null
    // provider.
    this.provideAuthenticationContextStorageProvider = DoubleCheck.provider(AuthenticationModule_ProvideAuthenticationContextStorageFactory.create(authenticationModule));
    // Left bare, so the authentication controller asks the module for a Handler when it is built.
    this.provideHandlerProvider = BaseMapActivityModule_ProvideHandlerFactory.create(baseMapActivityModule);
    // The authentication controller is later used by both the depot ID and customer ID routing
    // parameter providers.
    this.providesAuthenticationControllerProvider = DoubleCheck.provider(AuthenticationModule_ProvidesAuthenticationControllerFactory.create(authenticationModule, provideAuthenticationContextStorageProvider, provideHandlerProvider));
    this.provideAndroidPreferenceProvider = DoubleCheck.provider(PersistenceModule_ProvideAndroidPreferenceFactory.create(persistenceModule));
    // InstanceFactory wraps the Application so it can be passed wherever a Provider is expected;
    // every get() returns that same instance.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck means AppModule is asked for the Context only once, on the first get().
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule, applicationProvider));
    // Waits for both Context and config, which is why it follows them.
    this.provideMetaDataInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideMetaDataInterceptorFactory.create(networkModule, provideContextProvider, providePellatiaConfigProvider));
    this.providesHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvidesHttpLoggingInterceptorFactory.create(networkModule));
    // The authentication config provider is assigned inside the argument list. It is set before
    // the access token factory keeps it, and before the authenticator on the next line reuses the
    // field.
    this.provideAccessTokenProvider = DoubleCheck.provider(NetworkModule_ProvideAccessTokenProviderFactory.create(networkModule, providesAuthenticationConfigProvider = DoubleCheck.provider(AuthenticationModule_ProvidesAuthenticationConfigFactory.create(authenticationModule, providePellatiaConfigProvider)), provideMetaDataInterceptorProvider, providesHttpLoggingInterceptorProvider));
    this.provideAccessTokenAuthenticatorProvider = DoubleCheck.provider(NetworkModule_ProvideAccessTokenAuthenticatorFactory.create(networkModule, providesAuthenticationConfigProvider, provideAccessTokenProvider));
    // Needs the authenticator, so it comes after it; both interceptors are shared with the access
    // token provider.
    this.provideClientProvider = DoubleCheck.provider(NetworkModule_ProvideClientProviderFactory.create(networkModule, provideMetaDataInterceptorProvider, providesHttpLoggingInterceptorProvider, provideAccessTokenAuthenticatorProvider));
    // Bare binding over the cached builder provider: two consumers asking for the client each
    // trigger their own module call.
    this.provideAccessTokenHttpClientProvider = NetworkModule_ProvideAccessTokenHttpClientFactory.create(networkModule, provideClientProvider);
    this.provideFileLoaderProvider = DoubleCheck.provider(BaseApplicationModule_ProvideFileLoaderFactory.create(baseApplicationModule, providePellatiaConfigProvider, provideAccessTokenHttpClientProvider));
    this.provideExecutorProvider = DoubleCheck.provider(BaseApplicationModule_ProvideExecutorFactory.create(baseApplicationModule));
    // Remote preferences take four providers (preferences, file loader, executor, context), all
    // assigned above.
    this.provideRemotePreferenceProvider = DoubleCheck.provider(PersistenceModule_ProvideRemotePreferenceProviderFactory.create(persistenceModule, provideAndroidPreferenceProvider, provideFileLoaderProvider, provideExecutorProvider, provideContextProvider));
    this.provideMainThreadExecutorProvider = DoubleCheck.provider(BaseApplicationModule_ProvideMainThreadExecutorFactory.create(baseApplicationModule));
    // Bare, so each consumer built afterwards triggers its own module call. For example, the
    // navigation state and the route updater each receive a RoutingExecutor from separate calls.
    this.provideCoreExecutorProvider = NavigationEngineModule_ProvideCoreExecutorFactory.create(navigationEngineModule, provideMainThreadExecutorProvider);
    // Time provider shared by the speed tracker, navigation state, route converter and updater,
    // predictor, trackers, map updater and location converter.
    this.provideTimeProvider = DoubleCheck.provider(BaseApplicationModule_ProvideTimeProviderFactory.create(baseApplicationModule));
    this.provideGeodesyProvider = DoubleCheck.provider(BaseApplicationModule_ProvideGeodesyFactory.create(baseApplicationModule));
    // Filter first, then the repository built on it, then the speed tracker that reads both the
    // repository and time.
    this.provideLocationFilterProvider = DoubleCheck.provider(LocationRepositoryModule_ProvideLocationFilterFactory.create(locationRepositoryModule, provideGeodesyProvider));
    this.provideLocationRepositoryProvider = DoubleCheck.provider(LocationRepositoryModule_ProvideLocationRepositoryFactory.create(locationRepositoryModule, provideLocationFilterProvider));
    this.providesSpeedTrackerProvider = DoubleCheck.provider(NavigationEngineModule_ProvidesSpeedTrackerFactory.create(navigationEngineModule, provideLocationRepositoryProvider, provideTimeProvider));
    this.provideNavigationEventHandlerProvider = DoubleCheck.provider(NavigationEngineModule_ProvideNavigationEventHandlerFactory.create(navigationEngineModule));
    // Trip config is shared by the courier client, the checkpoint organizer and the depot ID
    // routing parameter provider.
    this.providesTripConfigProvider = DoubleCheck.provider(PellatiaApplicationModule_ProvidesTripConfigFactory.create(pellatiaApplicationModule));
    this.providesGsonProvider = DoubleCheck.provider(BaseApplicationModule_ProvidesGsonFactory.create(baseApplicationModule));
    this.provideDateTimeFormatterProvider = DoubleCheck.provider(CourierClientModule_ProvideDateTimeFormatterFactory.create(courierClientModule));
    // Converter and status code validator are built before the courier client, which needs trip
    // config, Gson, the authenticated client, converter and validator.
    this.provideCourierDtoConverterProvider = DoubleCheck.provider(CourierClientModule_ProvideCourierDtoConverterFactory.create(courierClientModule, provideDateTimeFormatterProvider));
    this.provideStatusCodeValidatorProvider = DoubleCheck.provider(CourierClientModule_ProvideStatusCodeValidatorFactory.create(courierClientModule, providesGsonProvider));
    this.providesCourierClientProvider = DoubleCheck.provider(CourierClientModule_ProvidesCourierClientFactory.create(courierClientModule, providesTripConfigProvider, providesGsonProvider, provideAccessTokenHttpClientProvider, provideCourierDtoConverterProvider, provideStatusCodeValidatorProvider));
    this.provideDaoConverterProvider = DoubleCheck.provider(CourierModule_ProvideDaoConverterFactory.create(courierModule));
    // Trip storage depends on the tour DAO converter assigned just before it.
    this.provideTripStorageProvider = DoubleCheck.provider(CourierModule_ProvideTripStorageFactory.create(courierModule, provideDaoConverterProvider));
    // Navigation state needs the core executor and time; the travel duration, update rate,
    // on-route tracker, map updater and engine read it.
    this.provideNavigationStateProvider = DoubleCheck.provider(NavigationEngineModule_ProvideNavigationStateProviderFactory.create(navigationEngineModule, provideCoreExecutorProvider, provideTimeProvider));
    this.provideTravelDurationProvider = DoubleCheck.provider(CourierModule_ProvideTravelDurationProviderFactory.create(courierModule2, provideNavigationStateProvider));
    this.provideEtaUpdaterProvider = DoubleCheck.provider(CourierModule_ProvideEtaUpdaterFactory.create(courierModule2, provideTravelDurationProvider));
    // Checkpoint organizer takes seven providers besides its module, so it comes after all of
    // them: courier client, trip storage, ETA updater, location repository, trip config, event
    // handler and navigation state.
    this.provideCheckpointOrganizerProvider = DoubleCheck.provider(CourierModule_ProvideCheckpointOrganizerFactory.create(courierModule2, providesCourierClientProvider, provideTripStorageProvider, provideEtaUpdaterProvider, provideLocationRepositoryProvider, providesTripConfigProvider, provideNavigationEventHandlerProvider, provideNavigationStateProvider));
    this.provideTourRoutableProvider = DoubleCheck.provider(CourierModule_ProvideTourRoutableProviderFactory.create(courierModule2, provideCheckpointOrganizerProvider));
    // Routable binding left bare over the cached tour routable provider; both the route updater
    // and the engine receive it.
    this.providesRoutableProvider = PellatiaApplicationModule_ProvidesRoutableProviderFactory.create(pellatiaApplicationModule, provideTourRoutableProvider);
    this.provideVehicleTypeProvider = DoubleCheck.provider(BaseApplicationModule_ProvideVehicleTypeProviderFactory.create(baseApplicationModule));
    // Routing config is derived from the vehicle type and is later used by the route provider and
    // the session config.
    this.provideRoutingConfigProvider = DoubleCheck.provider(BaseApplicationModule_ProvideRoutingConfigFactory.create(baseApplicationModule, provideVehicleTypeProvider));
    this.provideCurrentActivityProvider = DoubleCheck.provider(BaseApplicationModule_ProvideCurrentActivityProviderFactory.create(baseApplicationModule));
    // ContextProvider must follow the current activity provider that it is built from.
    this.provideContextProvider2 = DoubleCheck.provider(BaseApplicationModule_ProvideContextProviderFactory.create(baseApplicationModule, provideCurrentActivityProvider));
    this.provideTestableFeaturesProvider = DoubleCheck.provider(ThesisModule_ProvideTestableFeaturesProviderFactory.create(thesisModule, providePellatiaConfigProvider, provideAccessTokenHttpClientProvider, providesGsonProvider, provideContextProvider2));
    // Testable features repository runs on the general executor and wraps the testable features
    // provider.
    this.providesTestableFeaturesRepositoryProvider = DoubleCheck.provider(ThesisModule_ProvidesTestableFeaturesRepositoryFactory.create(thesisModule, provideExecutorProvider, provideTestableFeaturesProvider));
    this.provideDateTimeFormatterProvider2 = DoubleCheck.provider(RouteRepositoryModule_ProvideDateTimeFormatterFactory.create(routeRepositoryModule));
    // Route DTO converter needs the testable features repository, time, the core time formatter
    // and geodesy.
    this.provideRouteDtoConverterProvider = DoubleCheck.provider(ThesisModule_ProvideRouteDtoConverterFactory.create(thesisModule, providesTestableFeaturesRepositoryProvider, provideTimeProvider, provideDateTimeFormatterProvider2, provideGeodesyProvider));
    this.providerProbeTrailProvider = DoubleCheck.provider(RouteRepositoryModule_ProviderProbeTrailProviderFactory.create(routeRepositoryModule, provideLocationRepositoryProvider));
    // Depot ID and customer ID parameters are both built from the authentication controller; the
    // depot one also reads trip config.
    this.providesDepotIdRoutingParamProvider = DoubleCheck.provider(PellatiaApplicationModule_ProvidesDepotIdRoutingParamProviderFactory.create(pellatiaApplicationModule, providesAuthenticationControllerProvider, providesTripConfigProvider));
    this.providesCustomerIdRoutingParamProvider = DoubleCheck.provider(PellatiaApplicationModule_ProvidesCustomerIdRoutingParamProviderFactory.create(pellatiaApplicationModule, providesAuthenticationControllerProvider));
    // Query parameter providers gather the two ID providers, and the PAra parameter binding wraps
    // them for the route provider.
    this.providesQueryParamProvidersProvider = DoubleCheck.provider(PellatiaApplicationModule_ProvidesQueryParamProvidersFactory.create(pellatiaApplicationModule, providesDepotIdRoutingParamProvider, providesCustomerIdRoutingParamProvider));
    this.provideRoutingPAraParamProvidersProvider = DoubleCheck.provider(PellatiaApplicationModule_ProvideRoutingPAraParamProvidersFactory.create(pellatiaApplicationModule, providesQueryParamProvidersProvider));
    // Route provider combines executor, routing config, authenticated client, Gson, route
    // converter, probe trail and routing parameters.
    this.provideRouteProvider = DoubleCheck.provider(RouteRepositoryModule_ProvideRouteProviderFactory.create(routeRepositoryModule, provideExecutorProvider, provideRoutingConfigProvider, provideAccessTokenHttpClientProvider, providesGsonProvider, provideRouteDtoConverterProvider, providerProbeTrailProvider, provideRoutingPAraParamProvidersProvider));
    this.provideSessionConfigProvider = DoubleCheck.provider(BaseApplicationModule_ProvideSessionConfigFactory.create(baseApplicationModule, provideRoutingConfigProvider));
    // Session client and ID generator are assigned before the session controller that joins them.
    this.provideSessionClientProvider = DoubleCheck.provider(SessionModule_ProvideSessionClientFactory.create(sessionModule, provideCoreExecutorProvider, provideSessionConfigProvider, provideAccessTokenHttpClientProvider, providesGsonProvider));
    this.providesSessionIdGeneratorProvider = DoubleCheck.provider(SessionModule_ProvidesSessionIdGeneratorFactory.create(sessionModule));
    this.providePellatiaSessionControllerProvider = DoubleCheck.provider(SessionModule_ProvidePellatiaSessionControllerFactory.create(sessionModule, provideSessionClientProvider, providesSessionIdGeneratorProvider));
    // Route updater ties together the core executor, routable, route provider, location
    // repository, session controller and time.
    this.provideRouteUpdaterProvider = DoubleCheck.provider(RouteRepositoryModule_ProvideRouteUpdaterFactory.create(routeRepositoryModule, provideCoreExecutorProvider, providesRoutableProvider, provideRouteProvider, provideLocationRepositoryProvider, providePellatiaSessionControllerProvider, provideTimeProvider));
    this.provideInternetConnectionValidatorProvider = DoubleCheck.provider(BaseApplicationModule_ProvideInternetConnectionValidatorFactory.create(baseApplicationModule));
    // Progress state updater uses geodesy, the speed tracker and the internet connection check.
    this.provideRouteProgressStateUpdaterProvider = DoubleCheck.provider(ProgressTrackerModule_ProvideRouteProgressStateUpdaterFactory.create(progressTrackerModule, provideGeodesyProvider, providesSpeedTrackerProvider, provideInternetConnectionValidatorProvider));
    this.providesProjectionFinderProvider = DoubleCheck.provider(ProjectionModule_ProvidesProjectionFinderFactory.create(projectionModule, provideGeodesyProvider));
    // Projection-based route position tracker; the predictor and the beacon on-route tracker read
    // it, while the progress tracker below is a separate binding.
    this.providesRoutePositionTrackerProvider = DoubleCheck.provider(ProjectionModule_ProvidesRoutePositionTrackerFactory.create(projectionModule, provideCoreExecutorProvider, provideLocationRepositoryProvider, providesProjectionFinderProvider, provideNavigationEventHandlerProvider));
    this.provideOnRouteShifterProvider = DoubleCheck.provider(PredictionModule_ProvideOnRouteShifterFactory.create(predictionModule, provideGeodesyProvider));
    // Predictor needs the projection tracker, locations, shifter, speed tracker, time and geodesy,
    // so the shifter is built first.
    this.provideOnRoutePredictorProvider = DoubleCheck.provider(PredictionModule_ProvideOnRoutePredictorFactory.create(predictionModule, providesRoutePositionTrackerProvider, provideLocationRepositoryProvider, provideOnRouteShifterProvider, providesSpeedTrackerProvider, provideTimeProvider, provideGeodesyProvider));
    this.provideUpdateRateProvider = DoubleCheck.provider(ProgressTrackerModule_ProvideUpdateRateProviderFactory.create(progressTrackerModule, providesSpeedTrackerProvider, provideNavigationStateProvider));
    // Progress module's route position tracker, built from the progress state updater, predictor,
    // speed tracker and update rate; the engine receives this one.
    this.provideRoutePositionTrackerProvider = DoubleCheck.provider(ProgressTrackerModule_ProvideRoutePositionTrackerFactory.create(progressTrackerModule, provideCoreExecutorProvider, provideTimeProvider, provideRouteProgressStateUpdaterProvider, provideOnRoutePredictorProvider, providesSpeedTrackerProvider, provideUpdateRateProvider));
    this.providesOnRouteTrackerProvider = DoubleCheck.provider(OnRouteTrackerModule_ProvidesOnRouteTrackerFactory.create(onRouteTrackerModule, provideNavigationStateProvider, provideGeodesyProvider));
    // Beacon tracker follows both the plain on-route tracker and the projection tracker that it
    // wraps.
    this.provideBeaconBasedOnRouteTrackerProvider = DoubleCheck.provider(BeaconLocationModule_ProvideBeaconBasedOnRouteTrackerFactory.create(beaconLocationModule, providesOnRouteTrackerProvider, providesRoutePositionTrackerProvider));
    this.providesDestinationReachedValidatorProvider = DoubleCheck.provider(PellatiaApplicationModule_ProvidesDestinationReachedValidatorFactory.create(pellatiaApplicationModule, provideGeodesyProvider, provideLocationRepositoryProvider));
    // Both destination validators read geodesy and the location repository.
    this.provideLeavingDestinationValidatorProvider = DoubleCheck.provider(PellatiaApplicationModule_ProvideLeavingDestinationValidatorFactory.create(pellatiaApplicationModule, provideGeodesyProvider, provideLocationRepositoryProvider));
    // Navigation engine comes last among the routing bindings because it takes twelve providers,
    // from the core executor through the leaving-destination validator.
    this.provideNavigationEngineProvider = DoubleCheck.provider(NavigationEngineModule_ProvideNavigationEngineFactory.create(navigationEngineModule, provideCoreExecutorProvider, provideTimeProvider, providesSpeedTrackerProvider, provideNavigationEventHandlerProvider, provideRouteUpdaterProvider, providesRoutableProvider, providePellatiaSessionControllerProvider, provideRoutePositionTrackerProvider, provideNavigationStateProvider, provideBeaconBasedOnRouteTrackerProvider, providesDestinationReachedValidatorProvider, provideLeavingDestinationValidatorProvider));
    this.provideSettingEntityFactoryProvider = DoubleCheck.provider(PellatiaApplicationModule_ProvideSettingEntityFactoryFactory.create(pellatiaApplicationModule));
    this.providesMapLocationUpdateRateProvider = DoubleCheck.provider(MapboxMapModule_ProvidesMapLocationUpdateRateFactory.create(mapboxMapModule));
    // Map position updater takes the core executor, predictor, time, locations, event handler,
    // navigation state, speed tracker and the Mapbox update rate.
    this.providesMapPositionUpdaterProvider = DoubleCheck.provider(MapModule_ProvidesMapPositionUpdaterFactory.create(mapModule, provideCoreExecutorProvider, provideOnRoutePredictorProvider, provideTimeProvider, provideLocationRepositoryProvider, provideNavigationEventHandlerProvider, provideNavigationStateProvider, providesSpeedTrackerProvider, providesMapLocationUpdateRateProvider));
    this.provideLocationConverterProvider = DoubleCheck.provider(LocationModule_ProvideLocationConverterFactory.create(locationModule, provideTimeProvider));
    // Android location provider needs Context and the location converter; the GPS fix provider is
    // then built on it.
    this.providesAndroidLocationProvider = DoubleCheck.provider(LocationModule_ProvidesAndroidLocationProviderFactory.create(locationModule, provideContextProvider, provideLocationConverterProvider));
    this.provideGpsFixProvider = DoubleCheck.provider(LocationModule_ProvideGpsFixProviderFactory.create(locationModule, providesAndroidLocationProvider));
  }

}
