/*
 * Supplies the java.util.concurrent.Executor returned by the module's provideMainThreadExecutor.
 * It has no dependencies, so get() is a null-checked call to the module.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class BaseApplicationModule_ProvideMainThreadExecutorFactory implements Factory<Executor> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideMainThreadExecutorFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideMainThreadExecutor(module);
  }

  public static BaseApplicationModule_ProvideMainThreadExecutorFactory create(
      BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideMainThreadExecutorFactory(module);
  }

  /**
   * A null executor from the module raises NullPointerException here. Nothing is cached, so every
   * call reaches the module.
   */
  public static Executor provideMainThreadExecutor(BaseApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainThreadExecutor());
  }
}
