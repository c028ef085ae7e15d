/*
 * Supplies LoggingConfig for Dagger by delegating to LoggingModule.provideConfig, and rejects a
 * null result through checkNotNullFromProvides, which throws NullPointerException.
 */
package net.ixdavel.pellatia.app.logging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.core.logger.LoggingConfig;

public final class LoggingModule_ProvideConfigFactory implements Factory<LoggingConfig> {
  private final LoggingModule module;

  public LoggingModule_ProvideConfigFactory(LoggingModule module) {
    this.module = module;
  }

  /**
   * Needs no dependencies, so get() only forwards the stored module to the static provideConfig.
   */
  @Override
  public LoggingConfig get() {
    return provideConfig(module);
  }

  public static LoggingModule_ProvideConfigFactory create(LoggingModule module) {
    return new LoggingModule_ProvideConfigFactory(module);
  }

  public static LoggingConfig provideConfig(LoggingModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideConfig());
  }
}
