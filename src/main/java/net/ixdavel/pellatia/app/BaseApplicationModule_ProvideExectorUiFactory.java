/*
 * Supplies the module's UI executor to the dependency graph, typed as the multiplatform core
 * Executor rather than java.util.concurrent.Executor. get() delegates to the static
 * provideExectorUi, which calls the module and rejects a null result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.core.Executor;

public final class BaseApplicationModule_ProvideExectorUiFactory implements Factory<Executor> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideExectorUiFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideExectorUi(module);
  }

  public static BaseApplicationModule_ProvideExectorUiFactory create(BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideExectorUiFactory(module);
  }

  /**
   * Throws NullPointerException if the module method returns null, so consumers never receive null
   * from this binding.
   */
  public static Executor provideExectorUi(BaseApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideExectorUi());
  }
}
