/*
 * Builds an application-wide dependency graph and uses it to fill the fields of several screens
 * and one background service. The Builder collects the Application, and build then creates a new
 * instance of every module and passes them, with the application, to the component's constructor.
 * For each injectable type, a small factory rejects a null target and creates a subcomponent that
 * keeps only a reference to the parent component. That subcomponent's inject call reads each
 * dependency from the parent's provider fields or methods and hands it to the type's generated
 * members-injector. The component must therefore be built before any factory runs, and members
 * stay unset until inject is called.
 */
package net.ixdavel.pellatia.app;

import android.app.Application;
import com.ixdavel.pellatia.neighbour.NearestNeighbourModule;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;
import java.util.concurrent.Executor;
import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.NavigationStartDelegate;
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.activity.AppModule;
import net.ixdavel.pellatia.activity.SplashActivity;
import net.ixdavel.pellatia.activity.SplashActivityBinder_BindSplashActivity;
import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;
import net.ixdavel.pellatia.android.base.measurement.MeasurementUnitProvider;
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;
import net.ixdavel.pellatia.app.logging.LoggingModule;
import net.ixdavel.pellatia.app.network.NetworkModule;
import net.ixdavel.pellatia.authorization.AuthorizationErrorHandler;
import net.ixdavel.pellatia.businesshours.BusinessHoursActivity;
import net.ixdavel.pellatia.businesshours.BusinessHoursActivity_MembersInjector;
import net.ixdavel.pellatia.businesshours.BusinessHoursFragment;
import net.ixdavel.pellatia.businesshours.BusinessHoursModule_BindBusinessHoursActivity;
import net.ixdavel.pellatia.businesshours.BusinessHoursModule_BindBusinessHoursFragment;
import net.ixdavel.pellatia.config.CourierConfigModule;
import net.ixdavel.pellatia.config.repo.CourierConfigRepository;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.correction.StopCorrectionModule;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.communication.CourierClientModule;
import net.ixdavel.pellatia.data.deposit.DepositionWarrantUrlProvider;
import net.ixdavel.pellatia.feedback.FeedbackModule;
import net.ixdavel.pellatia.feedback.zendesk.ZendeskModule;
import net.ixdavel.pellatia.growl.GrowlModule;
import net.ixdavel.pellatia.growls.CheckpointGrowlFragmentBinder_BindCheckpointGrowlFragment;
import net.ixdavel.pellatia.growls.CheckpointGrowlModule;
import net.ixdavel.pellatia.growls.StopGrowlAdapter;
import net.ixdavel.pellatia.growls.StopGrowlFragment;
import net.ixdavel.pellatia.growls.StopGrowlFragment_MembersInjector;
import net.ixdavel.pellatia.location.LocationModule;
import net.ixdavel.pellatia.location.PellatiaLocationService;
import net.ixdavel.pellatia.location.PellatiaLocationServiceProvider_ContributePellatiaLocationService;
import net.ixdavel.pellatia.location.PellatiaLocationService_MembersInjector;
import net.ixdavel.pellatia.location.beacon.BeaconCalculatorsModule;
import net.ixdavel.pellatia.location.beacon.BeaconDiscoveryModule;
import net.ixdavel.pellatia.location.beacon.BeaconLocationModule;
import net.ixdavel.pellatia.location.persistence.LocationStorage;
import net.ixdavel.pellatia.map.MapModule;
import net.ixdavel.pellatia.mapbox.MapboxMapModule;
import net.ixdavel.pellatia.message.MessageModule;
import net.ixdavel.pellatia.navigation.NavigationModule;
import net.ixdavel.pellatia.navigation.camera.CameraModule;
import net.ixdavel.pellatia.navigation.emergencylane.EmergencyLaneWarningModule;
import net.ixdavel.pellatia.navigation.enforcement.EnforcementModule;
import net.ixdavel.pellatia.navigation.idle.IdleWatcherModule;
import net.ixdavel.pellatia.navigation.statistics.SpeedStatisticsModule;
import net.ixdavel.pellatia.navigation.voice.AudioModule;
import net.ixdavel.pellatia.notifications.SuspendNotificationController;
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
import net.ixdavel.pellatia.search.SearchFragment;
import net.ixdavel.pellatia.search.SearchFragmentBinder_BindSearchFragment;
import net.ixdavel.pellatia.search.SearchFragment_MembersInjector;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.security.AuthenticationModule;
import net.ixdavel.pellatia.speech.SpeechModule;
import net.ixdavel.pellatia.telemetry.TelemetryModule;
import net.ixdavel.pellatia.theming.ThemeModule;
import net.ixdavel.pellatia.thesis.ThesisModule;
import net.ixdavel.pellatia.tour.EmptyTripFragment;
import net.ixdavel.pellatia.tour.EmptyTripFragment_MembersInjector;
import net.ixdavel.pellatia.tour.TripFragment;
import net.ixdavel.pellatia.tour.TripFragmentBinder_BindEmptyTripFragment;
import net.ixdavel.pellatia.tour.TripFragmentBinder_BindTripFragment;
import net.ixdavel.pellatia.tour.TripFragment_MembersInjector;
import net.ixdavel.pellatia.traffic.events.TrafficEventModule;
import net.ixdavel.pellatia.traffic.events.rating.RatingModule;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;
import net.ixdavel.pellatia.update.AppUpdateModule;
import net.ixdavel.pellatia.wizard.TourWizardModule;
import net.ixdavel.pellatia.wizard.add.AddStopStepModule;
import net.ixdavel.pellatia.wizard.anchors.AnchorModule;
import net.ixdavel.pellatia.wizard.breaks.BreakInputModule;
import net.ixdavel.pellatia.wizard.correction.CorrectionModule;
import net.ixdavel.pellatia.wizard.destination.DestinationStepModule;
import net.ixdavel.pellatia.wizard.destination.repository.FavoriteDestinationRepository;

// Generated dependency-injection component: subcomponent implementations and factories for
// several activities, fragments and a location service, plus the builder that assembles the component.
public final class DaggerAppComponent implements AppComponent {
  /**
   * Points at this same instance. Each nested factory and subcomponent below stores its own parent
   * reference in a field of the same name and reads all dependencies through it, so every screen
   * created from one component draws on the same set of providers.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Creates the splash screen's subcomponent. Like every factory here, it holds only the parent
   * component and contributes no bindings of its own; the created subcomponent receives that
   * parent together with the activity.
   */
  private static final class SplashActivitySubcomponentFactory implements SplashActivityBinder_BindSplashActivity.SplashActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SplashActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SplashActivityBinder_BindSplashActivity.SplashActivitySubcomponent create(SplashActivity instance) {
      // Dagger's Preconditions.checkNotNull throws a NullPointerException for a null argument. A
      // subcomponent is therefore never constructed without a target instance, and the same guard
      // appears in every factory's create method below.
      Preconditions.checkNotNull(instance);
      return new SplashActivitySubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Subcomponent for an EmptyTripFragment. It stores no per-fragment state beyond the parent, so
   * each member it sets is whatever the matching parent provider returns at the moment inject
   * runs.
   */
  private static final class EmptyTripFragmentSubcomponentImpl implements TripFragmentBinder_BindEmptyTripFragment.EmptyTripFragmentSubcomponent {
    private final EmptyTripFragmentSubcomponentImpl emptyTripFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    /**
     * Only the parent is stored; the fragment whose members are set is the one later passed to
     * inject.
     */
    private EmptyTripFragmentSubcomponentImpl(DaggerAppComponent appComponent, EmptyTripFragment emptyTripFragmentArg) {
      this.appComponent = appComponent;

    }

    /**
     * Delegates to the private helper and discards its return value, because the fragment's
     * members are assigned in place.
     */
    @Override
    public void inject(EmptyTripFragment fragment) {
      injectEmptyTripFragment(fragment);
    }

    /**
     * Sets three members in the order shown, fetching each value from a parent provider at call
     * time. Each cast narrows the value returned by get() to the type that the members-injector
     * method takes.
     */
    private EmptyTripFragment injectEmptyTripFragment(EmptyTripFragment instance) {
      EmptyTripFragment_MembersInjector.injectConfig(instance, (CourierConfig) appComponent.providesTripConfigProvider.get());
      // The CourierRepository passed in as the trip controller is read from the parent field named
      // provideCheckpointOrganizerProvider. TripFragment, StopGrowlFragment and
      // BusinessHoursActivity take their CourierRepository from this same field.
      EmptyTripFragment_MembersInjector.injectTripController(instance, (CourierRepository) appComponent.provideCheckpointOrganizerProvider.get());
      EmptyTripFragment_MembersInjector.injectAuthenticationInfoProvider(instance, (AuthenticationInfoProvider) appComponent.providesAuthenticationInfoProvider.get());
      return instance;
    }
  }

  /**
   * Factory for EmptyTripFragment subcomponents. Each create call builds a new subcomponent bound
   * to the same parent component.
   */
  private static final class EmptyTripFragmentSubcomponentFactory implements TripFragmentBinder_BindEmptyTripFragment.EmptyTripFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private EmptyTripFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TripFragmentBinder_BindEmptyTripFragment.EmptyTripFragmentSubcomponent create(EmptyTripFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EmptyTripFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Subcomponent for TripFragment, which receives the largest set of dependencies in this
   * component. Like the others, it keeps nothing except the parent reference.
   */
  private static final class TripFragmentSubcomponentImpl implements TripFragmentBinder_BindTripFragment.TripFragmentSubcomponent {
    private final TripFragmentSubcomponentImpl tripFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private TripFragmentSubcomponentImpl(DaggerAppComponent appComponent, TripFragment tripFragmentArg) {
      this.appComponent = appComponent;

    }

    @Override
    public void inject(TripFragment fragment) {
      injectTripFragment(fragment);
    }

    /**
     * Fills sixteen members one after another, each requested from the parent as its line runs. If
     * a provider's get() throws, the exception leaves this method and every member after that line
     * stays unset, so the order matters when a provider can fail.
     */
    private TripFragment injectTripFragment(TripFragment instance) {
      TripFragment_MembersInjector.injectNavigationStartDelegate(instance, (NavigationStartDelegate) appComponent.provideNavigationStartDelegateProvider.get());
      TripFragment_MembersInjector.injectWorkflowManager(instance, (WorkflowManager) appComponent.provideWorkflowManagerProvider.get());
      TripFragment_MembersInjector.injectNavigationEngine(instance, (NavigationEngine) appComponent.provideNavigationEngineProvider.get());
      TripFragment_MembersInjector.injectNavigationStateProvider(instance, (NavigationStateProvider) appComponent.provideNavigationStateProvider.get());
      // The Executor is taken from the parent like every other member here; this subcomponent adds
      // no threading setup of its own.
      TripFragment_MembersInjector.injectExecutor(instance, (Executor) appComponent.provideExecutorProvider.get());
      TripFragment_MembersInjector.injectInternetConnectionInfoProvider(instance, (InternetConnectionInfoProvider) appComponent.provideInternetConnectionInfoProvider.get());
      // This is the same parent field that EmptyTripFragment uses for its trip controller, so both
      // fragments depend on the result of provideCheckpointOrganizerProvider.
      TripFragment_MembersInjector.injectCourierRepository(instance, (CourierRepository) appComponent.provideCheckpointOrganizerProvider.get());
      TripFragment_MembersInjector.injectPellatiaConfig(instance, (PellatiaConfig) appComponent.providePellatiaConfigProvider.get());
      TripFragment_MembersInjector.injectAuthenticationController(instance, (AuthenticationController) appComponent.providesAuthenticationControllerProvider.get());
      TripFragment_MembersInjector.injectDepositionWarrantUrlProvider(instance, (DepositionWarrantUrlProvider) appComponent.provideDepositionWarrantUrlProvider.get());
      TripFragment_MembersInjector.injectCourierConfigRepository(instance, (CourierConfigRepository) appComponent.provideCourierConfigRepositoryProvider.get());
      TripFragment_MembersInjector.injectFavoriteDestinationRepository(instance, (FavoriteDestinationRepository) appComponent.provideFavoriteDestinationRepositoryProvider.get());
      TripFragment_MembersInjector.injectSuspendNotificationController(instance, (SuspendNotificationController) appComponent.provideSuspendNotificationControllerProvider.get());
      // The HTTP client comes from a call to a component method rather than from a provider
      // field's get(). The fragment therefore receives whatever that method returns when this line
      // runs.
      TripFragment_MembersInjector.injectOkHttpClient(instance, appComponent.okHttpClient());
      TripFragment_MembersInjector.injectAuthorizationErrorHandler(instance, (AuthorizationErrorHandler) appComponent.provideAuthorizationErrorHandlerProvider.get());
      // The location repository is set last, after the authorization error handler. Anything that
      // reads it before inject finishes would see it unset.
      TripFragment_MembersInjector.injectLocationRepository(instance, (LocationRepository) appComponent.provideLocationRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory for TripFragment subcomponents. It applies the same null check and passes on the same
   * parent as the other factories.
   */
  private static final class TripFragmentSubcomponentFactory implements TripFragmentBinder_BindTripFragment.TripFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private TripFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TripFragmentBinder_BindTripFragment.TripFragmentSubcomponent create(TripFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TripFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Subcomponent for StopGrowlFragment. It is declared through the CheckpointGrowlFragmentBinder
   * type, but the class it injects is StopGrowlFragment.
   */
  private static final class StopGrowlFragmentSubcomponentImpl implements CheckpointGrowlFragmentBinder_BindCheckpointGrowlFragment.StopGrowlFragmentSubcomponent {
    private final StopGrowlFragmentSubcomponentImpl stopGrowlFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private StopGrowlFragmentSubcomponentImpl(DaggerAppComponent appComponent, StopGrowlFragment stopGrowlFragmentArg) {
      this.appComponent = appComponent;

    }

    @Override
    public void inject(StopGrowlFragment fragment) {
      injectStopGrowlFragment(fragment);
    }

    /**
     * Injects the repository, the navigation engine, the navigation state provider and the adapter
     * in that order, all read from the parent at call time.
     */
    private StopGrowlFragment injectStopGrowlFragment(StopGrowlFragment instance) {
      StopGrowlFragment_MembersInjector.injectCourierRepository(instance, (CourierRepository) appComponent.provideCheckpointOrganizerProvider.get());
      StopGrowlFragment_MembersInjector.injectNavigationEngine(instance, (NavigationEngine) appComponent.provideNavigationEngineProvider.get());
      StopGrowlFragment_MembersInjector.injectNavigationStateProvider(instance, (NavigationStateProvider) appComponent.provideNavigationStateProvider.get());
      // The StopGrowlAdapter is read from the parent field named
      // provideCheckpointGrowlAdapterProvider; the cast narrows the result to StopGrowlAdapter.
      StopGrowlFragment_MembersInjector.injectStopGrowlAdapter(instance, (StopGrowlAdapter) appComponent.provideCheckpointGrowlAdapterProvider.get());
      return instance;
    }
  }

  /**
   * Factory for StopGrowlFragment subcomponents. A null fragment is rejected before any
   * subcomponent is created.
   */
  private static final class StopGrowlFragmentSubcomponentFactory implements CheckpointGrowlFragmentBinder_BindCheckpointGrowlFragment.StopGrowlFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private StopGrowlFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CheckpointGrowlFragmentBinder_BindCheckpointGrowlFragment.StopGrowlFragmentSubcomponent create(StopGrowlFragment instance) {
      Preconditions.checkNotNull(instance);
      return new StopGrowlFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Subcomponent for BusinessHoursFragment. It stores the parent, but its inject method reads
   * nothing from it.
   */
  private static final class BusinessHoursFragmentSubcomponentImpl implements BusinessHoursModule_BindBusinessHoursFragment.BusinessHoursFragmentSubcomponent {
    private final BusinessHoursFragmentSubcomponentImpl businessHoursFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private BusinessHoursFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        BusinessHoursFragment businessHoursFragmentArg) {
      this.appComponent = appComponent;

    }

    /**
     * The body is empty, so calling inject sets no member of BusinessHoursFragment from this
     * graph. The call returns immediately for any fragment passed in.
     */
    @Override
    public void inject(BusinessHoursFragment fragment) {
    }
  }

  /**
   * Factory for BusinessHoursFragment subcomponents. It follows the same create pattern as the
   * others: check for null, then construct with the parent.
   */
  private static final class BusinessHoursFragmentSubcomponentFactory implements BusinessHoursModule_BindBusinessHoursFragment.BusinessHoursFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private BusinessHoursFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BusinessHoursModule_BindBusinessHoursFragment.BusinessHoursFragmentSubcomponent create(BusinessHoursFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BusinessHoursFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Subcomponent for BusinessHoursActivity. It is the only injection target here that also
   * receives an android injector.
   */
  private static final class BusinessHoursActivitySubcomponentImpl implements BusinessHoursModule_BindBusinessHoursActivity.BusinessHoursActivitySubcomponent {
    private final BusinessHoursActivitySubcomponentImpl businessHoursActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private BusinessHoursActivitySubcomponentImpl(DaggerAppComponent appComponent,
        BusinessHoursActivity businessHoursActivityArg) {
      this.appComponent = appComponent;

    }

    @Override
    public void inject(BusinessHoursActivity activity) {
      injectBusinessHoursActivity(activity);
    }

    /**
     * Sets the member inherited from DaggerAppCompatActivity before the subclass's own
     * CourierRepository. The injector value comes from the component's
     * dispatchingAndroidInjectorOfObject() method, not from a provider field.
     */
    private BusinessHoursActivity injectBusinessHoursActivity(BusinessHoursActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      BusinessHoursActivity_MembersInjector.injectCourierRepository(instance, (CourierRepository) appComponent.provideCheckpointOrganizerProvider.get());
      return instance;
    }
  }

  /**
   * Factory for BusinessHoursActivity subcomponents, built the same way as the fragment factories.
   */
  private static final class BusinessHoursActivitySubcomponentFactory implements BusinessHoursModule_BindBusinessHoursActivity.BusinessHoursActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private BusinessHoursActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BusinessHoursModule_BindBusinessHoursActivity.BusinessHoursActivitySubcomponent create(BusinessHoursActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BusinessHoursActivitySubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Subcomponent for SearchFragment. It sets a single member.
   */
  private static final class SearchFragmentSubcomponentImpl implements SearchFragmentBinder_BindSearchFragment.SearchFragmentSubcomponent {
    private final SearchFragmentSubcomponentImpl searchFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private SearchFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        SearchFragment searchFragmentArg) {
      this.appComponent = appComponent;

    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    /**
     * Only the measurement unit provider is assigned, read from the parent's
     * providesMeasurementUnitProvider field and cast to MeasurementUnitProvider.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectMeasurementUnitProvider(instance, (MeasurementUnitProvider) appComponent.providesMeasurementUnitProvider.get());
      return instance;
    }
  }

  /**
   * Factory for SearchFragment subcomponents. A null fragment fails at the check before
   * construction.
   */
  private static final class SearchFragmentSubcomponentFactory implements SearchFragmentBinder_BindSearchFragment.SearchFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SearchFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchFragmentBinder_BindSearchFragment.SearchFragmentSubcomponent create(SearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SearchFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Injects location providers, a Handler and location storage into PellatiaLocationService.
   */
  private static final class PellatiaLocationServiceSubcomponentImpl implements PellatiaLocationServiceProvider_ContributePellatiaLocationService.PellatiaLocationServiceSubcomponent {
    private final PellatiaLocationServiceSubcomponentImpl pellatiaLocationServiceSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private PellatiaLocationServiceSubcomponentImpl(DaggerAppComponent appComponent,
        PellatiaLocationService pellatiaLocationServiceArg) {
      this.appComponent = appComponent;

    }

    @Override
    public void inject(PellatiaLocationService service) {
      injectPellatiaLocationService(service);
    }

    /**
     * Assigns three members to the service: the location providers, a Handler and the location
     * storage, in that order.
     */
    private PellatiaLocationService injectPellatiaLocationService(PellatiaLocationService instance) {
      // The whole LocationProvider array arrives from a single provider call, so the service
      // receives the entire group at once rather than one provider per injection.
      PellatiaLocationService_MembersInjector.injectLocationProviders(instance, (LocationProvider[]) appComponent.providesLocationProvider.get());
      // The Handler does not come from a provider field. The module's factory method is called
      // directly with the component's baseMapActivityModule, so provideHandler is invoked again
      // each time a service is injected.
      PellatiaLocationService_MembersInjector.injectHandler(instance, BaseMapActivityModule_ProvideHandlerFactory.provideHandler(appComponent.baseMapActivityModule));
      PellatiaLocationService_MembersInjector.injectLocationStorage(instance, (LocationStorage) appComponent.provideLocationStorageProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the location service's subcomponent. It works the same way as the screen factories
   * and binds the service instance after the null check.
   */
  private static final class PellatiaLocationServiceSubcomponentFactory implements PellatiaLocationServiceProvider_ContributePellatiaLocationService.PellatiaLocationServiceSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private PellatiaLocationServiceSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PellatiaLocationServiceProvider_ContributePellatiaLocationService.PellatiaLocationServiceSubcomponent create(PellatiaLocationService instance) {
      Preconditions.checkNotNull(instance);
      return new PellatiaLocationServiceSubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Collects the single required input, the Application, and assembles the component from it.
   * Calls to application can be chained because the method returns the builder.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application() is called; build depends on it being set.
     */
    private Application application;

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // Rejects a null argument immediately with checkNotNull, so the later build check can only
      // fail when application() was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Dagger's checkBuilderRequirement throws an IllegalStateException naming Application when
      // the field is still null, so no component is built without it.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Every call to build creates new module instances, so two built components share no module
      // objects. Two modules named CourierModule, one from the app package and one from the trip
      // package, are written with full package names because their simple names collide. The
      // application is passed as the last constructor argument.
      return new DaggerAppComponent(new AppModule(), new PellatiaApplicationModule(), new BaseApplicationModule(), new PersistenceModule(), new NetworkModule(), new LoggingModule(), new LocationModule(), new PlaceProviderModule(), new ReportModule(), new NavigationModule(), new CameraModule(), new EnforcementModule(), new NavigationEngineModule(), new RouteRepositoryModule(), new SessionModule(), new ProgressTrackerModule(), new OnRouteTrackerModule(), new LocationRepositoryModule(), new ProjectionModule(), new PredictionModule(), new IdleWatcherModule(), new SpeedStatisticsModule(), new AuthenticationModule(), new TelemetryModule(), new BeaconLocationModule(), new BeaconDiscoveryModule(), new BeaconCalculatorsModule(), new ThesisModule(), new MapActivityModule(), new net.ixdavel.pellatia.app.CourierModule(), new MapModule(), new MapboxMapModule(), new net.ixdavel.pellatia.trip.CourierModule(), new CourierClientModule(), new CheckpointGrowlModule(), new BaseMapActivityModule(), new GrowlModule(), new TrafficEventModule(), new RatingModule(), new FeedbackModule(), new EmergencyLaneWarningModule(), new SpeechModule(), new AudioModule(), new MessageModule(), new NearestNeighbourModule(), new AppUpdateModule(), new StopCorrectionModule(), new TourWizardModule(), new AddStopStepModule(), new AnchorModule(), new BreakInputModule(), new DestinationStepModule(), new CorrectionModule(), new ZendeskModule(), new CourierConfigModule(), new ThemeModule(), application);
    }
  }
}
