/*
 * Builds SdkBootstrapper instances for Dagger from seven dependencies: the NavigationSdk, a
 * RouteProviderDelegate, a DestinationRepository, a RouteCache, a TourRepository and the two stop
 * validators. Each dependency comes from its own Provider, which is stored at construction and
 * resolved only when get() runs. get() forwards the resolved values to newInstance, which calls
 * the SdkBootstrapper constructor directly with no module method in between. create and
 * newInstance are static, so wiring code can build the factory or a bootstrapper without another
 * object.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.navigation.LeavingStopValidator;
import net.ixdavel.pellatia.courier.navigation.StopReachedValidator;
import net.ixdavel.pellatia.courier.navigation.route.RouteCache;
import net.ixdavel.pellatia.navigation.delegates.RouteProviderDelegate;

public final class SdkBootstrapper_Factory implements Factory<SdkBootstrapper> {
  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<RouteProviderDelegate> routeProviderDelegateProvider;

  private final Provider<DestinationRepository> destinationRepositoryProvider;

  private final Provider<RouteCache> routeCacheProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<StopReachedValidator> stopReachedValidatorProvider;

  private final Provider<LeavingStopValidator> leavingStopValidatorProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get() is
   * invoked.
   */
  public SdkBootstrapper_Factory(Provider<NavigationSdk> navigationSdkProvider,
      Provider<RouteProviderDelegate> routeProviderDelegateProvider,
      Provider<DestinationRepository> destinationRepositoryProvider,
      Provider<RouteCache> routeCacheProvider, Provider<TourRepository> tourRepositoryProvider,
      Provider<StopReachedValidator> stopReachedValidatorProvider,
      Provider<LeavingStopValidator> leavingStopValidatorProvider) {
    this.navigationSdkProvider = navigationSdkProvider;
    this.routeProviderDelegateProvider = routeProviderDelegateProvider;
    this.destinationRepositoryProvider = destinationRepositoryProvider;
    this.routeCacheProvider = routeCacheProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.stopReachedValidatorProvider = stopReachedValidatorProvider;
    this.leavingStopValidatorProvider = leavingStopValidatorProvider;
  }

  /**
   * Resolves all seven providers and builds a new SdkBootstrapper on every call, so sharing one
   * instance depends on wrapping this factory in a scoped provider.
   */
  @Override
  public SdkBootstrapper get() {
    return newInstance(navigationSdkProvider.get(), routeProviderDelegateProvider.get(), destinationRepositoryProvider.get(), routeCacheProvider.get(), tourRepositoryProvider.get(), stopReachedValidatorProvider.get(), leavingStopValidatorProvider.get());
  }

  public static SdkBootstrapper_Factory create(Provider<NavigationSdk> navigationSdkProvider,
      Provider<RouteProviderDelegate> routeProviderDelegateProvider,
      Provider<DestinationRepository> destinationRepositoryProvider,
      Provider<RouteCache> routeCacheProvider, Provider<TourRepository> tourRepositoryProvider,
      Provider<StopReachedValidator> stopReachedValidatorProvider,
      Provider<LeavingStopValidator> leavingStopValidatorProvider) {
    return new SdkBootstrapper_Factory(navigationSdkProvider, routeProviderDelegateProvider, destinationRepositoryProvider, routeCacheProvider, tourRepositoryProvider, stopReachedValidatorProvider, leavingStopValidatorProvider);
  }

  /**
   * Argument order must match the SdkBootstrapper constructor; StopReachedValidator and
   * LeavingStopValidator are distinct types, so swapping them fails to compile instead of silently
   * mixing them up.
   */
  public static SdkBootstrapper newInstance(NavigationSdk navigationSdk,
      RouteProviderDelegate routeProviderDelegate,
      DestinationRepository destinationRepository, RouteCache routeCache,
      TourRepository tourRepository, StopReachedValidator stopReachedValidator,
      LeavingStopValidator leavingStopValidator) {
    return new SdkBootstrapper(navigationSdk, routeProviderDelegate, destinationRepository, routeCache, tourRepository, stopReachedValidator, leavingStopValidator);
  }
}
