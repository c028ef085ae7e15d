/*
 * Sets up part of a Dagger component for the application. initialize3 receives the module
 * instances and the Application. For each binding it creates a module factory, wraps it in
 * DoubleCheck, and stores the result in a Provider field. Nothing is built while the method runs;
 * each statement only captures references to other Provider fields. The real objects come into
 * being later, the first time something calls get(). Because later factories take providers
 * assigned earlier in the same method, the order of the assignments follows the dependency order.
 * Several fields read here, such as the CourierRepository and navigation-state providers, are not
 * assigned in this method, so they must already hold providers when it is called.
 */
package net.ixdavel.pellatia.app;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.ixdavel.pellatia.neighbour.NearestNeighbourModule;
import com.ixdavel.pellatia.neighbour.NearestNeighbourModule_ProvidePreferenceAwareNearestNeighbourActivatorFactory;
import dagger.internal.DoubleCheck;
import java.util.concurrent.Executor;

import javax.inject.Provider;
import net.ixdavel.multiplatform.core.geodesy.Geodesy;
import net.ixdavel.multiplatform.navigation.onroute.OnRouteTracker;
import net.ixdavel.pellatia.activity.AppModule;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.infrastructure.AutoCompletePlaceProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlManager;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.app.logging.LoggingModule;
import net.ixdavel.pellatia.app.network.NetworkModule;
import net.ixdavel.pellatia.audio.AudioStreamHandler;
import net.ixdavel.pellatia.audio.player.AudioJobPlayer;
import net.ixdavel.pellatia.audio.player.ConfigurableAudioJobPlayer;
import net.ixdavel.pellatia.authentication.AuthenticationChangeTripRemover;
import net.ixdavel.pellatia.authentication.activation.ActivationHandler;
import net.ixdavel.pellatia.authorization.AuthorizationErrorHandler;
import net.ixdavel.pellatia.battery.BatteryChargingNotificationHandler;
import net.ixdavel.pellatia.battery.BatteryStateIconToggle;
import net.ixdavel.pellatia.battery.BatteryStateMenuIconHandler;
import net.ixdavel.pellatia.config.CourierConfigModule;
import net.ixdavel.pellatia.config.CourierConfigModule_ProvideCourierConfigClientFactory;
import net.ixdavel.pellatia.config.CourierConfigModule_ProvideCourierConfigRepositoryFactory;
import net.ixdavel.pellatia.config.CourierConfigModule_ProvideCourierConfigStorageFactory;
import net.ixdavel.pellatia.config.comunication.CourierConfigClient;
import net.ixdavel.pellatia.config.repo.CourierConfigRepository;
import net.ixdavel.pellatia.config.storage.CourierConfigStorage;
import net.ixdavel.pellatia.core.authentication.token.AccessTokenProvider;
import net.ixdavel.pellatia.core.communication.HttpClientBuilderProvider;
import net.ixdavel.pellatia.correction.StopCorrectionModule;
import net.ixdavel.pellatia.correction.StopCorrectionModule_ProvideCheckpointCorrectionWorkflowFactory;
import net.ixdavel.pellatia.correction.StopCorrectionWorkflow;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.changeset.ChangesetUpdater;
import net.ixdavel.pellatia.courier.communication.CourierClientModule;
import net.ixdavel.pellatia.courier.communication.CourierClientModule_ProvideDepotInfoProviderFactory;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsProvider;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsRepository;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsStorage;
import net.ixdavel.pellatia.data.deposit.DepositionWarrantUrlProvider;
import net.ixdavel.pellatia.feedback.FeedbackHandler;
import net.ixdavel.pellatia.feedback.FeedbackModule;
import net.ixdavel.pellatia.feedback.FeedbackModule_ProvideDrawOnImageManagerFactory;
import net.ixdavel.pellatia.feedback.FeedbackModule_ProvideMapFeedbackClientFactory;
import net.ixdavel.pellatia.feedback.FeedbackModule_ProvideMapFeedbackControllerFactory;
import net.ixdavel.pellatia.feedback.FeedbackModule_ProvideMapFeedbackItemStorageFactory;
import net.ixdavel.pellatia.feedback.FeedbackModule_ProvidesClosureReportWorkflowFactory;
import net.ixdavel.pellatia.feedback.FeedbackModule_ProvidesFeedbackClientFactory;
import net.ixdavel.pellatia.feedback.FeedbackModule_ProvidesFeedbackControllerFactory;
import net.ixdavel.pellatia.feedback.FeedbackModule_ProvidesFeedbackEntryStorageFactory;
import net.ixdavel.pellatia.feedback.map.DrawOnImageManager;
import net.ixdavel.pellatia.feedback.zendesk.CustomFieldsProvider;
import net.ixdavel.pellatia.feedback.zendesk.ZendeskModule;
import net.ixdavel.pellatia.feedback.zendesk.ZendeskModule_ProvideFeedbackNotificationHandlerFactory;
import net.ixdavel.pellatia.feedback.zendesk.ZendeskModule_ProvideZendeskClientFactory;
import net.ixdavel.pellatia.feedback.zendesk.notification.GrowlFeedbackNotificationHandler;
import net.ixdavel.pellatia.growl.GrowlModule;
import net.ixdavel.pellatia.growl.GrowlModule_ProvideGrowlPresenterFactory;
import net.ixdavel.pellatia.growls.CheckpointGrowlModule;
import net.ixdavel.pellatia.location.LocationModule;
import net.ixdavel.pellatia.location.beacon.BeaconCalculatorsModule;
import net.ixdavel.pellatia.location.beacon.BeaconDiscoveryModule;
import net.ixdavel.pellatia.location.beacon.BeaconLocationModule;
import net.ixdavel.pellatia.map.MapModule;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraController;
import net.ixdavel.pellatia.mapbox.MapboxMapModule;
import net.ixdavel.pellatia.message.MessageModule;
import net.ixdavel.pellatia.message.MessageModule_ProvideMessageRepositoryFactory;
import net.ixdavel.pellatia.message.MessageModule_ProviderMessageProviderFactory;
import net.ixdavel.pellatia.navigation.CheckOffHandler;
import net.ixdavel.pellatia.navigation.NavigationModule;
import net.ixdavel.pellatia.navigation.camera.CameraModule;
import net.ixdavel.pellatia.navigation.camera.ContinueNavigationScheduler;
import net.ixdavel.pellatia.navigation.emergencylane.EmergencyLaneWarningModule;
import net.ixdavel.pellatia.navigation.emergencylane.EmergencyLaneWarningModule_ProvideTrafficJamClassifierFactory;
import net.ixdavel.pellatia.navigation.emergencylane.EmergencyLaneWarningModule_ProvideTrafficJamClassifierStrategyFactory;
import net.ixdavel.pellatia.navigation.emergencylane.EmergencyLaneWarningModule_ProvideTrafficJamGrowlProviderFactory;
import net.ixdavel.pellatia.navigation.emergencylane.EmergencyLaneWarningModule_ProvideVoiceNotificationManagerFactory;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementModule;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementModule_ProvideEnforcementNotificationControllerFactory;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementModule_ProvideEnforcementNotificationFactory;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementModule_ProvideEnforcementNotificationValidatorFactory;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementModule_ProvideNotificationJobProviderFactory;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementRepository;
import net.ixdavel.pellatia.navigation.enforcement.warning.EnforcementNotificationHandler;
import net.ixdavel.pellatia.navigation.enforcement.warning.notification.EnforcementNotificationPlayer;
import net.ixdavel.pellatia.navigation.enforcement.warning.validator.EnforcementNotificationValidator;
import net.ixdavel.pellatia.navigation.fuel.provider.FuelInfoProvider;
import net.ixdavel.pellatia.navigation.idle.IdleBehaviorHandler;
import net.ixdavel.pellatia.navigation.idle.IdleWatcher;
import net.ixdavel.pellatia.navigation.idle.IdleWatcherModule;
import net.ixdavel.pellatia.navigation.idle.IdleWatcherModule_ProvideIdleBehaviorManagerFactory;
import net.ixdavel.pellatia.navigation.idle.IdleWatcherModule_ProvideIdleWatcherFactory;
import net.ixdavel.pellatia.navigation.info.bottom.BottomInfoHandler;
import net.ixdavel.pellatia.navigation.statistics.SpeedStatisticsModule;
import net.ixdavel.pellatia.navigation.statistics.SpeedStatisticsModule_ProvidesStatisticsFactoryFactory;
import net.ixdavel.pellatia.navigation.statistics.SpeedStatisticsModule_ProvidesStatisticsStorageFactory;
import net.ixdavel.pellatia.navigation.voice.AudioModule;
import net.ixdavel.pellatia.navigation.voice.AudioModule_ProvideAudioConfigFactory;
import net.ixdavel.pellatia.navigation.voice.AudioModule_ProvideAudioJobPlayerFactory;
import net.ixdavel.pellatia.reporting.ReportModule;
import net.ixdavel.pellatia.routing.NavigationEngineModule;
import net.ixdavel.pellatia.routing.OnRouteTrackerModule;
import net.ixdavel.pellatia.routing.ProgressTrackerModule;
import net.ixdavel.pellatia.routing.RouteRepositoryModule;
import net.ixdavel.pellatia.routing.location.LocationRepositoryModule;
import net.ixdavel.pellatia.routing.prediction.PredictionModule;
import net.ixdavel.pellatia.routing.projection.ProjectionModule;
import net.ixdavel.pellatia.routing.session.SessionModule;
import net.ixdavel.pellatia.search.PlaceProviderModule;
import net.ixdavel.pellatia.security.AuthenticationModule;
import net.ixdavel.pellatia.security.AuthenticationModule_ProvidesAuthenticationInfoProviderFactory;
import net.ixdavel.pellatia.speech.SpeechModule;
import net.ixdavel.pellatia.speech.SpeechModule_ProvideStageValidatorFactory;
import net.ixdavel.pellatia.speech.SpeechModule_ProvideVoiceCommandControllerFactory;
import net.ixdavel.pellatia.speech.SpeechModule_ProvideVoiceCommandProviderFactory;
import net.ixdavel.pellatia.speech.SpeechModule_ProvideVoiceCommandStringGeneratorFactory;
import net.ixdavel.pellatia.telemetry.TelemetryModule;
import net.ixdavel.pellatia.telemetry.TelemetryModule_ProvideNavigationTelemetryHandlerFactory;
import net.ixdavel.pellatia.telemetry.TelemetryModule_ProvideTagProviderFactory;
import net.ixdavel.pellatia.theming.ThemeModule;
import net.ixdavel.pellatia.thesis.ThesisModule;
import net.ixdavel.pellatia.thesis.ThesisModule_ProvidesEtaColorProviderFactory;
import net.ixdavel.pellatia.traffic.events.TrafficEventModule;
import net.ixdavel.pellatia.traffic.events.TrafficEventModule_ProvidesMapInteractionUpdateTriggerFactory;
import net.ixdavel.pellatia.traffic.events.rating.RatingModule;
import net.ixdavel.pellatia.trip.CourierModule_ProvideChangesetUpdaterFactory;
import net.ixdavel.pellatia.trip.CourierModule_ProvideDepotInfoRepositoryFactory;
import net.ixdavel.pellatia.trip.CourierModule_ProvidesOffRoutePublisherFactory;
import net.ixdavel.pellatia.trip.CourierModule_ProvidesSchedulingChangesetValidatorFactory;
import net.ixdavel.pellatia.trip.CourierModule_ProvidesVehiclePositionPublisherFactory;
import net.ixdavel.pellatia.ui.AutoCompletePlaceSearchEntryProvider;
import net.ixdavel.pellatia.ui.CompassMapButtonHandler;
import net.ixdavel.pellatia.update.AppUpdateModule;
import net.ixdavel.pellatia.update.AppUpdateModule_ProvideAppUpdateGrowlFactoryFactory;
import net.ixdavel.pellatia.update.AppUpdateModule_ProvideAppUpdateHandlerFactory;
import net.ixdavel.pellatia.update.AppUpdateModule_ProvideAppUpdateManagerFactory;
import net.ixdavel.pellatia.update.infrastructure.AppUpdateHandler;
import net.ixdavel.pellatia.update.infrastructure.AppUpdateInfoHandler;
import net.ixdavel.pellatia.wizard.TourWizardModule;
import net.ixdavel.pellatia.wizard.TourWizardModule_ProvideTourWizardWorkflowFactory;
import net.ixdavel.pellatia.wizard.WizardStep;
import net.ixdavel.pellatia.wizard.add.AddStopStepModule;
import net.ixdavel.pellatia.wizard.anchors.AnchorModule;
import net.ixdavel.pellatia.wizard.anchors.target.AnchorTargetStep;
import net.ixdavel.pellatia.wizard.breaks.BreakInputModule;
import net.ixdavel.pellatia.wizard.breaks.BreakInputModule_ProvideBreakListStepFactory;
import net.ixdavel.pellatia.wizard.correction.CorrectionModule;
import net.ixdavel.pellatia.wizard.correction.CorrectionModule_ProvideCorrectionStepFactory;
import net.ixdavel.pellatia.wizard.correction.CorrectionStep;
import net.ixdavel.pellatia.wizard.destination.DestinationStep;
import net.ixdavel.pellatia.wizard.destination.DestinationStepModule;
import net.ixdavel.pellatia.wizard.destination.DestinationStepModule_ProvideDestinationStepFactory;
import net.ixdavel.pellatia.wizard.destination.repository.FavoriteDestinationRepository;

import okhttp3.OkHttpClient;

/**
 * Implements AppComponent by keeping one Provider field per binding. The fields are not final
 * because initialize methods such as initialize3 assign them after the object exists, not in their
 * declarations.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Although the field name says switcher, it yields an AppThemeHandler. In initialize3 its only
   * reader is the battery-state menu icon handler factory.
   */
  private Provider<AppThemeHandler> appThemeSwitcherProvider;
  /**
   * Provider of the Application instance. In initialize3 only the voice command controller factory
   * receives it; most other factories take one of the two context providers instead.
   */
  private Provider<Application> applicationProvider;
  private Provider<AutoCompletePlaceSearchEntryProvider> autoCompletePlaceSearchEntryProvider;
  private Provider<CompassMapButtonHandler> compassMapButtonHandlerProvider;
  /**
   * Shared OkHttpClient provider named after access tokens. The courier config client, the map
   * feedback client, the feedback client, the message provider and the courier activation handler
   * all receive this same provider, so changing its binding reaches every one of them.
   */
  private Provider<OkHttpClient> provideAccessTokenHttpClientProvider;
  /**
   * Read by the navigation telemetry handler factory but not assigned in initialize3, so it must
   * be set before that method runs.
   */
  private Provider<AccessTokenProvider> provideAccessTokenProvider;
  /**
   * AnchorTargetStep provider handed to the tour wizard workflow along with the other wizard
   * steps. It is not assigned in initialize3.
   */
  private Provider<AnchorTargetStep> provideAnchorTargetWorkflowProvider;
  private Provider<AppUpdateInfoHandler> provideAppUpdateGrowlFactoryProvider;
  private Provider<AppUpdateHandler> provideAppUpdateHandlerProvider;
  private Provider<AppUpdateManager> provideAppUpdateManagerProvider;
  /**
   * Holds the nested ConfigurableAudioJobPlayer.AudioConfig. It is built from the ContextProvider
   * and the audio stream handler, then fed into the audio job player factory, so it must be
   * assigned before that player.
   */
  private Provider<ConfigurableAudioJobPlayer.AudioConfig> provideAudioConfigProvider;
  /**
   * Cached AudioJobPlayer shared by the voice command controller and the enforcement notification
   * player. Once built, both use the same instance.
   */
  private Provider<AudioJobPlayer> provideAudioJobPlayerProvider;
  /**
   * Read by both audio factories but not assigned in initialize3. It must hold a provider before
   * that method runs, or the audio config and player factories capture whatever the field held at
   * that moment.
   */
  private Provider<AudioStreamHandler> provideAudioStreamHandlerProvider;
  private Provider<AuthenticationChangeTripRemover> provideAuthenticationChangeTripRemoverProvider;
  private Provider<AuthorizationErrorHandler> provideAuthorizationErrorHandlerProvider;
  private Provider<AutoCompletePlaceProvider> provideAutoCompletePlaceProvider;
  private Provider<CheckOffHandler> provideAutomatedCheckOffHandlerProvider;
  private Provider<BatteryChargingNotificationHandler> provideBatteryChargingNotificationHandlerProvider;
  private Provider<BatteryStateIconToggle> provideBatteryStateIconToggleProvider;
  private Provider<BatteryStateMenuIconHandler> provideBatteryStateMenuIconHandlerProvider;
  /**
   * Beacon-based OnRouteTracker provider read by both the probe tagger and the traffic jam
   * classifier. Neither sees a separate tracker.
   */
  private Provider<OnRouteTracker> provideBeaconBasedOnRouteTrackerProvider;
  private Provider<BottomInfoHandler> provideBottomInfoHandlerProvider;
  /**
   * Typed as the general WizardStep instead of a concrete step class, so the tour wizard workflow
   * receives the break list step only through that interface.
   */
  private Provider<WizardStep> provideBreakListStepProvider;
  /**
   * CameraController provider read by the closure report workflow, the speed and speed-limit view
   * handlers, the compass button handler, the bottom info handler and the section overview
   * handler. It is not assigned in initialize3.
   */
  private Provider<CameraController> provideCameraControllerProvider;
  private Provider<ChangesetUpdater> provideChangesetUpdaterProvider;
  private Provider<StopCorrectionWorkflow> provideCheckpointCorrectionWorkflowProvider;
  /**
   * Despite its checkpoint-organizer name, this provider yields the CourierRepository, the
   * dependency most widely shared in initialize3. The break list and destination steps, tour
   * wizard, navigation start delegate, authorization error handler, changeset updater, off-route
   * and vehicle position publishers and several more all read it, so it must be set before the
   * method runs.
   */
  private Provider<CourierRepository> provideCheckpointOrganizerProvider;
  /**
   * HttpClientBuilderProvider provider whose only reader in initialize3 is the reverse geocoder
   * factory.
   */
  private Provider<HttpClientBuilderProvider> provideClientProvider;
  /**
   * Supplies android.content.Context. Its sibling provideContextProvider2 supplies the app's own
   * ContextProvider type, and each factory below takes whichever of the two its signature asks
   * for.
   */
  private Provider<Context> provideContextProvider;
  /**
   * The numeric suffix only keeps this field distinct from provideContextProvider; it yields a
   * ContextProvider, not a Context.
   */
  private Provider<ContextProvider> provideContextProvider2;
  private Provider<ContinueNavigationScheduler> provideContinueNavigationSchedulerProvider;
  private Provider<CorrectionStep> provideCorrectionStepProvider;
  private Provider<CountryCodeProvider> provideCountryCodeProvider;
  /**
   * ActivationHandler built from the authentication controller, the token HTTP client and the
   * executor. The QR code processor and the QR code unlock UI handler both receive this provider,
   * so they share one handler.
   */
  private Provider<ActivationHandler> provideCourier2ActivationHandlerProvider;
  private Provider<CourierConfigClient> provideCourierConfigClientProvider;
  private Provider<CourierConfigRepository> provideCourierConfigRepositoryProvider;
  private Provider<CourierConfigStorage> provideCourierConfigStorageProvider;
  private Provider<CurrentActivityProvider> provideCurrentActivityProvider;
  private Provider<CustomFieldsProvider> provideCustomFieldsProvider;
  private Provider<DepositionWarrantUrlProvider> provideDepositionWarrantUrlProvider;
  /**
   * Depot settings source obtained from the courier client through CourierClientModule. It feeds
   * the depot settings repository together with the depot settings storage.
   */
  private Provider<DepotSettingsProvider> provideDepotInfoProvider;
  /**
   * Repository joining executor, storage, the depot settings provider and trip config. The depot
   * info file writer depends on it.
   */
  private Provider<DepotSettingsRepository> provideDepotInfoRepositoryProvider;
  /**
   * Depot settings storage created by the app-package CourierModule with no inputs besides the
   * module itself.
   */
  private Provider<DepotSettingsStorage> provideDepotInfoStorageProvider;
  private Provider<DestinationStep> provideDestinationStepProvider;
  private Provider<DialogThemeProvider> provideDialogThemeProvider;
  private Provider<DrawOnImageManager> provideDrawOnImageManagerProvider;
  /**
   * Named as a controller but typed EnforcementRepository. Both the enforcement notification
   * validator and the notification handler read it, and initialize3 does not assign it.
   */
  private Provider<EnforcementRepository> provideEnforcementControllerProvider;
  private Provider<EnforcementNotificationHandler> provideEnforcementNotificationControllerProvider;
  private Provider<EnforcementNotificationPlayer> provideEnforcementNotificationProvider;
  private Provider<EnforcementNotificationValidator> provideEnforcementNotificationValidatorProvider;
  /**
   * Executor shared by the courier config, message and depot settings repositories and by the
   * activation handler, so all of them draw on one provider.
   */
  private Provider<Executor> provideExecutorProvider;
  private Provider<FavoriteDestinationRepository> provideFavoriteDestinationRepositoryProvider;
  private Provider<FeedbackHandler> provideFeedbackHandlerProvider;
  private Provider<GrowlFeedbackNotificationHandler> provideFeedbackNotificationHandlerProvider;
  /**
   * Named for a fuel rate but typed FuelInfoProvider. Its factory receives only the
   * BaseApplicationModule.
   */
  private Provider<FuelInfoProvider> provideFuelRateProvider;
  /**
   * Geodesy provider read in initialize3 only by the idle watcher factory.
   */
  private Provider<Geodesy> provideGeodesyProvider;
  /**
   * Its name says presenter but it yields a GrowlManager built on the shared Handler. The internet
   * status, traffic jam, app update, feedback notification and automated check-off factories all
   * receive it.
   */
  private Provider<GrowlManager> provideGrowlPresenterProvider;
  /**
   * Handler provider passed to many factories, including the growl manager, bottom sheet manager,
   * compass button, idle behaviour manager and battery icon toggle. It is not assigned in
   * initialize3.
   */
  private Provider<Handler> provideHandlerProvider;
  private Provider<IdleBehaviorHandler> provideIdleBehaviorManagerProvider;
  /**
   * IdleWatcher built from navigation events, geodesy and the location repository, then handed to
   * the idle behaviour manager, so it has to be assigned first.
   */
  private Provider<IdleWatcher> provideIdleWatcherProvider;
  /**
   * IntentPublisher provider whose only reader in initialize3 is the QR code unlock UI handler
   * factory.
   */
  private Provider<IntentPublisher> provideIntentPublisherProvider;

  /**
   * Each assignment wraps a factory in DoubleCheck: the first get() builds and caches the object,
   * and later calls return the cached one. For example, two get() calls on
   * provideAudioConfigProvider yield a single AudioConfig. Java passes each field's current value
   * into create(), so reassigning a field afterwards does not change what an earlier factory
   * holds; every provider argument must already be set when its statement runs.
   */
  private void initialize3(final AppModule appModule, final PellatiaApplicationModule pellatiaApplicationModule, final BaseApplicationModule baseApplicationModule, final PersistenceModule persistenceModule, final NetworkModule networkModule, final LoggingModule loggingModule, final LocationModule locationModule, final PlaceProviderModule placeProviderModule, final ReportModule reportModule, final NavigationModule navigationModule, final CameraModule cameraModule, final EnforcementModule enforcementModule, final NavigationEngineModule navigationEngineModule, final RouteRepositoryModule routeRepositoryModule, final SessionModule sessionModule, final ProgressTrackerModule progressTrackerModule, final OnRouteTrackerModule onRouteTrackerModule, final LocationRepositoryModule locationRepositoryModule, final ProjectionModule projectionModule, final PredictionModule predictionModule, final IdleWatcherModule idleWatcherModule, final SpeedStatisticsModule speedStatisticsModule, final AuthenticationModule authenticationModule, final TelemetryModule telemetryModule, final BeaconLocationModule beaconLocationModule, final BeaconDiscoveryModule beaconDiscoveryModule, final BeaconCalculatorsModule beaconCalculatorsModule, final ThesisModule thesisModule, final MapActivityModule mapActivityModule, final CourierModule courierModule, final MapModule mapModule, final MapboxMapModule mapboxMapModule, final net.ixdavel.pellatia.trip.CourierModule courierModule2, final CourierClientModule courierClientModule, final CheckpointGrowlModule checkpointGrowlModule, final BaseMapActivityModule baseMapActivityModule, final GrowlModule growlModule, final TrafficEventModule trafficEventModule, final RatingModule ratingModule, final FeedbackModule feedbackModule, final EmergencyLaneWarningModule emergencyLaneWarningModule, final SpeechModule speechModule, final AudioModule audioModule, final MessageModule messageModule, final NearestNeighbourModule nearestNeighbourModule, final AppUpdateModule appUpdateModule, final StopCorrectionModule stopCorrectionModule, final TourWizardModule tourWizardModule, final AddStopStepModule addStopStepModule, final AnchorModule anchorModule, final BreakInputModule breakInputModule, final DestinationStepModule destinationStepModule, final CorrectionModule correctionModule, final ZendeskModule zendeskModule, final CourierConfigModule courierConfigModule, final ThemeModule themeModule, final Application applicationParam) {
    // Uses courierModule2, the trip-package CourierModule, whereas courierModule is the
    // app-package one; the two module types supply different bindings. The validator needs the
    // CourierRepository and the courier client, and the tour wizard workflow below reads it.
    this.providesSchedulingChangesetValidatorProvider = DoubleCheck.provider(CourierModule_ProvidesSchedulingChangesetValidatorFactory.create(courierModule2, provideCheckpointOrganizerProvider, providesCourierClientProvider));
    // Must come before the tour wizard workflow, whose factory takes this provider. The step
    // receives both the ContextProvider and the dialog theme along with the current activity
    // provider and CourierRepository.
    this.provideBreakListStepProvider = DoubleCheck.provider(BreakInputModule_ProvideBreakListStepFactory.create(breakInputModule, provideContextProvider2, provideDialogThemeProvider, provideCurrentActivityProvider, provideCheckpointOrganizerProvider));
    // Needs nothing but its module, and must precede the destination step, which reads it.
    this.provideFavoriteDestinationRepositoryProvider = DoubleCheck.provider(CourierModule_ProvideFavoriteDestinationRepositoryFactory.create(courierModule));
    // Combines the favourite destination repository assigned just above with the autocomplete
    // place search entry provider, which initialize3 does not set.
    this.provideDestinationStepProvider = DoubleCheck.provider(DestinationStepModule_ProvideDestinationStepFactory.create(destinationStepModule, provideDialogThemeProvider, provideCurrentActivityProvider, provideCheckpointOrganizerProvider, provideFavoriteDestinationRepositoryProvider, autoCompletePlaceSearchEntryProvider));
    // Needs only its module. Assigning it here completes the set of steps that the tour wizard
    // workflow receives.
    this.provideCorrectionStepProvider = DoubleCheck.provider(CorrectionModule_ProvideCorrectionStepFactory.create(correctionModule));
    // Gathers the break list, destination and correction steps from the statements above, the
    // add-stop and anchor-target steps, and the scheduling changeset validator. Moving this
    // statement above any of those assignments would pass the factory the field's previous value
    // instead of the new provider.
    this.provideTourWizardWorkflowProvider = DoubleCheck.provider(TourWizardModule_ProvideTourWizardWorkflowFactory.create(tourWizardModule, provideCheckpointOrganizerProvider, provideCurrentActivityProvider, providesAddStopFragmentProvider, provideAnchorTargetWorkflowProvider, providesSchedulingChangesetValidatorProvider, provideBreakListStepProvider, provideDestinationStepProvider, provideCorrectionStepProvider));
    // Depends on the tour wizard workflow from the previous statement, so the two must keep this
    // order. It also reads the navigation engine and workflow manager providers.
    this.provideNavigationStartDelegateProvider = DoubleCheck.provider(CourierModule_ProvideNavigationStartDelegateFactory.create(courierModule, provideContextProvider2, provideDialogThemeProvider, provideNavigationEngineProvider, provideCheckpointOrganizerProvider, provideWorkflowManagerProvider, provideTourWizardWorkflowProvider));
    // Connection info is built from the raw Context and the Handler. The internet status growl
    // handler further down reads it.
    this.provideInternetConnectionInfoProvider = DoubleCheck.provider(BaseApplicationModule_ProvideInternetConnectionInfoProviderFactory.create(baseApplicationModule, provideContextProvider, provideHandlerProvider));
    // Derives the deposition warrant URL provider from the trip config and app config providers
    // only.
    this.provideDepositionWarrantUrlProvider = DoubleCheck.provider(CourierModule_ProvideDepositionWarrantUrlProviderFactory.create(courierModule, providesTripConfigProvider, providePellatiaConfigProvider));
    this.provideCourierConfigStorageProvider = DoubleCheck.provider(CourierConfigModule_ProvideCourierConfigStorageFactory.create(courierConfigModule));
    // The config client takes the app config, Gson and the token HTTP client, so it shares one
    // OkHttpClient provider with the feedback and message clients.
    this.provideCourierConfigClientProvider = DoubleCheck.provider(CourierConfigModule_ProvideCourierConfigClientFactory.create(courierConfigModule, providePellatiaConfigProvider, providesGsonProvider, provideAccessTokenHttpClientProvider));
    // Authentication info comes from the authentication controller. Its only reader in initialize3
    // is the config repository that follows.
    this.providesAuthenticationInfoProvider = DoubleCheck.provider(AuthenticationModule_ProvidesAuthenticationInfoProviderFactory.create(authenticationModule, providesAuthenticationControllerProvider));
    // Joins the executor, the trip config and the storage, client and authentication info from the
    // three statements above, so those must stay before it. The charging-aware foreground receiver
    // later depends on this repository.
    this.provideCourierConfigRepositoryProvider = DoubleCheck.provider(CourierConfigModule_ProvideCourierConfigRepositoryFactory.create(courierConfigModule, provideExecutorProvider, providesTripConfigProvider, provideCourierConfigStorageProvider, provideCourierConfigClientProvider, providesAuthenticationInfoProvider));
    this.provideSuspendNotificationControllerProvider = DoubleCheck.provider(CourierModule_ProvideSuspendNotificationControllerFactory.create(courierModule, provideContextProvider, provideCheckpointOrganizerProvider));
    this.provideAuthorizationErrorHandlerProvider = DoubleCheck.provider(CourierModule_ProvideAuthorizationErrorHandlerFactory.create(courierModule, provideNavigationEngineProvider, provideCheckpointOrganizerProvider));
    this.provideProbeConfigProvider = DoubleCheck.provider(BaseApplicationModule_ProvideProbeConfigFactory.create(baseApplicationModule));
    // The probe tagger field is assigned inside the argument list. That way the field is set and
    // the same provider is passed to the tag provider factory in one statement. The tagger reads
    // navigation state, the beacon on-route tracker and providesRoutePositionTrackerProvider.
    this.provideTagProvider = DoubleCheck.provider(TelemetryModule_ProvideTagProviderFactory.create(telemetryModule, provideProbeTaggerProvider = DoubleCheck.provider(PellatiaApplicationModule_ProvideProbeTaggerFactory.create(pellatiaApplicationModule, provideContextProvider, provideNavigationStateProvider, provideBeaconBasedOnRouteTrackerProvider, providesRoutePositionTrackerProvider))));
    // Reads the probe config and the tag provider assigned in the two statements above, plus the
    // access token provider, so it has to follow them.
    this.provideNavigationTelemetryHandlerProvider = DoubleCheck.provider(TelemetryModule_ProvideNavigationTelemetryHandlerFactory.create(telemetryModule, provideContextProvider2, provideProbeConfigProvider, provideNavigationEventHandlerProvider, provideNavigationStateProvider, provideTagProvider, provideAccessTokenProvider));
    this.provideNavigationTrackerProvider = DoubleCheck.provider(BaseMapActivityModule_ProvideNavigationTrackerFactory.create(baseMapActivityModule, providesRoutableProvider));
    // Meter converter built from the Context and the measurement unit. The navigation notification
    // updater near the end of the method reads it.
    this.provideMeterConverterProvider = DoubleCheck.provider(BaseApplicationModule_ProvideMeterConverterFactory.create(baseApplicationModule, provideContextProvider, providesMeasurementUnitProvider));
    this.provideMap3DBuildingDisplayHandlerProvider = DoubleCheck.provider(BaseMapActivityModule_ProvideMap3DBuildingDisplayHandlerFactory.create(baseMapActivityModule, provideContextProvider, providesMapViewProvider, provideLocationRepositoryProvider));
    this.provideStageValidatorProvider = DoubleCheck.provider(SpeechModule_ProvideStageValidatorFactory.create(speechModule, providesSpeedTrackerProvider));
    // The validators come from MapActivityModule and only need navigation state. The voice command
    // provider in the next statement consumes them.
    this.provideVoiceCommandValidatorsProvider = DoubleCheck.provider(MapActivityModule_ProvideVoiceCommandValidatorsFactory.create(mapActivityModule, provideNavigationStateProvider));
    // Reads the validators assigned just above. It takes provideRoutePositionTrackerProvider, a
    // different field from the providesRoutePositionTrackerProvider given to the probe tagger.
    this.provideVoiceCommandProvider = DoubleCheck.provider(SpeechModule_ProvideVoiceCommandProviderFactory.create(speechModule, provideNavigationStateProvider, provideRoutePositionTrackerProvider, provideVoiceCommandValidatorsProvider));
    this.provideVoiceCommandStringGeneratorProvider = DoubleCheck.provider(SpeechModule_ProvideVoiceCommandStringGeneratorFactory.create(speechModule, provideLocaleProvider, provideContextProvider2, providesMeasurementUnitProvider));
    // AudioConfig has to precede the audio job player, because that factory receives this
    // provider.
    this.provideAudioConfigProvider = DoubleCheck.provider(AudioModule_ProvideAudioConfigFactory.create(audioModule, provideContextProvider2, provideAudioStreamHandlerProvider));
    // Joins AudioConfig, the audio stream handler and the text-to-speech handler. Because of
    // DoubleCheck, the voice command controller and the enforcement notification player get the
    // same player instance.
    this.provideAudioJobPlayerProvider = DoubleCheck.provider(AudioModule_ProvideAudioJobPlayerFactory.create(audioModule, provideContextProvider2, provideAudioConfigProvider, provideAudioStreamHandlerProvider, provideTextToSpeechHandlerProvider));
    // Collects the stage validator, voice command provider, string generator and audio job player
    // assigned above. It is the only factory here that takes the Application provider. The voice
    // notification manager, section overview handler and navigation info handler read it later.
    this.provideVoiceCommandControllerProvider = DoubleCheck.provider(SpeechModule_ProvideVoiceCommandControllerFactory.create(speechModule, applicationProvider, provideStageValidatorProvider, provideTextToSpeechHandlerProvider, provideVoiceCommandProvider, provideVoiceCommandStringGeneratorProvider, providesMapPositionUpdaterProvider, provideNavigationStateProvider, provideAudioJobPlayerProvider));
    // GrowlModule builds the growl manager on the Handler. Five later factories read this
    // provider, so it must stay ahead of all of them.
    this.provideGrowlPresenterProvider = DoubleCheck.provider(GrowlModule_ProvideGrowlPresenterFactory.create(growlModule, provideHandlerProvider));
    // Needs the growl manager and the connection info, both assigned earlier in the method.
    this.provideInternetStatusGrowlHandlerProvider = DoubleCheck.provider(BaseMapActivityModule_ProvideInternetStatusGrowlHandlerFactory.create(baseMapActivityModule, provideContextProvider, provideGrowlPresenterProvider, provideInternetConnectionInfoProvider));
    this.provideMapFeedbackClientProvider = DoubleCheck.provider(FeedbackModule_ProvideMapFeedbackClientFactory.create(feedbackModule, providePellatiaConfigProvider, provideAccessTokenHttpClientProvider));
    this.provideMapFeedbackItemStorageProvider = DoubleCheck.provider(FeedbackModule_ProvideMapFeedbackItemStorageFactory.create(feedbackModule, provideContextProvider));
    // Combines the map feedback client and item storage from the two statements above; without
    // them first, the controller factory would receive unassigned providers.
    this.provideMapFeedbackControllerProvider = DoubleCheck.provider(FeedbackModule_ProvideMapFeedbackControllerFactory.create(feedbackModule, provideMapFeedbackClientProvider, provideMapFeedbackItemStorageProvider));
    this.providesFeedbackClientProvider = DoubleCheck.provider(FeedbackModule_ProvidesFeedbackClientFactory.create(feedbackModule, providePellatiaConfigProvider, providesGsonProvider, provideAccessTokenHttpClientProvider));
    this.providesFeedbackEntryStorageProvider = DoubleCheck.provider(FeedbackModule_ProvidesFeedbackEntryStorageFactory.create(feedbackModule));
    // Combines the feedback client and entry storage from the two preceding statements with app
    // config. The closure report workflow reads it.
    this.providesFeedbackControllerProvider = DoubleCheck.provider(FeedbackModule_ProvidesFeedbackControllerFactory.create(feedbackModule, providesFeedbackClientProvider, providesFeedbackEntryStorageProvider, providePellatiaConfigProvider));
    this.provideZendeskConfigProvider = DoubleCheck.provider(BaseApplicationModule_ProvideZendeskConfigFactory.create(baseApplicationModule, providePellatiaConfigProvider));
    // Built from the ContextProvider and the config from the previous statement. It is then passed
    // to the feedback handler.
    this.provideZendeskClientProvider = DoubleCheck.provider(ZendeskModule_ProvideZendeskClientFactory.create(zendeskModule, provideContextProvider2, provideZendeskConfigProvider));
    this.provideDrawOnImageManagerProvider = DoubleCheck.provider(FeedbackModule_ProvideDrawOnImageManagerFactory.create(feedbackModule, provideContextProvider));
    this.provideCustomFieldsProvider = DoubleCheck.provider(PellatiaApplicationModule_ProvideCustomFieldsProviderFactory.create(pellatiaApplicationModule, providesTripConfigProvider));
    // Widest join in this stretch: trip config, context, dialog theme, navigation state, app
    // config, location, the support client, the draw-on-image manager and custom fields. It must
    // follow those three statements. The closure report workflow, report client, feedback
    // notification handler and turn command report handler all read it.
    this.provideFeedbackHandlerProvider = DoubleCheck.provider(MapActivityModule_ProvideFeedbackHandlerFactory.create(mapActivityModule, providesTripConfigProvider, provideContextProvider2, provideDialogThemeProvider, provideNavigationStateProvider, providePellatiaConfigProvider, provideLocationRepositoryProvider, provideZendeskClientProvider, provideCurrentActivityProvider, provideDrawOnImageManagerProvider, provideCustomFieldsProvider));
    // Combines the feedback controller and feedback handler with map view, camera, activity and
    // context providers.
    this.providesClosureReportWorkflowProvider = DoubleCheck.provider(FeedbackModule_ProvidesClosureReportWorkflowFactory.create(feedbackModule, providesFeedbackControllerProvider, providesMapViewProvider, provideCurrentActivityProvider, provideContextProvider2, provideCameraControllerProvider, provideFeedbackHandlerProvider));
    this.provideSpeedInfoViewHandlerProvider = DoubleCheck.provider(BaseMapActivityModule_ProvideSpeedInfoViewHandlerFactory.create(baseMapActivityModule, provideNavigationStateProvider, provideNavigationEventHandlerProvider, providesSpeedTrackerProvider, provideCameraControllerProvider, providesMapPositionUpdaterProvider, providesMeasurementUnitProvider));
    // Differs from the speed info handler above by reading the country code provider instead of
    // the speed tracker.
    this.provideSpeedLimitViewHandlerProvider = DoubleCheck.provider(BaseMapActivityModule_ProvideSpeedLimitViewHandlerFactory.create(baseMapActivityModule, provideNavigationStateProvider, provideNavigationEventHandlerProvider, provideCameraControllerProvider, providesMapPositionUpdaterProvider, providesMeasurementUnitProvider, provideCountryCodeProvider));
    this.providesMapBottomSheetManagerProvider = DoubleCheck.provider(BaseMapActivityModule_ProvidesMapBottomSheetManagerFactory.create(baseMapActivityModule, provideHandlerProvider));
    // This field name lacks the provide prefix used by most fields, but it is wired like the rest:
    // Handler, camera and map view.
    this.compassMapButtonHandlerProvider = DoubleCheck.provider(BaseMapActivityModule_CompassMapButtonHandlerFactory.create(baseMapActivityModule, provideHandlerProvider, provideCameraControllerProvider, providesMapViewProvider));
    this.provideTrafficJamClassifierStrategyProvider = DoubleCheck.provider(EmergencyLaneWarningModule_ProvideTrafficJamClassifierStrategyFactory.create(emergencyLaneWarningModule));
    this.provideTrafficJamGrowlProvider = DoubleCheck.provider(EmergencyLaneWarningModule_ProvideTrafficJamGrowlProviderFactory.create(emergencyLaneWarningModule, provideContextProvider, provideGrowlPresenterProvider));
    // Voice notifications go through the voice command controller assigned earlier, so that
    // controller must already be set.
    this.provideVoiceNotificationManagerProvider = DoubleCheck.provider(EmergencyLaneWarningModule_ProvideVoiceNotificationManagerFactory.create(emergencyLaneWarningModule, provideVoiceCommandControllerProvider, provideContextProvider));
    // Joins the classifier strategy, growl provider and voice notification manager from the three
    // statements above with location, navigation state, the beacon tracker and the Handler.
    this.provideTrafficJamClassifierProvider = DoubleCheck.provider(EmergencyLaneWarningModule_ProvideTrafficJamClassifierFactory.create(emergencyLaneWarningModule, provideLocationRepositoryProvider, provideNavigationStateProvider, provideTrafficJamClassifierStrategyProvider, provideBeaconBasedOnRouteTrackerProvider, provideHandlerProvider, provideTrafficJamGrowlProvider, provideVoiceNotificationManagerProvider));
    this.providesStreetNameViewHelperProvider = DoubleCheck.provider(BaseMapActivityModule_ProvidesStreetNameViewHelperFactory.create(baseMapActivityModule, provideNavigationStateProvider, providesMapPositionUpdaterProvider));
    this.provideReportClientProvider = DoubleCheck.provider(BaseMapActivityModule_ProvideReportClientFactory.create(baseMapActivityModule, provideContextProvider2, provideFeedbackHandlerProvider, providesGsonProvider));
    // Rating storage shared by the lane assist report handler and the lane assist view helper.
    // Through DoubleCheck both receive one instance.
    this.provideRatingStorageProvider = DoubleCheck.provider(BaseMapActivityModule_ProvideRatingStorageFactory.create(baseMapActivityModule));
    this.provideLaneAssistReportHandlerProvider = DoubleCheck.provider(BaseMapActivityModule_ProvideLaneAssistReportHandlerFactory.create(baseMapActivityModule, provideCurrentActivityProvider, provideNavigationStateProvider, provideReportClientProvider, provideRatingStorageProvider));
    // Reads the lane assist report handler from the previous statement and the same rating
    // storage.
    this.provideLaneAssistViewHelperProvider = DoubleCheck.provider(BaseMapActivityModule_ProvideLaneAssistViewHelperFactory.create(baseMapActivityModule, provideLocationRepositoryProvider, provideNavigationStateProvider, provideLaneAssistReportHandlerProvider, provideRoutePositionTrackerProvider, provideRatingStorageProvider));
    // Combines the street name helper and lane assist view helper built above with navigation and
    // camera providers.
    this.provideBottomInfoHandlerProvider = DoubleCheck.provider(BaseMapActivityModule_ProvideBottomInfoHandlerFactory.create(baseMapActivityModule, provideContextProvider2, provideHandlerProvider, provideNavigationStateProvider, provideCameraControllerProvider, providesMapPositionUpdaterProvider, provideRoutePositionTrackerProvider, providesStreetNameViewHelperProvider, provideLaneAssistViewHelperProvider));
    // Continue-navigation scheduler built from the Handler, navigation state and navigation
    // engine. The section overview handler below reads it.
    this.provideContinueNavigationSchedulerProvider = DoubleCheck.provider(BaseMapActivityModule_ProvideContinueNavigationSchedulerFactory.create(baseMapActivityModule, provideHandlerProvider, provideNavigationStateProvider, provideNavigationEngineProvider));
    this.provideEnforcementNotificationValidatorProvider = DoubleCheck.provider(EnforcementModule_ProvideEnforcementNotificationValidatorFactory.create(enforcementModule, provideEnforcementControllerProvider));
    this.provideNotificationJobProvider = DoubleCheck.provider(EnforcementModule_ProvideNotificationJobProviderFactory.create(enforcementModule));
    // Enforcement notifications play through the shared audio job player and the notification job
    // provider just assigned.
    this.provideEnforcementNotificationProvider = DoubleCheck.provider(EnforcementModule_ProvideEnforcementNotificationFactory.create(enforcementModule, provideAudioJobPlayerProvider, provideNotificationJobProvider));
    // Joins the enforcement repository, validator and notification player with navigation events,
    // state and map position updates.
    this.provideEnforcementNotificationControllerProvider = DoubleCheck.provider(EnforcementModule_ProvideEnforcementNotificationControllerFactory.create(enforcementModule, provideNavigationEventHandlerProvider, provideNavigationStateProvider, provideEnforcementControllerProvider, provideEnforcementNotificationValidatorProvider, provideEnforcementNotificationProvider, providesMapPositionUpdaterProvider));
    // Takes ten providers, among them the continue-navigation scheduler and the voice command
    // controller, so it must stay after both.
    this.provideNavigationSectionOverviewHandlerProvider = DoubleCheck.provider(BaseMapActivityModule_ProvideNavigationSectionOverviewHandlerFactory.create(baseMapActivityModule, provideContextProvider2, provideNavigationStateProvider, provideCameraControllerProvider, provideRoutePositionTrackerProvider, provideLocationRepositoryProvider, provideContinueNavigationSchedulerProvider, provideVoiceCommandControllerProvider, provideNavigationEventHandlerProvider, providesMeasurementUnitProvider));
    this.provideAppUpdateManagerProvider = DoubleCheck.provider(AppUpdateModule_ProvideAppUpdateManagerFactory.create(appUpdateModule, provideContextProvider));
    this.provideAppUpdateGrowlFactoryProvider = DoubleCheck.provider(AppUpdateModule_ProvideAppUpdateGrowlFactoryFactory.create(appUpdateModule, provideGrowlPresenterProvider, provideContextProvider));
    // The update handler combines the AppUpdateManager and the AppUpdateInfoHandler from the two
    // statements above with the current activity and Context.
    this.provideAppUpdateHandlerProvider = DoubleCheck.provider(AppUpdateModule_ProvideAppUpdateHandlerFactory.create(appUpdateModule, provideAppUpdateManagerProvider, provideAppUpdateGrowlFactoryProvider, provideCurrentActivityProvider, provideContextProvider));
    this.providesStatisticsStorageProvider = DoubleCheck.provider(SpeedStatisticsModule_ProvidesStatisticsStorageFactory.create(speedStatisticsModule));
    // Statistics factory combines location, navigation events and state with the statistics
    // storage from the previous statement.
    this.providesStatisticsFactoryProvider = DoubleCheck.provider(SpeedStatisticsModule_ProvidesStatisticsFactoryFactory.create(speedStatisticsModule, provideLocationRepositoryProvider, provideNavigationEventHandlerProvider, provideNavigationStateProvider, providesStatisticsStorageProvider));
    this.provideIdleWatcherProvider = DoubleCheck.provider(IdleWatcherModule_ProvideIdleWatcherFactory.create(idleWatcherModule, provideNavigationEventHandlerProvider, provideGeodesyProvider, provideLocationRepositoryProvider));
    // Idle behaviour manager takes the idle watcher assigned just above, plus the Handler,
    // navigation engine, state and current activity.
    this.provideIdleBehaviorManagerProvider = DoubleCheck.provider(IdleWatcherModule_ProvideIdleBehaviorManagerFactory.create(idleWatcherModule, provideContextProvider, provideHandlerProvider, provideNavigationEngineProvider, provideNavigationStateProvider, provideCurrentActivityProvider, provideIdleWatcherProvider));
    // Map interaction update trigger built from the traffic event controller, map view and
    // Handler.
    this.providesMapInteractionUpdateTriggerProvider = DoubleCheck.provider(TrafficEventModule_ProvidesMapInteractionUpdateTriggerFactory.create(trafficEventModule, provideTrafficEventControllerProvider, providesMapViewProvider, provideHandlerProvider));
    // Nearest-neighbour activator combining the Handler, Context, the nearest-neighbour client and
    // the nearest-neighbour layer.
    this.providePreferenceAwareNearestNeighbourActivatorProvider = DoubleCheck.provider(NearestNeighbourModule_ProvidePreferenceAwareNearestNeighbourActivatorFactory.create(nearestNeighbourModule, provideHandlerProvider, provideContextProvider, providesNearestNeighbourClientProvider, providesNearestNeighbourLayerProvider));
    // Feedback notifications combine the feedback handler with the growl manager, so both must
    // already be assigned.
    this.provideFeedbackNotificationHandlerProvider = DoubleCheck.provider(ZendeskModule_ProvideFeedbackNotificationHandlerFactory.create(zendeskModule, provideFeedbackHandlerProvider, provideContextProvider2, provideGrowlPresenterProvider));
    this.providerQueryParameterProvider = DoubleCheck.provider(CourierModule_ProviderQueryParameterProviderFactory.create(courierModule, providesTripConfigProvider));
    // The message provider shares the token HTTP client and Gson, and reads the query parameter
    // provider from the previous statement.
    this.providerMessageProvider = DoubleCheck.provider(MessageModule_ProviderMessageProviderFactory.create(messageModule, providePellatiaConfigProvider, provideAccessTokenHttpClientProvider, providesGsonProvider, providerQueryParameterProvider));
    // Message repository runs on the shared executor and wraps the message provider from the
    // statement above.
    this.provideMessageRepositoryProvider = DoubleCheck.provider(MessageModule_ProvideMessageRepositoryFactory.create(messageModule, provideExecutorProvider, providerMessageProvider));
    this.providesEtaColorProvider = DoubleCheck.provider(ThesisModule_ProvidesEtaColorProviderFactory.create(thesisModule));
    // Turn command reports reuse the feedback handler and Gson instead of a dedicated client.
    this.provideTurnCommandReportHandlerProvider = DoubleCheck.provider(BaseMapActivityModule_ProvideTurnCommandReportHandlerFactory.create(baseMapActivityModule, provideCurrentActivityProvider, provideNavigationStateProvider, provideFeedbackHandlerProvider, providesGsonProvider));
    this.provideNavigationStateLayerVisibilityHandlerProvider = DoubleCheck.provider(BaseMapActivityModule_ProvideNavigationStateLayerVisibilityHandlerFactory.create(baseMapActivityModule, providesMapViewProvider, provideNavigationStateProvider, provideNavigationEventHandlerProvider));
    // The changeset updater comes from the trip-package module and is read by both the off-route
    // and vehicle position publishers.
    this.provideChangesetUpdaterProvider = DoubleCheck.provider(CourierModule_ProvideChangesetUpdaterFactory.create(courierModule2, provideCheckpointOrganizerProvider));
    this.providesOffRoutePublisherProvider = DoubleCheck.provider(CourierModule_ProvidesOffRoutePublisherFactory.create(courierModule2, provideNavigationEventHandlerProvider, provideNavigationStateProvider, provideLocationRepositoryProvider, provideChangesetUpdaterProvider, provideCheckpointOrganizerProvider, providesCourierClientProvider));
    this.provideCourier2ActivationHandlerProvider = DoubleCheck.provider(CourierModule_ProvideCourier2ActivationHandlerFactory.create(courierModule, providesAuthenticationControllerProvider, provideAccessTokenHttpClientProvider, provideExecutorProvider));
    // The QR code processor depends on the activation handler from the previous statement. Both
    // are passed again to the QR code unlock UI handler.
    this.providesQrCodeProcessorProvider = DoubleCheck.provider(CourierModule_ProvidesQrCodeProcessorFactory.create(courierModule, providesAuthenticationControllerProvider, provideCourier2ActivationHandlerProvider));
    this.provideDepotInfoStorageProvider = DoubleCheck.provider(CourierModule_ProvideDepotInfoStorageFactory.create(courierModule));
    this.provideDepotInfoProvider = DoubleCheck.provider(CourierClientModule_ProvideDepotInfoProviderFactory.create(courierClientModule, providesCourierClientProvider));
    // The depot settings repository uses the trip-package module, while its storage comes from the
    // app-package module; it joins executor, storage, provider and trip config.
    this.provideDepotInfoRepositoryProvider = DoubleCheck.provider(CourierModule_ProvideDepotInfoRepositoryFactory.create(courierModule2, provideExecutorProvider, provideDepotInfoStorageProvider, provideDepotInfoProvider, providesTripConfigProvider));
    // Depot info file writer that needs the repository just assigned, plus authentication,
    // permission handling and the CourierRepository.
    this.providesDepotInfoFileWriterProvider = DoubleCheck.provider(MapActivityModule_ProvidesDepotInfoFileWriterFactory.create(mapActivityModule, provideContextProvider, providePellatiaConfigProvider, providesAuthenticationControllerProvider, provideDepotInfoRepositoryProvider, provideCheckpointOrganizerProvider, providesPermissionRequestHandlerProvider));
    this.providesReverseGeoCoderProvider = DoubleCheck.provider(BaseMapActivityModule_ProvidesReverseGeoCoderFactory.create(baseMapActivityModule, provideContextProvider, provideClientProvider));
    this.provideBatteryStateMenuIconHandlerProvider = DoubleCheck.provider(CourierModule_ProvideBatteryStateMenuIconHandlerFactory.create(courierModule, provideContextProvider, appThemeSwitcherProvider));
    // The battery icon toggle wraps the menu icon handler from the previous statement and runs on
    // the Handler.
    this.provideBatteryStateIconToggleProvider = DoubleCheck.provider(CourierModule_ProvideBatteryStateIconToggleFactory.create(courierModule, provideHandlerProvider, provideBatteryStateMenuIconHandlerProvider));
    this.provideAutomatedCheckOffHandlerProvider = DoubleCheck.provider(CourierModule_ProvideAutomatedCheckOffHandlerFactory.create(courierModule, provideContextProvider, provideCheckpointOrganizerProvider, provideGrowlPresenterProvider));
    // Joins the activation handler, QR code processor, permission handling and intent publisher,
    // all assigned before this statement.
    this.provideQrCodeUnlockUiHandlerProvider = DoubleCheck.provider(CourierModule_ProvideQrCodeUnlockUiHandlerFactory.create(courierModule, provideCurrentActivityProvider, provideDialogThemeProvider, providesAuthenticationControllerProvider, providesQrCodeProcessorProvider, provideCourier2ActivationHandlerProvider, providesPermissionRequestHandlerProvider, provideIntentPublisherProvider));
    this.providesVehiclePositionPublisherProvider = DoubleCheck.provider(CourierModule_ProvidesVehiclePositionPublisherFactory.create(courierModule2, provideNavigationEventHandlerProvider, provideCheckpointOrganizerProvider, providesCourierClientProvider, provideLocationRepositoryProvider, provideChangesetUpdaterProvider));
    // Checkpoint correction workflow combining Context, CourierRepository, navigation engine, trip
    // layer, autocomplete places and navigation state.
    this.provideCheckpointCorrectionWorkflowProvider = DoubleCheck.provider(StopCorrectionModule_ProvideCheckpointCorrectionWorkflowFactory.create(stopCorrectionModule, provideContextProvider, provideCheckpointOrganizerProvider, provideNavigationEngineProvider, providesTripLayerProvider, provideAutoCompletePlaceProvider, provideNavigationStateProvider));
    // The foreground receiver depends only on the courier config repository assigned earlier in
    // the method.
    this.providesChargingAwareForegroundReceiverProvider = DoubleCheck.provider(MapActivityModule_ProvidesChargingAwareForegroundReceiverFactory.create(mapActivityModule, provideCourierConfigRepositoryProvider));
    this.provideAuthenticationChangeTripRemoverProvider = DoubleCheck.provider(CourierModule_ProvideAuthenticationChangeTripRemoverFactory.create(courierModule, provideCheckpointOrganizerProvider));
    this.provideBatteryChargingNotificationHandlerProvider = DoubleCheck.provider(CourierModule_ProvideBatteryChargingNotificationHandlerFactory.create(courierModule, provideContextProvider2, provideNavigationEventHandlerProvider, provideNavigationStateProvider));
    // The notification updater reads the meter converter assigned earlier, together with the
    // Context and navigation state.
    this.providesNavigationNotificationUpdaterProvider = DoubleCheck.provider(BaseApplicationModule_ProvidesNavigationNotificationUpdaterFactory.create(baseApplicationModule, provideContextProvider, provideMeterConverterProvider, provideNavigationStateProvider));
    this.providesNavigationInfoHandlerProvider = DoubleCheck.provider(BaseMapActivityModule_ProvidesNavigationInfoHandlerFactory.create(baseMapActivityModule, provideContextProvider2, provideNavigationEventHandlerProvider, provideVoiceCommandControllerProvider));
    // Last assignment of initialize3. The FuelInfoProvider factory takes only the
    // BaseApplicationModule, so its position does not depend on any other statement.
    this.provideFuelRateProvider = DoubleCheck.provider(BaseApplicationModule_ProvideFuelRateProviderFactory.create(baseApplicationModule));
  }
}
