/*
 * Supplies a TimeProvider to Dagger by calling the module's provideTimeProvider method, reachable
 * either through the instance get() or through the static create and provideTimeProvider helpers.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.core.time.TimeProvider;

public final class BaseApplicationModule_ProvideTimeProviderFactory
    implements Factory<TimeProvider> {
  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideTimeProviderFactory(BaseApplicationModule module) {
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    return provideTimeProvider(module);
  }

  public static BaseApplicationModule_ProvideTimeProviderFactory create(
      BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideTimeProviderFactory(module);
  }

  public static TimeProvider provideTimeProvider(BaseApplicationModule instance) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of handing null to the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeProvider());
  }
}
