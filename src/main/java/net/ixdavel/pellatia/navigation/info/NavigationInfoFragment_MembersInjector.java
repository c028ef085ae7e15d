/*
 * Assigns a NavigationInfoFragment's DestinationRepository, NavigationSdk and DistanceConverter
 * fields from Dagger providers. injectMembers resolves each provider once per call, in a fixed
 * order. It writes the results straight into the fragment's fields through the static per-field
 * methods, so those fields must be visible from this package.
 */
package net.ixdavel.pellatia.navigation.info;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;

public final class NavigationInfoFragment_MembersInjector implements MembersInjector<NavigationInfoFragment> {
  private final Provider<DestinationRepository> destinationRepositoryProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<DistanceConverter> distanceConverterProvider;

  public NavigationInfoFragment_MembersInjector(
      Provider<DestinationRepository> destinationRepositoryProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<DistanceConverter> distanceConverterProvider) {
    this.destinationRepositoryProvider = destinationRepositoryProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.distanceConverterProvider = distanceConverterProvider;
  }

  /**
   * Only keeps the providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<NavigationInfoFragment> create(
      Provider<DestinationRepository> destinationRepositoryProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<DistanceConverter> distanceConverterProvider) {
    return new NavigationInfoFragment_MembersInjector(destinationRepositoryProvider, navigationSdkProvider, distanceConverterProvider);
  }

  /**
   * Each call fetches values from the providers again, so repeated injection reassigns all three
   * fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(NavigationInfoFragment instance) {
    injectDestinationRepository(instance, destinationRepositoryProvider.get());
    injectNavigationSdk(instance, navigationSdkProvider.get());
    injectDistanceConverter(instance, distanceConverterProvider.get());
  }

  /**
   * Static per-field setters let a caller assign one dependency directly without building the
   * injector.
   */
  public static void injectDestinationRepository(NavigationInfoFragment instance,
      DestinationRepository destinationRepository) {
    instance.destinationRepository = destinationRepository;
  }

  public static void injectNavigationSdk(NavigationInfoFragment instance,
      NavigationSdk navigationSdk) {
    instance.navigationSdk = navigationSdk;
  }

  public static void injectDistanceConverter(NavigationInfoFragment instance,
      DistanceConverter distanceConverter) {
    instance.distanceConverter = distanceConverter;
  }
}
