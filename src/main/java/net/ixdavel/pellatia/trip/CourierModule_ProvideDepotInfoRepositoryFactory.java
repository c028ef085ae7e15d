/*
 * Factory for the depot settings repository: get() resolves an Executor, the settings storage, the
 * settings provider and the courier config. It then delegates to the module, which builds a
 * StatefulDepotSettingsRepository from them in that order. Each get() builds a new repository.
 */
package net.ixdavel.pellatia.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsProvider;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsRepository;
import net.ixdavel.pellatia.courier.depot.settings.DepotSettingsStorage;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

public final class CourierModule_ProvideDepotInfoRepositoryFactory implements Factory<DepotSettingsRepository> {
  private final CourierModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<DepotSettingsStorage> depotSettingsStorageProvider;

  /**
   * Holds a Provider wrapper that yields DepotSettingsProvider instances; it is not itself a
   * DepotSettingsProvider.
   */
  private final Provider<DepotSettingsProvider> depotSettingsProvider;

  private final Provider<CourierConfig> courierConfigProvider;

  /**
   * Keeps only providers and fetches values on each get(), so a provider that returns new objects
   * gives every repository fresh dependencies.
   */
  public CourierModule_ProvideDepotInfoRepositoryFactory(CourierModule module,
      Provider<Executor> executorProvider,
      Provider<DepotSettingsStorage> depotSettingsStorageProvider,
      Provider<DepotSettingsProvider> depotSettingsProvider,
      Provider<CourierConfig> courierConfigProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.depotSettingsStorageProvider = depotSettingsStorageProvider;
    this.depotSettingsProvider = depotSettingsProvider;
    this.courierConfigProvider = courierConfigProvider;
  }

  @Override
  public DepotSettingsRepository get() {
    // Arguments are fetched left to right, the executor first and the config last.
    return provideDepotInfoRepository(module, executorProvider.get(), depotSettingsStorageProvider.get(), depotSettingsProvider.get(), courierConfigProvider.get());
  }

  public static CourierModule_ProvideDepotInfoRepositoryFactory create(CourierModule module,
      Provider<Executor> executorProvider,
      Provider<DepotSettingsStorage> depotSettingsStorageProvider,
      Provider<DepotSettingsProvider> depotSettingsProvider,
      Provider<CourierConfig> courierConfigProvider) {
    return new CourierModule_ProvideDepotInfoRepositoryFactory(module, executorProvider, depotSettingsStorageProvider, depotSettingsProvider, courierConfigProvider);
  }

  /**
   * The module method returns a new object each time, and checkNotNullFromProvides throws
   * NullPointerException if it returns null.
   */
  public static DepotSettingsRepository provideDepotInfoRepository(CourierModule instance,
      Executor executor, DepotSettingsStorage settingsStorage,
      DepotSettingsProvider settingsProvider, CourierConfig courierConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideDepotInfoRepository(executor, settingsStorage, settingsProvider, courierConfig));
  }
}
