/*
 * Fills the injectable fields of a MapActivity from a fixed set of 75 javax.inject Providers,
 * under Dagger's MembersInjector contract. The providers come in once, through create or the
 * constructor, and are kept in final fields. No provider is asked for anything until injectMembers
 * runs. Each injectMembers call asks every provider for a value once, in field order. The first 54
 * values go to static setters on BaseMapActivity_MembersInjector, and the last 21 go to this
 * class's own static setters, which assign them straight to MapActivity fields. The instance must
 * already exist, because this class only writes its fields and never builds it.
 */
package net.ixdavel.pellatia.activity;

import com.ixdavel.pellatia.neighbour.LifecycleAwareNearestNeighbourActivator;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository;
import net.ixdavel.multiplatform.navigation.ui.audio.tts.TextToSpeechHandler;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;
import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider;
import net.ixdavel.pellatia.account.AccountHelper;
import net.ixdavel.pellatia.addcheckpoint.AddStopLayer;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.geocoding.ReverseGeoCoder;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.android.base.intent.IntentConsumer;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.style.StyleProvider;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;
import net.ixdavel.pellatia.authentication.AuthenticationChangeTripRemover;
import net.ixdavel.pellatia.battery.BatteryChargingNotificationHandler;
import net.ixdavel.pellatia.battery.BatteryStateIconToggle;
import net.ixdavel.pellatia.battery.BatteryStateMenuIconHandler;
import net.ixdavel.pellatia.battery.ChargingAwareForegroundReceiver;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.correction.StopCorrectionWorkflow;
import net.ixdavel.pellatia.courier.OffRoutePublisher;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.VehiclePositionPublisher;
import net.ixdavel.pellatia.courier.changeset.ChangesetValidator;
import net.ixdavel.pellatia.feedback.FeedbackHandler;
import net.ixdavel.pellatia.feedback.closures.CreateClosureReportWorkflow;
import net.ixdavel.pellatia.feedback.map.layer.TicketLocationLayer;
import net.ixdavel.pellatia.feedback.zendesk.helpcenter.HelpCenterHandler;
import net.ixdavel.pellatia.feedback.zendesk.notification.GrowlFeedbackNotificationHandler;
import net.ixdavel.pellatia.info.InternetStatusGrowlHandler;
import net.ixdavel.pellatia.login.enterprise.qrcode.QrCodeController;
import net.ixdavel.pellatia.map.NavigationStateLayerVisibilityHandler;
import net.ixdavel.pellatia.map.PreferenceLayerVisibilityHandler;
import net.ixdavel.pellatia.map.StopLayer;
import net.ixdavel.pellatia.map.infrastructure.MapViewFactory;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.infrastructure.screenshot.ScreenshotCreator;
import net.ixdavel.pellatia.message.MessageRepository;
import net.ixdavel.pellatia.navigation.CheckOffHandler;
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
import net.ixdavel.pellatia.purchase.billing.courier.AccountInfoRepository;
import net.ixdavel.pellatia.purchase.billing.google.BillingHandler;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository;
import net.ixdavel.pellatia.traffic.events.layer.TrafficEventLayer;
import net.ixdavel.pellatia.ui.CompassMapButtonHandler;
import net.ixdavel.pellatia.ui.bottomsheets.MapBottomSheetManager;
import net.ixdavel.pellatia.update.infrastructure.AppUpdateHandler;
import net.ixdavel.pellatia.vehicle.DrivingModeHandler;

/**
 * Holds no state besides the providers, so one injector can serve any number of MapActivity
 * instances. Each instance gets whatever the providers return at the moment injectMembers is
 * called for it.
 */
public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  /**
   * First of the 54 providers whose values go through BaseMapActivity_MembersInjector. It supplies
   * a whole IntentConsumer array in one get call, and that array reference is passed on as
   * returned. Its length and order are set where the binding is defined, not here.
   */
  private final Provider<IntentConsumer[]> intentConsumersProvider;

  private final Provider<RoutableNavigationCountTracker> routableNavigationCountTrackerProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<DistanceConverter> distanceConverterProvider;

  private final Provider<PreferenceLayerVisibilityHandler> preferenceLayerVisibilityHandlerProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<MapViewFactory> mapViewFactoryProvider;

  private final Provider<InternetStatusGrowlHandler> internetStatusGrowlHandlerProvider;

  private final Provider<WorkflowManager> workflowManagerProvider;

  private final Provider<CameraHandler> cameraHandlerProvider;

  /**
   * Named for a route layer but typed as MapboxRouteLayer. Its value reaches the instance through
   * BaseMapActivity_MembersInjector.injectRouteLayer, so the field name follows the setter rather
   * than the type.
   */
  private final Provider<MapboxRouteLayer> routeLayerProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Despite the Provider ending, this field is a Provider of an InternetConnectionInfoProvider, so
   * one get call yields the InternetConnectionInfoProvider itself. The same holds for
   * authenticationInfoProvider, countryCodeProvider, localeProvider, contextProvider,
   * vehicleConfigProvider and routeDetachStateProvider.
   */
  private final Provider<InternetConnectionInfoProvider> internetConnectionInfoProvider;

  private final Provider<CreateClosureReportWorkflow> createClosureReportWorkflowProvider;

  /**
   * Carries a LocationProvider from the core location package. The map prefix in the field name
   * matches injectMapLocationProvider on the base injector, which receives the value.
   */
  private final Provider<LocationProvider> mapLocationProvider;

  private final Provider<SpeedViewHandler> speedViewHandlerProvider;

  private final Provider<SpeedLimitViewHandler> speedLimitViewHandlerProvider;

  private final Provider<AppThemeHandler> appThemeHandlerProvider;

  private final Provider<MapBottomSheetManager> mapBottomSheetManagerProvider;

  private final Provider<TrafficEventLayer> trafficEventLayerProvider;

  private final Provider<CompassMapButtonHandler> compassMapButtonHandlerProvider;

  private final Provider<TrafficJamDetector> trafficJamDetectorProvider;

  private final Provider<BottomInfoHandler> bottomInfoHandlerProvider;

  private final Provider<ContinueNavigationScheduler> continueNavigationSchedulerProvider;

  private final Provider<EnforcementNotificationHandler> enforcementNotificationHandlerProvider;

  private final Provider<EnforcementNotificationPlayer> enforcementNotificationPlayerProvider;

  private final Provider<GrowlRepository> growlRepositoryProvider;

  private final Provider<NavigationStatisticsHandler> navigationStatisticsHandlerProvider;

  private final Provider<NavigationSectionOverviewHandler>
      navigationSectionOverviewHandlerProvider;

  private final Provider<AppUpdateHandler> appUpdateHandlerProvider;

  private final Provider<SpeedStatisticsRepository> speedStatisticsRepositoryProvider;

  private final Provider<PermissionRequestHandler> permissionRequestHandlerProvider;

  private final Provider<IntentPublisher> intentPublisherProvider;

  private final Provider<IdleBehaviorHandler> idleBehaviorHandlerProvider;

  private final Provider<LifecycleAwareNearestNeighbourActivator> nearestNeighbourActivatorProvider;

  private final Provider<FeedbackHandler> feedbackHandlerProvider;

  private final Provider<HelpCenterHandler> helpCenterHandlerProvider;

  private final Provider<TicketLocationLayer> ticketLocationLayerProvider;

  private final Provider<GrowlFeedbackNotificationHandler>
      growlFeedbackNotificationHandlerProvider;

  /**
   * Typed as StyleProvider but named themeProvider, matching the base setter injectThemeProvider
   * rather than its own type.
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
   * Last of the 54 providers whose values go through BaseMapActivity_MembersInjector. The fields
   * after it feed this class's own setters.
   */
  private final Provider<RouteDetachStateProvider> routeDetachStateProvider;

  /**
   * First of the 21 providers whose values this class assigns directly to MapActivity fields,
   * through the static inject methods at the end of the class.
   */
  private final Provider<ChangesetValidator> changesetValidatorProvider;

  private final Provider<OffRoutePublisher> offRoutePublisherProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<QrCodeController> qrCodeControllerProvider;

  private final Provider<AccountInfoRepository> accountInfoRepositoryProvider;

  private final Provider<ReverseGeoCoder> reverseGeoCoderProvider;

  private final Provider<BatteryStateIconToggle> batteryStateIconToggleProvider;

  private final Provider<AuthenticationInfoProvider> authenticationInfoProvider;

  private final Provider<AuthenticationController> authenticationControllerProvider;

  private final Provider<CheckOffHandler> checkOffHandlerProvider;

  private final Provider<VehiclePositionPublisher> vehiclePositionPublisherProvider;

  /**
   * Named for a trip layer yet typed as StopLayer. injectTripLayer writes its value to
   * MapActivity.tripLayer, a field that must therefore accept a StopLayer.
   */
  private final Provider<StopLayer> tripLayerProvider;

  private final Provider<StopCorrectionWorkflow> stopCorrectionWorkflowProvider;

  private final Provider<ChargingAwareForegroundReceiver> chargingAwareForegroundReceiverProvider;

  private final Provider<AuthenticationChangeTripRemover> authenticationChangeTripRemoverProvider;

  private final Provider<AddStopLayer> addStopLayerProvider;

  private final Provider<BatteryChargingNotificationHandler>
      batteryChargingNotificationHandlerProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<BillingHandler> billingHandlerProvider;

  private final Provider<DrivingModeHandler> drivingModeHandlerProvider;

  private final Provider<BatteryStateMenuIconHandler> batteryStateMenuIconHandlerProvider;

  /**
   * Only stores the 75 providers. It calls no get and checks none for null, so a null provider
   * goes unnoticed until injectMembers reaches its step and throws a NullPointerException.
   * Parameters are positional and each has its own Provider type, so an argument placed out of
   * order fails to compile instead of wiring the wrong dependency.
   */
  public MapActivity_MembersInjector(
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
      Provider<NavigationStateLayerVisibilityHandler>
          navigationStateLayerVisibilityHandlerProvider,
      Provider<VehicleConfigProvider> vehicleConfigProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider,
      Provider<ChangesetValidator> changesetValidatorProvider,
      Provider<OffRoutePublisher> offRoutePublisherProvider,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<QrCodeController> qrCodeControllerProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider,
      Provider<ReverseGeoCoder> reverseGeoCoderProvider,
      Provider<BatteryStateIconToggle> batteryStateIconToggleProvider,
      Provider<AuthenticationInfoProvider> authenticationInfoProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<CheckOffHandler> checkOffHandlerProvider,
      Provider<VehiclePositionPublisher> vehiclePositionPublisherProvider,
      Provider<StopLayer> tripLayerProvider,
      Provider<StopCorrectionWorkflow> stopCorrectionWorkflowProvider,
      Provider<ChargingAwareForegroundReceiver> chargingAwareForegroundReceiverProvider,
      Provider<AuthenticationChangeTripRemover> authenticationChangeTripRemoverProvider,
      Provider<AddStopLayer> addStopLayerProvider,
      Provider<BatteryChargingNotificationHandler> batteryChargingNotificationHandlerProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<BillingHandler> billingHandlerProvider,
      Provider<DrivingModeHandler> drivingModeHandlerProvider,
      Provider<BatteryStateMenuIconHandler> batteryStateMenuIconHandlerProvider) {

    // Assignment order mirrors the parameter list and has no effect on behaviour. What matters is
    // that each final field is set exactly once before the constructor returns, as the language
    // requires.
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
    this.navigationStateLayerVisibilityHandlerProvider =
        navigationStateLayerVisibilityHandlerProvider;
    this.vehicleConfigProvider = vehicleConfigProvider;
    this.routeDetachStateProvider = routeDetachStateProvider;
    this.changesetValidatorProvider = changesetValidatorProvider;
    this.offRoutePublisherProvider = offRoutePublisherProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.qrCodeControllerProvider = qrCodeControllerProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
    this.reverseGeoCoderProvider = reverseGeoCoderProvider;
    this.batteryStateIconToggleProvider = batteryStateIconToggleProvider;
    this.authenticationInfoProvider = authenticationInfoProvider;
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.checkOffHandlerProvider = checkOffHandlerProvider;
    this.vehiclePositionPublisherProvider = vehiclePositionPublisherProvider;
    this.tripLayerProvider = tripLayerProvider;
    this.stopCorrectionWorkflowProvider = stopCorrectionWorkflowProvider;
    this.chargingAwareForegroundReceiverProvider = chargingAwareForegroundReceiverProvider;
    this.authenticationChangeTripRemoverProvider = authenticationChangeTripRemoverProvider;
    this.addStopLayerProvider = addStopLayerProvider;
    this.batteryChargingNotificationHandlerProvider = batteryChargingNotificationHandlerProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.billingHandlerProvider = billingHandlerProvider;
    this.drivingModeHandlerProvider = drivingModeHandlerProvider;
    // Last assignment. After it the injector cannot change, since all 75 fields are final and no
    // method reassigns them.
    this.batteryStateMenuIconHandlerProvider = batteryStateMenuIconHandlerProvider;
  }

  /**
   * Forwards its arguments in the same order to the constructor and returns the result typed as
   * the MembersInjector interface, so callers depend only on injectMembers. It caches nothing:
   * each call builds a new injector around the providers it is given.
   */
  public static MembersInjector<MapActivity> create(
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
      Provider<NavigationStateLayerVisibilityHandler>
          navigationStateLayerVisibilityHandlerProvider,
      Provider<VehicleConfigProvider> vehicleConfigProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider,
      Provider<ChangesetValidator> changesetValidatorProvider,
      Provider<OffRoutePublisher> offRoutePublisherProvider,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<QrCodeController> qrCodeControllerProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider,
      Provider<ReverseGeoCoder> reverseGeoCoderProvider,
      Provider<BatteryStateIconToggle> batteryStateIconToggleProvider,
      Provider<AuthenticationInfoProvider> authenticationInfoProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<CheckOffHandler> checkOffHandlerProvider,
      Provider<VehiclePositionPublisher> vehiclePositionPublisherProvider,
      Provider<StopLayer> tripLayerProvider,
      Provider<StopCorrectionWorkflow> stopCorrectionWorkflowProvider,
      Provider<ChargingAwareForegroundReceiver> chargingAwareForegroundReceiverProvider,
      Provider<AuthenticationChangeTripRemover> authenticationChangeTripRemoverProvider,
      Provider<AddStopLayer> addStopLayerProvider,
      Provider<BatteryChargingNotificationHandler> batteryChargingNotificationHandlerProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<BillingHandler> billingHandlerProvider,
      Provider<DrivingModeHandler> drivingModeHandlerProvider,
      Provider<BatteryStateMenuIconHandler> batteryStateMenuIconHandlerProvider) {
    // Two calls with the same providers give two separate injectors. They behave alike because
    // neither keeps anything beyond the providers.
    return new MapActivity_MembersInjector(
        intentConsumersProvider,
        routableNavigationCountTrackerProvider,
        navigationSdkProvider,
        distanceConverterProvider,
        preferenceLayerVisibilityHandlerProvider,
        pellatiaConfigProvider,
        mapViewFactoryProvider,
        internetStatusGrowlHandlerProvider,
        workflowManagerProvider,
        cameraHandlerProvider,
        routeLayerProvider,
        locationRepositoryProvider,
        internetConnectionInfoProvider,
        createClosureReportWorkflowProvider,
        mapLocationProvider,
        speedViewHandlerProvider,
        speedLimitViewHandlerProvider,
        appThemeHandlerProvider,
        mapBottomSheetManagerProvider,
        trafficEventLayerProvider,
        compassMapButtonHandlerProvider,
        trafficJamDetectorProvider,
        bottomInfoHandlerProvider,
        continueNavigationSchedulerProvider,
        enforcementNotificationHandlerProvider,
        enforcementNotificationPlayerProvider,
        growlRepositoryProvider,
        navigationStatisticsHandlerProvider,
        navigationSectionOverviewHandlerProvider,
        appUpdateHandlerProvider,
        speedStatisticsRepositoryProvider,
        permissionRequestHandlerProvider,
        intentPublisherProvider,
        idleBehaviorHandlerProvider,
        nearestNeighbourActivatorProvider,
        feedbackHandlerProvider,
        helpCenterHandlerProvider,
        ticketLocationLayerProvider,
        growlFeedbackNotificationHandlerProvider,
        themeProvider,
        messageRepositoryProvider,
        featuresRepositoryProvider,
        maneuverReportHandlerProvider,
        maneuverLayerProvider,
        screenshotCreatorProvider,
        countryCodeProvider,
        localeProvider,
        contextProvider,
        textToSpeechHandlerProvider,
        destinationRepositoryProvider,
        laneAssistReportHandlerProvider,
        navigationStateLayerVisibilityHandlerProvider,
        vehicleConfigProvider,
        routeDetachStateProvider,
        changesetValidatorProvider,
        offRoutePublisherProvider,
        tourRepositoryProvider,
        qrCodeControllerProvider,
        accountInfoRepositoryProvider,
        reverseGeoCoderProvider,
        batteryStateIconToggleProvider,
        authenticationInfoProvider,
        authenticationControllerProvider,
        checkOffHandlerProvider,
        vehiclePositionPublisherProvider,
        tripLayerProvider,
        stopCorrectionWorkflowProvider,
        chargingAwareForegroundReceiverProvider,
        authenticationChangeTripRemoverProvider,
        addStopLayerProvider,
        batteryChargingNotificationHandlerProvider,
        accountHelperProvider,
        billingHandlerProvider,
        drivingModeHandlerProvider,
        batteryStateMenuIconHandlerProvider);
  }

  /**
   * Injects in two phases: the 54 base-setter calls run first, then the 21 own-setter calls. The
   * steps are plain sequential calls, so if a get throws, fields set before that step stay set and
   * later ones keep whatever they held before. For example, if the QrCodeController provider
   * throws at step 58, the 57 earlier fields are written and it plus the 17 after it are not.
   * Calling this again on the same instance calls every get again and overwrites the fields.
   */
  @Override
  public void injectMembers(MapActivity instance) {
    // BaseMapActivity_MembersInjector owns these setters. This class only fetches each value and
    // passes the instance along, so how a null value is handled in this half is decided there.
    BaseMapActivity_MembersInjector.injectIntentConsumers(
        instance, intentConsumersProvider.get());
    // Each value is fetched inline as an argument, so a provider is asked only when its own step
    // is reached, not up front. A slow get therefore delays every step after it.
    BaseMapActivity_MembersInjector.injectRoutableNavigationCountTracker(
        instance, routableNavigationCountTrackerProvider.get());
    BaseMapActivity_MembersInjector.injectNavigationSdk(instance, navigationSdkProvider.get());
    BaseMapActivity_MembersInjector.injectDistanceConverter(
        instance, distanceConverterProvider.get());
    BaseMapActivity_MembersInjector.injectPreferenceLayerVisibilityHandler(
        instance, preferenceLayerVisibilityHandlerProvider.get());
    // pellatiaConfigProvider.get() runs on every injection. Whether it returns one shared config
    // or a new one each time depends on how that provider is bound, not on this class.
    BaseMapActivity_MembersInjector.injectPellatiaConfig(instance, pellatiaConfigProvider.get());
    BaseMapActivity_MembersInjector.injectMapViewFactory(instance, mapViewFactoryProvider.get());
    BaseMapActivity_MembersInjector.injectInternetStatusGrowlHandler(
        instance, internetStatusGrowlHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectWorkflowManager(instance, workflowManagerProvider.get());
    BaseMapActivity_MembersInjector.injectCameraHandler(instance, cameraHandlerProvider.get());
    // The MapboxRouteLayer value goes to injectRouteLayer, matching the field name
    // routeLayerProvider rather than its type.
    BaseMapActivity_MembersInjector.injectRouteLayer(instance, routeLayerProvider.get());
    BaseMapActivity_MembersInjector.injectLocationRepository(
        instance, locationRepositoryProvider.get());
    // get here yields the InternetConnectionInfoProvider object itself, and it is passed on
    // without being unwrapped further.
    BaseMapActivity_MembersInjector.injectInternetConnectionInfoProvider(
        instance, internetConnectionInfoProvider.get());
    BaseMapActivity_MembersInjector.injectCreateClosureReportWorkflow(
        instance, createClosureReportWorkflowProvider.get());
    // mapLocationProvider supplies a LocationProvider, passed to injectMapLocationProvider.
    BaseMapActivity_MembersInjector.injectMapLocationProvider(
        instance, mapLocationProvider.get());
    BaseMapActivity_MembersInjector.injectSpeedViewHandler(
        instance, speedViewHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectSpeedLimitViewHandler(
        instance, speedLimitViewHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectAppThemeHandler(
        instance, appThemeHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectMapBottomSheetManager(
        instance, mapBottomSheetManagerProvider.get());
    BaseMapActivity_MembersInjector.injectTrafficEventLayer(
        instance, trafficEventLayerProvider.get());
    BaseMapActivity_MembersInjector.injectCompassMapButtonHandler(
        instance, compassMapButtonHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectTrafficJamDetector(
        instance, trafficJamDetectorProvider.get());
    BaseMapActivity_MembersInjector.injectBottomInfoHandler(
        instance, bottomInfoHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectContinueNavigationScheduler(
        instance, continueNavigationSchedulerProvider.get());
    BaseMapActivity_MembersInjector.injectEnforcementNotificationHandler(
        instance, enforcementNotificationHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectEnforcementNotificationPlayer(
        instance, enforcementNotificationPlayerProvider.get());
    BaseMapActivity_MembersInjector.injectGrowlRepository(
        instance, growlRepositoryProvider.get());
    BaseMapActivity_MembersInjector.injectNavigationStatisticsHandler(
        instance, navigationStatisticsHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectNavigationSectionOverviewHandler(
        instance, navigationSectionOverviewHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectAppUpdateHandler(
        instance, appUpdateHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectSpeedStatisticsRepository(
        instance, speedStatisticsRepositoryProvider.get());
    BaseMapActivity_MembersInjector.injectPermissionRequestHandler(
        instance, permissionRequestHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectIntentPublisher(
        instance, intentPublisherProvider.get());
    BaseMapActivity_MembersInjector.injectIdleBehaviorHandler(
        instance, idleBehaviorHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectNearestNeighbourActivator(
        instance, nearestNeighbourActivatorProvider.get());
    BaseMapActivity_MembersInjector.injectFeedbackHandler(
        instance, feedbackHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectHelpCenterHandler(
        instance, helpCenterHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectTicketLocationLayer(
        instance, ticketLocationLayerProvider.get());
    BaseMapActivity_MembersInjector.injectGrowlFeedbackNotificationHandler(
        instance, growlFeedbackNotificationHandlerProvider.get());
    // themeProvider.get() returns a StyleProvider, which is handed to injectThemeProvider.
    BaseMapActivity_MembersInjector.injectThemeProvider(instance, themeProvider.get());
    BaseMapActivity_MembersInjector.injectMessageRepository(
        instance, messageRepositoryProvider.get());
    BaseMapActivity_MembersInjector.injectFeaturesRepository(
        instance, featuresRepositoryProvider.get());
    BaseMapActivity_MembersInjector.injectManeuverReportHandler(
        instance, maneuverReportHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectManeuverLayer(instance, maneuverLayerProvider.get());
    BaseMapActivity_MembersInjector.injectScreenshotCreator(
        instance, screenshotCreatorProvider.get());
    BaseMapActivity_MembersInjector.injectCountryCodeProvider(
        instance, countryCodeProvider.get());
    BaseMapActivity_MembersInjector.injectLocaleProvider(instance, localeProvider.get());
    BaseMapActivity_MembersInjector.injectContextProvider(instance, contextProvider.get());
    BaseMapActivity_MembersInjector.injectTextToSpeechHandler(
        instance, textToSpeechHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectDestinationRepository(
        instance, destinationRepositoryProvider.get());
    BaseMapActivity_MembersInjector.injectLaneAssistReportHandler(
        instance, laneAssistReportHandlerProvider.get());
    // The navigation-state and preference visibility handlers come from two different providers
    // and go to two different base setters, and neither call sees the other.
    BaseMapActivity_MembersInjector.injectNavigationStateLayerVisibilityHandler(
        instance, navigationStateLayerVisibilityHandlerProvider.get());
    BaseMapActivity_MembersInjector.injectVehicleConfigProvider(
        instance, vehicleConfigProvider.get());
    // Last call into the base injector. From here on the setters are defined in this class.
    BaseMapActivity_MembersInjector.injectRouteDetachStateProvider(
        instance, routeDetachStateProvider.get());
    // Start of the own-setter phase. Each line below fetches one value and writes it with the
    // matching static method, in the same order as the fields are declared.
    injectChangesetValidator(instance, changesetValidatorProvider.get());
    injectOffRoutePublisher(instance, offRoutePublisherProvider.get());
    injectTourRepository(instance, tourRepositoryProvider.get());
    injectQrCodeController(instance, qrCodeControllerProvider.get());
    injectAccountInfoRepository(instance, accountInfoRepositoryProvider.get());
    injectReverseGeoCoder(instance, reverseGeoCoderProvider.get());
    // The three battery-related values are fetched at separate points in this sequence: here, the
    // notification handler later, and the menu icon handler last. They are never obtained
    // together.
    injectBatteryStateIconToggle(instance, batteryStateIconToggleProvider.get());
    injectAuthenticationInfoProvider(instance, authenticationInfoProvider.get());
    injectAuthenticationController(instance, authenticationControllerProvider.get());
    injectCheckOffHandler(instance, checkOffHandlerProvider.get());
    injectVehiclePositionPublisher(instance, vehiclePositionPublisherProvider.get());
    // tripLayerProvider supplies a StopLayer for the tripLayer field.
    injectTripLayer(instance, tripLayerProvider.get());
    injectStopCorrectionWorkflow(instance, stopCorrectionWorkflowProvider.get());
    // The receiver is only fetched and stored at this point. Nothing in this method registers or
    // starts it.
    injectChargingAwareForegroundReceiver(
        instance, chargingAwareForegroundReceiverProvider.get());
    injectAuthenticationChangeTripRemover(
        instance, authenticationChangeTripRemoverProvider.get());
    injectAddStopLayer(instance, addStopLayerProvider.get());
    injectBatteryChargingNotificationHandler(
        instance, batteryChargingNotificationHandlerProvider.get());
    injectAccountHelper(instance, accountHelperProvider.get());
    injectBillingHandler(instance, billingHandlerProvider.get());
    injectDrivingModeHandler(instance, drivingModeHandlerProvider.get());
    // Final step. The instance is fully injected only once this line returns, when all 75 values
    // have been fetched and written.
    injectBatteryStateMenuIconHandler(instance, batteryStateMenuIconHandlerProvider.get());
  }

  /**
   * Public and static, so a caller can set this one field on an existing MapActivity without
   * building the injector or the other 74 providers. It writes changesetValidator directly, which
   * requires that field to be non-private and reachable from this package. A null argument is
   * stored as is.
   */
  public static void injectChangesetValidator(
      MapActivity instance, ChangesetValidator changesetValidator) {
    instance.changesetValidator = changesetValidator;
  }

  /**
   * Writes offRoutePublisher on the given instance with no check. Calling it again replaces the
   * earlier value, so the last call wins.
   */
  public static void injectOffRoutePublisher(
      MapActivity instance, OffRoutePublisher offRoutePublisher) {
    instance.offRoutePublisher = offRoutePublisher;
  }

  /**
   * Assigns tourRepository directly. injectMembers calls it third in the own-setter phase, after
   * the changeset validator and the off-route publisher are already in place.
   */
  public static void injectTourRepository(MapActivity instance, TourRepository tourRepository) {
    instance.tourRepository = tourRepository;
  }

  /**
   * Sets qrCodeController. The instance argument must not be null, because the field write
   * dereferences it and would throw a NullPointerException.
   */
  public static void injectQrCodeController(
      MapActivity instance, QrCodeController qrCodeController) {
    instance.qrCodeController = qrCodeController;
  }

  /**
   * Stores the AccountInfoRepository in accountInfoRepository. Nothing here ties it to the
   * AccountHelper set later, since the two come from separate providers.
   */
  public static void injectAccountInfoRepository(
      MapActivity instance, AccountInfoRepository accountInfoRepository) {
    instance.accountInfoRepository = accountInfoRepository;
  }

  /**
   * Writes reverseGeoCoder by field name. Renaming that MapActivity field or making it private
   * breaks this method at compile time.
   */
  public static void injectReverseGeoCoder(
      MapActivity instance, ReverseGeoCoder reverseGeoCoder) {
    instance.reverseGeoCoder = reverseGeoCoder;
  }

  /**
   * Sets batteryStateIconToggle. It is independent of batteryStateMenuIconHandler, which
   * injectMembers writes last through its own setter.
   */
  public static void injectBatteryStateIconToggle(
      MapActivity instance, BatteryStateIconToggle batteryStateIconToggle) {
    instance.batteryStateIconToggle = batteryStateIconToggle;
  }

  /**
   * The parameter is the AuthenticationInfoProvider object, not a javax.inject Provider, and it
   * lands unwrapped in the instance field of the same name.
   */
  public static void injectAuthenticationInfoProvider(
      MapActivity instance, AuthenticationInfoProvider authenticationInfoProvider) {
    instance.authenticationInfoProvider = authenticationInfoProvider;
  }

  /**
   * Writes authenticationController. injectMembers sets the authentication info provider just
   * before it, but this method does not rely on that order.
   */
  public static void injectAuthenticationController(
      MapActivity instance, AuthenticationController authenticationController) {
    instance.authenticationController = authenticationController;
  }

  /**
   * Assigns the checkOffHandler reference passed in, with no copy or wrapping.
   */
  public static void injectCheckOffHandler(
      MapActivity instance, CheckOffHandler checkOffHandler) {
    instance.checkOffHandler = checkOffHandler;
  }

  /**
   * Sets vehiclePositionPublisher. Like every own setter, it returns nothing and can fail only on
   * a null instance.
   */
  public static void injectVehiclePositionPublisher(
      MapActivity instance, VehiclePositionPublisher vehiclePositionPublisher) {
    instance.vehiclePositionPublisher = vehiclePositionPublisher;
  }

  /**
   * Despite its name, tripLayer receives a StopLayer. This setter only assigns the reference and
   * performs no conversion.
   */
  public static void injectTripLayer(MapActivity instance, StopLayer tripLayer) {
    instance.tripLayer = tripLayer;
  }

  /**
   * Writes stopCorrectionWorkflow on the given instance. injectMembers calls it between the trip
   * layer and the charging-aware receiver.
   */
  public static void injectStopCorrectionWorkflow(
      MapActivity instance, StopCorrectionWorkflow stopCorrectionWorkflow) {
    instance.stopCorrectionWorkflow = stopCorrectionWorkflow;
  }

  /**
   * Sets chargingAwareForegroundReceiver. Whether the receiver is registered anywhere is not
   * decided here, since this method only stores the reference.
   */
  public static void injectChargingAwareForegroundReceiver(
      MapActivity instance, ChargingAwareForegroundReceiver chargingAwareForegroundReceiver) {
    instance.chargingAwareForegroundReceiver = chargingAwareForegroundReceiver;
  }

  /**
   * Stores authenticationChangeTripRemover. Like the other own setters it bypasses the providers,
   * so it can place a single value without calling any get.
   */
  public static void injectAuthenticationChangeTripRemover(
      MapActivity instance, AuthenticationChangeTripRemover authenticationChangeTripRemover) {
    instance.authenticationChangeTripRemover = authenticationChangeTripRemover;
  }

  /**
   * Assigns addStopLayer. The StopLayer set by injectTripLayer lives in a separate field with a
   * separate type.
   */
  public static void injectAddStopLayer(MapActivity instance, AddStopLayer addStopLayer) {
    instance.addStopLayer = addStopLayer;
  }

  /**
   * Writes batteryChargingNotificationHandler, one of three battery-related fields this class
   * fills, alongside batteryStateIconToggle and batteryStateMenuIconHandler.
   */
  public static void injectBatteryChargingNotificationHandler(
      MapActivity instance,
      BatteryChargingNotificationHandler batteryChargingNotificationHandler) {
    instance.batteryChargingNotificationHandler = batteryChargingNotificationHandler;
  }

  /**
   * Sets accountHelper to the reference passed in. Repeated calls overwrite it.
   */
  public static void injectAccountHelper(MapActivity instance, AccountHelper accountHelper) {
    instance.accountHelper = accountHelper;
  }

  /**
   * Writes billingHandler on the instance. No provider is touched, so the caller must supply a
   * BillingHandler that is already built.
   */
  public static void injectBillingHandler(
      MapActivity instance, BillingHandler billingHandler) {
    instance.billingHandler = billingHandler;
  }

  /**
   * Sets drivingModeHandler. injectMembers calls it next to last, so this field is still unset
   * while all the earlier setters run.
   */
  public static void injectDrivingModeHandler(
      MapActivity instance, DrivingModeHandler drivingModeHandler) {
    instance.drivingModeHandler = drivingModeHandler;
  }

  /**
   * Sets batteryStateMenuIconHandler, the last field injectMembers writes. Code that needs every
   * injected field present must not run until this assignment has happened.
   */
  public static void injectBatteryStateMenuIconHandler(
      MapActivity instance, BatteryStateMenuIconHandler batteryStateMenuIconHandler) {
    instance.batteryStateMenuIconHandler = batteryStateMenuIconHandler;
  }
}
