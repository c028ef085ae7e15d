/*
 * Supplies a NavigationSdk by resolving a ContextProvider, a SessionClient, a RouteProvider and a
 * DestinationRepository and passing them to PellatiaApplicationModule.provideNavigationSdk. The
 * four Provider handles stay unresolved until get(). The static provideNavigationSdk makes the
 * module call plus the non-null check, so code that already holds the four objects can call it
 * directly without any Provider.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.routing.routable.DestinationRepository;
import net.ixdavel.multiplatform.navigation.routing.route.provider.RouteProvider;
import net.ixdavel.multiplatform.navigation.routing.session.SessionClient;
import net.ixdavel.pellatia.android.base.app.ContextProvider;

public final class PellatiaApplicationModule_ProvideNavigationSdkFactory implements Factory<NavigationSdk> {
  private final PellatiaApplicationModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<SessionClient> sessionClientProvider;

  /**
   * Holds a Provider of RouteProvider, not a RouteProvider itself, so routeProvider.get() is what
   * yields the routing object.
   */
  private final Provider<RouteProvider> routeProvider;

  private final Provider<DestinationRepository> destinationRepositoryProvider;

  public PellatiaApplicationModule_ProvideNavigationSdkFactory(PellatiaApplicationModule module,
      Provider<ContextProvider> contextProvider,
      Provider<SessionClient> sessionClientProvider, Provider<RouteProvider> routeProvider,
      Provider<DestinationRepository> destinationRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionClientProvider = sessionClientProvider;
    this.routeProvider = routeProvider;
    this.destinationRepositoryProvider = destinationRepositoryProvider;
  }

  @Override
  public NavigationSdk get() {
    // Arguments are evaluated left to right, so the context is resolved before the session client,
    // route provider and destination repository. The first provider that fails stops the rest.
    return provideNavigationSdk(module, contextProvider.get(), sessionClientProvider.get(), routeProvider.get(), destinationRepositoryProvider.get());
  }

  public static PellatiaApplicationModule_ProvideNavigationSdkFactory create(
      PellatiaApplicationModule module, Provider<ContextProvider> contextProvider,
      Provider<SessionClient> sessionClientProvider, Provider<RouteProvider> routeProvider,
      Provider<DestinationRepository> destinationRepositoryProvider) {
    return new PellatiaApplicationModule_ProvideNavigationSdkFactory(module, contextProvider, sessionClientProvider, routeProvider, destinationRepositoryProvider);
  }

  public static NavigationSdk provideNavigationSdk(PellatiaApplicationModule instance,
      ContextProvider contextProvider1, SessionClient sessionClient, RouteProvider routeProvider1,
      DestinationRepository destinationRepository) {
    // Throws NullPointerException when the module returns null for the SDK.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationSdk(contextProvider1, sessionClient, routeProvider1, destinationRepository));
  }
}
