/*
 * Supplies the LoggingClient for Dagger by resolving PellatiaConfig and HttpClientBuilderProvider
 * and passing them to LoggingModule.provideLoggingClient. The static provideLoggingClient makes
 * that call and throws NullPointerException through checkNotNullFromProvides if the module returns
 * null, so get() never yields null.
 */
package net.ixdavel.pellatia.app.logging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.communication.HttpClientBuilderProvider;
import net.ixdavel.pellatia.core.logger.connector.LoggingClient;

public final class LoggingModule_ProvideLoggingClientFactory implements Factory<LoggingClient> {
  private final LoggingModule module;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  /**
   * Despite sharing its name with the HttpClientBuilderProvider type, this field holds a Provider
   * of it, and get() must be called on it to obtain the builder provider.
   */
  private final Provider<HttpClientBuilderProvider> httpClientBuilderProvider;

  public LoggingModule_ProvideLoggingClientFactory(LoggingModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<HttpClientBuilderProvider> httpClientBuilderProvider) {
    this.module = module;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
  }

  /**
   * Each call resolves fresh arguments, and no instance is cached here.
   */
  @Override
  public LoggingClient get() {
    return provideLoggingClient(module, pellatiaConfigProvider.get(), httpClientBuilderProvider.get());
  }

  public static LoggingModule_ProvideLoggingClientFactory create(LoggingModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<HttpClientBuilderProvider> httpClientBuilderProvider) {
    return new LoggingModule_ProvideLoggingClientFactory(module, pellatiaConfigProvider, httpClientBuilderProvider);
  }

  public static LoggingClient provideLoggingClient(LoggingModule module, PellatiaConfig pellatiaConfig,
      HttpClientBuilderProvider httpClientBuilderProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideLoggingClient(pellatiaConfig, httpClientBuilderProvider));
  }
}
