/*
 * Sets the injectable fields of the map and splash activities from providers held by this
 * component. For each activity a factory's create rejects a null activity and builds a
 * subcomponent tied to the outer DaggerAppComponent. That subcomponent's injection method then
 * passes the activity to static members-injector helpers, one dependency per call. Fields are set
 * base class first: the support-activity injector, then the BaseMapActivity or BaseSplashActivity
 * fields, then those declared on the concrete activity. Values come from the outer component's
 * provider fields and methods, except the fragment injector, which the map subcomponent obtains
 * itself.
 */
package net.ixdavel.pellatia.app;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;
import net.ixdavel.pellatia.activity.BaseMapActivity_MembersInjector;
import net.ixdavel.pellatia.activity.BaseSplashActivity_MembersInjector;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.activity.MapActivityBinder_BindMapActivity;
import net.ixdavel.pellatia.activity.MapActivity_MembersInjector;
import net.ixdavel.pellatia.activity.SplashActivity;
import net.ixdavel.pellatia.activity.SplashActivityBinder_BindSplashActivity;
import net.ixdavel.pellatia.activity.SplashActivity_MembersInjector;

/**
 * Implements AppComponent. The nested classes below are static, so each one receives this instance
 * explicitly and reaches the providers through it rather than through an implicit outer reference.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Holds the same object as this, under the name the nested classes use for their outer-component
   * field.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Subcomponent for one MapActivity. It stores only the outer component; the activity given to
   * its constructor is not kept, so the object that gets filled is the one passed to
   * injectMapActivity.
   */
  private static final class MapActivitySubcomponentImpl
      implements MapActivityBinder_BindMapActivity.MapActivitySubcomponent {
    /**
     * The component whose provider fields and methods supply the dependencies set in
     * injectMapActivity.
     */
    private final DaggerAppComponent appComponent;

    /**
     * Private, yet the factory below can call it because both classes are nested in
     * DaggerAppComponent; the factory has already rejected a null instance.
     */
    private MapActivitySubcomponentImpl(DaggerAppComponent appComponent, MapActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Fills the injectable fields of a MapActivity and returns the same object. Calls run in
     * class-hierarchy order: support activity, then BaseMapActivity, then MapActivity. Each call
     * does one get() on its provider at injection time, and how that provider was built decides
     * whether the result is new or shared. If a provider throws, the sequence stops and every
     * later field stays unset.
     */
    private MapActivity injectMapActivity(MapActivity instance) {
      // The injector that DaggerAppCompatActivity uses for its own children comes from a method on
      // the outer component, not from a provider field.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      // The fragment injector comes from this subcomponent rather than from appComponent.
      BaseMapActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfFragment());
      // From here to the vehicle-config call, each line sets one BaseMapActivity field. The call
      // fixes which provider feeds which field; for example, the navigation count tracker is taken
      // from provideNavigationTrackerProvider.
      BaseMapActivity_MembersInjector.injectRoutableNavigationCountTracker(instance, appComponent.provideNavigationTrackerProvider
          .get());
      BaseMapActivity_MembersInjector.injectNavigationEngine(instance, appComponent.provideNavigationEngineProvider
          .get());
      BaseMapActivity_MembersInjector.injectNavigationEventHandler(instance, appComponent.provideNavigationEventHandlerProvider
          .get());
      BaseMapActivity_MembersInjector.injectNavigationStateProvider(instance, appComponent.provideNavigationStateProvider
          .get());
      BaseMapActivity_MembersInjector.injectDistanceConverter(instance, appComponent.provideMeterConverterProvider
          .get());
      BaseMapActivity_MembersInjector.injectBuildingExtrusionVisibilityHandler(instance, appComponent.provideMap3DBuildingDisplayHandlerProvider
          .get());
      BaseMapActivity_MembersInjector.injectPellatiaConfig(instance, appComponent.providePellatiaConfigProvider
          .get());
      BaseMapActivity_MembersInjector.injectMapViewFactory(instance, appComponent.providesMapViewFactoryProvider
          .get());
      BaseMapActivity_MembersInjector.injectVoiceCommandHandler(instance, appComponent.provideVoiceCommandControllerProvider
          .get());
      BaseMapActivity_MembersInjector.injectInternetStatusGrowlHandler(instance, appComponent
          .provideInternetStatusGrowlHandlerProvider
          .get());
      BaseMapActivity_MembersInjector.injectWorkflowManager(instance, appComponent.provideWorkflowManagerProvider
          .get());
      BaseMapActivity_MembersInjector.injectTrafficEventRepository(instance, appComponent.provideTrafficEventControllerProvider
          .get());
      BaseMapActivity_MembersInjector.injectCameraController(instance, appComponent.provideCameraControllerProvider
          .get());
      BaseMapActivity_MembersInjector.injectRouteLayer(instance, appComponent.providesRouteLayerProvider
          .get());
      BaseMapActivity_MembersInjector.injectLocationRepository(instance, appComponent.provideLocationRepositoryProvider
          .get());
      BaseMapActivity_MembersInjector.injectMapFeedbackController(instance, appComponent.provideMapFeedbackControllerProvider
          .get());
      BaseMapActivity_MembersInjector.injectInternetConnectionInfoProvider(instance, appComponent.provideInternetConnectionInfoProvider
          .get());
      BaseMapActivity_MembersInjector.injectCreateClosureReportWorkflow(instance, appComponent.providesClosureReportWorkflowProvider
          .get());
      BaseMapActivity_MembersInjector.injectMLightBasedAppThemeSwitcher(instance, appComponent.providesLightBasedAppThemeSwitcherProvider
          .get());
      BaseMapActivity_MembersInjector.injectSpeedViewHandler(instance, appComponent.provideSpeedInfoViewHandlerProvider
          .get());
      BaseMapActivity_MembersInjector.injectSpeedLimitViewHandler(instance, appComponent.provideSpeedLimitViewHandlerProvider
          .get());
      // The app theme handler is read from appThemeSwitcherProvider, again through get() at
      // injection time.
      BaseMapActivity_MembersInjector.injectAppThemeHandler(instance, appComponent.appThemeSwitcherProvider
          .get());
      BaseMapActivity_MembersInjector.injectMapBottomSheetManager(instance, appComponent.providesMapBottomSheetManagerProvider
          .get());
      BaseMapActivity_MembersInjector.injectGeodesy(instance, appComponent.provideGeodesyProvider
          .get());
      BaseMapActivity_MembersInjector.injectTrafficEventLayer(instance, appComponent.providesTrafficEventLayerProvider
          .get());
      BaseMapActivity_MembersInjector.injectCompassMapButtonHandler(instance, appComponent.compassMapButtonHandlerProvider
          .get());
      BaseMapActivity_MembersInjector.injectDrawOnImageManager(instance, appComponent.provideDrawOnImageManagerProvider
          .get());
      BaseMapActivity_MembersInjector.injectTrafficJamDetector(instance, appComponent.provideTrafficJamClassifierProvider
          .get());
      BaseMapActivity_MembersInjector.injectBottomInfoHandler(instance, appComponent.provideBottomInfoHandlerProvider
          .get());
      BaseMapActivity_MembersInjector.injectContinueNavigationScheduler(instance, appComponent.provideContinueNavigationSchedulerProvider
          .get());
      BaseMapActivity_MembersInjector.injectEnforcementNotificationHandler(instance, appComponent.provideEnforcementNotificationControllerProvider
          .get());
      BaseMapActivity_MembersInjector.injectEnforcementNotificationPlayer(instance, appComponent.provideEnforcementNotificationProvider
          .get());
      BaseMapActivity_MembersInjector.injectGrowlManager(instance, appComponent.provideGrowlPresenterProvider
          .get());
      BaseMapActivity_MembersInjector.injectNavigationStatisticsHandler(instance, appComponent.provideNavigationStatisticsHandlerProvider
          .get());
      BaseMapActivity_MembersInjector.injectNavigationSectionOverviewHandler(instance, appComponent.provideNavigationSectionOverviewHandlerProvider
          .get());
      BaseMapActivity_MembersInjector.injectRouteRepository(instance, appComponent.provideRouteUpdaterProvider
          .get());
      BaseMapActivity_MembersInjector.injectAppUpdateHandler(instance, appComponent.provideAppUpdateHandlerProvider
          .get());
      BaseMapActivity_MembersInjector.injectMapStyleProvider(instance, appComponent.providesMapStyleProvider
          .get());
      // The speed statistics repository field takes its value from
      // providesStatisticsFactoryProvider.
      BaseMapActivity_MembersInjector.injectSpeedStatisticsRepository(instance, appComponent.providesStatisticsFactoryProvider
          .get());
      BaseMapActivity_MembersInjector.injectPermissionRequestHandler(instance, appComponent.providesPermissionRequestHandlerProvider
          .get());
      BaseMapActivity_MembersInjector.injectIntentPublisher(instance, appComponent.provideIntentPublisherProvider
          .get());
      BaseMapActivity_MembersInjector.injectIdleBehaviorHandler(instance, appComponent.provideIdleBehaviorManagerProvider
          .get());
      // The traffic event update trigger is filled from
      // providesMapInteractionUpdateTriggerProvider.
      BaseMapActivity_MembersInjector.injectTrafficEventUpdateTrigger(instance, appComponent.providesMapInteractionUpdateTriggerProvider
          .get());
      BaseMapActivity_MembersInjector.injectDialogThemeProvider(instance, appComponent.provideDialogThemeProvider
          .get());
      BaseMapActivity_MembersInjector.injectNearestNeighbourActivator(instance, appComponent.providePreferenceAwareNearestNeighbourActivatorProvider
          .get());
      BaseMapActivity_MembersInjector.injectFeedbackHandler(instance, appComponent.provideFeedbackHandlerProvider
          .get());
      BaseMapActivity_MembersInjector.injectGrowlFeedbackNotificationHandler(instance, appComponent.provideFeedbackNotificationHandlerProvider
          .get());
      BaseMapActivity_MembersInjector.injectThemeProvider(instance, appComponent.provideThemeProvider
          .get());
      BaseMapActivity_MembersInjector.injectMessageRepository(instance, appComponent.provideMessageRepositoryProvider
          .get());
      BaseMapActivity_MembersInjector.injectEtaColorProvider(instance, appComponent.providesEtaColorProvider
          .get());
      BaseMapActivity_MembersInjector.injectFeaturesRepository(instance, appComponent.providesTestableFeaturesRepositoryProvider
          .get());
      BaseMapActivity_MembersInjector.injectTurnCommandReportHandler(instance, appComponent.provideTurnCommandReportHandlerProvider
          .get());
      // The turn-command layer field is filled from provideContactLayerProvider; changing which
      // object it receives means editing this exact call.
      BaseMapActivity_MembersInjector.injectTurnCommandLayer(instance, appComponent.provideContactLayerProvider
          .get());
      BaseMapActivity_MembersInjector.injectLaneAssistReportHandler(instance, appComponent.provideLaneAssistReportHandlerProvider
          .get());
      BaseMapActivity_MembersInjector.injectCurrentActivityProvider(instance, appComponent.provideCurrentActivityProvider
          .get());
      BaseMapActivity_MembersInjector.injectNavigationStateLayerVisibilityHandler(instance, appComponent.provideNavigationStateLayerVisibilityHandlerProvider
          .get());
      BaseMapActivity_MembersInjector.injectVehicleConfigProvider(instance, appComponent.provideVehicleTypeProvider
          .get());
      // MapActivity's own fields start here, after every BaseMapActivity field, so assignment
      // keeps following the class hierarchy.
      MapActivity_MembersInjector.injectChangesetValidator(instance, appComponent.providesSchedulingChangesetValidatorProvider
          .get());
      // The service-time controller comes from a method on the outer component instead of a
      // provider field's get(), so that method decides how it is created.
      MapActivity_MembersInjector.injectServiceTimeController(instance, appComponent.serviceTimeController());
      MapActivity_MembersInjector.injectOffRoutePublisher(instance, appComponent.providesOffRoutePublisherProvider
          .get());
      // The courier repository field takes its value from provideCheckpointOrganizerProvider.
      MapActivity_MembersInjector.injectCourierRepository(instance, appComponent.provideCheckpointOrganizerProvider
          .get());
      MapActivity_MembersInjector.injectQrCodeController(instance, appComponent.providesQrCodeProcessorProvider
          .get());
      MapActivity_MembersInjector.injectDepotInfoFileWriter(instance, appComponent.providesDepotInfoFileWriterProvider
          .get());
      MapActivity_MembersInjector.injectReverseGeoCoder(instance, appComponent.providesReverseGeoCoderProvider
          .get());
      MapActivity_MembersInjector.injectBatteryStateIconToggle(instance, appComponent.provideBatteryStateIconToggleProvider
          .get());
      MapActivity_MembersInjector.injectAuthenticationInfoProvider(instance, appComponent.providesAuthenticationInfoProvider
          .get());
      MapActivity_MembersInjector.injectCheckOffHandler(instance, appComponent.provideAutomatedCheckOffHandlerProvider
          .get());
      // The account-info dialog handler is filled from provideQrCodeUnlockUiHandlerProvider.
      MapActivity_MembersInjector.injectAccountInfoDialogUiHandler(instance, appComponent.provideQrCodeUnlockUiHandlerProvider
          .get());
      MapActivity_MembersInjector.injectVehiclePositionPublisher(instance, appComponent.providesVehiclePositionPublisherProvider
          .get());
      MapActivity_MembersInjector.injectTripLayer(instance, appComponent.providesTripLayerProvider
          .get());
      MapActivity_MembersInjector.injectStopCorrectionWorkflow(instance, appComponent.provideCheckpointCorrectionWorkflowProvider
          .get());
      MapActivity_MembersInjector.injectChargingAwareForegroundReceiver(instance, appComponent.providesChargingAwareForegroundReceiverProvider
          .get());
      MapActivity_MembersInjector.injectAuthenticationChangeTripRemover(instance, appComponent.provideAuthenticationChangeTripRemoverProvider
          .get());
      MapActivity_MembersInjector.injectAddStopLayer(instance, appComponent.provideAddStopLayerProvider
          .get());
      MapActivity_MembersInjector.injectBatteryChargingNotificationHandler(instance, appComponent.provideBatteryChargingNotificationHandlerProvider
          .get());
      MapActivity_MembersInjector.injectBatteryStateMenuIconHandler(instance, appComponent.provideBatteryStateMenuIconHandlerProvider
          .get());
      // Returns the argument itself, now injected; the reference is the same one that came in.
      return instance;
    }
  }

  /**
   * Builds MapActivity subcomponents. It holds the outer component, so every subcomponent it
   * creates draws on the same provider fields.
   */
  private static final class MapActivitySubcomponentFactory
      implements MapActivityBinder_BindMapActivity.MapActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private MapActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MapActivityBinder_BindMapActivity.MapActivitySubcomponent create(MapActivity instance) {
      // A null activity is rejected here with a NullPointerException before any subcomponent
      // exists.
      Preconditions.checkNotNull(instance);
      // A new subcomponent on every call; nothing is cached, so two create calls give two distinct
      // objects tied to the same appComponent.
      return new MapActivitySubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Subcomponent for one SplashActivity, with far fewer dependencies than the map screen. Like the
   * map one, it keeps the outer component and not the activity.
   */
  private static final class SplashActivitySubcomponentImpl
      implements SplashActivityBinder_BindSplashActivity.SplashActivitySubcomponent {
    /**
     * Refers to this same subcomponent object.
     */
    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;
    /**
     * The source of every value set in injectSplashActivity.
     */
    private final DaggerAppComponent appComponent;

    private SplashActivitySubcomponentImpl(DaggerAppComponent appComponent, SplashActivity instance) {
      this.appComponent = appComponent;
    }

    /**
     * Entry point for splash injection. The returned activity is discarded because the fields are
     * set in place on the passed object.
     */
    @Override
    public void inject(SplashActivity instance) {
      injectSplashActivity(instance);
    }

    /**
     * Sets the support-activity injector, then five BaseSplashActivity fields, then the one
     * SplashActivity field, each read from the outer component at call time.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
          instance, appComponent.dispatchingAndroidInjectorOfObject());
      // Config, map view factory and theme provider come from the same outer provider fields that
      // the map activity's injection uses, so both screens draw from one source for these.
      BaseSplashActivity_MembersInjector.injectPellatiaConfig(instance, appComponent.providePellatiaConfigProvider
          .get());
      BaseSplashActivity_MembersInjector.injectMapViewFactory(instance, appComponent.providesMapViewFactoryProvider
          .get());
      BaseSplashActivity_MembersInjector.injectNavigationTelemetryHandler(instance, appComponent.provideNavigationTelemetryHandlerProvider
          .get());
      BaseSplashActivity_MembersInjector.injectThemeProvider(instance, appComponent.provideThemeProvider
          .get());
      BaseSplashActivity_MembersInjector.injectCountryCodeProvider(instance, appComponent.provideCountryCodeProvider
          .get());
      // The only field declared on SplashActivity itself, set last after the base-class fields.
      SplashActivity_MembersInjector.injectCourierConfigRepository(instance, appComponent.provideCourierConfigRepositoryProvider
          .get());
      // The same reference comes back; inject ignores it.
      return instance;
    }
  }
}
