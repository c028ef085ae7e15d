/*
 * Dagger Factory that builds a RoutingExecutor by resolving the main-thread Executor provider and
 * passing it to NavigationEngineModule.provideCoreExecutor. Nothing is cached, so each get()
 * returns a new executor.
 */
package net.ixdavel.pellatia.routing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;

public final class NavigationEngineModule_ProvideCoreExecutorFactory implements Factory<RoutingExecutor> {
  private final NavigationEngineModule module;

  private final Provider<Executor> executorProvider;

  public NavigationEngineModule_ProvideCoreExecutorFactory(NavigationEngineModule module,
      Provider<Executor> executorProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
  }

  @Override
  public RoutingExecutor get() {
    // The executor provider is resolved on every call, before the module method runs.
    return provideCoreExecutor(module, executorProvider.get());
  }

  public static NavigationEngineModule_ProvideCoreExecutorFactory create(
      NavigationEngineModule module, Provider<Executor> executorProvider) {
    return new NavigationEngineModule_ProvideCoreExecutorFactory(module, executorProvider);
  }

  public static RoutingExecutor provideCoreExecutor(NavigationEngineModule instance,
      Executor executor) {
    // If the module method returned null, checkNotNullFromProvides would throw a
    // NullPointerException instead of letting null into the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideCoreExecutor(executor));
  }
}
