/*
 * Wires dependencies into Android activities, fragments and a navigation service through one
 * subcomponent per target type, all backed by the root DaggerAppComponent. For most target types a
 * Factory rejects a null target and builds a SubcomponentImpl that holds only the root component.
 * Calling inject on that implementation reads each dependency from the root's provider fields or
 * its baseMapActivityModule and assigns it through the target's static MembersInjector methods.
 * Every nested class is static, so shared state is reached only through the root reference passed
 * into its constructor. The search and map-feedback activity injections also install a
 * DispatchingAndroidInjector, which the activity then uses to inject its own fragments.
 */
package net.ixdavel.pellatia.app;

import androidx.fragment.app.Fragment;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.concurrent.Executor;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.activity.MapActivity;
import net.ixdavel.pellatia.activity.MapActivityBinder_BindMapActivity;
import net.ixdavel.pellatia.android.base.app.BaseApplication;
import net.ixdavel.pellatia.android.base.hardware.HardwareValidator;
import net.ixdavel.pellatia.android.base.infrastructure.AutoCompletePlaceProvider;
import net.ixdavel.pellatia.android.base.intent.IntentPublisher;
import net.ixdavel.pellatia.android.base.permission.PermissionRequestHandler;
import net.ixdavel.pellatia.android.base.theming.dialog.DialogThemeProvider;
import net.ixdavel.pellatia.config.repo.CourierConfigRepository;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.feedback.closures.map.ClosureSelectionMapLayer;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureFragmentBinder_BindClosureReportFragment;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureFragmentBinder_BindClosureSelectionFragment;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureReportFragment;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureSelectionFragment;
import net.ixdavel.pellatia.feedback.closures.ui.ClosureSelectionFragment_MembersInjector;
import net.ixdavel.pellatia.feedback.map.DrawOnImageManager;
import net.ixdavel.pellatia.feedback.map.MapFeedbackController;
import net.ixdavel.pellatia.feedback.map.ui.DrawOnImageFragment;
import net.ixdavel.pellatia.feedback.map.ui.DrawOnImageFragment_MembersInjector;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackActivity;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackActivityBinder_BindMapFeedbackActivity;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackActivity_MembersInjector;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackFragment;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackFragmentBinder_BindDrawOnImageFragment;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackFragmentBinder_BindMapFeedbackFragment;
import net.ixdavel.pellatia.feedback.map.ui.MapFeedbackFragment_MembersInjector;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraController;
import net.ixdavel.pellatia.navigation.NavigationService;
import net.ixdavel.pellatia.navigation.NavigationServiceBinder_BindNavigationService;
import net.ixdavel.pellatia.navigation.NavigationService_MembersInjector;
import net.ixdavel.pellatia.navigation.fuel.provider.FuelInfoProvider;
import net.ixdavel.pellatia.navigation.voice.VoiceCommandHandler;
import net.ixdavel.pellatia.preferences.DetailedPreferencesFragment;
import net.ixdavel.pellatia.preferences.DetailedPreferencesFragment_MembersInjector;
import net.ixdavel.pellatia.preferences.PreferencesModuleBinder_BindDetailedPreferencesFragment;
import net.ixdavel.pellatia.search.SearchActivity;
import net.ixdavel.pellatia.search.SearchActivityBinder_BindSearchActivity;
import net.ixdavel.pellatia.search.SearchActivity_MembersInjector;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.speech.NavigationVoiceMessageHandler;
import net.ixdavel.pellatia.traffic.events.TrafficEventFragment;
import net.ixdavel.pellatia.traffic.events.TrafficEventFragmentBinder_BindTrafficEventFragment;
import net.ixdavel.pellatia.traffic.events.TrafficEventFragment_MembersInjector;
import net.ixdavel.pellatia.traffic.events.rating.RatingRepository;
import net.ixdavel.pellatia.ui.NavigationNotificationProvider;

/**
 * Root implementation of AppComponent. The nested factories and subcomponents keep no dependencies
 * of their own: every value they inject is read from this object's provider fields or from its
 * baseMapActivityModule at the moment inject runs.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Self-reference of the root component. None of the nested classes can use an implicit outer
   * instance because each is static, so each one instead stores the root handed to its
   * constructor.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Injector for a MapActivity, bound to the root component given at construction. Its inject
   * method delegates all member assignment to injectMapActivity.
   */
  private static final class MapActivitySubcomponentImpl
      implements MapActivityBinder_BindMapActivity.MapActivitySubcomponent {
    private final MapActivitySubcomponentImpl mapActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    /**
     * The activity argument is not stored; only the root is kept, so the instance carries no
     * per-activity state. The same holds for every subcomponent constructor below.
     */
    private MapActivitySubcomponentImpl(DaggerAppComponent appComponent, MapActivity activity) {
      this.appComponent = appComponent;
    }

    /**
     * Builds a new dispatcher on every call. It is keyed by the root's class-to-injector-factory
     * map, and the second, string-keyed map is empty, so a fragment can be resolved only by its
     * class binding.
     */
    private DispatchingAndroidInjector<Fragment> dispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(
          appComponent.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
          Collections.emptyMap());
    }

    @Override
    public void inject(MapActivity activity) {
      injectMapActivity(activity);
    }
  }

  /**
   * Creates one SearchActivity subcomponent per call. Keeping the root means every subcomponent it
   * creates shares the same providers.
   */
  private static final class SearchActivitySubcomponentFactory
      implements SearchActivityBinder_BindSearchActivity.SearchActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SearchActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchActivityBinder_BindSearchActivity.SearchActivitySubcomponent create(
        SearchActivity activity) {
      // A null activity fails here with NullPointerException, before any subcomponent is built.
      // Every factory below applies the same check to its target before constructing the
      // implementation.
      Preconditions.checkNotNull(activity);
      return new SearchActivitySubcomponentImpl(appComponent, activity);
    }
  }

  /**
   * Injects the members of a SearchActivity. It sets the most members of any injector here,
   * including the AndroidInjector, so the activity's own fragments can be injected.
   */
  private static final class SearchActivitySubcomponentImpl
      implements SearchActivityBinder_BindSearchActivity.SearchActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private SearchActivitySubcomponentImpl(DaggerAppComponent appComponent, SearchActivity activity) {
      this.appComponent = appComponent;
    }

    /**
     * The instance returned by injectSearchActivity is discarded. The fields are set on the
     * argument itself, so callers see the result through the activity they passed in.
     */
    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    /**
     * Assigns members one after another through SearchActivity_MembersInjector and returns the
     * same instance it received. Each value is fetched at call time, so a later change to the
     * root's providers affects only later injections.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      // Installs the dispatcher that DaggerAppCompatActivity returns as its AndroidInjector.
      // Fragments attached to this activity are then injected through the root's bindings.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          appComponent.dispatchingAndroidInjectorOfObject());
      // Each get() result is cast to the declared member type. If a provider yields an
      // incompatible object, injection fails here with ClassCastException rather than later when
      // the member is used.
      SearchActivity_MembersInjector.injectAuthenticationController(instance,
          (AuthenticationController) appComponent.providesAuthenticationControllerProvider.get());
      SearchActivity_MembersInjector.injectExecutor(instance,
          (Executor) appComponent.provideExecutorProvider.get());
      // The Handler comes from calling the module's provider method directly, not from a Provider
      // field. As a result, each injection calls provideHandler on the root's
      // baseMapActivityModule again; TrafficEventFragment obtains its Handler the same way.
      SearchActivity_MembersInjector.injectHandler(instance,
          BaseMapActivityModule_ProvideHandlerFactory.provideHandler(appComponent.baseMapActivityModule));
      SearchActivity_MembersInjector.injectConfig(instance,
          (PellatiaConfig) appComponent.providePellatiaConfigProvider.get());
      // The routing member is filled from provideNavigationEngineProvider, the same provider that
      // NavigationService reads for its navigation engine below.
      SearchActivity_MembersInjector.injectRouting(instance,
          (NavigationEngine) appComponent.provideNavigationEngineProvider.get());
      SearchActivity_MembersInjector.injectTripController(instance,
          (CourierRepository) appComponent.provideCheckpointOrganizerProvider.get());
      SearchActivity_MembersInjector.injectPermissionRequestHandler(instance,
          (PermissionRequestHandler) appComponent.providesPermissionRequestHandlerProvider.get());
      SearchActivity_MembersInjector.injectHardwareAvailableValidator(instance,
          (HardwareValidator) appComponent.providesHardwareAvailableValidatorProvider.get());
      SearchActivity_MembersInjector.injectDialogThemeProvider(instance,
          (DialogThemeProvider) appComponent.provideDialogThemeProvider.get());
      SearchActivity_MembersInjector.injectThemeProvider(instance,
          (BaseApplication.ThemeProvider) appComponent.provideThemeProvider.get());
      SearchActivity_MembersInjector.injectPlaceProvider(instance,
          (AutoCompletePlaceProvider) appComponent.provideAutoCompletePlaceProvider.get());
      SearchActivity_MembersInjector.injectCourierConfigRepository(instance,
          (CourierConfigRepository) appComponent.provideCourierConfigRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Creates DetailedPreferencesFragment subcomponents that are tied to the root component and hold
   * no fragment reference.
   */
  private static final class DetailedPreferencesFragmentSubcomponentFactory
      implements PreferencesModuleBinder_BindDetailedPreferencesFragment.DetailedPreferencesFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private DetailedPreferencesFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferencesModuleBinder_BindDetailedPreferencesFragment.DetailedPreferencesFragmentSubcomponent create(
        DetailedPreferencesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DetailedPreferencesFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  /**
   * Injects the members of a DetailedPreferencesFragment. It installs no AndroidInjector, so it
   * sets only the two fields below.
   */
  private static final class DetailedPreferencesFragmentSubcomponentImpl
      implements PreferencesModuleBinder_BindDetailedPreferencesFragment.DetailedPreferencesFragmentSubcomponent {
    private final DetailedPreferencesFragmentSubcomponentImpl detailedPreferencesFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private DetailedPreferencesFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        DetailedPreferencesFragment fragment) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(DetailedPreferencesFragment fragment) {
      injectDetailedPreferencesFragment(fragment);
    }

    /**
     * Sets the authentication controller and the intent publisher, then returns the fragment it
     * was given.
     */
    private DetailedPreferencesFragment injectDetailedPreferencesFragment(
        DetailedPreferencesFragment instance) {
      // Reads the same authentication provider that SearchActivity uses, so both receive whatever
      // that provider yields on each call.
      DetailedPreferencesFragment_MembersInjector.injectAuthenticationController(instance,
          (AuthenticationController) appComponent.providesAuthenticationControllerProvider.get());
      DetailedPreferencesFragment_MembersInjector.injectIntentPublisher(instance,
          (IntentPublisher) appComponent.provideIntentPublisherProvider.get());
      return instance;
    }
  }

  /**
   * Creates MapFeedbackFragment subcomponents after the null check on the fragment.
   */
  private static final class MapFeedbackFragmentSubcomponentFactory
      implements MapFeedbackFragmentBinder_BindMapFeedbackFragment.MapFeedbackFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private MapFeedbackFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MapFeedbackFragmentBinder_BindMapFeedbackFragment.MapFeedbackFragmentSubcomponent create(
        MapFeedbackFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MapFeedbackFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  /**
   * Injects the members of a MapFeedbackFragment, namely its position source, its drawing manager
   * and its feedback controller.
   */
  private static final class MapFeedbackFragmentSubcomponentImpl
      implements MapFeedbackFragmentBinder_BindMapFeedbackFragment.MapFeedbackFragmentSubcomponent {
    private final MapFeedbackFragmentSubcomponentImpl mapFeedbackFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private MapFeedbackFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MapFeedbackFragment fragment) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(MapFeedbackFragment fragment) {
      injectMapFeedbackFragment(fragment);
    }

    /**
     * Assigns the three members in order and returns the same instance. The DrawOnImageManager
     * comes from the provider that DrawOnImageFragment and MapFeedbackActivity also read.
     */
    private MapFeedbackFragment injectMapFeedbackFragment(MapFeedbackFragment instance) {
      // The positionProvider member is typed as LocationRepository and is filled from
      // provideLocationRepositoryProvider.
      MapFeedbackFragment_MembersInjector.injectPositionProvider(instance,
          (LocationRepository) appComponent.provideLocationRepositoryProvider.get());
      MapFeedbackFragment_MembersInjector.injectDrawOnImageManager(instance,
          (DrawOnImageManager) appComponent.provideDrawOnImageManagerProvider.get());
      MapFeedbackFragment_MembersInjector.injectMapFeedbackController(instance,
          (MapFeedbackController) appComponent.provideMapFeedbackControllerProvider.get());
      return instance;
    }
  }

  /**
   * Creates DrawOnImageFragment subcomponents after the null check on the fragment.
   */
  private static final class DrawOnImageFragmentSubcomponentFactory
      implements MapFeedbackFragmentBinder_BindDrawOnImageFragment.DrawOnImageFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private DrawOnImageFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MapFeedbackFragmentBinder_BindDrawOnImageFragment.DrawOnImageFragmentSubcomponent create(
        DrawOnImageFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DrawOnImageFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  /**
   * Injects the members of a DrawOnImageFragment; a single drawing-manager member is all it sets.
   */
  private static final class DrawOnImageFragmentSubcomponentImpl
      implements MapFeedbackFragmentBinder_BindDrawOnImageFragment.DrawOnImageFragmentSubcomponent {
    private final DrawOnImageFragmentSubcomponentImpl drawOnImageFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private DrawOnImageFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        DrawOnImageFragment fragment) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(DrawOnImageFragment fragment) {
      injectDrawOnImageFragment(fragment);
    }

    /**
     * Sets only the DrawOnImageManager, read from the provider shared with the map-feedback
     * fragment and activity, and returns the fragment unchanged otherwise.
     */
    private DrawOnImageFragment injectDrawOnImageFragment(DrawOnImageFragment instance) {
      DrawOnImageFragment_MembersInjector.injectDrawOnImageManager(instance,
          (DrawOnImageManager) appComponent.provideDrawOnImageManagerProvider.get());
      return instance;
    }
  }

  /**
   * Creates MapFeedbackActivity subcomponents after the null check on the activity.
   */
  private static final class MapFeedbackActivitySubcomponentFactory
      implements MapFeedbackActivityBinder_BindMapFeedbackActivity.MapFeedbackActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private MapFeedbackActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MapFeedbackActivityBinder_BindMapFeedbackActivity.MapFeedbackActivitySubcomponent create(
        MapFeedbackActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MapFeedbackActivitySubcomponentImpl(appComponent, activity);
    }
  }

  /**
   * Injects the members of a MapFeedbackActivity: its AndroidInjector, its drawing manager and its
   * theme provider.
   */
  private static final class MapFeedbackActivitySubcomponentImpl
      implements MapFeedbackActivityBinder_BindMapFeedbackActivity.MapFeedbackActivitySubcomponent {
    private final MapFeedbackActivitySubcomponentImpl mapFeedbackActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private MapFeedbackActivitySubcomponentImpl(DaggerAppComponent appComponent,
        MapFeedbackActivity activity) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(MapFeedbackActivity activity) {
      injectMapFeedbackActivity(activity);
    }

    /**
     * Assigns three members in order and returns the activity it received.
     */
    private MapFeedbackActivity injectMapFeedbackActivity(MapFeedbackActivity instance) {
      // Installs the root's dispatcher as this activity's AndroidInjector, as SearchActivity does,
      // so fragments hosted here, such as the feedback fragments, can be injected through the
      // root's bindings.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          appComponent.dispatchingAndroidInjectorOfObject());
      MapFeedbackActivity_MembersInjector.injectDrawOnImageManager(instance,
          (DrawOnImageManager) appComponent.provideDrawOnImageManagerProvider.get());
      // Uses the same theme provider that SearchActivity reads.
      MapFeedbackActivity_MembersInjector.injectThemeProvider(instance,
          (BaseApplication.ThemeProvider) appComponent.provideThemeProvider.get());
      return instance;
    }
  }

  /**
   * Creates ClosureReportFragment subcomponents after the null check on the fragment.
   */
  private static final class ClosureReportFragmentSubcomponentFactory
      implements ClosureFragmentBinder_BindClosureReportFragment.ClosureReportFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ClosureReportFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ClosureFragmentBinder_BindClosureReportFragment.ClosureReportFragmentSubcomponent create(
        ClosureReportFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ClosureReportFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  /**
   * Subcomponent for a ClosureReportFragment. It holds only the root reference.
   */
  private static final class ClosureReportFragmentSubcomponentImpl
      implements ClosureFragmentBinder_BindClosureReportFragment.ClosureReportFragmentSubcomponent {
    private final ClosureReportFragmentSubcomponentImpl closureReportFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private ClosureReportFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        ClosureReportFragment fragment) {
      this.appComponent = appComponent;
    }

    /**
     * Sets no members. Injecting a ClosureReportFragment through this subcomponent leaves the
     * instance unchanged.
     */
    @Override
    public void inject(ClosureReportFragment fragment) {
    }
  }

  /**
   * Creates ClosureSelectionFragment subcomponents after the null check on the fragment.
   */
  private static final class ClosureSelectionFragmentSubcomponentFactory
      implements ClosureFragmentBinder_BindClosureSelectionFragment.ClosureSelectionFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ClosureSelectionFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ClosureFragmentBinder_BindClosureSelectionFragment.ClosureSelectionFragmentSubcomponent create(
        ClosureSelectionFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ClosureSelectionFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  /**
   * Injects the members of a ClosureSelectionFragment; its one member is a map layer.
   */
  private static final class ClosureSelectionFragmentSubcomponentImpl
      implements ClosureFragmentBinder_BindClosureSelectionFragment.ClosureSelectionFragmentSubcomponent {
    private final ClosureSelectionFragmentSubcomponentImpl closureSelectionFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private ClosureSelectionFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        ClosureSelectionFragment fragment) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ClosureSelectionFragment fragment) {
      injectClosureSelectionFragment(fragment);
    }

    /**
     * Sets the ClosureSelectionMapLayer, read from provideClosureMapLayerProvider, and returns the
     * fragment it was given.
     */
    private ClosureSelectionFragment injectClosureSelectionFragment(
        ClosureSelectionFragment instance) {
      ClosureSelectionFragment_MembersInjector.injectClosureSelectionMapLayer(instance,
          (ClosureSelectionMapLayer) appComponent.provideClosureMapLayerProvider.get());
      return instance;
    }
  }

  /**
   * Creates TrafficEventFragment subcomponents after the null check on the fragment.
   */
  private static final class TrafficEventFragmentSubcomponentFactory
      implements TrafficEventFragmentBinder_BindTrafficEventFragment.TrafficEventFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private TrafficEventFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrafficEventFragmentBinder_BindTrafficEventFragment.TrafficEventFragmentSubcomponent create(
        TrafficEventFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TrafficEventFragmentSubcomponentImpl(appComponent, fragment);
    }
  }

  /**
   * Injects the members of a TrafficEventFragment: camera control, voice commands, navigation
   * state, a Handler and a rating repository.
   */
  private static final class TrafficEventFragmentSubcomponentImpl
      implements TrafficEventFragmentBinder_BindTrafficEventFragment.TrafficEventFragmentSubcomponent {
    private final TrafficEventFragmentSubcomponentImpl trafficEventFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private TrafficEventFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        TrafficEventFragment fragment) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(TrafficEventFragment fragment) {
      injectTrafficEventFragment(fragment);
    }

    /**
     * Assigns five members in order and returns the same instance. Every value except the Handler
     * comes from a provider field on the root.
     */
    private TrafficEventFragment injectTrafficEventFragment(TrafficEventFragment instance) {
      TrafficEventFragment_MembersInjector.injectCameraController(instance,
          (CameraController) appComponent.provideCameraControllerProvider.get());
      TrafficEventFragment_MembersInjector.injectVoiceCommandHandler(instance,
          (VoiceCommandHandler) appComponent.provideVoiceCommandControllerProvider.get());
      // The navigation state comes from provideNavigationStateProvider, which NavigationService
      // also reads.
      TrafficEventFragment_MembersInjector.injectNavigationStateProvider(instance,
          (NavigationStateProvider) appComponent.provideNavigationStateProvider.get());
      // As in SearchActivity, the Handler is produced by calling provideHandler on the root's
      // module directly for each injection.
      TrafficEventFragment_MembersInjector.injectHandler(instance,
          BaseMapActivityModule_ProvideHandlerFactory.provideHandler(appComponent.baseMapActivityModule));
      TrafficEventFragment_MembersInjector.injectRatingRepository(instance,
          (RatingRepository) appComponent.provideRatingRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Creates NavigationService subcomponents. A null service fails the check in create before
   * construction.
   */
  private static final class NavigationServiceSubcomponentFactory
      implements NavigationServiceBinder_BindNavigationService.NavigationServiceSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private NavigationServiceSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NavigationServiceBinder_BindNavigationService.NavigationServiceSubcomponent create(
        NavigationService service) {
      Preconditions.checkNotNull(service);
      return new NavigationServiceSubcomponentImpl(appComponent, service);
    }
  }

  /**
   * Injects the members of a NavigationService. It is the only non-UI target here and, like the
   * fragments, receives no AndroidInjector.
   */
  private static final class NavigationServiceSubcomponentImpl
      implements NavigationServiceBinder_BindNavigationService.NavigationServiceSubcomponent {
    private final NavigationServiceSubcomponentImpl navigationServiceSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private NavigationServiceSubcomponentImpl(DaggerAppComponent appComponent,
        NavigationService service) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(NavigationService service) {
      injectNavigationService(service);
    }

    /**
     * Assigns five navigation-related members in order and returns the service it received.
     */
    private NavigationService injectNavigationService(NavigationService instance) {
      // The notification provider member is typed as NavigationNotificationProvider and is filled
      // from providesNavigationNotificationUpdaterProvider.
      NavigationService_MembersInjector.injectNavigationNotificationProvider(instance,
          (NavigationNotificationProvider) appComponent.providesNavigationNotificationUpdaterProvider.get());
      // Reads the same NavigationEngine provider that SearchActivity's routing member uses.
      NavigationService_MembersInjector.injectNavigationEngine(instance,
          (NavigationEngine) appComponent.provideNavigationEngineProvider.get());
      NavigationService_MembersInjector.injectNavigationVoiceMessageHandler(instance,
          (NavigationVoiceMessageHandler) appComponent.providesNavigationInfoHandlerProvider.get());
      NavigationService_MembersInjector.injectNavigationStateProvider(instance,
          (NavigationStateProvider) appComponent.provideNavigationStateProvider.get());
      // The fuel member is typed as FuelInfoProvider and is filled from provideFuelRateProvider on
      // the root.
      NavigationService_MembersInjector.injectFuelRateProvider(instance,
          (FuelInfoProvider) appComponent.provideFuelRateProvider.get());
      return instance;
    }
  }
}
