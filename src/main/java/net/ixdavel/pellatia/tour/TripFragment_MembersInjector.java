/*
 * Fills sixteen dependency fields of a TripFragment in one pass, taking each value from its own
 * Provider. The providers are stored once at construction through create. Each injectMembers call
 * then asks every provider for a value and hands it to a matching static setter. The static
 * setters assign the field directly, so they can also be called alone to set just one dependency.
 * The fields they touch must be visible from this package for those assignments to compile.
 */
package net.ixdavel.pellatia.tour;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.NavigationStartDelegate;
import net.ixdavel.multiplatform.navigation.routing.engine.NavigationEngine;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;
import net.ixdavel.pellatia.authorization.AuthorizationErrorHandler;
import net.ixdavel.pellatia.config.repo.CourierConfigRepository;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.data.deposit.DepositionWarrantUrlProvider;
import net.ixdavel.pellatia.notifications.SuspendNotificationController;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.wizard.destination.repository.FavoriteDestinationRepository;

import okhttp3.OkHttpClient;

public final class TripFragment_MembersInjector implements MembersInjector<TripFragment> {
  /**
   * There is one provider per injected field, kept in the same order as the constructor parameters
   * and the injectMembers calls. get() is called on them only during injection, never at
   * construction.
   */
  private final Provider<NavigationStartDelegate> navigationStartDelegateProvider;

  private final Provider<WorkflowManager> workflowManagerProvider;

  private final Provider<NavigationEngine> navigationEngineProvider;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<InternetConnectionInfoProvider> internetConnectionInfoProvider;

  private final Provider<CourierRepository> courierRepositoryProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<AuthenticationController> authenticationControllerProvider;

  private final Provider<DepositionWarrantUrlProvider> depositionWarrantUrlProvider;

  private final Provider<CourierConfigRepository> courierConfigRepositoryProvider;

  private final Provider<FavoriteDestinationRepository> favoriteDestinationRepositoryProvider;

  private final Provider<SuspendNotificationController> suspendNotificationControllerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AuthorizationErrorHandler> authorizationErrorHandlerProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Only stores the providers; no value is fetched yet. Every parameter has a distinct type, so a
   * swapped argument fails to compile instead of wiring the wrong dependency.
   */
  public TripFragment_MembersInjector(
      Provider<NavigationStartDelegate> navigationStartDelegateProvider,
      Provider<WorkflowManager> workflowManagerProvider,
      Provider<NavigationEngine> navigationEngineProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<Executor> executorProvider,
      Provider<InternetConnectionInfoProvider> internetConnectionInfoProvider,
      Provider<CourierRepository> courierRepositoryProvider,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<DepositionWarrantUrlProvider> depositionWarrantUrlProvider,
      Provider<CourierConfigRepository> courierConfigRepositoryProvider,
      Provider<FavoriteDestinationRepository> favoriteDestinationRepositoryProvider,
      Provider<SuspendNotificationController> suspendNotificationControllerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthorizationErrorHandler> authorizationErrorHandlerProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.navigationStartDelegateProvider = navigationStartDelegateProvider;
    this.workflowManagerProvider = workflowManagerProvider;
    this.navigationEngineProvider = navigationEngineProvider;
    this.navigationStateProvider = navigationStateProvider;
    this.executorProvider = executorProvider;
    this.internetConnectionInfoProvider = internetConnectionInfoProvider;
    this.courierRepositoryProvider = courierRepositoryProvider;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.depositionWarrantUrlProvider = depositionWarrantUrlProvider;
    this.courierConfigRepositoryProvider = courierConfigRepositoryProvider;
    this.favoriteDestinationRepositoryProvider = favoriteDestinationRepositoryProvider;
    this.suspendNotificationControllerProvider = suspendNotificationControllerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.authorizationErrorHandlerProvider = authorizationErrorHandlerProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  /**
   * Static factory that returns the injector typed as MembersInjector. It passes the sixteen
   * providers to the constructor in the same positional order.
   */
  public static MembersInjector<TripFragment> create(
      Provider<NavigationStartDelegate> navigationStartDelegateProvider,
      Provider<WorkflowManager> workflowManagerProvider,
      Provider<NavigationEngine> navigationEngineProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<Executor> executorProvider,
      Provider<InternetConnectionInfoProvider> internetConnectionInfoProvider,
      Provider<CourierRepository> courierRepositoryProvider, Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<DepositionWarrantUrlProvider> depositionWarrantUrlProvider,
      Provider<CourierConfigRepository> courierConfigRepositoryProvider,
      Provider<FavoriteDestinationRepository> favoriteDestinationRepositoryProvider,
      Provider<SuspendNotificationController> suspendNotificationControllerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthorizationErrorHandler> authorizationErrorHandlerProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new TripFragment_MembersInjector(navigationStartDelegateProvider, workflowManagerProvider, navigationEngineProvider, navigationStateProvider, executorProvider, internetConnectionInfoProvider, courierRepositoryProvider, pellatiaConfigProvider, authenticationControllerProvider, depositionWarrantUrlProvider, courierConfigRepositoryProvider, favoriteDestinationRepositoryProvider, suspendNotificationControllerProvider, okHttpClientProvider, authorizationErrorHandlerProvider, locationRepositoryProvider);
  }

  /**
   * Calls get() on each provider in field order and assigns the result. An exception from any
   * provider propagates and stops injection partway, leaving the later fields unset. A repeated
   * call fetches values again, so whether the fragment receives shared or new objects depends on
   * each provider.
   */
  @Override
  public void injectMembers(TripFragment instance) {
    injectNavigationStartDelegate(instance, navigationStartDelegateProvider.get());
    injectWorkflowManager(instance, workflowManagerProvider.get());
    injectNavigationEngine(instance, navigationEngineProvider.get());
    injectNavigationStateProvider(instance, navigationStateProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectInternetConnectionInfoProvider(instance, internetConnectionInfoProvider.get());
    injectCourierRepository(instance, courierRepositoryProvider.get());
    injectPellatiaConfig(instance, pellatiaConfigProvider.get());
    injectAuthenticationController(instance, authenticationControllerProvider.get());
    injectDepositionWarrantUrlProvider(instance, depositionWarrantUrlProvider.get());
    injectCourierConfigRepository(instance, courierConfigRepositoryProvider.get());
    injectFavoriteDestinationRepository(instance, favoriteDestinationRepositoryProvider.get());
    injectSuspendNotificationController(instance, suspendNotificationControllerProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectAuthorizationErrorHandler(instance, authorizationErrorHandlerProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  /**
   * Writes the fragment's navigation start delegate field; no null check, so a null argument is
   * stored as given.
   */
  public static void injectNavigationStartDelegate(TripFragment instance,
      NavigationStartDelegate navigationStartDelegate) {
    instance.navigationStartDelegate = navigationStartDelegate;
  }

  /**
   * Assigns the workflow manager field directly, without going through a provider.
   */
  public static void injectWorkflowManager(TripFragment instance, WorkflowManager workflowManager) {
    instance.workflowManager = workflowManager;
  }

  /**
   * Stores the given navigation engine on the fragment.
   */
  public static void injectNavigationEngine(TripFragment instance, NavigationEngine navigationEngine) {
    instance.navigationEngine = navigationEngine;
  }

  /**
   * Assigns the navigation state provider field.
   */
  public static void injectNavigationStateProvider(TripFragment instance,
      NavigationStateProvider navigationStateProvider) {
    instance.navigationStateProvider = navigationStateProvider;
  }

  /**
   * Sets the fragment's Executor to whichever binding was supplied; no thread policy is imposed
   * here.
   */
  public static void injectExecutor(TripFragment instance, Executor executor) {
    instance.executor = executor;
  }

  /**
   * Stores the connection info provider on the fragment.
   */
  public static void injectInternetConnectionInfoProvider(TripFragment instance,
      InternetConnectionInfoProvider internetConnectionInfoProvider) {
    instance.internetConnectionInfoProvider = internetConnectionInfoProvider;
  }

  /**
   * Writes the courier repository field.
   */
  public static void injectCourierRepository(TripFragment instance,
      CourierRepository courierRepository) {
    instance.courierRepository = courierRepository;
  }

  /**
   * Assigns the configuration object field.
   */
  public static void injectPellatiaConfig(TripFragment instance, PellatiaConfig pellatiaConfig) {
    instance.pellatiaConfig = pellatiaConfig;
  }

  /**
   * Stores the authentication controller on the fragment.
   */
  public static void injectAuthenticationController(TripFragment instance,
      AuthenticationController authenticationController) {
    instance.authenticationController = authenticationController;
  }

  /**
   * Writes the deposition warrant URL provider field.
   */
  public static void injectDepositionWarrantUrlProvider(TripFragment instance,
      DepositionWarrantUrlProvider depositionWarrantUrlProvider) {
    instance.depositionWarrantUrlProvider = depositionWarrantUrlProvider;
  }

  /**
   * Assigns the courier config repository field.
   */
  public static void injectCourierConfigRepository(TripFragment instance,
      CourierConfigRepository courierConfigRepository) {
    instance.courierConfigRepository = courierConfigRepository;
  }

  /**
   * Stores the favorite destination repository on the fragment.
   */
  public static void injectFavoriteDestinationRepository(TripFragment instance,
      FavoriteDestinationRepository favoriteDestinationRepository) {
    instance.favoriteDestinationRepository = favoriteDestinationRepository;
  }

  /**
   * Writes the suspend notification controller field, the same type the suspend notification
   * dialog builder takes.
   */
  public static void injectSuspendNotificationController(TripFragment instance,
      SuspendNotificationController suspendNotificationController) {
    instance.suspendNotificationController = suspendNotificationController;
  }

  /**
   * Assigns the OkHttp client field.
   */
  public static void injectOkHttpClient(TripFragment instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  /**
   * Stores the authorization error handler on the fragment.
   */
  public static void injectAuthorizationErrorHandler(TripFragment instance,
      AuthorizationErrorHandler authorizationErrorHandler) {
    instance.authorizationErrorHandler = authorizationErrorHandler;
  }

  /**
   * Writes the location repository field; this is the last of the sixteen assignments made by
   * injectMembers.
   */
  public static void injectLocationRepository(TripFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
