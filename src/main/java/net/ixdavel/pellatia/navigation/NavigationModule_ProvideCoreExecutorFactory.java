/*
 * Dagger factory that yields the AndroidExecutor from NavigationModule.provideCoreExecutor. get
 * defers to the static method, so each call reaches the module again, and a null result throws
 * NullPointerException.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.core.AndroidExecutor;

public final class NavigationModule_ProvideCoreExecutorFactory implements Factory<AndroidExecutor> {
  private final NavigationModule module;

  public NavigationModule_ProvideCoreExecutorFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public AndroidExecutor get() {
    return provideCoreExecutor(module);
  }

  public static NavigationModule_ProvideCoreExecutorFactory create(NavigationModule module) {
    return new NavigationModule_ProvideCoreExecutorFactory(module);
  }

  /**
   * Static so the module method, together with its null check, can be called without a factory
   * instance.
   */
  public static AndroidExecutor provideCoreExecutor(NavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoreExecutor());
  }
}
