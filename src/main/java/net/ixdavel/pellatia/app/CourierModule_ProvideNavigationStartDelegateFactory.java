/*
 * Assembles a NavigationStartDelegate from five collaborators: a ContextProvider, an
 * AccountInfoRepository, the NavigationSdk, a TourRepository and a VehicleConfigProvider. The
 * factory keeps one provider per collaborator. get() resolves all five and passes them, with the
 * module, to the static provideNavigationStartDelegate. That method forwards them in the same
 * order to the module method and rejects a null result. If any provider throws, the module method
 * is never called.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.navigation.NavigationStartDelegate;
import net.ixdavel.pellatia.navigation.vehicle.VehicleConfigProvider;
import net.ixdavel.pellatia.purchase.billing.courier.AccountInfoRepository;

public final class CourierModule_ProvideNavigationStartDelegateFactory implements Factory<NavigationStartDelegate> {

  private final CourierModule module;

  /**
   * This field is a Provider of ContextProvider. Its get() returns the ContextProvider object, not
   * a Context.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<AccountInfoRepository> accountInfoRepositoryProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<TourRepository> tourRepositoryProvider;

  /**
   * Also a Provider, wrapping a VehicleConfigProvider; it is resolved like the other four on each
   * get().
   */
  private final Provider<VehicleConfigProvider> vehicleConfigProvider;

  public CourierModule_ProvideNavigationStartDelegateFactory(CourierModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<VehicleConfigProvider> vehicleConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.vehicleConfigProvider = vehicleConfigProvider;
  }

  @Override public NavigationStartDelegate get() {
    // Resolution order is context provider, account info, navigation SDK, tour repository, then
    // vehicle config. Every call repeats all five lookups.
    return provideNavigationStartDelegate(module, contextProvider.get(), accountInfoRepositoryProvider.get(), navigationSdkProvider.get(), tourRepositoryProvider.get(), vehicleConfigProvider.get());
  }

  public static CourierModule_ProvideNavigationStartDelegateFactory create(CourierModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AccountInfoRepository> accountInfoRepositoryProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<TourRepository> tourRepositoryProvider,
      Provider<VehicleConfigProvider> vehicleConfigProvider) {
    return new CourierModule_ProvideNavigationStartDelegateFactory(module, contextProvider, accountInfoRepositoryProvider, navigationSdkProvider, tourRepositoryProvider, vehicleConfigProvider);
  }

  public static NavigationStartDelegate provideNavigationStartDelegate(CourierModule instance,
      ContextProvider contextProvider, AccountInfoRepository accountInfoRepository,
      NavigationSdk navigationSdk, TourRepository tourRepository,
      VehicleConfigProvider vehicleConfigProvider) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null delegate.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationStartDelegate(contextProvider, accountInfoRepository, navigationSdk, tourRepository, vehicleConfigProvider));
  }
}
