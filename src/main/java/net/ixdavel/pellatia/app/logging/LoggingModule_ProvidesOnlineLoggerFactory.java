/*
 * Supplies the OnlineLogger for Dagger. get() resolves the LogStorage, Executor and LoggingClient
 * providers and passes them through the static providesOnlineLogger to
 * LoggingModule.providesOnlineLogger. That module method builds the logger from the executor and
 * client and sets the LogStorage as its failure listener. checkNotNullFromProvides rejects a null
 * result.
 */
package net.ixdavel.pellatia.app.logging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.logger.OnlineLogger;
import net.ixdavel.pellatia.core.logger.connector.LoggingClient;

public final class LoggingModule_ProvidesOnlineLoggerFactory implements Factory<OnlineLogger> {
  private final LoggingModule module;

  private final Provider<LogStorage> logStorageProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<LoggingClient> loggingClientProvider;

  public LoggingModule_ProvidesOnlineLoggerFactory(LoggingModule module,
      Provider<LogStorage> logStorageProvider, Provider<Executor> executorProvider,
      Provider<LoggingClient> loggingClientProvider) {
    this.module = module;
    this.logStorageProvider = logStorageProvider;
    this.executorProvider = executorProvider;
    this.loggingClientProvider = loggingClientProvider;
  }

  /**
   * Provider calls follow the module method's parameter order, with LogStorage first, which
   * differs from OnlineLogger's own constructor order of executor then client.
   */
  @Override
  public OnlineLogger get() {
    return providesOnlineLogger(module, logStorageProvider.get(), executorProvider.get(), loggingClientProvider.get());
  }

  public static LoggingModule_ProvidesOnlineLoggerFactory create(LoggingModule module,
      Provider<LogStorage> logStorageProvider, Provider<Executor> executorProvider,
      Provider<LoggingClient> loggingClientProvider) {
    return new LoggingModule_ProvidesOnlineLoggerFactory(module, logStorageProvider, executorProvider, loggingClientProvider);
  }

  public static OnlineLogger providesOnlineLogger(LoggingModule module, LogStorage logStorage,
      Executor executor, LoggingClient loggingClient) {
    return Preconditions.checkNotNullFromProvides(module.providesOnlineLogger(logStorage, executor, loggingClient));
  }
}
