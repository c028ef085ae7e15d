/*
 * Adapts provideBeaconHybridSignalGrowlProvider to Dagger's Factory interface. It keeps the module
 * and one Provider per dependency, and get() resolves all of them and passes them to the module
 * method through a static helper that rejects a null result.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;

public final class BeaconLocationModule_ProvideBeaconHybridSignalGrowlProviderFactory implements Factory<GrowlBeaconInfoHandler> {
  private final BeaconLocationModule module;

  private final Provider<GrowlRepository> growlRepositoryProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public BeaconLocationModule_ProvideBeaconHybridSignalGrowlProviderFactory(
      BeaconLocationModule module, Provider<GrowlRepository> growlRepositoryProvider,
      Provider<TimeProvider> timeProvider, Provider<ContextProvider> contextProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.growlRepositoryProvider = growlRepositoryProvider;
    this.timeProvider = timeProvider;
    this.contextProvider = contextProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public GrowlBeaconInfoHandler get() {
    return provideBeaconHybridSignalGrowlProvider(module, growlRepositoryProvider.get(), timeProvider.get(), contextProvider.get(), locationRepositoryProvider.get());
  }

  /**
   * Only stores the module and providers; no dependency is resolved until get() is called.
   */
  public static BeaconLocationModule_ProvideBeaconHybridSignalGrowlProviderFactory create(
      BeaconLocationModule module, Provider<GrowlRepository> growlRepositoryProvider,
      Provider<TimeProvider> timeProvider, Provider<ContextProvider> contextProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new BeaconLocationModule_ProvideBeaconHybridSignalGrowlProviderFactory(module, growlRepositoryProvider, timeProvider, contextProvider, locationRepositoryProvider);
  }

  public static GrowlBeaconInfoHandler provideBeaconHybridSignalGrowlProvider(
      BeaconLocationModule instance, GrowlRepository growlRepository, TimeProvider timeProvider,
      ContextProvider contextProvider, LocationRepository locationRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideBeaconHybridSignalGrowlProvider(growlRepository, timeProvider, contextProvider, locationRepository));
  }
}
