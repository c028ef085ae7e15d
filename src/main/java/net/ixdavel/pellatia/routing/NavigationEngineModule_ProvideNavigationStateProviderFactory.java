/*
 * Dagger Factory for NavigationStateProvider. It resolves a RoutingExecutor and a TimeProvider,
 * then passes them with the module instance to provideNavigationStateProvider, which names the
 * executor and builds a SimpleNavigationStateProvider.
 */
package net.ixdavel.pellatia.routing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;

public final class NavigationEngineModule_ProvideNavigationStateProviderFactory implements Factory<NavigationStateProvider> {
  private final NavigationEngineModule module;

  private final Provider<RoutingExecutor> executorProvider;

  private final Provider<TimeProvider> timeProvider;

  public NavigationEngineModule_ProvideNavigationStateProviderFactory(
      NavigationEngineModule module, Provider<RoutingExecutor> executorProvider,
      Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public NavigationStateProvider get() {
    // The RoutingExecutor binding in NavigationEngineModule is unscoped, so each call receives a
    // new executor, which the module then names "NavigationStateProvider".
    return provideNavigationStateProvider(module, executorProvider.get(), timeProvider.get());
  }

  public static NavigationEngineModule_ProvideNavigationStateProviderFactory create(
      NavigationEngineModule module, Provider<RoutingExecutor> executorProvider,
      Provider<TimeProvider> timeProvider) {
    return new NavigationEngineModule_ProvideNavigationStateProviderFactory(module, executorProvider, timeProvider);
  }

  /**
   * Wraps the module call in the non-null check, so a null result fails at once with a
   * NullPointerException.
   */
  public static NavigationStateProvider provideNavigationStateProvider(
      NavigationEngineModule instance, RoutingExecutor executor, TimeProvider timeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationStateProvider(executor, timeProvider));
  }
}
