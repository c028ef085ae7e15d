/*
 * Holds, as private fields of one component class, the javax.inject.Provider handles through which
 * the app gets its dependencies: map view, styles and layers, routing and the navigation engine,
 * voice output, location, traffic events, feedback, crash reporting, authentication and telemetry.
 * Code gets an object by calling get() on the matching field, so a field must be assigned before
 * that call; an unassigned field reads as null and get() then throws NullPointerException. Several
 * fields share one element type, or differ only as single value versus array or list, so the
 * chosen field, not the type, decides which binding is used.
 */
package net.ixdavel.pellatia.app;

import com.google.gson.Gson;
import com.ixdavel.pellatia.neighbour.LifecycleAwareNearestNeighbourActivator;
import com.ixdavel.pellatia.neighbour.communication.NearestNeighbourClient;
import com.ixdavel.pellatia.neighbour.communication.grpc.GrpcNearestNeighbourClient;
import com.ixdavel.pellatia.neighbour.map.NearestNeighbourLayer;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;
import net.ixdavel.multiplatform.beacon.detection.repository.factory.BeaconFactory;
import net.ixdavel.multiplatform.beacon.info.trigger.NavigationStartedBeaconInfoUpdater;
import net.ixdavel.multiplatform.beacon.info.trigger.OnInitialLocationBeaconInfoUpdater;
import net.ixdavel.multiplatform.beacon.location.merger.LocationMerger;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.location.MapLocationProvider;
import net.ixdavel.multiplatform.navigation.onroute.OnRouteTracker;
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor;
import net.ixdavel.multiplatform.navigation.projection.finder.ProjectionFinder;
import net.ixdavel.multiplatform.navigation.routing.NavigationStartDelegate;
import net.ixdavel.multiplatform.navigation.routing.destination.DestinationReachedValidator;
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.multiplatform.navigation.routing.engine.update.UpdateRateProvider;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressStateUpdater;
import net.ixdavel.multiplatform.navigation.routing.progress.RouteProgressTracker;
import net.ixdavel.multiplatform.navigation.routing.route.RouteRepository;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingConfig;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingParamProvider;
import net.ixdavel.multiplatform.navigation.routing.route.provider.dto.RouteDtoConverter;
import net.ixdavel.multiplatform.navigation.routing.route.provider.trail.ProbeTrailProvider;
import net.ixdavel.multiplatform.navigation.routing.session.SessionClient;
import net.ixdavel.multiplatform.navigation.routing.session.SessionRepository;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.multiplatform.navigation.shifting.OnRouteShifter;
import net.ixdavel.multiplatform.ui.camera.heading.HeadingProvider;
import net.ixdavel.multiplatform.ui.camera.padding.PaddingProvider;
import net.ixdavel.multiplatform.ui.camera.tilt.TiltProvider;
import net.ixdavel.multiplatform.ui.camera.zoom.ZoomProvider;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.base.connection.QueryParamProvider;
import net.ixdavel.pellatia.android.base.geocoding.ReverseGeoCoder;
import net.ixdavel.pellatia.android.base.hardware.HardwareValidator;
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestValidator;
import net.ixdavel.pellatia.android.base.persistence.RemotePreferenceProvider;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;
import net.ixdavel.pellatia.app.logging.LogStorage;
import net.ixdavel.pellatia.app.logging.settings.SettingEntityFactory;
import net.ixdavel.pellatia.audio.tts.TextToSpeechHandler;
import net.ixdavel.pellatia.authentication.info.DepotInfoFileWriter;
import net.ixdavel.pellatia.authentication.qrcode.AccountInfoDialogUiHandler;
import net.ixdavel.pellatia.authentication.qrcode.QrCodeController;
import net.ixdavel.pellatia.battery.ChargingAwareForegroundReceiver;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig;
import net.ixdavel.pellatia.core.logger.OnlineLogger;
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider;
import net.ixdavel.pellatia.correction.StopCorrectionLayer;
import net.ixdavel.pellatia.courier.OffRoutePublisher;
import net.ixdavel.pellatia.courier.TourRoutableProvider;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.courier.communication.RetrofitCourierClient;
import net.ixdavel.pellatia.courier.eta.EtaUpdater;
import net.ixdavel.pellatia.courier.persistence.TourStorage;
import net.ixdavel.pellatia.feedback.FeedbackController;
import net.ixdavel.pellatia.feedback.FeedbackEntryStorage;
import net.ixdavel.pellatia.feedback.closures.CreateClosureReportWorkflow;
import net.ixdavel.pellatia.feedback.closures.communication.ClosureReportClient;
import net.ixdavel.pellatia.feedback.map.MapFeedbackController;
import net.ixdavel.pellatia.feedback.map.MapFeedbackItemStorage;
import net.ixdavel.pellatia.feedback.map.infrastructure.IMapFeedbackClient;
import net.ixdavel.pellatia.feedback.zendesk.ZendeskConfig;
import net.ixdavel.pellatia.feedback.zendesk.client.ZendeskClient;
import net.ixdavel.pellatia.map.JobLayer;
import net.ixdavel.pellatia.map.NavigationStateLayerVisibilityHandler;
import net.ixdavel.pellatia.map.infrastructure.MapViewFactory;
import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.map.layer.MapLayerManager;
import net.ixdavel.pellatia.map.style.MapStyleProvider;
import net.ixdavel.pellatia.map.style.MapStyleUrlProvider;
import net.ixdavel.pellatia.mapbox.MapboxMapConfig;
import net.ixdavel.pellatia.mapbox.MapboxMapDelegate;
import net.ixdavel.pellatia.mapbox.MapboxMapSurfaceListenerDelegate;
import net.ixdavel.pellatia.mapbox.layer.layerFactory.LayerFactory;
import net.ixdavel.pellatia.mapbox.style.MapboxMapStyleSwitcher;
import net.ixdavel.pellatia.message.MessageRepository;
import net.ixdavel.pellatia.message.provider.MessageProvider;
import net.ixdavel.pellatia.message.provider.RetrofitMessageProvider;
import net.ixdavel.pellatia.navigation.camera.overview.NavigationSectionOverviewHandler;
import net.ixdavel.pellatia.navigation.emergencylane.EmergencyLaneVoiceNotificationManager;
import net.ixdavel.pellatia.navigation.emergencylane.detection.TrafficJamDetector;
import net.ixdavel.pellatia.navigation.emergencylane.detection.strategies.TrafficJamDetectionStrategy;
import net.ixdavel.pellatia.navigation.emergencylane.growl.EmergencyLaneGrowlProvider;
import net.ixdavel.pellatia.navigation.enforcement.warning.notification.NotificationJobProvider;
import net.ixdavel.pellatia.navigation.info.SpeedLimitViewHandler;
import net.ixdavel.pellatia.navigation.info.SpeedViewHandler;
import net.ixdavel.pellatia.navigation.info.eta.EtaColorProvider;
import net.ixdavel.pellatia.navigation.lane.rating.RatingStorage;
import net.ixdavel.pellatia.navigation.lane.report.ReportClient;
import net.ixdavel.pellatia.navigation.logging.NavigationMetaDataProvider;
import net.ixdavel.pellatia.navigation.map.LocationTrailLayer;
import net.ixdavel.pellatia.navigation.paramter.CustomerIdRoutingParamProvider;
import net.ixdavel.pellatia.navigation.paramter.DepotIdRoutingParamProvider;
import net.ixdavel.pellatia.navigation.statistics.NavigationStatisticsHandler;
import net.ixdavel.pellatia.navigation.tracker.RoutableNavigationCountTracker;
import net.ixdavel.pellatia.navigation.turncommands.TurnArrowLayer;
import net.ixdavel.pellatia.navigation.turncommands.report.TurnCommandReportHandler;
import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider;
import net.ixdavel.pellatia.navigation.voice.VoiceCommandHandler;
import net.ixdavel.pellatia.navigation.voice.validator.command.VoiceCommandValidator;
import net.ixdavel.pellatia.navigation.voice.validator.stage.StageValidator;
import net.ixdavel.pellatia.notifications.SuspendNotificationController;
import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;
import net.ixdavel.pellatia.reporting.anr.AnrWatchDogHandler;
import net.ixdavel.pellatia.reporting.crash.CrashReportClient;
import net.ixdavel.pellatia.reporting.crash.CrashReportStorage;
import net.ixdavel.pellatia.reporting.crash.PellatiaUncaughtExceptionHandler;
import net.ixdavel.pellatia.routing.session.SessionConfig;
import net.ixdavel.pellatia.search.provider.bff.infrastructure.PlaceClient;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.speech.NavigationVoiceMessageHandler;
import net.ixdavel.pellatia.speech.VoiceCommandProvider;
import net.ixdavel.pellatia.speech.generator.VoiceCommandStringGenerator;
import net.ixdavel.pellatia.telemetry.NavigationTelemetryHandler;
import net.ixdavel.pellatia.telemetry.probes.ProbeConfig;
import net.ixdavel.pellatia.theming.LightBasedAppThemeSwitcher;
import net.ixdavel.pellatia.thesis.features.provider.FeaturesProvider;
import net.ixdavel.pellatia.traffic.events.TrafficEventRepository;
import net.ixdavel.pellatia.traffic.events.provider.TrafficEventProvider;
import net.ixdavel.pellatia.traffic.events.rating.RatingRepository;
import net.ixdavel.pellatia.traffic.events.update.TrafficEventUpdateTrigger;
import net.ixdavel.pellatia.ui.NavigationNotificationProvider;
import net.ixdavel.pellatia.ui.bottomsheets.MapBottomSheetManager;
import net.ixdavel.pellatia.wizard.add.AddStopStep;
import net.ixdavel.pellatia.wizard.workflow.WizardWorkflow;
import net.ixdavel.telemetry.TaggingTelemetryController;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Implements AppComponent which, like MetaDataInterceptor, is used without an import and so
 * resolves inside net.ixdavel.pellatia.app. The class is final, so it can't be subclassed. Its
 * fields are private, so code outside this class reaches the providers only through members of
 * this class.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every field here is non-final, so it can be reassigned after construction. The type argument,
   * not the field name, states what get() returns; several names below differ from their types.
   */
  private Provider<WorkflowManager> provideWorkflowManagerProvider;

  /**
   * The zoom, tilt, padding and heading providers come from the shared multiplatform ui.camera
   * packages, while most other types here live under net.ixdavel.pellatia. The field type is the
   * ZoomProvider type itself, so the name alone does not show which implementation get() supplies.
   */
  private Provider<ZoomProvider> providesPreferenceAdjustedZoomProvider;

  private Provider<TiltProvider> provideTiltProvider;

  private Provider<PaddingProvider> providesPaddingProvider;

  private Provider<HeadingProvider> providesHeadingCalculatorProvider;

  private Provider<HardwareValidator> providesHardwareAvailableValidatorProvider;

  private Provider<MeasurementUnitProvider> providesMeasurementUnitProvider;

  private Provider<DistanceConverter> provideMeterConverterProvider;

  private Provider<AnrWatchDogHandler> providesAnrWatchDogHandlerProvider;

  /**
   * ThemeProvider is nested in BaseApplication, so it is written through its outer class, which is
   * the only one of the two that is imported.
   */
  private Provider<BaseApplication.ThemeProvider> provideThemeProvider;

  private Provider<PellatiaConfig> providePellatiaConfigProvider;

  private Provider<AuthenticationConfig> providesAuthenticationConfigProvider;

  /**
   * One get() returns a whole array, so several QueryParamProvider objects arrive through a single
   * field. Code that walks it must handle any length, including zero.
   */
  private Provider<QueryParamProvider[]> providesQueryParamProvidersProvider;

  /**
   * Supplies a Gson instance, the Gson library's JSON serializer and parser, for use wherever JSON
   * is converted to or from objects.
   */
  private Provider<Gson> providesGsonProvider;

  private Provider<MapboxMapConfig> provideMapboxMapConfigProvider;

  private Provider<MapStyleUrlProvider> providesRetrofitMapStyleUrlProvider;

  private Provider<MapStyleProvider> providesMapStyleProvider;

  /**
   * HttpLoggingInterceptor is the OkHttp logging interceptor; it logs HTTP traffic at whatever
   * level is set on the instance get() returns.
   */
  private Provider<HttpLoggingInterceptor> providesHttpLoggingInterceptorProvider;

  /**
   * MetaDataInterceptor has no import, so it is a type of this same package.
   */
  private Provider<MetaDataInterceptor> provideMetaDataInterceptorProvider;

  private Provider<MapViewProvider> providesMapViewProvider;

  private Provider<LightBasedAppThemeSwitcher> providesLightBasedAppThemeSwitcherProvider;

  private Provider<MapboxMapStyleSwitcher> providesMapboxThemeSwitcherProvider;

  private Provider<MapboxMapDelegate> provideMapboxMapDelegateProvider;

  private Provider<MapboxMapSurfaceListenerDelegate> provideMapSurfaceListenerDelegateProvider;

  private Provider<MapViewFactory> providesMapViewFactoryProvider;

  private Provider<MapBottomSheetManager> providesMapBottomSheetManagerProvider;

  private Provider<JobLayer> providesJobLayerProvider;

  private Provider<OnlineLogger> providesOnlineLoggerProvider;

  /**
   * Yields a java.util.concurrent.Executor. Work handed to it runs on whatever thread or threads
   * that executor uses, not necessarily the caller's.
   */
  private Provider<Executor> provideMapOperationExecutorProvider;

  private Provider<MapLayerManager> provideMapLayerManagerProvider;

  /**
   * A single get() returns a List of MapLayer objects. This is separate from the two fields at 322
   * and 336 that each hold one MapLayer.
   */
  private Provider<List<MapLayer>> provideMapLayersProvider;

  private Provider<NavigationEngine> provideNavigationEngineProvider;

  private Provider<NavigationEventHandler> provideNavigationEventHandlerProvider;

  private Provider<ProbeConfig> provideProbeConfigProvider;

  private Provider<ProbeTrailProvider> providerProbeTrailProvider;

  private Provider<LocationTrailLayer> provideProbeTrailLayerProvider;

  private Provider<TurnCommandReportHandler> provideTurnCommandReportHandlerProvider;

  private Provider<TurnArrowLayer> provideTurnArrowLayerProvider;

  /**
   * Named as a classifier, but get() returns a TrafficJamDetector. The next field returns the
   * TrafficJamDetectionStrategy type.
   */
  private Provider<TrafficJamDetector> provideTrafficJamClassifierProvider;

  private Provider<TrafficJamDetectionStrategy> provideTrafficJamClassifierStrategyProvider;

  private Provider<StageValidator> provideStageValidatorProvider;

  /**
   * An array of validators, next to the single StageValidator above it. Any number of
   * VoiceCommandValidator objects, including none, can come back from one call.
   */
  private Provider<VoiceCommandValidator[]> provideVoiceCommandValidatorsProvider;

  private Provider<VoiceCommandStringGenerator> provideVoiceCommandStringGeneratorProvider;

  private Provider<VoiceCommandHandler> provideVoiceCommandControllerProvider;

  private Provider<VoiceCommandProvider> provideVoiceCommandProvider;

  private Provider<TextToSpeechHandler> provideTextToSpeechHandlerProvider;

  private Provider<VehicleConfigProvider> provideVehicleTypeProvider;

  private Provider<RoutingConfig> provideRoutingConfigProvider;

  private Provider<TimeProvider> provideTimeProvider;

  /**
   * Duration here is the multiplatform core.units type, not java.time.Duration. Because a plain
   * value type is bound, only this field tells it apart from any other Duration.
   */
  private Provider<Duration> providesMapLocationUpdateRateProvider;

  /**
   * Returns an array of LocationProvider. The field at 350 holds a single LocationProvider, so the
   * two are told apart by field, not by element type.
   */
  private Provider<LocationProvider[]> providesLocationProvider;

  private Provider<MapLocationProvider> providesMapPositionUpdaterProvider;

  private Provider<UpdateRateProvider> provideUpdateRateProvider;

  /**
   * Returns a List of RoutingParamProvider objects from one get() call. The DepotId and CustomerId
   * param providers at 400 and 402 are held in separate fields typed by their own classes.
   */
  private Provider<List<RoutingParamProvider>> provideRoutingPAraParamProvidersProvider;

  private Provider<RouteProvider> provideRouteProvider;

  private Provider<RouteDtoConverter> provideRouteDtoConverterProvider;

  /**
   * TravelDurationProvider is nested in EtaUpdater and is reached through that imported outer
   * class.
   */
  private Provider<EtaUpdater.TravelDurationProvider> provideTravelDurationProvider;

  /**
   * Despite the name, get() returns a RouteRepository.
   */
  private Provider<RouteRepository> provideRouteUpdaterProvider;

  /**
   * Despite the name, get() returns a RouteProgressTracker.
   */
  private Provider<RouteProgressTracker> provideRoutePositionTrackerProvider;

  private Provider<RouteProgressStateUpdater> provideRouteProgressStateUpdaterProvider;

  private Provider<DestinationReachedValidator> providesDestinationReachedValidatorProvider;

  private Provider<SessionClient> provideSessionClientProvider;

  private Provider<SessionConfig> provideSessionConfigProvider;

  /**
   * Despite the name, get() returns a SessionRepository, built from the routing.session types.
   * SessionConfig, in the field above, comes from the app's own routing.session package.
   */
  private Provider<SessionRepository> providePellatiaSessionControllerProvider;

  private Provider<NavigationStateProvider> provideNavigationStateProvider;

  private Provider<NavigationStateLayerVisibilityHandler> provideNavigationStateLayerVisibilityHandlerProvider;

  private Provider<ProjectionFinder> providesProjectionFinderProvider;

  private Provider<OnRoutePredictor> provideOnRoutePredictorProvider;

  private Provider<OnRouteShifter> provideOnRouteShifterProvider;

  private Provider<OnRouteTracker> providesOnRouteTrackerProvider;

  private Provider<NavigationStartDelegate> provideNavigationStartDelegateProvider;

  /**
   * Supplies the app's uncaught-exception handler. It sits beside the crash report storage at 300
   * and the client at 440, which are typed separately.
   */
  private Provider<PellatiaUncaughtExceptionHandler> providesPellatiaUncaughtExceptionHandlerProvider;

  private Provider<PersistenceProvider> providePersistenceProvider;

  /**
   * Named for trips, but get() returns a TourStorage from the courier persistence package.
   */
  private Provider<TourStorage> provideTripStorageProvider;

  private Provider<LogStorage> providesLogStorageProvider;

  private Provider<CrashReportStorage> providesCrashReportStorageProvider;

  private Provider<SettingEntityFactory> provideSettingEntityFactoryProvider;

  private Provider<BeaconFactory> providesBeaconFactoryProvider;

  private Provider<NavigationStartedBeaconInfoUpdater> provideNavigationStartedBeaconInfoUpdaterProvider;

  private Provider<OnInitialLocationBeaconInfoUpdater> provideOnInitialLocationBeaconInfoUpdaterProvider;

  private Provider<RemotePreferenceProvider> provideRemotePreferenceProvider;

  private Provider<AuthenticationController> providesAuthenticationControllerProvider;

  private Provider<AuthenticationInfoProvider> providesAuthenticationInfoProvider;

  /**
   * One get() returns an array of MetaDataProvider; code using it must handle any length.
   */
  private Provider<MetaDataProvider[]> provideMetaDataProvidersProvider;

  private Provider<DepotInfoFileWriter> providesDepotInfoFileWriterProvider;

  /**
   * Named as a symbol layer factory, but the declared type is the general LayerFactory.
   */
  private Provider<LayerFactory> provideSymbolLayerFactoryProvider;

  /**
   * The first of two fields typed Provider of MapLayer; the other is at 336. Since the types
   * match, only the field chosen decides which layer get() returns.
   */
  private Provider<MapLayer> providesEnforcementsLayerProvider;

  private Provider<NearestNeighbourLayer> providesNearestNeighbourLayerProvider;

  private Provider<StopCorrectionLayer> provideStopCorrectionLayerProvider;

  /**
   * Config is nested in GrpcNearestNeighbourClient, while the client field below is typed by the
   * NearestNeighbourClient interface. So the config is tied to that gRPC class, but the client's
   * concrete class is not fixed by the field type.
   */
  private Provider<GrpcNearestNeighbourClient.Config> providesNearestNeighbourConfigProvider;

  private Provider<NearestNeighbourClient> providesNearestNeighbourClientProvider;

  /**
   * Named as preference-aware, but get() returns a LifecycleAwareNearestNeighbourActivator.
   */
  private Provider<LifecycleAwareNearestNeighbourActivator> providePreferenceAwareNearestNeighbourActivatorProvider;

  private Provider<NavigationTelemetryHandler> provideNavigationTelemetryHandlerProvider;

  /**
   * The second Provider of MapLayer. It must not be swapped with the field at 322, because the
   * compiler can't catch the mix-up.
   */
  private Provider<MapLayer> providerDebugLocationLayerProvider;

  /**
   * Named as a fragment, but get() returns an AddStopStep from the wizard.add package.
   */
  private Provider<AddStopStep> providesAddStopFragmentProvider;

  /**
   * Returns a List of PermissionRequestValidator that the PermissionRequestHandler field below
   * sits beside.
   */
  private Provider<List<PermissionRequestValidator>> providePermissionRequestValidatorsProvider;

  private Provider<PermissionRequestHandler> providesPermissionRequestHandlerProvider;

  /**
   * StatusCodeValidator is nested in RetrofitCourierClient. The client field below is typed only
   * as the CourierClient interface.
   */
  private Provider<RetrofitCourierClient.StatusCodeValidator> provideStatusCodeValidatorProvider;

  private Provider<CourierClient> providesCourierClientProvider;

  private Provider<PlaceClient> providePlaceClientProvider;

  /**
   * Holds a single LocationProvider, unlike the array at 250.
   */
  private Provider<LocationProvider> providesAndroidLocationProvider;

  /**
   * Named for map interaction, but the declared type is the general TrafficEventUpdateTrigger.
   */
  private Provider<TrafficEventUpdateTrigger> providesMapInteractionUpdateTriggerProvider;

  private Provider<TrafficEventProvider> provideTrafficEventProvider;

  /**
   * Named as a controller, but get() returns a TrafficEventRepository.
   */
  private Provider<TrafficEventRepository> provideTrafficEventControllerProvider;

  private Provider<FeaturesProvider> provideTestableFeaturesProvider;

  private Provider<FeedbackEntryStorage> providesFeedbackEntryStorageProvider;

  private Provider<ZendeskConfig> provideZendeskConfigProvider;

  private Provider<ZendeskClient> provideZendeskClientProvider;

  private Provider<CreateClosureReportWorkflow> providesClosureReportWorkflowProvider;

  private Provider<ClosureReportClient> providesFeedbackClientProvider;

  private Provider<IMapFeedbackClient> provideMapFeedbackClientProvider;

  private Provider<ReportClient> provideReportClientProvider;

  /**
   * This RatingStorage is the imported one from navigation.lane.rating.
   */
  private Provider<RatingStorage> provideRatingStorageProvider;

  /**
   * Written with its full name because its simple name RatingStorage clashes with the imported
   * lane-rating type. This one is from traffic.events.rating, beside the RatingRepository below.
   */
  private Provider<net.ixdavel.pellatia.traffic.events.rating.RatingStorage> provideRatingStorageProvider2;

  private Provider<RatingRepository> provideRatingRepositoryProvider;

  private Provider<NavigationSectionOverviewHandler> provideNavigationSectionOverviewHandlerProvider;

  private Provider<RoutableNavigationCountTracker> provideNavigationTrackerProvider;

  private Provider<NavigationStatisticsHandler> provideNavigationStatisticsHandlerProvider;

  private Provider<EtaColorProvider> providesEtaColorProvider;

  private Provider<SpeedViewHandler> provideSpeedInfoViewHandlerProvider;

  private Provider<SpeedLimitViewHandler> provideSpeedLimitViewHandlerProvider;

  /**
   * Returns an array of TaggingTelemetryController.TagProvider. The field at 422 holds a single
   * TagProvider, so the two are distinct bindings of related types.
   */
  private Provider<TaggingTelemetryController.TagProvider[]> provideProbeTaggerProvider;

  /**
   * Named as a validator, but get() returns a LocationMerger from the beacon location package.
   */
  private Provider<LocationMerger> provideRatioLocationValidatorProvider;

  private Provider<EmergencyLaneVoiceNotificationManager> provideVoiceNotificationManagerProvider;

  private Provider<EmergencyLaneGrowlProvider> provideTrafficJamGrowlProvider;

  private Provider<DepotIdRoutingParamProvider> providesDepotIdRoutingParamProvider;

  private Provider<CustomerIdRoutingParamProvider> providesCustomerIdRoutingParamProvider;

  private Provider<NavigationMetaDataProvider> provideNavigationMetaDataProvider;

  private Provider<NotificationJobProvider> provideNotificationJobProvider;

  private Provider<TourRoutableProvider> provideTourRoutableProvider;

  private Provider<OffRoutePublisher> providesOffRoutePublisherProvider;

  private Provider<WizardWorkflow> provideTourWizardWorkflowProvider;

  private Provider<ReverseGeoCoder> providesReverseGeoCoderProvider;

  /**
   * Named as an info handler, but get() returns a NavigationVoiceMessageHandler.
   */
  private Provider<NavigationVoiceMessageHandler> providesNavigationInfoHandlerProvider;

  private Provider<NavigationNotificationProvider> providesNavigationNotificationUpdaterProvider;

  private Provider<SuspendNotificationController> provideSuspendNotificationControllerProvider;

  /**
   * Holds one TagProvider, unlike the array at 392.
   */
  private Provider<TaggingTelemetryController.TagProvider> provideTagProvider;

  private Provider<MapFeedbackController> provideMapFeedbackControllerProvider;

  private Provider<FeedbackController> providesFeedbackControllerProvider;

  private Provider<MapFeedbackItemStorage> provideMapFeedbackItemStorageProvider;

  /**
   * Named as a processor, but get() returns a QrCodeController.
   */
  private Provider<QrCodeController> providesQrCodeProcessorProvider;

  /**
   * Named as an unlock UI handler, but get() returns an AccountInfoDialogUiHandler.
   */
  private Provider<AccountInfoDialogUiHandler> provideQrCodeUnlockUiHandlerProvider;

  /**
   * Typed by the MessageProvider interface. The field below is the QueryParameterProvider nested
   * in RetrofitMessageProvider.
   */
  private Provider<MessageProvider> providerMessageProvider;

  private Provider<RetrofitMessageProvider.QueryParameterProvider> providerQueryParameterProvider;

  /**
   * Returns a MessageRepository. It sits beside the message provider and query-parameter fields
   * above, which are typed separately.
   */
  private Provider<MessageRepository> provideMessageRepositoryProvider;

  private Provider<CrashReportClient> providesCrashReportClientProvider;

  /**
   * Last field of the component. Like the rest, it is read with get() once it has been assigned.
   */
  private Provider<ChargingAwareForegroundReceiver> providesChargingAwareForegroundReceiverProvider;
}
