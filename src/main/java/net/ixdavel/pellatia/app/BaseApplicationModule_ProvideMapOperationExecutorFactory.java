/*
 * Supplies the java.util.concurrent.Executor returned by the module's provideMapOperationExecutor.
 * With no dependencies, get() only calls the module and null-checks the result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class BaseApplicationModule_ProvideMapOperationExecutorFactory implements Factory<Executor> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideMapOperationExecutorFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideMapOperationExecutor(module);
  }

  public static BaseApplicationModule_ProvideMapOperationExecutorFactory create(
      BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideMapOperationExecutorFactory(module);
  }

  /**
   * Throws NullPointerException on a null result. Each call asks the module again rather than
   * reusing an earlier executor.
   */
  public static Executor provideMapOperationExecutor(BaseApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapOperationExecutor());
  }
}
