/*
 * Supplies the DepotSettingsProvider binding by resolving a CourierClient and passing it to
 * CourierClientModule.provideDepotInfoProvider. The lambda that method returns forwards each depot
 * id to that client.
 */
package net.ixdavel.pellatia.courier.communication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsProvider;

public final class CourierClientModule_ProvideDepotInfoProviderFactory implements Factory<DepotSettingsProvider> {
  private final CourierClientModule module;

  private final Provider<CourierClient> tripClientProvider;

  public CourierClientModule_ProvideDepotInfoProviderFactory(CourierClientModule module,
      Provider<CourierClient> tripClientProvider) {
    this.module = module;
    this.tripClientProvider = tripClientProvider;
  }

  @Override
  public DepotSettingsProvider get() {
    // The client is resolved once, when the provider object is built, and not at each depot
    // lookup. The returned lambda keeps that client.
    return provideDepotInfoProvider(module, tripClientProvider.get());
  }

  public static CourierClientModule_ProvideDepotInfoProviderFactory create(
      CourierClientModule module, Provider<CourierClient> tripClientProvider) {
    return new CourierClientModule_ProvideDepotInfoProviderFactory(module, tripClientProvider);
  }

  public static DepotSettingsProvider provideDepotInfoProvider(CourierClientModule instance,
      CourierClient tripClient) {
    // Rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDepotInfoProvider(tripClient));
  }
}
