/*
 * Provides a RoutableNavigationCountTracker by handing a DestinationRepository to
 * BaseMapActivityModule.provideNavigationTracker. The repository provider is stored at
 * construction and resolved on each get(), then passed to the static helper, which throws a
 * NullPointerException if the module returns null.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository;
import net.ixdavel.pellatia.navigation.tracker.RoutableNavigationCountTracker;

public final class BaseMapActivityModule_ProvideNavigationTrackerFactory implements Factory<RoutableNavigationCountTracker> {
  private final BaseMapActivityModule module;

  /**
   * The only dependency the tracker receives besides the module.
   */
  private final Provider<DestinationRepository> destinationRepositoryProvider;

  public BaseMapActivityModule_ProvideNavigationTrackerFactory(BaseMapActivityModule module,
      Provider<DestinationRepository> destinationRepositoryProvider) {
    this.module = module;
    this.destinationRepositoryProvider = destinationRepositoryProvider;
  }

  @Override
  public RoutableNavigationCountTracker get() {
    // The tracker type is bound under the method name provideNavigationTracker; each call
    // re-resolves the repository and re-invokes the module.
    return provideNavigationTracker(module, destinationRepositoryProvider.get());
  }

  public static BaseMapActivityModule_ProvideNavigationTrackerFactory create(
      BaseMapActivityModule module, Provider<DestinationRepository> destinationRepositoryProvider) {
    return new BaseMapActivityModule_ProvideNavigationTrackerFactory(module, destinationRepositoryProvider);
  }

  public static RoutableNavigationCountTracker provideNavigationTracker(BaseMapActivityModule instance,
      DestinationRepository destinationRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationTracker(destinationRepository));
  }
}
