/*
 * Supplies LogStorage for Dagger by forwarding to LoggingModule.providesLogStorage, which takes no
 * dependencies, and throws NullPointerException through checkNotNullFromProvides if it returns
 * null.
 */
package net.ixdavel.pellatia.app.logging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingModule_ProvidesLogStorageFactory implements Factory<LogStorage> {
  private final LoggingModule module;

  public LoggingModule_ProvidesLogStorageFactory(LoggingModule module) {
    this.module = module;
  }

  /**
   * Each call reaches the module method, which constructs a new LogStorage.
   */
  @Override
  public LogStorage get() {
    return providesLogStorage(module);
  }

  public static LoggingModule_ProvidesLogStorageFactory create(LoggingModule module) {
    return new LoggingModule_ProvidesLogStorageFactory(module);
  }

  public static LogStorage providesLogStorage(LoggingModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesLogStorage());
  }
}
