/*
 * Holds the application-wide dependency graph as javax.inject Provider fields, one per binding,
 * each typed by the object it yields. A consumer gets an object by calling get() on the matching
 * provider, so building it waits until that call; whether each call returns a new or a shared
 * object depends on how the provider is built, not on the field. Some bindings share one type and
 * differ only by field, such as the three ImageProvider and two Executor providers. Activity,
 * fragment, dialog and service graphs are reached through providers of subcomponent factories,
 * each of which builds a child graph.
 */
package net.ixdavel.pellatia.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.google.android.play.core.appupdate.AppUpdateManager;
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
import net.ixdavel.multiplatform.navigation.InternetConnectionValidator;
import net.ixdavel.multiplatform.navigation.location.FilteringLocationRepository;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.onroute.OnRouteTracker;
import net.ixdavel.multiplatform.navigation.routing.destination.LeavingDestinationValidator;
import net.ixdavel.multiplatform.ui.camera.CameraUpdateProvider;
import net.ixdavel.multiplatform.ui.camera.NavigationCameraHandler;
import net.ixdavel.multiplatform.ui.camera.location.CameraLocationProvider;
import net.ixdavel.pellatia.account.AccountInfoDialogBinder_BindAccountInfoDialog;
import net.ixdavel.pellatia.activity.MapActivityBinder_BindMapActivity;
import net.ixdavel.pellatia.addcheckpoint.AddStopLayer;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;
import net.ixdavel.pellatia.android.base.country.CountryCodeProvider;
import net.ixdavel.pellatia.android.base.hardware.HardwareValidator;
import net.ixdavel.pellatia.android.base.infrastructure.AutoCompletePlaceProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlManager;
import net.ixdavel.pellatia.android.base.intent.IntentPublishValidator;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.base.locale.LocaleProvider;
import net.ixdavel.pellatia.android.base.media.ImageProvider;
import net.ixdavel.pellatia.android.base.media.OnlineFileLoader;
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference;
import net.ixdavel.pellatia.android.base.theming.AppThemeHandler;
import net.ixdavel.pellatia.android.base.theming.AppThemeProvider;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.app.instance.InstanceIdProvider;
import net.ixdavel.pellatia.audio.AudioStreamHandler;
import net.ixdavel.pellatia.audio.player.AudioJobPlayer;
import net.ixdavel.pellatia.audio.player.ConfigurableAudioJobPlayer;
import net.ixdavel.pellatia.authentication.AuthenticationChangeTripRemover;
import net.ixdavel.pellatia.authentication.activation.ActivationHandler;
import net.ixdavel.pellatia.authorization.AuthorizationErrorHandler;
import net.ixdavel.pellatia.battery.BatteryChargingNotificationHandler;
import net.ixdavel.pellatia.battery.BatteryStateIconToggle;
import net.ixdavel.pellatia.battery.BatteryStateMenuIconHandler;
import net.ixdavel.pellatia.businesshours.BusinessHoursModule_BindBusinessHoursActivity;
import net.ixdavel.pellatia.businesshours.BusinessHoursModule_BindBusinessHoursFragment;
import net.ixdavel.pellatia.config.comunication.CourierConfigClient;
import net.ixdavel.pellatia.config.repo.CourierConfigRepository;
import net.ixdavel.pellatia.config.storage.CourierConfigStorage;
import net.ixdavel.pellatia.core.authentication.token.AccessTokenAuthenticator;
import net.ixdavel.pellatia.core.authentication.token.AccessTokenProvider;
import net.ixdavel.pellatia.core.communication.HttpClientBuilderProvider;
import net.ixdavel.pellatia.core.logger.connector.LoggingClient;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.correction.StopCorrectionWorkflow;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.changeset.ChangesetUpdater;
import net.ixdavel.pellatia.courier.communication.converter.CourierDtoConverter;
import net.ixdavel.pellatia.courier.communication.converter.DateTimeFormatter;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsProvider;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsRepository;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsStorage;
import net.ixdavel.pellatia.courier.eta.EtaUpdater;
import net.ixdavel.pellatia.data.deposit.DepositionWarrantUrlProvider;
import net.ixdavel.pellatia.feedback.FeedbackHandler;
import net.ixdavel.pellatia.feedback.closures.map.ClosureSelectionMapLayer;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureFragmentBinder_BindClosureReportFragment;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureFragmentBinder_BindClosureSelectionFragment;
import net.ixdavel.pellatia.feedback.map.DrawOnImageManager;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackActivityBinder_BindMapFeedbackActivity;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackFragmentBinder_BindDrawOnImageFragment;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackFragmentBinder_BindMapFeedbackFragment;
import net.ixdavel.pellatia.feedback.zendesk.CustomFieldsProvider;
import net.ixdavel.pellatia.feedback.zendesk.notification.GrowlFeedbackNotificationHandler;
import net.ixdavel.pellatia.growls.StopGrowlAdapter;
import net.ixdavel.pellatia.info.InternetStatusGrowlHandler;
import net.ixdavel.pellatia.location.LocationConverter;
import net.ixdavel.pellatia.location.PellatiaLocationServiceProvider_ContributePellatiaLocationService;
import net.ixdavel.pellatia.location.gps.GpsFixProvider;
import net.ixdavel.pellatia.location.persistence.LocationStorage;
import net.ixdavel.pellatia.map.BuildingExtrusionVisibilityHandler;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraController;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.map.style.MapStyleProvider;
import net.ixdavel.pellatia.mapbox.MapboxMapViewFactory;
import net.ixdavel.pellatia.mapbox.location.MapBoxLocationEngineDelegate;
import net.ixdavel.pellatia.navigation.CheckOffHandler;
import net.ixdavel.pellatia.navigation.NavigationServiceBinder_BindNavigationService;
import net.ixdavel.pellatia.navigation.camera.ContinueNavigationScheduler;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementRepository;
import net.ixdavel.pellatia.navigation.enforcement.warning.EnforcementNotificationHandler;
import net.ixdavel.pellatia.navigation.enforcement.warning.notification.EnforcementNotificationPlayer;
import net.ixdavel.pellatia.navigation.enforcement.warning.validator.EnforcementNotificationValidator;
import net.ixdavel.pellatia.navigation.fuel.provider.FuelInfoProvider;
import net.ixdavel.pellatia.navigation.idle.IdleBehaviorHandler;
import net.ixdavel.pellatia.navigation.idle.IdleWatcher;
import net.ixdavel.pellatia.navigation.info.bottom.BottomInfoHandler;
import net.ixdavel.pellatia.navigation.lane.LaneAssistViewHandler;
import net.ixdavel.pellatia.navigation.lane.report.LaneAssistReportHandler;
import net.ixdavel.pellatia.navigation.route.geojson.GeoJsonCreatorProvider;
import net.ixdavel.pellatia.navigation.turncommands.DirectionArrowLayer;
import net.ixdavel.pellatia.navigation.turncommands.TurnCommandLayer;
import net.ixdavel.pellatia.persistence.tour.TourDaoConverter;
import net.ixdavel.pellatia.preferences.PreferencesModuleBinder_BindDetailedPreferencesFragment;
import net.ixdavel.pellatia.reporting.crash.CrashReportController;
import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;
import net.ixdavel.pellatia.search.PopupCourierSearchFragmentBinder_BindSearchFragment;
import net.ixdavel.pellatia.security.storage.AuthenticationContextStorage;
import net.ixdavel.pellatia.thesis.accuracy.notifier.GpsAccuracyNotifier;
import net.ixdavel.pellatia.tour.TripFragmentBinder_BindEmptyTripFragment;
import net.ixdavel.pellatia.ui.AutoCompletePlaceSearchEntryProvider;
import net.ixdavel.pellatia.ui.CompassMapButtonHandler;
import net.ixdavel.pellatia.update.infrastructure.AppUpdateHandler;
import net.ixdavel.pellatia.update.infrastructure.AppUpdateInfoHandler;
import net.ixdavel.pellatia.wizard.WizardStep;
import net.ixdavel.pellatia.wizard.anchors.target.AnchorTargetLayer;
import net.ixdavel.pellatia.wizard.anchors.target.AnchorTargetStep;
import net.ixdavel.pellatia.wizard.correction.CorrectionStep;
import net.ixdavel.pellatia.wizard.destination.DestinationStep;
import net.ixdavel.pellatia.wizard.destination.repository.FavoriteDestinationRepository;

import okhttp3.OkHttpClient;

/**
 * Application dependency graph component; keeps a provider for each of its
 * bindings and subcomponent factories.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Two levels of indirection: get() yields the AccessTokenProvider object, and a token must then
   * be asked of that object, so holding this field alone gives no token.
   */
  private Provider<AccessTokenProvider> provideAccessTokenProvider;

  private Provider<IdleWatcher> provideIdleWatcherProvider;

  private Provider<ContinueNavigationScheduler> provideContinueNavigationSchedulerProvider;

  private Provider<GpsFixProvider> provideGpsFixProvider;

  private Provider<AndroidPreference> provideAndroidPreferenceProvider;

  /**
   * Declared against the OnRouteTracker interface, so any code asking for an OnRouteTracker
   * receives what this provider builds; changing the implementation means changing that
   * construction, not the consumers, since this is the only OnRouteTracker field.
   */
  private Provider<OnRouteTracker> provideBeaconBasedOnRouteTrackerProvider;

  /**
   * Yields a BeaconLatLngCalculator; when tracing this binding, search by that type, since the
   * field name and the type do not match word for word.
   */
  private Provider<BeaconLatLngCalculator> provideBeaconLocationCalculatorProvider;

  private Provider<BeaconLocationProvider> provideBeaconLocationProvider;

  private Provider<LocationConverter> provideLocationConverterProvider;

  /**
   * Holds a provider of a factory, not of the location service graph: get() yields a Factory, and
   * a child graph exists only once that factory is invoked.
   */
  private Provider<PellatiaLocationServiceProvider_ContributePellatiaLocationService
      .PellatiaLocationServiceSubcomponent.Factory>
      pellatiaLocationServiceSubcomponentFactoryProvider;

  private Provider<AutoCompletePlaceProvider> provideAutoCompletePlaceProvider;

  private Provider<OnlineFileLoader> provideFileLoaderProvider;

  /**
   * One of two Executor providers, the other being provideExecutorProvider; because both share the
   * type Executor, the field alone decides which executor a consumer is wired to, and swapping
   * them still compiles.
   */
  private Provider<Executor> provideMainThreadExecutorProvider;

  private Provider<TourDaoConverter> provideDaoConverterProvider;

  private Provider<InstanceIdProvider> provideInstanceIdProvider;

  private Provider<CourierDtoConverter> provideCourierDtoConverterProvider;

  /**
   * Typed by the generic Filter<LatLng>; since generic arguments are erased at runtime, only this
   * declared type separates it from filters over other element types.
   */
  private Provider<Filter<LatLng>> provideKalmanLatLngFilterProvider;

  private Provider<BeaconInfoProvider> provideBeaconProvider;

  private Provider<AccuracyCalculator> provideAccuracyCalculatorProvider;

  private Provider<AltitudeCalculator> provideAltitudeCalculatorProvider;

  private Provider<BeaconLocationFactory> provideBeaconLocationFactoryProvider;

  /**
   * Yields an IdleBehaviorHandler, while provideIdleWatcherProvider above yields the separate
   * IdleWatcher type; the two are distinct bindings.
   */
  private Provider<IdleBehaviorHandler> provideIdleBehaviorManagerProvider;

  private Provider<BeaconRepository> provideBeaconRepositoryProvider;

  private Provider<LevelCalculator> provideLevelCalculatorProvider;

  /**
   * Yields a NavigationCameraHandler; find this binding by that type, since the field name names a
   * different kind of object.
   */
  private Provider<NavigationCameraHandler> provideMapBoxSpeedToZoomConverterProvider;

  private Provider<FuelInfoProvider> provideFuelRateProvider;

  /**
   * Yields a BuildingExtrusionVisibilityHandler; trace it by that type rather than by the field
   * name.
   */
  private Provider<BuildingExtrusionVisibilityHandler>
      provideMap3DBuildingDisplayHandlerProvider;

  /**
   * First of three ImageProvider providers, with provideBffImageProvider and
   * provideLocalStorageImageProvider; all share one type, so wiring a consumer to the wrong one
   * still compiles and only shows at runtime through the images it gets.
   */
  private Provider<ImageProvider> provideImageProvider;

  private Provider<CameraController> provideCameraControllerProvider;

  private Provider<CameraLocationProvider> provideCameraLocationProvider;

  /**
   * The only LocationProvider field here, so any request for the core LocationProvider interface
   * resolves to it; CameraLocationProvider and BeaconLocationProvider are separate types with
   * their own fields.
   */
  private Provider<LocationProvider> provideHybridLocationProvider;

  /**
   * Typed by the broad MapLayer type, unlike TurnCommandLayer, DirectionArrowLayer, AddStopLayer
   * and AnchorTargetLayer, which use their concrete types; code needing a concrete layer class
   * cannot take it from this field without a cast.
   */
  private Provider<MapLayer> provideLocationLayerWrapperProvider;

  /**
   * Yields a MapBoxLocationEngineDelegate; search by that type when tracing the binding, as the
   * field name describes it differently.
   */
  private Provider<MapBoxLocationEngineDelegate>
      getMapBoxLocationSourceWrapperProvider;

  private Provider<MapboxMapViewFactory> mapboxMapViewFactoryProvider;

  /**
   * Yields the TurnCommandLayer; look it up by that type rather than by the field name.
   */
  private Provider<TurnCommandLayer> provideContactLayerProvider;

  private Provider<CurrentActivityProvider> provideCurrentActivityProvider;

  private Provider<LaneAssistViewHandler> provideLaneAssistViewHelperProvider;

  private Provider<LaneAssistReportHandler> provideLaneAssistReportHandlerProvider;

  private Provider<CheckOffHandler> provideAutomatedCheckOffHandlerProvider;

  private Provider<LeavingDestinationValidator>
      provideLeavingDestinationValidatorProvider;

  private Provider<InternetConnectionValidator>
      provideInternetConnectionValidatorProvider;

  private Provider<DirectionArrowLayer> provideDirectionArrowLayerProvider;

  /**
   * Yields a plain android Context; separate from applicationProvider, typed Application, and from
   * provideContextProvider2, which yields a ContextProvider object rather than a Context.
   */
  private Provider<Context> provideContextProvider;

  private Provider<AddStopLayer> provideAddStopLayerProvider;

  private Provider<BeaconScanner> provideBeaconSignalScannerProvider;

  /**
   * The only OkHttpClient binding here, so every OkHttpClient request resolves to it;
   * provideClientProvider is a different binding that yields an HttpClientBuilderProvider, not a
   * client.
   */
  private Provider<OkHttpClient>
      provideAccessTokenHttpClientProvider;

  private Provider<AuthenticationContextStorage>
      provideAuthenticationContextStorageProvider;

  /**
   * Yields an ActivationHandler; the field name carries extra words that the type does not, so
   * trace it by the type.
   */
  private Provider<ActivationHandler> provideCourier2ActivationHandlerProvider;

  private Provider<AuthorizationErrorHandler>
      provideAuthorizationErrorHandlerProvider;

  private Provider<AnchorTargetLayer> provideAnchorLayerProvider;

  private Provider<BeaconInfoRepository> provideBeaconInfoRepositoryProvider;

  private Provider<LocaleProvider> provideLocaleProvider;

  /**
   * Yields a GrowlManager; trace this binding by that type rather than by the field name.
   */
  private Provider<GrowlManager> provideGrowlPresenterProvider;

  /**
   * Second of the three ImageProvider providers; shares its type with provideImageProvider and
   * provideLocalStorageImageProvider, so only the field picks the source.
   */
  private Provider<ImageProvider> provideBffImageProvider;

  /**
   * Third ImageProvider provider; same type as the other two, so consumers are bound to it only by
   * field.
   */
  private Provider<ImageProvider> provideLocalStorageImageProvider;

  private Provider<InternetConnectionInfoProvider>
      provideInternetConnectionInfoProvider;

  /**
   * Yields a RoutingExecutor, a different type from both Executor providers, so it cannot be
   * swapped for them without a type change.
   */
  private Provider<RoutingExecutor> provideCoreExecutorProvider;

  private Provider<GeoJsonCreatorProvider> provideGeoJsonCreatorProvider;

  /**
   * Written with its full package because the simple name DateTimeFormatter is already imported
   * for the courier converter class used by provideDateTimeFormatterProvider; the qualified type
   * and the suffix 2 are the only marks telling the two formatter bindings apart.
   */
  private Provider<net.ixdavel.multiplatform.core.time.DateTimeFormatter>
      provideDateTimeFormatterProvider2;

  private Provider<IntentPublisher> provideIntentPublisherProvider;

  private Provider<DateTimeFormatter> provideDateTimeFormatterProvider;

  private Provider<LoggingClient> provideLoggingClientProvider;

  /**
   * Yields an array of Logger rather than a single Logger, so a consumer handles several loggers
   * by iterating what get() returns; callers should not assume a fixed length.
   */
  private Provider<Logger[]> provideLoggerProvider;

  private Provider<FavoriteDestinationRepository>
      provideFavoriteDestinationRepositoryProvider;

  private Provider<EtaUpdater> provideEtaUpdaterProvider;

  /**
   * Yields the CourierRepository; trace it by that type, since the field name names another kind
   * of object.
   */
  private Provider<CourierRepository> provideCheckpointOrganizerProvider;

  /**
   * Yields a StopCorrectionWorkflow; search by that type rather than the field name.
   */
  private Provider<StopCorrectionWorkflow>
      provideCheckpointCorrectionWorkflowProvider;

  private Provider<AuthenticationChangeTripRemover>
      provideAuthenticationChangeTripRemoverProvider;

  private Provider<CourierConfigStorage> provideCourierConfigStorageProvider;

  /**
   * Yields a StopGrowlAdapter; find its binding by that type.
   */
  private Provider<StopGrowlAdapter> provideCheckpointGrowlAdapterProvider;

  private Provider<GpsAccuracyNotifier> provideGpsAccuracyNotifierProvider;

  private Provider<AudioJobPlayer> provideAudioJobPlayerProvider;

  /**
   * Yields an EnforcementRepository; trace it by type, since the field name suggests another role.
   */
  private Provider<EnforcementRepository> provideEnforcementControllerProvider;

  private Provider<GrowlFeedbackNotificationHandler>
      provideFeedbackNotificationHandlerProvider;

  private Provider<CountryCodeProvider> provideCountryCodeProvider;

  /**
   * The Application as its own binding; an Application is a Context, but a request for Context is
   * answered by provideContextProvider, not by this field.
   */
  private Provider<Application> applicationProvider;

  private Provider<LocationStorage> provideLocationStorageProvider;

  /**
   * The only type here from Play Core's in-app update library; AppUpdateHandler and
   * AppUpdateInfoHandler have their own providers.
   */
  private Provider<AppUpdateManager> provideAppUpdateManagerProvider;

  private Provider<AppUpdateHandler> provideAppUpdateHandlerProvider;

  /**
   * Yields an AppUpdateInfoHandler; the field name describes a different kind of object, so trace
   * it by type.
   */
  private Provider<AppUpdateInfoHandler> provideAppUpdateGrowlFactoryProvider;

  /**
   * Yields an EnforcementNotificationPlayer, which differs from the
   * EnforcementNotificationValidator and EnforcementNotificationHandler bindings below, though all
   * three names are close.
   */
  private Provider<EnforcementNotificationPlayer>
      provideEnforcementNotificationProvider;

  private Provider<EnforcementNotificationValidator>
      provideEnforcementNotificationValidatorProvider;

  private Provider<CrashReportController> provideCrashReportControllerProvider;

  /**
   * An android Handler runs posted work on the Looper it was built on; as with every field here,
   * whether get() returns the same Handler each time depends on how the provider is built.
   */
  private Provider<Handler> provideHandlerProvider;

  /**
   * Second Executor provider; shares its type with provideMainThreadExecutorProvider, so swapping
   * the two fields would move work between executors without any compile error.
   */
  private Provider<Executor> provideExecutorProvider;

  private Provider<Geodesy> provideGeodesyProvider;

  private Provider<BatteryStateIconToggle> provideBatteryStateIconToggleProvider;

  private Provider<BatteryChargingNotificationHandler>
      provideBatteryChargingNotificationHandlerProvider;

  private Provider<BatteryStateMenuIconHandler>
      provideBatteryStateMenuIconHandlerProvider;

  private Provider<AudioStreamHandler> provideAudioStreamHandlerProvider;

  /**
   * Yields an HttpClientBuilderProvider, not an OkHttpClient; the ready client comes from
   * provideAccessTokenHttpClientProvider.
   */
  private Provider<HttpClientBuilderProvider> provideClientProvider;

  private Provider<InternetStatusGrowlHandler>
      provideInternetStatusGrowlHandlerProvider;

  private Provider<AppThemeProvider> provideAppThemeProvider;

  private Provider<DialogThemeProvider> provideDialogThemeProvider;

  /**
   * Yields a ContextProvider object rather than a Context, unlike provideContextProvider; the
   * suffix 2 is the only thing in the field name that separates them.
   */
  private Provider<ContextProvider> provideContextProvider2;

  private Provider<BottomInfoHandler> provideBottomInfoHandlerProvider;

  private Provider<CompassMapButtonHandler>
      compassMapButtonHandlerProvider;

  /**
   * Yields an EnforcementNotificationHandler; trace it by that type rather than the field name.
   */
  private Provider<EnforcementNotificationHandler>
      provideEnforcementNotificationControllerProvider;

  /**
   * Yields the AudioConfig type nested inside ConfigurableAudioJobPlayer, separate from the
   * AudioJobPlayer binding held by provideAudioJobPlayerProvider.
   */
  private Provider<ConfigurableAudioJobPlayer.AudioConfig> provideAudioConfigProvider;

  private Provider<CustomFieldsProvider> provideCustomFieldsProvider;

  /**
   * A ScheduledExecutorService binding kept apart from both Executor providers, so code needing
   * scheduling gets it only here.
   */
  private Provider<ScheduledExecutorService>
      provideDefaultScheduledExecutorServiceProvider;

  /**
   * First of three depot settings bindings, storage here and provider and repository next; the
   * names say DepotInfo while the types say DepotSettings, so trace them by type.
   */
  private Provider<DepotSettingsStorage> provideDepotInfoStorageProvider;

  private Provider<ChangesetUpdater> provideChangesetUpdaterProvider;

  private Provider<DepotSettingsProvider> provideDepotInfoProvider;

  private Provider<DepotSettingsRepository> provideDepotInfoRepositoryProvider;

  private Provider<DepositionWarrantUrlProvider> provideDepositionWarrantUrlProvider;

  /**
   * Yields a List of MapStyle values rather than one style; its order and size come from how the
   * provider builds it, so code picking a style from it should handle an empty list.
   */
  private Provider<List<MapStyleProvider.MapStyle>> provideAvailableMapStylesProvider;

  private Provider<CourierConfigClient> provideCourierConfigClientProvider;

  private Provider<CourierConfigRepository>
      provideCourierConfigRepositoryProvider;

  private Provider<AccessTokenAuthenticator>
      provideAccessTokenAuthenticatorProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  /**
   * Yields the LocationFilter type nested in FilteringLocationRepository, kept apart from the
   * LocationRepository binding just above.
   */
  private Provider<FilteringLocationRepository.LocationFilter> provideLocationFilterProvider;

  /**
   * Yields every IntentPublishValidator as one List, so adding a validator means changing what
   * this provider builds rather than adding a field.
   */
  private Provider<List<IntentPublishValidator>>
      provideIntentPublishValidatorProvider;

  /**
   * Same list form as the intent validators: all HardwareValidator instances come back from one
   * get() call.
   */
  private Provider<List<HardwareValidator>>
      provideHardwareValidatorProvider;

  /**
   * Yields an AppThemeHandler, while provideAppThemeProvider yields an AppThemeProvider; the two
   * are separate bindings.
   */
  private Provider<AppThemeHandler> appThemeSwitcherProvider;

  private Provider<AutoCompletePlaceSearchEntryProvider>
      autoCompletePlaceSearchEntryProvider;

  /**
   * Provider of the account info dialog's subcomponent factory; the dialog's child graph exists
   * only once that factory is invoked.
   */
  private Provider<AccountInfoDialogBinder_BindAccountInfoDialog
      .AccountInfoDialogSubcomponent.Factory>
      accountInfoDialogSubcomponentFactoryProvider;

  private Provider<MapFeedbackActivityBinder_BindMapFeedbackActivity
      .MapFeedbackActivitySubcomponent.Factory>
      mapFeedbackActivitySubcomponentFactoryProvider;

  private Provider<MapFeedbackFragmentBinder_BindDrawOnImageFragment
      .DrawOnImageFragmentSubcomponent.Factory>
      drawOnImageFragmentSubcomponentFactoryProvider;

  private Provider<MapFeedbackFragmentBinder_BindMapFeedbackFragment
      .MapFeedbackFragmentSubcomponent.Factory>
      mapFeedbackFragmentSubcomponentFactoryProvider;

  private Provider<TripFragmentBinder_BindEmptyTripFragment
      .EmptyTripFragmentSubcomponent.Factory>
      emptyTripFragmentSubcomponentFactoryProvider;

  private Provider<PopupCourierSearchFragmentBinder_BindSearchFragment
      .CourierSearchFragmentSubcomponent.Factory>
      courierSearchFragmentSubcomponentFactoryProvider;

  private Provider<PreferencesModuleBinder_BindDetailedPreferencesFragment
      .DetailedPreferencesFragmentSubcomponent.Factory>
      detailedPreferencesFragmentSubcomponentFactoryProvider;

  /**
   * Provider of the map activity's subcomponent factory; as with the other factory fields, get()
   * yields the Factory, not the activity's graph.
   */
  private Provider<MapActivityBinder_BindMapActivity.MapActivitySubcomponent.Factory>
      mapActivitySubcomponentFactoryProvider;

  /**
   * Provider of the navigation service's subcomponent factory, a sibling of the location service
   * factory field above.
   */
  private Provider<NavigationServiceBinder_BindNavigationService
      .NavigationServiceSubcomponent.Factory>
      navigationServiceSubcomponentFactoryProvider;

  private Provider<ClosureFragmentBinder_BindClosureReportFragment
      .ClosureReportFragmentSubcomponent.Factory>
      closureReportFragmentSubcomponentFactoryProvider;

  private Provider<ClosureFragmentBinder_BindClosureSelectionFragment
      .ClosureSelectionFragmentSubcomponent.Factory>
      closureSelectionFragmentSubcomponentFactoryProvider;

  /**
   * Yields a CameraUpdateProvider; unlike most fields its name lacks the provide prefix, so search
   * by type when tracing it.
   */
  private Provider<CameraUpdateProvider> navigationCameraUpdateProvider;

  private Provider<ClosureSelectionMapLayer> provideClosureMapLayerProvider;

  private Provider<FeedbackHandler> provideFeedbackHandlerProvider;

  private Provider<DrawOnImageManager> provideDrawOnImageManagerProvider;

  /**
   * Provider of the business hours activity's subcomponent factory; the business hours fragment
   * has its own factory field next.
   */
  private Provider<BusinessHoursModule_BindBusinessHoursActivity
      .BusinessHoursActivitySubcomponent.Factory>
      businessHoursActivitySubcomponentFactoryProvider;

  private Provider<BusinessHoursModule_BindBusinessHoursFragment
      .BusinessHoursFragmentSubcomponent.Factory>
      businessHoursFragmentSubcomponentFactoryProvider;

  private Provider<DestinationStep> provideDestinationStepProvider;

  /**
   * Typed only as WizardStep, while the other wizard step fields use their concrete classes, so
   * code needing the concrete break list step cannot take it from this field without a cast.
   */
  private Provider<WizardStep> provideBreakListStepProvider;

  private Provider<CorrectionStep> provideCorrectionStepProvider;

  /**
   * Yields an AnchorTargetStep, a different binding from the AnchorTargetLayer held by
   * provideAnchorLayerProvider.
   */
  private Provider<AnchorTargetStep> provideAnchorTargetWorkflowProvider;
}
