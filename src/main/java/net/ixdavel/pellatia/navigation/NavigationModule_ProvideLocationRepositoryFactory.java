/*
 * Dagger factory for the LocationRepository that NavigationModule.provideLocationRepository
 * derives from the navigation SDK. Each get resolves the SDK provider and calls the module again,
 * with no caching here. A null repository throws NullPointerException via
 * checkNotNullFromProvides.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;

public final class NavigationModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
  private final NavigationModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public NavigationModule_ProvideLocationRepositoryFactory(NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public LocationRepository get() {
    return provideLocationRepository(module, navigationSdkProvider.get());
  }

  public static NavigationModule_ProvideLocationRepositoryFactory create(NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new NavigationModule_ProvideLocationRepositoryFactory(module, navigationSdkProvider);
  }

  /**
   * Static variant for callers that already hold the SDK. It keeps the same null check.
   */
  public static LocationRepository provideLocationRepository(NavigationModule instance,
      NavigationSdk navigationSdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRepository(navigationSdk));
  }
}
