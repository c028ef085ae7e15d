/*
 * Supplies a java.util.concurrent.Executor from the module. The factory keeps no instance of its
 * own, so each get() calls provideExecutor on the module again.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class BaseApplicationModule_ProvideExecutorFactory implements Factory<Executor> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideExecutorFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideExecutor(module);
  }

  public static BaseApplicationModule_ProvideExecutorFactory create(BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideExecutorFactory(module);
  }

  /**
   * Static, so callers can reach the module method without a factory instance. A null return
   * raises NullPointerException.
   */
  public static Executor provideExecutor(BaseApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideExecutor());
  }
}
