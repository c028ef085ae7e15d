/*
 * Adapts the module's fuel station repository method to a Dagger Factory. get resolves the
 * navigation SDK provider and passes it to the static provide method, which calls the module and
 * throws if the result is null.
 */
package net.ixdavel.pellatia.fuelstation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.fuelstation.repository.FuelStationRepository;

public final class FuelStationModule_ProvideFuelStationRepositoryFactory implements Factory<FuelStationRepository> {
  private final FuelStationModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public FuelStationModule_ProvideFuelStationRepositoryFactory(FuelStationModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public FuelStationRepository get() {
    // Each call runs the module method again. No repository is kept here.
    return provideFuelStationRepository(module, navigationSdkProvider.get());
  }

  public static FuelStationModule_ProvideFuelStationRepositoryFactory create(FuelStationModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new FuelStationModule_ProvideFuelStationRepositoryFactory(module, navigationSdkProvider);
  }

  public static FuelStationRepository provideFuelStationRepository(FuelStationModule instance,
      NavigationSdk navigationSdk) {
    // checkNotNullFromProvides rejects a null return from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFuelStationRepository(navigationSdk));
  }
}
