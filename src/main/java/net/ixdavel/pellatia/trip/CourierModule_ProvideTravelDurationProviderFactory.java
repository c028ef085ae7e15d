/*
 * Factory for the travel duration provider that the ETA updater uses: get() resolves
 * NavigationSdk, and the module wraps it in an ActiveNavigationDurationProvider. The SDK is
 * fetched on every get(), so each new duration provider is bound to whatever instance the SDK
 * provider returns at that moment.
 */
package net.ixdavel.pellatia.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.courier.eta.EtaUpdater;

public final class CourierModule_ProvideTravelDurationProviderFactory implements Factory<EtaUpdater.TravelDurationProvider> {
  private final CourierModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public CourierModule_ProvideTravelDurationProviderFactory(CourierModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public EtaUpdater.TravelDurationProvider get() {
    return provideTravelDurationProvider(module, navigationSdkProvider.get());
  }

  public static CourierModule_ProvideTravelDurationProviderFactory create(CourierModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new CourierModule_ProvideTravelDurationProviderFactory(module, navigationSdkProvider);
  }

  /**
   * Static path for callers that already hold the SDK. A null from the module triggers a
   * NullPointerException through checkNotNullFromProvides.
   */
  public static EtaUpdater.TravelDurationProvider provideTravelDurationProvider(CourierModule instance,
      NavigationSdk navigationSdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideTravelDurationProvider(navigationSdk));
  }
}
