/*
 * Fills a StopGrowlFragment's three injectable fields (a TourRepository, a NavigationSdk and a
 * StopGrowlAdapter) from Dagger providers the injector holds. injectMembers takes one value from
 * each provider and passes it to the matching static setter, which writes directly into the
 * fragment's field. Each static setter can also be called on its own to set just that field.
 */
package net.ixdavel.pellatia.growls;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.courier.TourRepository;

public final class StopGrowlFragment_MembersInjector implements MembersInjector<StopGrowlFragment> {
  private final Provider<TourRepository> tourRepositoryProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<StopGrowlAdapter> stopGrowlAdapterProvider;

  public StopGrowlFragment_MembersInjector(Provider<TourRepository> tourRepositoryProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<StopGrowlAdapter> stopGrowlAdapterProvider) {
    this.tourRepositoryProvider = tourRepositoryProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.stopGrowlAdapterProvider = stopGrowlAdapterProvider;
  }

  /**
   * Same as calling the constructor. The providers are stored as given and are not called until
   * injectMembers runs.
   */
  public static MembersInjector<StopGrowlFragment> create(
      Provider<TourRepository> tourRepositoryProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<StopGrowlAdapter> stopGrowlAdapterProvider) {
    return new StopGrowlFragment_MembersInjector(tourRepositoryProvider, navigationSdkProvider, stopGrowlAdapterProvider);
  }

  @Override
  public void injectMembers(StopGrowlFragment instance) {
    // get() is called on each provider every time a fragment is injected, not once at
    // construction. Each write replaces whatever the field held before.
    injectTourRepository(instance, tourRepositoryProvider.get());
    injectNavigationSdk(instance, navigationSdkProvider.get());
    injectStopGrowlAdapter(instance, stopGrowlAdapterProvider.get());
  }

  public static void injectTourRepository(StopGrowlFragment instance,
      TourRepository tourRepository) {
    instance.tourRepository = tourRepository;
  }

  public static void injectNavigationSdk(StopGrowlFragment instance,
      NavigationSdk navigationSdk) {
    instance.navigationSdk = navigationSdk;
  }

  public static void injectStopGrowlAdapter(StopGrowlFragment instance,
      StopGrowlAdapter stopGrowlAdapter) {
    instance.stopGrowlAdapter = stopGrowlAdapter;
  }
}
