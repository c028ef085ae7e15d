/*
 * Fills the injectable fields of a BaseMapActivity from javax.inject providers, one provider per
 * field. The constructor or the static create method captures all the providers up front without
 * asking any of them for a value. Only injectMembers calls get, once per provider and in one fixed
 * sequence, and hands each result to a matching public static setter that writes one field on the
 * activity. Those setters can also be called on their own to set a single field. Nothing here
 * checks for null or caches a value, so what each field receives, whether shared or fresh, is
 * decided entirely by the provider passed in.
 */
package net.ixdavel.pellatia.activity;

import com.ixdavel.pellatia.neighbour.LifecycleAwareNearestNeighbourActivator;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository;
import net.ixdavel.multiplatform.navigation.ui.audio.tts.TextToSpeechHandler;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;
import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.android.base.intent.IntentConsumer;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.style.StyleProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.feedback.FeedbackHandler;
import net.ixdavel.pellatia.feedback.closures.CreateClosureReportWorkflow;
import net.ixdavel.pellatia.feedback.map.layer.TicketLocationLayer;
import net.ixdavel.pellatia.feedback.zendesk.helpcenter.HelpCenterHandler;
import net.ixdavel.pellatia.feedback.zendesk.notification.GrowlFeedbackNotificationHandler;
import net.ixdavel.pellatia.info.InternetStatusGrowlHandler;
import net.ixdavel.pellatia.map.NavigationStateLayerVisibilityHandler;
import net.ixdavel.pellatia.map.PreferenceLayerVisibilityHandler;
import net.ixdavel.pellatia.map.infrastructure.MapViewFactory;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.infrastructure.screenshot.ScreenshotCreator;
import net.ixdavel.pellatia.message.MessageRepository;
import net.ixdavel.pellatia.navigation.camera.ContinueNavigationScheduler;
import net.ixdavel.pellatia.navigation.camera.overview.NavigationSectionOverviewHandler;
import net.ixdavel.pellatia.navigation.emergencylane.detection.TrafficJamDetector;
import net.ixdavel.pellatia.navigation.enforcement.warning.EnforcementNotificationHandler;
import net.ixdavel.pellatia.navigation.enforcement.warning.notification.EnforcementNotificationPlayer;
import net.ixdavel.pellatia.navigation.idle.IdleBehaviorHandler;
import net.ixdavel.pellatia.navigation.info.SpeedLimitViewHandler;
import net.ixdavel.pellatia.navigation.info.SpeedViewHandler;
import net.ixdavel.pellatia.navigation.info.bottom.BottomInfoHandler;
import net.ixdavel.pellatia.navigation.lane.report.LaneAssistReportHandler;
import net.ixdavel.pellatia.navigation.maneuver.ManeuverLayer;
import net.ixdavel.pellatia.navigation.map.route.MapboxRouteLayer;
import net.ixdavel.pellatia.navigation.statistics.NavigationStatisticsHandler;
import net.ixdavel.pellatia.navigation.statistics.SpeedStatisticsRepository;
import net.ixdavel.pellatia.navigation.tracker.RoutableNavigationCountTracker;
import net.ixdavel.pellatia.navigation.turncommands.report.ManeuverReportHandler;
import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider;
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository;
import net.ixdavel.pellatia.traffic.events.layer.TrafficEventLayer;
import net.ixdavel.pellatia.ui.CompassMapButtonHandler;
import net.ixdavel.pellatia.ui.bottomsheets.MapBottomSheetManager;
import net.ixdavel.pellatia.update.infrastructure.AppUpdateHandler;

/**
 * Implements Dagger's MembersInjector contract for BaseMapActivity. Every field is final and is
 * assigned once in the constructor, so one injector can be applied to any number of activities;
 * each injectMembers call queries the providers anew rather than reusing earlier results. The
 * class is final, so the static setters below are the only write paths this type offers and no
 * subclass can change injectMembers.
 */
public final class BaseMapActivity_MembersInjector implements MembersInjector<BaseMapActivity> {
  /**
   * A single get on this provider supplies the whole IntentConsumer array. The activity receives
   * the very array object the provider returns, with no copy made here, so the provider's source
   * and the activity refer to the same array.
   */
  private final Provider<IntentConsumer[]> intentConsumersProvider;

  /**
   * Like every field below, this is read only inside injectMembers. Holding the provider rather
   * than a value means the tracker is not obtained until injection actually happens.
   */
  private final Provider<RoutableNavigationCountTracker>
      routableNavigationCountTrackerProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<DistanceConverter> distanceConverterProvider;

  private final Provider<PreferenceLayerVisibilityHandler>
      preferenceLayerVisibilityHandlerProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<MapViewFactory> mapViewFactoryProvider;

  private final Provider<InternetStatusGrowlHandler>
      internetStatusGrowlHandlerProvider;

  private final Provider<WorkflowManager> workflowManagerProvider;

  private final Provider<CameraHandler> cameraHandlerProvider;

  private final Provider<MapboxRouteLayer> routeLayerProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Holds a Provider of InternetConnectionInfoProvider, so get yields the connection-info object
   * itself. The same double naming applies to countryCodeProvider, localeProvider,
   * contextProvider, vehicleConfigProvider and routeDetachStateProvider below.
   */
  private final Provider<InternetConnectionInfoProvider> internetConnectionInfoProvider;

  private final Provider<CreateClosureReportWorkflow> createClosureReportWorkflowProvider;

  private final Provider<LocationProvider> mapLocationProvider;

  private final Provider<SpeedViewHandler> speedViewHandlerProvider;

  private final Provider<SpeedLimitViewHandler> speedLimitViewHandlerProvider;

  private final Provider<AppThemeHandler> appThemeHandlerProvider;

  private final Provider<MapBottomSheetManager> mapBottomSheetManagerProvider;

  private final Provider<TrafficEventLayer> trafficEventLayerProvider;

  private final Provider<CompassMapButtonHandler> compassMapButtonHandlerProvider;

  private final Provider<TrafficJamDetector> trafficJamDetectorProvider;

  private final Provider<BottomInfoHandler> bottomInfoHandlerProvider;

  private final Provider<ContinueNavigationScheduler>
      continueNavigationSchedulerProvider;

  /**
   * This field and the next supply two separate enforcement objects. Each is fetched with its own
   * get call, so injectMembers makes no link between them.
   */
  private final Provider<EnforcementNotificationHandler>
      enforcementNotificationHandlerProvider;

  private final Provider<EnforcementNotificationPlayer>
      enforcementNotificationPlayerProvider;

  private final Provider<GrowlRepository> growlRepositoryProvider;

  private final Provider<NavigationStatisticsHandler>
      navigationStatisticsHandlerProvider;

  private final Provider<NavigationSectionOverviewHandler>
      navigationSectionOverviewHandlerProvider;

  private final Provider<AppUpdateHandler> appUpdateHandlerProvider;

  private final Provider<SpeedStatisticsRepository>
      speedStatisticsRepositoryProvider;

  private final Provider<PermissionRequestHandler> permissionRequestHandlerProvider;

  private final Provider<IntentPublisher> intentPublisherProvider;

  private final Provider<IdleBehaviorHandler> idleBehaviorHandlerProvider;

  private final Provider<LifecycleAwareNearestNeighbourActivator>
      nearestNeighbourActivatorProvider;

  private final Provider<FeedbackHandler> feedbackHandlerProvider;

  private final Provider<HelpCenterHandler> helpCenterHandlerProvider;

  private final Provider<TicketLocationLayer> ticketLocationLayerProvider;

  private final Provider<GrowlFeedbackNotificationHandler>
      growlFeedbackNotificationHandlerProvider;

  /**
   * Holds a StyleProvider provider under the name themeProvider, and its value lands in the
   * activity field also named themeProvider. A search by type and a search by name therefore turn
   * up different words for the same dependency.
   */
  private final Provider<StyleProvider> themeProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<FeaturesRepository> featuresRepositoryProvider;

  private final Provider<ManeuverReportHandler> maneuverReportHandlerProvider;

  private final Provider<ManeuverLayer> maneuverLayerProvider;

  private final Provider<ScreenshotCreator> screenshotCreatorProvider;

  private final Provider<CountryCodeProvider> countryCodeProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<TextToSpeechHandler> textToSpeechHandlerProvider;

  private final Provider<DestinationRepository> destinationRepositoryProvider;

  private final Provider<LaneAssistReportHandler> laneAssistReportHandlerProvider;

  private final Provider<NavigationStateLayerVisibilityHandler>
      navigationStateLayerVisibilityHandlerProvider;

  private final Provider<VehicleConfigProvider> vehicleConfigProvider;

  /**
   * Last field in the shared ordering. Fields, constructor parameters, create parameters and
   * injectMembers calls all follow the same sequence, which keeps a one-to-one reading across the
   * four lists.
   */
  private final Provider<RouteDetachStateProvider> routeDetachStateProvider;

  /**
   * Stores the providers and nothing more: no provider is invoked and none is checked for null. A
   * null provider therefore goes unnoticed until injectMembers calls get on it, which throws
   * NullPointerException at that field's step.
   */
  public BaseMapActivity_MembersInjector(
      Provider<IntentConsumer[]> intentConsumersProvider,
      Provider<RoutableNavigationCountTracker> routableNavigationCountTrackerProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<DistanceConverter> distanceConverterProvider,
      Provider<PreferenceLayerVisibilityHandler> preferenceLayerVisibilityHandlerProvider,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<MapViewFactory> mapViewFactoryProvider,
      Provider<InternetStatusGrowlHandler> internetStatusGrowlHandlerProvider,
      Provider<WorkflowManager> workflowManagerProvider,
      Provider<CameraHandler> cameraHandlerProvider,
      Provider<MapboxRouteLayer> routeLayerProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<InternetConnectionInfoProvider> internetConnectionInfoProvider,
      Provider<CreateClosureReportWorkflow> createClosureReportWorkflowProvider,
      Provider<LocationProvider> mapLocationProvider,
      Provider<SpeedViewHandler> speedViewHandlerProvider,
      Provider<SpeedLimitViewHandler> speedLimitViewHandlerProvider,
      Provider<AppThemeHandler> appThemeHandlerProvider,
      Provider<MapBottomSheetManager> mapBottomSheetManagerProvider,
      Provider<TrafficEventLayer> trafficEventLayerProvider,
      Provider<CompassMapButtonHandler> compassMapButtonHandlerProvider,
      Provider<TrafficJamDetector> trafficJamDetectorProvider,
      Provider<BottomInfoHandler> bottomInfoHandlerProvider,
      Provider<ContinueNavigationScheduler> continueNavigationSchedulerProvider,
      Provider<EnforcementNotificationHandler> enforcementNotificationHandlerProvider,
      Provider<EnforcementNotificationPlayer> enforcementNotificationPlayerProvider,
      Provider<GrowlRepository> growlRepositoryProvider,
      Provider<NavigationStatisticsHandler> navigationStatisticsHandlerProvider,
      Provider<NavigationSectionOverviewHandler> navigationSectionOverviewHandlerProvider,
      Provider<AppUpdateHandler> appUpdateHandlerProvider,
      Provider<SpeedStatisticsRepository> speedStatisticsRepositoryProvider,
      Provider<PermissionRequestHandler> permissionRequestHandlerProvider,
      Provider<IntentPublisher> intentPublisherProvider,
      Provider<IdleBehaviorHandler> idleBehaviorHandlerProvider,
      Provider<LifecycleAwareNearestNeighbourActivator> nearestNeighbourActivatorProvider,
      Provider<FeedbackHandler> feedbackHandlerProvider,
      Provider<HelpCenterHandler> helpCenterHandlerProvider,
      Provider<TicketLocationLayer> ticketLocationLayerProvider,
      Provider<GrowlFeedbackNotificationHandler> growlFeedbackNotificationHandlerProvider,
      Provider<StyleProvider> themeProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider,
      Provider<ManeuverReportHandler> maneuverReportHandlerProvider,
      Provider<ManeuverLayer> maneuverLayerProvider,
      Provider<ScreenshotCreator> screenshotCreatorProvider,
      Provider<CountryCodeProvider> countryCodeProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<ContextProvider> contextProvider,
      Provider<TextToSpeechHandler> textToSpeechHandlerProvider,
      Provider<DestinationRepository> destinationRepositoryProvider,
      Provider<LaneAssistReportHandler> laneAssistReportHandlerProvider,
      Provider<NavigationStateLayerVisibilityHandler> navigationStateLayerVisibilityHandlerProvider,
      Provider<VehicleConfigProvider> vehicleConfigProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider) {
    // The assignment order has no effect on behaviour, since nothing reads these fields until
    // injectMembers runs. Each parameter has a distinct Provider type, so pairing a parameter with
    // the wrong field would fail to compile rather than inject the wrong object.
    this.intentConsumersProvider = intentConsumersProvider;
    this.routableNavigationCountTrackerProvider = routableNavigationCountTrackerProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.distanceConverterProvider = distanceConverterProvider;
    this.preferenceLayerVisibilityHandlerProvider = preferenceLayerVisibilityHandlerProvider;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.mapViewFactoryProvider = mapViewFactoryProvider;
    this.internetStatusGrowlHandlerProvider = internetStatusGrowlHandlerProvider;
    this.workflowManagerProvider = workflowManagerProvider;
    this.cameraHandlerProvider = cameraHandlerProvider;
    this.routeLayerProvider = routeLayerProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.internetConnectionInfoProvider = internetConnectionInfoProvider;
    this.createClosureReportWorkflowProvider = createClosureReportWorkflowProvider;
    this.mapLocationProvider = mapLocationProvider;
    this.speedViewHandlerProvider = speedViewHandlerProvider;
    this.speedLimitViewHandlerProvider = speedLimitViewHandlerProvider;
    this.appThemeHandlerProvider = appThemeHandlerProvider;
    this.mapBottomSheetManagerProvider = mapBottomSheetManagerProvider;
    this.trafficEventLayerProvider = trafficEventLayerProvider;
    this.compassMapButtonHandlerProvider = compassMapButtonHandlerProvider;
    this.trafficJamDetectorProvider = trafficJamDetectorProvider;
    this.bottomInfoHandlerProvider = bottomInfoHandlerProvider;
    this.continueNavigationSchedulerProvider = continueNavigationSchedulerProvider;
    this.enforcementNotificationHandlerProvider = enforcementNotificationHandlerProvider;
    this.enforcementNotificationPlayerProvider = enforcementNotificationPlayerProvider;
    this.growlRepositoryProvider = growlRepositoryProvider;
    this.navigationStatisticsHandlerProvider = navigationStatisticsHandlerProvider;
    this.navigationSectionOverviewHandlerProvider = navigationSectionOverviewHandlerProvider;
    this.appUpdateHandlerProvider = appUpdateHandlerProvider;
    this.speedStatisticsRepositoryProvider = speedStatisticsRepositoryProvider;
    this.permissionRequestHandlerProvider = permissionRequestHandlerProvider;
    this.intentPublisherProvider = intentPublisherProvider;
    this.idleBehaviorHandlerProvider = idleBehaviorHandlerProvider;
    this.nearestNeighbourActivatorProvider = nearestNeighbourActivatorProvider;
    this.feedbackHandlerProvider = feedbackHandlerProvider;
    this.helpCenterHandlerProvider = helpCenterHandlerProvider;
    this.ticketLocationLayerProvider = ticketLocationLayerProvider;
    this.growlFeedbackNotificationHandlerProvider = growlFeedbackNotificationHandlerProvider;
    this.themeProvider = themeProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
    this.maneuverReportHandlerProvider = maneuverReportHandlerProvider;
    this.maneuverLayerProvider = maneuverLayerProvider;
    this.screenshotCreatorProvider = screenshotCreatorProvider;
    this.countryCodeProvider = countryCodeProvider;
    this.localeProvider = localeProvider;
    this.contextProvider = contextProvider;
    this.textToSpeechHandlerProvider = textToSpeechHandlerProvider;
    this.destinationRepositoryProvider = destinationRepositoryProvider;
    this.laneAssistReportHandlerProvider = laneAssistReportHandlerProvider;
    this.navigationStateLayerVisibilityHandlerProvider = navigationStateLayerVisibilityHandlerProvider;
    this.vehicleConfigProvider = vehicleConfigProvider;
    this.routeDetachStateProvider = routeDetachStateProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor and returns the result
   * typed only as the MembersInjector interface. Callers can then use nothing but injectMembers.
   * Every call builds a new injector, and no instance is shared between calls.
   */
  public static MembersInjector<BaseMapActivity> create(
      Provider<IntentConsumer[]> intentConsumersProvider,
      Provider<RoutableNavigationCountTracker> routableNavigationCountTrackerProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<DistanceConverter> distanceConverterProvider,
      Provider<PreferenceLayerVisibilityHandler> preferenceLayerVisibilityHandlerProvider,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<MapViewFactory> mapViewFactoryProvider,
      Provider<InternetStatusGrowlHandler> internetStatusGrowlHandlerProvider,
      Provider<WorkflowManager> workflowManagerProvider,
      Provider<CameraHandler> cameraHandlerProvider,
      Provider<MapboxRouteLayer> routeLayerProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<InternetConnectionInfoProvider> internetConnectionInfoProvider,
      Provider<CreateClosureReportWorkflow> createClosureReportWorkflowProvider,
      Provider<LocationProvider> mapLocationProvider,
      Provider<SpeedViewHandler> speedViewHandlerProvider,
      Provider<SpeedLimitViewHandler> speedLimitViewHandlerProvider,
      Provider<AppThemeHandler> appThemeHandlerProvider,
      Provider<MapBottomSheetManager> mapBottomSheetManagerProvider,
      Provider<TrafficEventLayer> trafficEventLayerProvider,
      Provider<CompassMapButtonHandler> compassMapButtonHandlerProvider,
      Provider<TrafficJamDetector> trafficJamDetectorProvider,
      Provider<BottomInfoHandler> bottomInfoHandlerProvider,
      Provider<ContinueNavigationScheduler> continueNavigationSchedulerProvider,
      Provider<EnforcementNotificationHandler> enforcementNotificationHandlerProvider,
      Provider<EnforcementNotificationPlayer> enforcementNotificationPlayerProvider,
      Provider<GrowlRepository> growlRepositoryProvider,
      Provider<NavigationStatisticsHandler> navigationStatisticsHandlerProvider,
      Provider<NavigationSectionOverviewHandler> navigationSectionOverviewHandlerProvider,
      Provider<AppUpdateHandler> appUpdateHandlerProvider,
      Provider<SpeedStatisticsRepository> speedStatisticsRepositoryProvider,
      Provider<PermissionRequestHandler> permissionRequestHandlerProvider,
      Provider<IntentPublisher> intentPublisherProvider,
      Provider<IdleBehaviorHandler> idleBehaviorHandlerProvider,
      Provider<LifecycleAwareNearestNeighbourActivator> nearestNeighbourActivatorProvider,
      Provider<FeedbackHandler> feedbackHandlerProvider,
      Provider<HelpCenterHandler> helpCenterHandlerProvider,
      Provider<TicketLocationLayer> ticketLocationLayerProvider,
      Provider<GrowlFeedbackNotificationHandler> growlFeedbackNotificationHandlerProvider,
      Provider<StyleProvider> themeProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider,
      Provider<ManeuverReportHandler> maneuverReportHandlerProvider,
      Provider<ManeuverLayer> maneuverLayerProvider,
      Provider<ScreenshotCreator> screenshotCreatorProvider,
      Provider<CountryCodeProvider> countryCodeProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<ContextProvider> contextProvider,
      Provider<TextToSpeechHandler> textToSpeechHandlerProvider,
      Provider<DestinationRepository> destinationRepositoryProvider,
      Provider<LaneAssistReportHandler> laneAssistReportHandlerProvider,
      Provider<NavigationStateLayerVisibilityHandler> navigationStateLayerVisibilityHandlerProvider,
      Provider<VehicleConfigProvider> vehicleConfigProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider) {
    // Arguments are passed in declaration order. Because every argument has a different Provider
    // type, swapping two of them would be a compile error instead of a silent miswiring.
    return new BaseMapActivity_MembersInjector(intentConsumersProvider, routableNavigationCountTrackerProvider, navigationSdkProvider, distanceConverterProvider, preferenceLayerVisibilityHandlerProvider, pellatiaConfigProvider, mapViewFactoryProvider, internetStatusGrowlHandlerProvider, workflowManagerProvider, cameraHandlerProvider, routeLayerProvider, locationRepositoryProvider, internetConnectionInfoProvider, createClosureReportWorkflowProvider, mapLocationProvider, speedViewHandlerProvider, speedLimitViewHandlerProvider, appThemeHandlerProvider, mapBottomSheetManagerProvider, trafficEventLayerProvider, compassMapButtonHandlerProvider, trafficJamDetectorProvider, bottomInfoHandlerProvider, continueNavigationSchedulerProvider, enforcementNotificationHandlerProvider, enforcementNotificationPlayerProvider, growlRepositoryProvider, navigationStatisticsHandlerProvider, navigationSectionOverviewHandlerProvider, appUpdateHandlerProvider, speedStatisticsRepositoryProvider, permissionRequestHandlerProvider, intentPublisherProvider, idleBehaviorHandlerProvider, nearestNeighbourActivatorProvider, feedbackHandlerProvider, helpCenterHandlerProvider, ticketLocationLayerProvider, growlFeedbackNotificationHandlerProvider, themeProvider, messageRepositoryProvider, featuresRepositoryProvider, maneuverReportHandlerProvider, maneuverLayerProvider, screenshotCreatorProvider, countryCodeProvider, localeProvider, contextProvider, textToSpeechHandlerProvider, destinationRepositoryProvider, laneAssistReportHandlerProvider, navigationStateLayerVisibilityHandlerProvider, vehicleConfigProvider, routeDetachStateProvider);
  }

  /**
   * Calls each provider's get exactly once and assigns the result, top to bottom in the order
   * below. Each provider is queried right before its own field is set. If a provider's get throws,
   * the fields above it are already filled and the ones below stay untouched, and there is no
   * rollback. Calling injectMembers again on the same activity asks every provider again and
   * overwrites every field.
   */
  @Override
  public void injectMembers(BaseMapActivity instance) {
    // Java evaluates the argument before the call. With a null instance,
    // intentConsumersProvider.get still runs first, and only the field write inside
    // injectIntentConsumers then throws NullPointerException.
    injectIntentConsumers(instance, intentConsumersProvider.get());
    injectRoutableNavigationCountTracker(instance, routableNavigationCountTrackerProvider.get());
    // Every value is fetched at injection time, not at construction. A provider whose object is
    // expensive to build therefore pays that cost when an activity is injected, not when the
    // injector is created.
    injectNavigationSdk(instance, navigationSdkProvider.get());
    injectDistanceConverter(instance, distanceConverterProvider.get());
    injectPreferenceLayerVisibilityHandler(instance, preferenceLayerVisibilityHandlerProvider.get());
    injectPellatiaConfig(instance, pellatiaConfigProvider.get());
    injectMapViewFactory(instance, mapViewFactoryProvider.get());
    injectInternetStatusGrowlHandler(instance, internetStatusGrowlHandlerProvider.get());
    injectWorkflowManager(instance, workflowManagerProvider.get());
    injectCameraHandler(instance, cameraHandlerProvider.get());
    injectRouteLayer(instance, routeLayerProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectInternetConnectionInfoProvider(instance, internetConnectionInfoProvider.get());
    injectCreateClosureReportWorkflow(instance, createClosureReportWorkflowProvider.get());
    // The value comes from the provider held for the MapLocationProvider-qualified binding. Any
    // Provider<LocationProvider> would still compile here, so the qualifier on the setter is the
    // only marker of which binding belongs.
    injectMapLocationProvider(instance, mapLocationProvider.get());
    injectSpeedViewHandler(instance, speedViewHandlerProvider.get());
    injectSpeedLimitViewHandler(instance, speedLimitViewHandlerProvider.get());
    injectAppThemeHandler(instance, appThemeHandlerProvider.get());
    injectMapBottomSheetManager(instance, mapBottomSheetManagerProvider.get());
    injectTrafficEventLayer(instance, trafficEventLayerProvider.get());
    injectCompassMapButtonHandler(instance, compassMapButtonHandlerProvider.get());
    injectTrafficJamDetector(instance, trafficJamDetectorProvider.get());
    injectBottomInfoHandler(instance, bottomInfoHandlerProvider.get());
    injectContinueNavigationScheduler(instance, continueNavigationSchedulerProvider.get());
    injectEnforcementNotificationHandler(instance, enforcementNotificationHandlerProvider.get());
    injectEnforcementNotificationPlayer(instance, enforcementNotificationPlayerProvider.get());
    injectGrowlRepository(instance, growlRepositoryProvider.get());
    injectNavigationStatisticsHandler(instance, navigationStatisticsHandlerProvider.get());
    injectNavigationSectionOverviewHandler(instance, navigationSectionOverviewHandlerProvider.get());
    injectAppUpdateHandler(instance, appUpdateHandlerProvider.get());
    injectSpeedStatisticsRepository(instance, speedStatisticsRepositoryProvider.get());
    injectPermissionRequestHandler(instance, permissionRequestHandlerProvider.get());
    injectIntentPublisher(instance, intentPublisherProvider.get());
    injectIdleBehaviorHandler(instance, idleBehaviorHandlerProvider.get());
    // The activator is injected like every other field. Any lifecycle registration it needs is not
    // performed here, since injectMembers only assigns references.
    injectNearestNeighbourActivator(instance, nearestNeighbourActivatorProvider.get());
    injectFeedbackHandler(instance, feedbackHandlerProvider.get());
    injectHelpCenterHandler(instance, helpCenterHandlerProvider.get());
    injectTicketLocationLayer(instance, ticketLocationLayerProvider.get());
    injectGrowlFeedbackNotificationHandler(instance, growlFeedbackNotificationHandlerProvider.get());
    // The StyleProvider instance is written to the themeProvider field through
    // injectThemeProvider, following the naming noted on the field.
    injectThemeProvider(instance, themeProvider.get());
    injectMessageRepository(instance, messageRepositoryProvider.get());
    injectFeaturesRepository(instance, featuresRepositoryProvider.get());
    injectManeuverReportHandler(instance, maneuverReportHandlerProvider.get());
    injectManeuverLayer(instance, maneuverLayerProvider.get());
    injectScreenshotCreator(instance, screenshotCreatorProvider.get());
    injectCountryCodeProvider(instance, countryCodeProvider.get());
    injectLocaleProvider(instance, localeProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectTextToSpeechHandler(instance, textToSpeechHandlerProvider.get());
    injectDestinationRepository(instance, destinationRepositoryProvider.get());
    injectLaneAssistReportHandler(instance, laneAssistReportHandlerProvider.get());
    injectNavigationStateLayerVisibilityHandler(instance, navigationStateLayerVisibilityHandlerProvider.get());
    injectVehicleConfigProvider(instance, vehicleConfigProvider.get());
    // Final step. Once it returns without an exception, every field listed in this injector has
    // been written on the activity.
    injectRouteDetachStateProvider(instance, routeDetachStateProvider.get());
  }

  /**
   * Writes the field directly, so BaseMapActivity.intentConsumers cannot be private. This class
   * sits in the same package, so package-private visibility is enough. The array reference is
   * stored as given, and a null argument simply sets the field to null.
   */
  public static void injectIntentConsumers(BaseMapActivity instance,
      IntentConsumer[] intentConsumers) {
    instance.intentConsumers = intentConsumers;
  }

  /**
   * Public and static like every setter below, so a caller can set this one field on an existing
   * activity without running injectMembers or building an injector.
   */
  public static void injectRoutableNavigationCountTracker(BaseMapActivity instance,
      RoutableNavigationCountTracker routableNavigationCountTracker) {
    instance.routableNavigationCountTracker = routableNavigationCountTracker;
  }

  /**
   * Plain reference assignment that overwrites any earlier value, including one written by an
   * earlier injectMembers call on the same activity.
   */
  public static void injectNavigationSdk(BaseMapActivity instance,
      NavigationSdk navigationSdk) {
    instance.navigationSdk = navigationSdk;
  }

  public static void injectDistanceConverter(BaseMapActivity instance,
      DistanceConverter distanceConverter) {
    instance.distanceConverter = distanceConverter;
  }

  public static void injectPreferenceLayerVisibilityHandler(BaseMapActivity instance,
      PreferenceLayerVisibilityHandler preferenceLayerVisibilityHandler) {
    instance.preferenceLayerVisibilityHandler = preferenceLayerVisibilityHandler;
  }

  /**
   * Only the reference is stored. Any later change made to the config object is visible through
   * the activity's field, because no copy is taken.
   */
  public static void injectPellatiaConfig(BaseMapActivity instance, PellatiaConfig pellatiaConfig) {
    instance.pellatiaConfig = pellatiaConfig;
  }

  public static void injectMapViewFactory(BaseMapActivity instance,
      MapViewFactory mapViewFactory) {
    instance.mapViewFactory = mapViewFactory;
  }

  public static void injectInternetStatusGrowlHandler(BaseMapActivity instance,
      InternetStatusGrowlHandler internetStatusGrowlHandler) {
    instance.internetStatusGrowlHandler = internetStatusGrowlHandler;
  }

  public static void injectWorkflowManager(BaseMapActivity instance,
      WorkflowManager workflowManager) {
    instance.workflowManager = workflowManager;
  }

  /**
   * Same rule as the wrapped setters: one unconditional field write with no validation of the
   * argument.
   */
  public static void injectCameraHandler(BaseMapActivity instance, CameraHandler cameraHandler) {
    instance.cameraHandler = cameraHandler;
  }

  /**
   * The parameter type is the concrete route-layer class, and the value is written to the field
   * named routeLayer. The field name and the type name differ, as with themeProvider.
   */
  public static void injectRouteLayer(BaseMapActivity instance, MapboxRouteLayer routeLayer) {
    instance.routeLayer = routeLayer;
  }

  public static void injectLocationRepository(BaseMapActivity instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectInternetConnectionInfoProvider(BaseMapActivity instance,
      InternetConnectionInfoProvider internetConnectionInfoProvider) {
    instance.internetConnectionInfoProvider = internetConnectionInfoProvider;
  }

  public static void injectCreateClosureReportWorkflow(BaseMapActivity instance,
      CreateClosureReportWorkflow createClosureReportWorkflow) {
    instance.createClosureReportWorkflow = createClosureReportWorkflow;
  }

  @Named("MapLocationProvider")
  public static void injectMapLocationProvider(BaseMapActivity instance,
      LocationProvider mapLocationProvider) {
    instance.mapLocationProvider = mapLocationProvider;
  }

  public static void injectSpeedViewHandler(BaseMapActivity instance,
      SpeedViewHandler speedViewHandler) {
    instance.speedViewHandler = speedViewHandler;
  }

  public static void injectSpeedLimitViewHandler(BaseMapActivity instance,
      SpeedLimitViewHandler speedLimitViewHandler) {
    instance.speedLimitViewHandler = speedLimitViewHandler;
  }

  public static void injectAppThemeHandler(BaseMapActivity instance,
      AppThemeHandler appThemeHandler) {
    instance.appThemeHandler = appThemeHandler;
  }

  public static void injectMapBottomSheetManager(BaseMapActivity instance,
      MapBottomSheetManager mapBottomSheetManager) {
    instance.mapBottomSheetManager = mapBottomSheetManager;
  }

  public static void injectTrafficEventLayer(BaseMapActivity instance,
      TrafficEventLayer trafficEventLayer) {
    instance.trafficEventLayer = trafficEventLayer;
  }

  public static void injectCompassMapButtonHandler(BaseMapActivity instance,
      CompassMapButtonHandler compassMapButtonHandler) {
    instance.compassMapButtonHandler = compassMapButtonHandler;
  }

  public static void injectTrafficJamDetector(BaseMapActivity instance,
      TrafficJamDetector trafficJamDetector) {
    instance.trafficJamDetector = trafficJamDetector;
  }

  public static void injectBottomInfoHandler(BaseMapActivity instance,
      BottomInfoHandler bottomInfoHandler) {
    instance.bottomInfoHandler = bottomInfoHandler;
  }

  public static void injectContinueNavigationScheduler(BaseMapActivity instance,
      ContinueNavigationScheduler continueNavigationScheduler) {
    instance.continueNavigationScheduler = continueNavigationScheduler;
  }

  public static void injectEnforcementNotificationHandler(BaseMapActivity instance,
      EnforcementNotificationHandler enforcementNotificationHandler) {
    instance.enforcementNotificationHandler = enforcementNotificationHandler;
  }

  public static void injectEnforcementNotificationPlayer(BaseMapActivity instance,
      EnforcementNotificationPlayer enforcementNotificationPlayer) {
    instance.enforcementNotificationPlayer = enforcementNotificationPlayer;
  }

  /**
   * Assigns whatever GrowlRepository the provider produced. Whether that object is also held by
   * other components depends on the binding behind growlRepositoryProvider, not on this class.
   */
  public static void injectGrowlRepository(BaseMapActivity instance,
      GrowlRepository growlRepository) {
    instance.growlRepository = growlRepository;
  }

  public static void injectNavigationStatisticsHandler(BaseMapActivity instance,
      NavigationStatisticsHandler navigationStatisticsHandler) {
    instance.navigationStatisticsHandler = navigationStatisticsHandler;
  }

  public static void injectNavigationSectionOverviewHandler(BaseMapActivity instance,
      NavigationSectionOverviewHandler navigationSectionOverviewHandler) {
    instance.navigationSectionOverviewHandler = navigationSectionOverviewHandler;
  }

  public static void injectAppUpdateHandler(BaseMapActivity instance,
      AppUpdateHandler appUpdateHandler) {
    instance.appUpdateHandler = appUpdateHandler;
  }

  public static void injectSpeedStatisticsRepository(BaseMapActivity instance,
      SpeedStatisticsRepository speedStatisticsRepository) {
    instance.speedStatisticsRepository = speedStatisticsRepository;
  }

  public static void injectPermissionRequestHandler(BaseMapActivity instance,
      PermissionRequestHandler permissionRequestHandler) {
    instance.permissionRequestHandler = permissionRequestHandler;
  }

  public static void injectIntentPublisher(BaseMapActivity instance,
      IntentPublisher intentPublisher) {
    instance.intentPublisher = intentPublisher;
  }

  public static void injectIdleBehaviorHandler(BaseMapActivity instance,
      IdleBehaviorHandler idleBehaviorHandler) {
    instance.idleBehaviorHandler = idleBehaviorHandler;
  }

  /**
   * The parameter is typed LifecycleAwareNearestNeighbourActivator and is stored in the
   * shorter-named field nearestNeighbourActivator, matching the provider field's name.
   */
  public static void injectNearestNeighbourActivator(BaseMapActivity instance,
      LifecycleAwareNearestNeighbourActivator nearestNeighbourActivator) {
    instance.nearestNeighbourActivator = nearestNeighbourActivator;
  }

  public static void injectFeedbackHandler(BaseMapActivity instance,
      FeedbackHandler feedbackHandler) {
    instance.feedbackHandler = feedbackHandler;
  }

  public static void injectHelpCenterHandler(BaseMapActivity instance,
      HelpCenterHandler helpCenterHandler) {
    instance.helpCenterHandler = helpCenterHandler;
  }

  public static void injectTicketLocationLayer(BaseMapActivity instance,
      TicketLocationLayer ticketLocationLayer) {
    instance.ticketLocationLayer = ticketLocationLayer;
  }

  public static void injectGrowlFeedbackNotificationHandler(BaseMapActivity instance,
      GrowlFeedbackNotificationHandler growlFeedbackNotificationHandler) {
    instance.growlFeedbackNotificationHandler = growlFeedbackNotificationHandler;
  }

  /**
   * Takes a StyleProvider and writes it to the activity's themeProvider field. Code that reads
   * instance.themeProvider gets a StyleProvider.
   */
  public static void injectThemeProvider(BaseMapActivity instance, StyleProvider themeProvider) {
    instance.themeProvider = themeProvider;
  }

  public static void injectMessageRepository(BaseMapActivity instance,
      MessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }

  public static void injectFeaturesRepository(BaseMapActivity instance,
      FeaturesRepository featuresRepository) {
    instance.featuresRepository = featuresRepository;
  }

  public static void injectManeuverReportHandler(BaseMapActivity instance,
      ManeuverReportHandler maneuverReportHandler) {
    instance.maneuverReportHandler = maneuverReportHandler;
  }

  public static void injectManeuverLayer(BaseMapActivity instance, ManeuverLayer maneuverLayer) {
    instance.maneuverLayer = maneuverLayer;
  }

  public static void injectScreenshotCreator(BaseMapActivity instance,
      ScreenshotCreator screenshotCreator) {
    instance.screenshotCreator = screenshotCreator;
  }

  public static void injectCountryCodeProvider(BaseMapActivity instance,
      CountryCodeProvider countryCodeProvider) {
    instance.countryCodeProvider = countryCodeProvider;
  }

  public static void injectLocaleProvider(BaseMapActivity instance,
      LocaleProvider localeProvider) {
    instance.localeProvider = localeProvider;
  }

  /**
   * Stores the ContextProvider object itself in the activity. Callers reach the underlying value
   * through that object, not through this injector.
   */
  public static void injectContextProvider(BaseMapActivity instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectTextToSpeechHandler(BaseMapActivity instance,
      TextToSpeechHandler textToSpeechHandler) {
    instance.textToSpeechHandler = textToSpeechHandler;
  }

  public static void injectDestinationRepository(BaseMapActivity instance,
      DestinationRepository destinationRepository) {
    instance.destinationRepository = destinationRepository;
  }

  public static void injectLaneAssistReportHandler(BaseMapActivity instance,
      LaneAssistReportHandler laneAssistReportHandler) {
    instance.laneAssistReportHandler = laneAssistReportHandler;
  }

  public static void injectNavigationStateLayerVisibilityHandler(BaseMapActivity instance,
      NavigationStateLayerVisibilityHandler navigationStateLayerVisibilityHandler) {
    instance.navigationStateLayerVisibilityHandler = navigationStateLayerVisibilityHandler;
  }

  public static void injectVehicleConfigProvider(BaseMapActivity instance,
      VehicleConfigProvider vehicleConfigProvider) {
    instance.vehicleConfigProvider = vehicleConfigProvider;
  }

  /**
   * Last of the static setters. Like the others, it performs a single field write with no null
   * check, so passing null here leaves routeDetachStateProvider null on the activity.
   */
  public static void injectRouteDetachStateProvider(BaseMapActivity instance,
      RouteDetachStateProvider routeDetachStateProvider) {
    instance.routeDetachStateProvider = routeDetachStateProvider;
  }
}
