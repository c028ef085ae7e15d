/*
 * Builds the application's object graph and hands its instances to the application object and to
 * several fragments and dialogs. Provider fields hold DoubleCheck-wrapped bindings, so each
 * instance is created on the first get() and reused after that. initialize4 wires the rating,
 * hardware-validator and image bindings, and some of them read provider fields that must already
 * be assigned when it runs. inject(PellatiaApplication) calls get() on many providers in a row, so
 * it can start much of the graph's construction. Nested factories create one subcomponent per
 * create call; each subcomponent keeps only the enclosing component and reads its shared providers
 * when inject runs.
 */
package net.ixdavel.pellatia.app;
import android.app.Application;
import android.content.Context;
import com.ixdavel.pellatia.neighbour.NearestNeighbourModule;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.pellatia.account.AccountInfoDialog;
import net.ixdavel.pellatia.account.AccountInfoDialogBinder_BindAccountInfoDialog;
import net.ixdavel.pellatia.account.AccountInfoDialog_MembersInjector;
import net.ixdavel.pellatia.activity.AppModule;
import net.ixdavel.pellatia.android.base.hardware.HardwareValidator;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.base.media.ImageProvider;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference;
import net.ixdavel.pellatia.android.base.persistence.RemotePreferenceProvider;
import net.ixdavel.pellatia.app.instance.InstanceIdProvider;
import net.ixdavel.pellatia.app.logging.LoggingModule;
import net.ixdavel.pellatia.app.network.NetworkModule;
import net.ixdavel.pellatia.audio.tts.TextToSpeechHandler;
import net.ixdavel.pellatia.config.CourierConfigModule;
import net.ixdavel.pellatia.config.repo.CourierConfigRepository;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.logger.OnlineLogger;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider;
import net.ixdavel.pellatia.correction.StopCorrectionFragment;
import net.ixdavel.pellatia.correction.StopCorrectionFragmentBinder_BindStopCorrectionFragment;
import net.ixdavel.pellatia.correction.StopCorrectionFragment_MembersInjector;
import net.ixdavel.pellatia.correction.StopCorrectionLayer;
import net.ixdavel.pellatia.correction.StopCorrectionModule;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.communication.CourierClient;
import net.ixdavel.pellatia.courier.communication.CourierClientModule;
import net.ixdavel.pellatia.feedback.FeedbackModule;
import net.ixdavel.pellatia.feedback.zendesk.ZendeskModule;
import net.ixdavel.pellatia.growl.GrowlModule;
import net.ixdavel.pellatia.growls.CheckpointGrowlModule;
import net.ixdavel.pellatia.location.LocationModule;
import net.ixdavel.pellatia.location.beacon.BeaconCalculatorsModule;
import net.ixdavel.pellatia.location.beacon.BeaconDiscoveryModule;
import net.ixdavel.pellatia.location.beacon.BeaconLocationModule;
import net.ixdavel.pellatia.map.MapModule;
import net.ixdavel.pellatia.mapbox.MapboxMapModule;
import net.ixdavel.pellatia.message.MessageModule;
import net.ixdavel.pellatia.navigation.NavigationModule;
import net.ixdavel.pellatia.navigation.camera.CameraModule;
import net.ixdavel.pellatia.navigation.emergencylane.EmergencyLaneWarningModule;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementModule;
import net.ixdavel.pellatia.navigation.idle.IdleWatcherModule;
import net.ixdavel.pellatia.navigation.statistics.NavigationStatisticsHandler;
import net.ixdavel.pellatia.navigation.statistics.SpeedStatisticsModule;
import net.ixdavel.pellatia.navigation.voice.AudioModule;
import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;
import net.ixdavel.pellatia.reporting.ReportModule;
import net.ixdavel.pellatia.reporting.anr.AnrWatchDogHandler;
import net.ixdavel.pellatia.reporting.crash.CrashReportController;
import net.ixdavel.pellatia.reporting.crash.PellatiaUncaughtExceptionHandler;
import net.ixdavel.pellatia.routing.NavigationEngineModule;
import net.ixdavel.pellatia.routing.OnRouteTrackerModule;
import net.ixdavel.pellatia.routing.ProgressTrackerModule;
import net.ixdavel.pellatia.routing.RouteRepositoryModule;
import net.ixdavel.pellatia.routing.location.LocationRepositoryModule;
import net.ixdavel.pellatia.routing.prediction.PredictionModule;
import net.ixdavel.pellatia.routing.projection.ProjectionModule;
import net.ixdavel.pellatia.routing.session.SessionModule;
import net.ixdavel.pellatia.search.CourierSearchFragment;
import net.ixdavel.pellatia.search.CourierSearchFragment_MembersInjector;
import net.ixdavel.pellatia.search.PlaceProviderModule;
import net.ixdavel.pellatia.search.PopupCourierSearchFragmentBinder_BindSearchFragment;
import net.ixdavel.pellatia.search.ScanShipmentFragment;
import net.ixdavel.pellatia.search.ScanShipmentFragmentBinder_BindScanShipmentFragment;
import net.ixdavel.pellatia.search.ScanShipmentFragment_MembersInjector;
import net.ixdavel.pellatia.search.SearchActivityBinder_BindSearchActivity;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.security.AuthenticationModule;
import net.ixdavel.pellatia.speech.SpeechModule;
import net.ixdavel.pellatia.telemetry.TelemetryModule;
import net.ixdavel.pellatia.theming.ThemeModule;
import net.ixdavel.pellatia.thesis.ThesisModule;
import net.ixdavel.pellatia.traffic.events.TrafficEventModule;
import net.ixdavel.pellatia.traffic.events.rating.RatingModule;
import net.ixdavel.pellatia.traffic.events.rating.RatingModule_ProvideRatingRepositoryFactory;
import net.ixdavel.pellatia.traffic.events.rating.RatingModule_ProvideRatingStorageFactory;
import net.ixdavel.pellatia.traffic.events.rating.RatingRepository;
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
 * Implements AppComponent by keeping one Provider field per binding; the nested subcomponents
 * reach these fields through their appComponent reference, which Java allows for private members
 * of the enclosing class.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Refers to this same object, so this field and this are always identical.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Unlike most bindings, the handler is not held in a Provider field: its module method is called
   * on each injection, so the application, ScanShipmentFragment and CourierSearchFragment
   * injections all read this module instance.
   */
  private final BaseMapActivityModule baseMapActivityModule;

  /**
   * Provider fields are not final because initialize methods assign them after construction; a
   * get() on one that is still null throws NullPointerException. This HTTP client provider is
   * passed into the BFF image provider wiring in initialize4.
   */
  private Provider<OkHttpClient> provideAccessTokenHttpClientProvider;

  private Provider<PellatiaConfig> providePellatiaConfigProvider;

  private Provider<InstanceIdProvider> provideInstanceIdProvider;

  private Provider<AndroidPreference> provideAndroidPreferenceProvider;

  private Provider<RemotePreferenceProvider> provideRemotePreferenceProvider;

  private Provider<NavigationEventHandler> provideNavigationEventHandlerProvider;

  private Provider<NavigationEngine> provideNavigationEngineProvider;

  private Provider<NavigationStatisticsHandler> provideNavigationStatisticsHandlerProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  /**
   * initialize4 reads this field when it builds the hardware validator list. Java passes the
   * field's value at the moment of the call, so the factory keeps whatever this held then, not
   * later changes to the field.
   */
  private Provider<Context> provideContextProvider;

  private Provider<CrashReportController> provideCrashReportControllerProvider;

  private Provider<AnrWatchDogHandler> providesAnrWatchDogHandlerProvider;

  private Provider<PellatiaUncaughtExceptionHandler> providesPellatiaUncaughtExceptionHandlerProvider;

  private Provider<TextToSpeechHandler> provideTextToSpeechHandlerProvider;

  private Provider<PersistenceProvider> providePersistenceProvider;

  private Provider<AuthenticationController> providesAuthenticationControllerProvider;

  /**
   * Three fields share the ImageProvider type, and only the field names tell them apart; this one
   * and the local-storage one below feed the combined provider that CourierSearchFragment
   * receives.
   */
  private Provider<ImageProvider> provideBffImageProvider;

  private Provider<ImageProvider> provideLocalStorageImageProvider;

  private Provider<ImageProvider> provideImageProvider;

  /**
   * Array-valued binding: the application receives all loggers in a single injected array, and the
   * metadata providers below are handled the same way.
   */
  private Provider<Logger[]> provideLoggerProvider;

  private Provider<MetaDataProvider[]> provideMetaDataProvidersProvider;

  private Provider<OnlineLogger> providesOnlineLoggerProvider;

  /**
   * Wraps the list from provideHardwareValidatorProvider into the single validator that
   * AccountInfoDialog receives; initialize4 fixes the order in which the two are built.
   */
  private Provider<HardwareValidator> providesHardwareAvailableValidatorProvider;

  /**
   * Written with its full package name because RatingStorage is not imported; the rating
   * repository wiring in initialize4 reads it.
   */
  private Provider<net.ixdavel.pellatia.traffic.events.rating.RatingStorage> provideRatingStorageProvider2;

  private Provider<RatingRepository> provideRatingRepositoryProvider;

  private Provider<PermissionRequestHandler> providesPermissionRequestHandlerProvider;

  private Provider<IntentPublisher> provideIntentPublisherProvider;

  /**
   * Built from the context provider by the application module; the DoubleCheck wrapper makes every
   * later get() return the same list instance.
   */
  private Provider<List<HardwareValidator>> provideHardwareValidatorProvider;

  /**
   * This fills in the remaining provider fields. Of all the modules passed in, only the rating,
   * pellatia application and base application modules are read here.
   */
  private void initialize4(final AppModule appModuleParam,
      final PellatiaApplicationModule pellatiaApplicationModuleParam,
      final BaseApplicationModule baseApplicationModuleParam,
      final PersistenceModule persistenceModuleParam, final NetworkModule networkModuleParam,
      final LoggingModule loggingModuleParam, final LocationModule locationModuleParam,
      final PlaceProviderModule placeProviderModuleParam,
      final ReportModule reportModuleParam, final NavigationModule navigationModuleParam,
      final CameraModule cameraModuleParam, final EnforcementModule enforcementModuleParam,
      final NavigationEngineModule navigationEngineModuleParam,
      final RouteRepositoryModule routeRepositoryModuleParam,
      final SessionModule sessionModuleParam,
      final ProgressTrackerModule progressTrackerModuleParam,
      final OnRouteTrackerModule onRouteTrackerModuleParam,
      final LocationRepositoryModule locationRepositoryModuleParam,
      final ProjectionModule projectionModuleParam, final PredictionModule predictionModuleParam,
      final IdleWatcherModule idleWatcherModuleParam,
      final SpeedStatisticsModule speedStatisticsModuleParam,
      final AuthenticationModule authenticationModuleParam,
      final TelemetryModule telemetryModuleParam,
      final BeaconLocationModule beaconLocationModuleParam,
      final BeaconDiscoveryModule beaconDiscoveryModuleParam,
      final BeaconCalculatorsModule beaconCalculatorsModuleParam,
      final ThesisModule thesisModuleParam,
      final MapActivityModule mapActivityModuleParam, final CourierModule courierModuleParam,
      final MapModule mapModuleParam, final MapboxMapModule mapboxMapModuleParam,
      final net.ixdavel.pellatia.trip.CourierModule courierModule,
      final CourierClientModule courierClientModuleParam,
      final CheckpointGrowlModule checkpointGrowlModuleParam,
      final BaseMapActivityModule baseMapActivityModuleParam,
      final GrowlModule growlModuleParam, final TrafficEventModule trafficEventModuleParam,
      final RatingModule ratingModuleParam, final FeedbackModule feedbackModuleParam,
      final EmergencyLaneWarningModule emergencyLaneWarningModuleParam,
      final SpeechModule speechModuleParam, final AudioModule audioModuleParam,
      final MessageModule messageModuleParam,
      final NearestNeighbourModule nearestNeighbourModuleParam,
      final AppUpdateModule appUpdateModuleParam,
      final StopCorrectionModule stopCorrectionModuleParam,
      final TourWizardModule tourWizardModuleParam,
      final AddStopStepModule addStopStepModuleParam, final AnchorModule anchorModuleParam,
      final BreakInputModule breakInputModuleParam,
      final DestinationStepModule destinationStepModuleParam,
      final CorrectionModule correctionModuleParam, final ZendeskModule zendeskModuleParam,
      final CourierConfigModule courierConfigModuleParam, final ThemeModule themeModuleParam,
      final Application applicationParam) {
    // DoubleCheck.provider makes the wrapped factory build its value on the first get() and return
    // that value afterwards. The storage binding is assigned first because the next line passes
    // this field's current value into the repository factory.
    this.provideRatingStorageProvider2 = DoubleCheck.provider(RatingModule_ProvideRatingStorageFactory.create(ratingModuleParam));
    // Passes the provider assigned just above, so the repository and any other reader of
    // provideRatingStorageProvider2 share one storage instance.
    this.provideRatingRepositoryProvider = DoubleCheck.provider(RatingModule_ProvideRatingRepositoryFactory.create(ratingModuleParam, provideRatingStorageProvider2));
    // Reads provideContextProvider, which this method never assigns. The factory keeps the value
    // the field holds now, so it must already be set when initialize4 is called.
    this.provideHardwareValidatorProvider = DoubleCheck.provider(PellatiaApplicationModule_ProvideHardwareValidatorFactory.create(pellatiaApplicationModuleParam, provideContextProvider));
    // Must stay after the line above: if the two were swapped, this factory would capture a
    // provideHardwareValidatorProvider that is still unassigned. The resulting chain runs context,
    // then validator list, then single validator.
    this.providesHardwareAvailableValidatorProvider = DoubleCheck.provider(BaseApplicationModule_ProvidesHardwareAvailableValidatorFactory.create(baseApplicationModuleParam, provideHardwareValidatorProvider));
    // This reads providePellatiaConfigProvider and provideAccessTokenHttpClientProvider. Both must be
    // assigned before this method is called, for the same reason as the context provider.
    this.provideBffImageProvider = DoubleCheck.provider(BaseApplicationModule_ProvideBffImageProviderFactory.create(baseApplicationModuleParam, providePellatiaConfigProvider, provideAccessTokenHttpClientProvider));
    // Takes no other provider, so its position relative to the BFF line does not matter, but both
    // must come before the combined provider on the next line.
    this.provideLocalStorageImageProvider = DoubleCheck.provider(BaseApplicationModule_ProvideLocalStorageImageProviderFactory.create(baseApplicationModuleParam));
    // Combines the BFF and local-storage image providers into the single ImageProvider binding
    // that consumers get; which source is used when is decided inside the application module's
    // method.
    this.provideImageProvider = DoubleCheck.provider(PellatiaApplicationModule_ProvideImageProviderFactory.create(pellatiaApplicationModuleParam, provideBffImageProvider, provideLocalStorageImageProvider));
  }

  /**
   * Entry point for the application object; it delegates to the private helper and ignores the
   * instance that helper returns.
   */
  @Override
  public void inject(PellatiaApplication app) {
    injectPellatiaApplication(app);
  }

  /**
   * Sets the application's injected members one after another and returns the same object. Each
   * get() on a DoubleCheck provider constructs its instance the first time it is called, so this
   * call may create many singletons at once; any provider field still null here makes it fail with
   * NullPointerException partway through.
   */
  private PellatiaApplication injectPellatiaApplication(PellatiaApplication app) {
    // The Android object injector is set first, through the base application's injector, and the
    // application's own members follow.
    DaggerApplication_MembersInjector.injectAndroidInjector(app, dispatchingAndroidInjectorOfObject());
    PellatiaApplication_MembersInjector.injectPellatiaConfig(app, providePellatiaConfigProvider.get());
    PellatiaApplication_MembersInjector.injectInstanceIdProvider(app, provideInstanceIdProvider.get());
    PellatiaApplication_MembersInjector.injectAuthenticationController(app, providesAuthenticationControllerProvider.get());
    PellatiaApplication_MembersInjector.injectAndroidPreference(app, provideAndroidPreferenceProvider.get());
    PellatiaApplication_MembersInjector.injectRemotePreferenceProvider(app, provideRemotePreferenceProvider.get());
    PellatiaApplication_MembersInjector.injectNavigationEngine(app, provideNavigationEngineProvider.get());
    PellatiaApplication_MembersInjector.injectNavigationEventHandler(app, provideNavigationEventHandlerProvider.get());
    PellatiaApplication_MembersInjector.injectNavigationStatisticsHandler(app, provideNavigationStatisticsHandlerProvider.get());
    PellatiaApplication_MembersInjector.injectLocationRepository(app, provideLocationRepositoryProvider.get());
    PellatiaApplication_MembersInjector.injectCrashReportController(app, provideCrashReportControllerProvider.get());
    PellatiaApplication_MembersInjector.injectAnrWatchDogHandler(app, providesAnrWatchDogHandlerProvider.get());
    PellatiaApplication_MembersInjector.injectMPellatiaUncaughtExceptionHandler(app, providesPellatiaUncaughtExceptionHandlerProvider.get());
    // Loggers and metadata providers arrive as arrays, while the online logger on the next lines
    // is a separate, single binding.
    PellatiaApplication_MembersInjector.injectLoggers(app, provideLoggerProvider.get());
    PellatiaApplication_MembersInjector.injectMetaDataProviders(app, provideMetaDataProvidersProvider.get());
    PellatiaApplication_MembersInjector.injectOnlineLogger(app, providesOnlineLoggerProvider.get());
    // No provider field is involved: the module method runs on every call, so whether the
    // application and the fragments share one handler depends on that method.
    PellatiaApplication_MembersInjector.injectHandler(app, BaseMapActivityModule_ProvideHandlerFactory.provideHandler(baseMapActivityModule));
    PellatiaApplication_MembersInjector.injectPersistenceProvider(app, providePersistenceProvider.get());
    // This activity injector is a separate binding from the object injector set at the start of
    // this method.
    PellatiaApplication_MembersInjector.injectDispatchingActivityInjector(app, dispatchingAndroidInjectorOfActivity());
    PellatiaApplication_MembersInjector.injectTextToSpeechHandler(app, provideTextToSpeechHandlerProvider.get());
    PellatiaApplication_MembersInjector.injectPermissionRequestHandler(app, providesPermissionRequestHandlerProvider.get());
    PellatiaApplication_MembersInjector.injectIntentPublisher(app, provideIntentPublisherProvider.get());
    return app;
  }

  /**
   * Per-fragment subcomponent for StopCorrectionFragment; its only state is the parent component,
   * so every value it injects comes from the parent's shared providers.
   */
  private static final class StopCorrectionFragmentSubcomponentImpl
      implements StopCorrectionFragmentBinder_BindStopCorrectionFragment.StopCorrectionFragmentSubcomponent {
    /**
     * Refers to this same instance and adds no state.
     */
    private final StopCorrectionFragmentSubcomponentImpl stopCorrectionFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    /**
     * The fragment argument is not stored; only the fragment later passed to inject has its member
     * set.
     */
    private StopCorrectionFragmentSubcomponentImpl(DaggerAppComponent appComponent, StopCorrectionFragment fragment) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(StopCorrectionFragment fragment) {
      injectStopCorrectionFragment(fragment);
    }

    /**
     * Sets a single member and returns the same fragment it was given.
     */
    private StopCorrectionFragment injectStopCorrectionFragment(StopCorrectionFragment fragment) {
      // The cast narrows the provider's value to StopCorrectionLayer; a value of any other type
      // would throw ClassCastException here, during injection.
      StopCorrectionFragment_MembersInjector.injectCheckpointCorrectionLayer(fragment, (StopCorrectionLayer) appComponent.provideStopCorrectionLayerProvider.get());
      return fragment;
    }
  }

  /**
   * Each create call builds a new subcomponent, but all of them share one parent component and
   * therefore its once-only instances.
   */
  private static final class StopCorrectionFragmentSubcomponentFactory
      implements StopCorrectionFragmentBinder_BindStopCorrectionFragment.StopCorrectionFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private StopCorrectionFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StopCorrectionFragmentBinder_BindStopCorrectionFragment.StopCorrectionFragmentSubcomponent create(StopCorrectionFragment fragment) {
      // A null fragment fails here with NullPointerException before any subcomponent is created,
      // even though the subcomponent never keeps the fragment.
      Preconditions.checkNotNull(fragment);
      return new StopCorrectionFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  /**
   * Subcomponent for AccountInfoDialog; like the others, it keeps only the parent and reads its
   * providers when inject is called.
   */
  private static final class AccountInfoDialogSubcomponentImpl
      implements AccountInfoDialogBinder_BindAccountInfoDialog.AccountInfoDialogSubcomponent {
    private final AccountInfoDialogSubcomponentImpl accountInfoDialogSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    /**
     * The dialog argument is ignored, so building the subcomponent has no effect on the dialog
     * itself.
     */
    private AccountInfoDialogSubcomponentImpl(DaggerAppComponent appComponent, AccountInfoDialog dialog) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(AccountInfoDialog dialog) {
      injectAccountInfoDialog(dialog);
    }

    private AccountInfoDialog injectAccountInfoDialog(AccountInfoDialog dialog) {
      // The validator comes from the chain wired in initialize4, running from the context provider
      // through the validator list to this single validator.
      AccountInfoDialog_MembersInjector.injectHardwareAvailableValidator(dialog, appComponent.providesHardwareAvailableValidatorProvider.get());
      return dialog;
    }
  }

  /**
   * Creates a new dialog subcomponent on every call, each one backed by the same parent component.
   */
  private static final class AccountInfoDialogSubcomponentFactory
      implements AccountInfoDialogBinder_BindAccountInfoDialog.AccountInfoDialogSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private AccountInfoDialogSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountInfoDialogBinder_BindAccountInfoDialog.AccountInfoDialogSubcomponent create(AccountInfoDialog dialog) {
      // Rejects a null dialog with NullPointerException before the subcomponent is built.
      Preconditions.checkNotNull(dialog);
      return new AccountInfoDialogSubcomponentImpl(appComponent, dialog);
    }
  }

  /**
   * Subcomponent for ScanShipmentFragment; it caches nothing, so each inject call reads the
   * parent's providers afresh.
   */
  private static final class ScanShipmentFragmentSubcomponentImpl
      implements ScanShipmentFragmentBinder_BindScanShipmentFragment.ScanShipmentFragmentSubcomponent {
    private final ScanShipmentFragmentSubcomponentImpl scanShipmentFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    /**
     * The fragment argument is not kept; injection acts only on the fragment passed to inject.
     */
    private ScanShipmentFragmentSubcomponentImpl(DaggerAppComponent appComponent, ScanShipmentFragment fragment) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ScanShipmentFragment fragment) {
      injectScanShipmentFragment(fragment);
    }

    private ScanShipmentFragment injectScanShipmentFragment(ScanShipmentFragment fragment) {
      // The cast narrows the value to ScheduledExecutorService; a value of another type would
      // throw ClassCastException at injection time.
      ScanShipmentFragment_MembersInjector.injectExecutorService(fragment, (ScheduledExecutorService) appComponent.provideDefaultScheduledExecutorServiceProvider.get());
      // Uses the parent's module field directly, because the handler binding has no provider of
      // its own.
      ScanShipmentFragment_MembersInjector.injectHandler(fragment, BaseMapActivityModule_ProvideHandlerFactory.provideHandler(appComponent.baseMapActivityModule));
      // The CourierRepository member is filled from provideCheckpointOrganizerProvider, with a
      // cast to the member's type.
      ScanShipmentFragment_MembersInjector.injectTripController(fragment, (CourierRepository) appComponent.provideCheckpointOrganizerProvider.get());
      return fragment;
    }
  }

  /**
   * One subcomponent per create call, all sharing the parent component's instances.
   */
  private static final class ScanShipmentFragmentSubcomponentFactory
      implements ScanShipmentFragmentBinder_BindScanShipmentFragment.ScanShipmentFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScanShipmentFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScanShipmentFragmentBinder_BindScanShipmentFragment.ScanShipmentFragmentSubcomponent create(ScanShipmentFragment fragment) {
      // A null fragment is rejected here with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new ScanShipmentFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  /**
   * Subcomponent for CourierSearchFragment; it sets nine members, more than any other subcomponent
   * shown, and reads every one of them from the parent.
   */
  private static final class CourierSearchFragmentSubcomponentImpl
      implements PopupCourierSearchFragmentBinder_BindSearchFragment.CourierSearchFragmentSubcomponent {
    private final CourierSearchFragmentSubcomponentImpl courierSearchFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    /**
     * Only the parent reference is stored, and the fragment argument is dropped.
     */
    private CourierSearchFragmentSubcomponentImpl(DaggerAppComponent appComponent, CourierSearchFragment fragment) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(CourierSearchFragment fragment) {
      injectCourierSearchFragment(fragment);
    }

    private CourierSearchFragment injectCourierSearchFragment(CourierSearchFragment fragment) {
      // Reads the same provideNavigationEngineProvider as the application injection, so both
      // receive one navigation engine instance.
      CourierSearchFragment_MembersInjector.injectNavigationEngine(fragment, appComponent.provideNavigationEngineProvider.get());
      CourierSearchFragment_MembersInjector.injectTripController(fragment, (CourierRepository) appComponent.provideCheckpointOrganizerProvider.get());
      // Each cast narrows a provider's value to the member's type; a mismatch throws
      // ClassCastException during injection, before the fragment ever uses the value.
      CourierSearchFragment_MembersInjector.injectCourierConfig(fragment, (CourierConfig) appComponent.providesTripConfigProvider.get());
      CourierSearchFragment_MembersInjector.injectCourierClient(fragment, (CourierClient) appComponent.providesCourierClientProvider.get());
      CourierSearchFragment_MembersInjector.injectCourierConfigRepository(fragment, (CourierConfigRepository) appComponent.provideCourierConfigRepositoryProvider.get());
      // Gets a plain Executor, not the scheduled executor that ScanShipmentFragment receives; the
      // two come from different provider fields.
      CourierSearchFragment_MembersInjector.injectExecutor(fragment, (Executor) appComponent.provideExecutorProvider.get());
      CourierSearchFragment_MembersInjector.injectHandler(fragment, BaseMapActivityModule_ProvideHandlerFactory.provideHandler(appComponent.baseMapActivityModule));
      // Receives the combined image provider wired in initialize4, so this fragment reaches both
      // the BFF and the local-storage source through one object.
      CourierSearchFragment_MembersInjector.injectImageProvider(fragment, appComponent.provideImageProvider.get());
      // The authentication info comes from a provider separate from the authentication controller
      // injected into the application.
      CourierSearchFragment_MembersInjector.injectAuthenticationInfoProvider(fragment, (AuthenticationInfoProvider) appComponent.providesAuthenticationInfoProvider.get());
      return fragment;
    }
  }

  /**
   * Creates a new search fragment subcomponent on each call, all over the same parent.
   */
  private static final class CourierSearchFragmentSubcomponentFactory
      implements PopupCourierSearchFragmentBinder_BindSearchFragment.CourierSearchFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private CourierSearchFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PopupCourierSearchFragmentBinder_BindSearchFragment.CourierSearchFragmentSubcomponent create(CourierSearchFragment fragment) {
      // Rejects a null fragment with NullPointerException before building.
      Preconditions.checkNotNull(fragment);
      return new CourierSearchFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  /**
   * Keeps the parent component, as the other subcomponents do, so that activity-level injection
   * can read the shared providers.
   */
  private static final class SearchActivitySubcomponentImpl
      implements SearchActivityBinder_BindSearchActivity.SearchActivitySubcomponent {
    private final SearchActivitySubcomponentImpl searchActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;
  }
}
