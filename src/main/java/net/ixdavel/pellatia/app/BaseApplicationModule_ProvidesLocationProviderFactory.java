/*
 * Builds the LocationProvider through the module's providesLocationProvider, which takes a hybrid
 * LocationProvider plus two beacon-info updaters. The factory keeps one Provider for each input.
 * get() resolves all three and passes the instances on through the static
 * providesLocationProvider, which calls the module and rejects a null result. create() and the
 * constructor take the same arguments in the same order.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.info.trigger.NavigationStartedBeaconInfoUpdater;
import net.ixdavel.multiplatform.beacon.info.trigger.OnInitialLocationBeaconInfoUpdater;
import net.ixdavel.multiplatform.core.location.LocationProvider;

public final class BaseApplicationModule_ProvidesLocationProviderFactory
    implements Factory<LocationProvider> {
  private final BaseApplicationModule module;

  private final Provider<LocationProvider> hybridProvider;

  private final Provider<OnInitialLocationBeaconInfoUpdater> onInitialLocationBeaconInfoUpdaterProvider;

  private final Provider<NavigationStartedBeaconInfoUpdater> navigationStartedBeaconInfoUpdaterProvider;

  public BaseApplicationModule_ProvidesLocationProviderFactory(
      BaseApplicationModule module,
      Provider<LocationProvider> hybridProvider,
      Provider<OnInitialLocationBeaconInfoUpdater> onInitialLocationBeaconInfoUpdaterProvider,
      Provider<NavigationStartedBeaconInfoUpdater> navigationStartedBeaconInfoUpdaterProvider) {
    this.module = module;
    this.hybridProvider = hybridProvider;
    this.onInitialLocationBeaconInfoUpdaterProvider = onInitialLocationBeaconInfoUpdaterProvider;
    this.navigationStartedBeaconInfoUpdaterProvider = navigationStartedBeaconInfoUpdaterProvider;
  }

  @Override
  public LocationProvider get() {
    // Java evaluates arguments left to right, so the hybrid provider is resolved first, then the
    // initial-location updater, then the navigation-started updater. Each get() call asks all
    // three providers again rather than reusing earlier results.
    return providesLocationProvider(module, hybridProvider.get(), onInitialLocationBeaconInfoUpdaterProvider.get(), navigationStartedBeaconInfoUpdaterProvider.get());
  }

  public static BaseApplicationModule_ProvidesLocationProviderFactory create(
      BaseApplicationModule module,
      Provider<LocationProvider> hybridProvider,
      Provider<OnInitialLocationBeaconInfoUpdater> onInitialLocationBeaconInfoUpdaterProvider,
      Provider<NavigationStartedBeaconInfoUpdater> navigationStartedBeaconInfoUpdaterProvider) {
    return new BaseApplicationModule_ProvidesLocationProviderFactory(
        module, hybridProvider, onInitialLocationBeaconInfoUpdaterProvider, navigationStartedBeaconInfoUpdaterProvider);
  }

  /**
   * Despite their Provider suffixes, the last two parameters receive already-resolved updater
   * instances, not Provider wrappers, so a caller of this static method must resolve them first.
   */
  public static LocationProvider providesLocationProvider(
      BaseApplicationModule instance,
      LocationProvider hybridProvider,
      OnInitialLocationBeaconInfoUpdater onInitialLocationBeaconInfoUpdaterProvider,
      NavigationStartedBeaconInfoUpdater navigationStartedBeaconInfoUpdaterProvider) {
    // A null LocationProvider from the module throws NullPointerException, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesLocationProvider(hybridProvider, onInitialLocationBeaconInfoUpdaterProvider, navigationStartedBeaconInfoUpdaterProvider));
  }
}
