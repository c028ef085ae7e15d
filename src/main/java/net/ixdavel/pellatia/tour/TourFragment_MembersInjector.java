/*
 * Fills the dependency fields of a TourFragment from sixteen javax.inject providers, following
 * Dagger's MembersInjector contract. The providers are passed in once, through create or the
 * constructor, and kept in final fields. Each injectMembers call then asks every provider for a
 * value and writes it straight into the matching fragment field, in declaration order. The static
 * inject methods each set one field from a value already in hand, so a caller can fill a single
 * dependency without building the injector.
 */
package net.ixdavel.pellatia.tour;

import android.os.Handler;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.android.base.connection.InternetConnectionInfoProvider;
import net.ixdavel.pellatia.android.base.workflow.WorkflowManager;
import net.ixdavel.pellatia.authorization.AuthorizationErrorHandler;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.data.deposit.DepositionWarrantUrlProvider;
import net.ixdavel.pellatia.features.repo.FeatureConfigRepository;
import net.ixdavel.pellatia.navigation.NavigationStartDelegate;
import net.ixdavel.pellatia.security.AuthenticationController;
import net.ixdavel.pellatia.tour.creation.TourCreator;
import net.ixdavel.pellatia.wizard.steps.destination.repository.FavoriteDestinationRepository;

import okhttp3.OkHttpClient;

/**
 * Holds no state besides the providers, so one injector can serve any number of fragments; it
 * keeps no reference to an injected instance.
 */
public final class TourFragment_MembersInjector implements MembersInjector<TourFragment> {
  /**
   * Each field keeps the provider itself rather than a resolved value, so every injection resolves
   * again, and the provider passed in decides whether two fragments share an object.
   */
  private final Provider<NavigationStartDelegate> navigationStartDelegateProvider;

  private final Provider<WorkflowManager> workflowManagerProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<Executor> executorProvider;

  /**
   * This field shares its name with the fragment's field but holds a Provider, not the
   * InternetConnectionInfoProvider itself; get() is needed to reach the value.
   */
  private final Provider<InternetConnectionInfoProvider> internetConnectionInfoProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<AuthenticationController> authenticationControllerProvider;

  /**
   * Likewise, this holds a Provider whose get() yields the DepositionWarrantUrlProvider, despite
   * the name.
   */
  private final Provider<DepositionWarrantUrlProvider> depositionWarrantUrlProvider;

  private final Provider<FeatureConfigRepository> featureConfigRepositoryProvider;

  private final Provider<FavoriteDestinationRepository> favoriteDestinationRepositoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AuthorizationErrorHandler> authorizationErrorHandlerProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<TourCreator> tourCreatorProvider;

  /**
   * Parameters come in the same order as the fields. Every parameter has a distinct type argument,
   * so passing two of them in swapped places fails to compile rather than wiring the wrong
   * dependency.
   */
  public TourFragment_MembersInjector(
      Provider<NavigationStartDelegate> navigationStartDelegateProvider,
      Provider<WorkflowManager> workflowManagerProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<Executor> executorProvider,
      Provider<InternetConnectionInfoProvider> internetConnectionInfoProvider,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<DepositionWarrantUrlProvider> depositionWarrantUrlProvider,
      Provider<FeatureConfigRepository> featureConfigRepositoryProvider,
      Provider<FavoriteDestinationRepository> favoriteDestinationRepositoryProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthorizationErrorHandler> authorizationErrorHandlerProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Handler> handlerProvider,
      Provider<TourCreator> tourCreatorProvider) {
    // The constructor only stores the references and calls no provider, so building the injector
    // creates no dependency objects; a null provider would only fail later, when injectMembers
    // calls get() on it.
    this.navigationStartDelegateProvider = navigationStartDelegateProvider;
    this.workflowManagerProvider = workflowManagerProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.executorProvider = executorProvider;
    this.internetConnectionInfoProvider = internetConnectionInfoProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.depositionWarrantUrlProvider = depositionWarrantUrlProvider;
    this.featureConfigRepositoryProvider = featureConfigRepositoryProvider;
    this.favoriteDestinationRepositoryProvider = favoriteDestinationRepositoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.authorizationErrorHandlerProvider = authorizationErrorHandlerProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.handlerProvider = handlerProvider;
    this.tourCreatorProvider = tourCreatorProvider;
  }

  /**
   * This static factory forwards all sixteen providers by position to the constructor and returns
   * the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<TourFragment> create(
      Provider<NavigationStartDelegate> navigationStartDelegateProvider,
      Provider<WorkflowManager> workflowManagerProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<Executor> executorProvider,
      Provider<InternetConnectionInfoProvider> internetConnectionInfoProvider,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<AuthenticationController> authenticationControllerProvider,
      Provider<DepositionWarrantUrlProvider> depositionWarrantUrlProvider,
      Provider<FeatureConfigRepository> featureConfigRepositoryProvider,
      Provider<FavoriteDestinationRepository> favoriteDestinationRepositoryProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthorizationErrorHandler> authorizationErrorHandlerProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Handler> handlerProvider,
      Provider<TourCreator> tourCreatorProvider) {
    return new TourFragment_MembersInjector(
        navigationStartDelegateProvider,
        workflowManagerProvider,
        navigationSdkProvider,
        executorProvider,
        internetConnectionInfoProvider,
        tourRepositoryProvider,
        pellatiaConfigProvider,
        authenticationControllerProvider,
        depositionWarrantUrlProvider,
        featureConfigRepositoryProvider,
        favoriteDestinationRepositoryProvider,
        okHttpClientProvider,
        authorizationErrorHandlerProvider,
        locationRepositoryProvider,
        handlerProvider,
        tourCreatorProvider);
  }

  /**
   * Resolves and assigns one provider at a time, from top to bottom. If a get() call throws, the
   * fields assigned before it stay set and the ones after it keep their previous values. A null
   * instance ends in a NullPointerException. Calling it twice on the same fragment overwrites
   * every field with fresh results.
   */
  @Override
  public void injectMembers(TourFragment instance) {
    instance.navigationStartDelegate = navigationStartDelegateProvider.get();
    instance.workflowManager = workflowManagerProvider.get();
    instance.navigationSdk = navigationSdkProvider.get();
    instance.executor = executorProvider.get();
    // The right-hand side is this injector's Provider field, while the left-hand side is the
    // fragment's own field of the same name.
    instance.internetConnectionInfoProvider = internetConnectionInfoProvider.get();
    instance.tourRepository = tourRepositoryProvider.get();
    instance.pellatiaConfig = pellatiaConfigProvider.get();
    instance.authenticationController = authenticationControllerProvider.get();
    // Same naming overlap as above: the provider field is unwrapped with get() before assignment.
    instance.depositionWarrantUrlProvider = depositionWarrantUrlProvider.get();
    instance.featureConfigRepository = featureConfigRepositoryProvider.get();
    instance.favoriteDestinationRepository = favoriteDestinationRepositoryProvider.get();
    instance.okHttpClient = okHttpClientProvider.get();
    instance.authorizationErrorHandler = authorizationErrorHandlerProvider.get();
    instance.locationRepository = locationRepositoryProvider.get();
    instance.handler = handlerProvider.get();
    // This is the last of sixteen assignments. A new dependency needs a field, a constructor and
    // create parameter, a line here and a static setter, so that all of them stay consistent.
    instance.tourCreator = tourCreatorProvider.get();
  }

  /**
   * Sets the field from a value already in hand, without any provider; the value is stored as
   * given, including null.
   */
  public static void injectNavigationStartDelegate(
      TourFragment instance, NavigationStartDelegate navigationStartDelegate) {
    instance.navigationStartDelegate = navigationStartDelegate;
  }

  public static void injectWorkflowManager(
      TourFragment instance, WorkflowManager workflowManager) {
    instance.workflowManager = workflowManager;
  }

  public static void injectNavigationSdk(
      TourFragment instance, NavigationSdk navigationSdk) {
    instance.navigationSdk = navigationSdk;
  }

  /**
   * Like the other static setters, this touches only this one field and leaves every other field
   * on the instance as it was.
   */
  public static void injectExecutor(TourFragment instance, Executor executor) {
    instance.executor = executor;
  }

  public static void injectInternetConnectionInfoProvider(
      TourFragment instance,
      InternetConnectionInfoProvider internetConnectionInfoProvider) {
    instance.internetConnectionInfoProvider = internetConnectionInfoProvider;
  }

  public static void injectTourRepository(
      TourFragment instance, TourRepository tourRepository) {
    instance.tourRepository = tourRepository;
  }

  public static void injectPellatiaConfig(
      TourFragment instance, PellatiaConfig pellatiaConfig) {
    instance.pellatiaConfig = pellatiaConfig;
  }

  public static void injectAuthenticationController(
      TourFragment instance, AuthenticationController authenticationController) {
    instance.authenticationController = authenticationController;
  }

  public static void injectDepositionWarrantUrlProvider(
      TourFragment instance, DepositionWarrantUrlProvider depositionWarrantUrlProvider) {
    instance.depositionWarrantUrlProvider = depositionWarrantUrlProvider;
  }

  public static void injectFeatureConfigRepository(
      TourFragment instance, FeatureConfigRepository featureConfigRepository) {
    instance.featureConfigRepository = featureConfigRepository;
  }

  public static void injectFavoriteDestinationRepository(
      TourFragment instance,
      FavoriteDestinationRepository favoriteDestinationRepository) {
    instance.favoriteDestinationRepository = favoriteDestinationRepository;
  }

  public static void injectOkHttpClient(
      TourFragment instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectAuthorizationErrorHandler(
      TourFragment instance,
      AuthorizationErrorHandler authorizationErrorHandler) {
    instance.authorizationErrorHandler = authorizationErrorHandler;
  }

  public static void injectLocationRepository(
      TourFragment instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  /**
   * The Handler is stored as given; nothing here decides which thread's looper it is bound to.
   */
  public static void injectHandler(TourFragment instance, Handler handler) {
    instance.handler = handler;
  }

  /**
   * Mirrors the final assignment in injectMembers, for callers that supply the TourCreator
   * directly.
   */
  public static void injectTourCreator(
      TourFragment instance, TourCreator tourCreator) {
    instance.tourCreator = tourCreator;
  }
}
