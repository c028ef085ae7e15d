/*
 * Supplies the ProbeTrailProvider by calling RouteRepositoryModule.providerProbeTrailProvider with
 * the LocationRepository. That method creates a caching trail and registers it as a location
 * listener. get() resolves the repository on each call and checks that the result is not null.
 */
package net.ixdavel.pellatia.routing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.route.provider.trail.ProbeTrailProvider;

public final class RouteRepositoryModule_ProviderProbeTrailProviderFactory implements Factory<ProbeTrailProvider> {
  private final RouteRepositoryModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public RouteRepositoryModule_ProviderProbeTrailProviderFactory(RouteRepositoryModule module,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public ProbeTrailProvider get() {
    // Each call runs the module method again, which creates a new trail and registers another
    // listener. Repeats are avoided only through the binding's singleton scope.
    return providerProbeTrailProvider(module, locationRepositoryProvider.get());
  }

  public static RouteRepositoryModule_ProviderProbeTrailProviderFactory create(
      RouteRepositoryModule module, Provider<LocationRepository> locationRepositoryProvider) {
    return new RouteRepositoryModule_ProviderProbeTrailProviderFactory(module, locationRepositoryProvider);
  }

  public static ProbeTrailProvider providerProbeTrailProvider(RouteRepositoryModule module,
      LocationRepository locationRepository) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.providerProbeTrailProvider(locationRepository));
  }
}
