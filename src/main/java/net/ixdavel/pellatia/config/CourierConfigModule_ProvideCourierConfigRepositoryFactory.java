/*
 * Dagger factory for the courier config repository. It keeps the module and five providers. Only
 * on get() does it resolve the executor, CourierConfig, storage, client and
 * AuthenticationInfoProvider, in that order, and pass them to
 * CourierConfigModule.provideCourierConfigRepository.
 */
package net.ixdavel.pellatia.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.pellatia.config.comunication.CourierConfigClient;
import net.ixdavel.pellatia.config.repo.CourierConfigRepository;
import net.ixdavel.pellatia.config.storage.CourierConfigStorage;
import net.ixdavel.pellatia.security.AuthenticationInfoProvider;
import net.ixdavel.pellatia.trip.infrastructure.CourierConfig;

public final class CourierConfigModule_ProvideCourierConfigRepositoryFactory implements Factory<CourierConfigRepository> {
  private final CourierConfigModule module;

  /**
   * Providers are only stored at construction; nothing is built until get() is called.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<CourierConfig> courierConfigProvider;

  private final Provider<CourierConfigStorage> courierConfigStorageProvider;

  private final Provider<CourierConfigClient> courierConfigClientProvider;

  private final Provider<AuthenticationInfoProvider> authenticationInfoProvider;

  public CourierConfigModule_ProvideCourierConfigRepositoryFactory(CourierConfigModule module,
      Provider<Executor> executorProvider, Provider<CourierConfig> courierConfigProvider,
      Provider<CourierConfigStorage> courierConfigStorageProvider,
      Provider<CourierConfigClient> courierConfigClientProvider,
      Provider<AuthenticationInfoProvider> authenticationInfoProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.courierConfigProvider = courierConfigProvider;
    this.courierConfigStorageProvider = courierConfigStorageProvider;
    this.courierConfigClientProvider = courierConfigClientProvider;
    this.authenticationInfoProvider = authenticationInfoProvider;
  }

  /**
   * Nothing is cached here. Each call resolves all five providers and runs the module method
   * again, which builds a new repository and registers it with PersistenceManager once more.
   */
  @Override
  public CourierConfigRepository get() {
    return provideCourierConfigRepository(module, executorProvider.get(), courierConfigProvider.get(), courierConfigStorageProvider.get(), courierConfigClientProvider.get(), authenticationInfoProvider.get());
  }

  /**
   * This static counterpart of the constructor takes the same arguments in the same order.
   */
  public static CourierConfigModule_ProvideCourierConfigRepositoryFactory create(
      CourierConfigModule module, Provider<Executor> executorProvider,
      Provider<CourierConfig> courierConfigProvider,
      Provider<CourierConfigStorage> courierConfigStorageProvider,
      Provider<CourierConfigClient> courierConfigClientProvider,
      Provider<AuthenticationInfoProvider> authenticationInfoProvider) {
    return new CourierConfigModule_ProvideCourierConfigRepositoryFactory(module, executorProvider, courierConfigProvider, courierConfigStorageProvider, courierConfigClientProvider, authenticationInfoProvider);
  }

  /**
   * Can be called without a factory instance. It delegates to the module and, through
   * checkNotNullFromProvides, throws a NullPointerException instead of returning null.
   */
  public static CourierConfigRepository provideCourierConfigRepository(CourierConfigModule instance,
      Executor executor, CourierConfig courierConfig, CourierConfigStorage storage,
      CourierConfigClient client, AuthenticationInfoProvider authenticationInfoProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCourierConfigRepository(executor, courierConfig, storage, client, authenticationInfoProvider));
  }
}
