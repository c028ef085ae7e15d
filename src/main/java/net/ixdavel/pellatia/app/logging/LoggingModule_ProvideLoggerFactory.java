/*
 * Supplies the Logger array for Dagger. get() resolves the PellatiaConfig and OnlineLogger
 * providers and passes them through the static provideLogger to LoggingModule.provideLogger, which
 * throws if the module returns null.
 */
package net.ixdavel.pellatia.app.logging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.core.logger.OnlineLogger;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;

public final class LoggingModule_ProvideLoggerFactory implements Factory<Logger[]> {
  private final LoggingModule module;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<OnlineLogger> onlineLoggerProvider;

  public LoggingModule_ProvideLoggerFactory(LoggingModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<OnlineLogger> onlineLoggerProvider) {
    this.module = module;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.onlineLoggerProvider = onlineLoggerProvider;
  }

  /**
   * Both providers are resolved on each call, and this factory keeps no instance, so sharing
   * depends on scoping applied around it.
   */
  @Override
  public Logger[] get() {
    return provideLogger(module, pellatiaConfigProvider.get(), onlineLoggerProvider.get());
  }

  /**
   * Static so that wiring code can build the factory from the module and providers alone.
   */
  public static LoggingModule_ProvideLoggerFactory create(LoggingModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<OnlineLogger> onlineLoggerProvider) {
    return new LoggingModule_ProvideLoggerFactory(module, pellatiaConfigProvider, onlineLoggerProvider);
  }

  public static Logger[] provideLogger(LoggingModule module, PellatiaConfig pellatiaConfig,
      OnlineLogger onlineLogger) {
    return Preconditions.checkNotNullFromProvides(module.provideLogger(pellatiaConfig, onlineLogger));
  }
}
