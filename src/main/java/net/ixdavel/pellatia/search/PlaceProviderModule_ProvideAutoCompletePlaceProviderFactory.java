/*
 * Lets Dagger obtain the PlaceDataSource from PlaceProviderModule. get reads the current
 * PlaceClient and LocationRepository from their providers and calls the module method through the
 * static helper, which throws if the method returns null. Nothing is cached here, so reuse under
 * @Singleton depends on scoping applied outside this class.
 */
package net.ixdavel.pellatia.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.android.base.infrastructure.PlaceDataSource;
import net.ixdavel.pellatia.search.provider.bff.infrastructure.PlaceClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaceProviderModule_ProvideAutoCompletePlaceProviderFactory implements Factory<PlaceDataSource> {
  private final PlaceProviderModule module;

  private final Provider<PlaceClient> placeClientProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public PlaceProviderModule_ProvideAutoCompletePlaceProviderFactory(PlaceProviderModule module,
      Provider<PlaceClient> placeClientProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.placeClientProvider = placeClientProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public PlaceDataSource get() {
    // Both providers are read on every call. With the PlaceClient binding scoped @Singleton, that
    // provider hands back the same client each time.
    return provideAutoCompletePlaceProvider(module, placeClientProvider.get(), locationRepositoryProvider.get());
  }

  public static PlaceProviderModule_ProvideAutoCompletePlaceProviderFactory create(
      PlaceProviderModule module, Provider<PlaceClient> placeClientProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new PlaceProviderModule_ProvideAutoCompletePlaceProviderFactory(module, placeClientProvider, locationRepositoryProvider);
  }

  // Public and static, so code holding plain values rather than providers can run the module
  // method with the same null check.
  public static PlaceDataSource provideAutoCompletePlaceProvider(PlaceProviderModule instance,
      PlaceClient placeClient, LocationRepository locationRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideAutoCompletePlaceProvider(placeClient, locationRepository));
  }
}
