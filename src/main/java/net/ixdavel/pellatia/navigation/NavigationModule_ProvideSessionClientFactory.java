/*
 * Supplies a SessionClient by resolving an HttpClient from its Provider and passing it to
 * NavigationModule.provideSessionClient. Both steps repeat on every get(), with no result kept.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.session.SessionClient;

public final class NavigationModule_ProvideSessionClientFactory
    implements Factory<SessionClient> {
  private final NavigationModule module;

  private final Provider<HttpClient> httpClientProvider;

  public NavigationModule_ProvideSessionClientFactory(
      NavigationModule module, Provider<HttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public SessionClient get() {
    // Whether this HttpClient is the same one other bindings receive is decided by
    // httpClientProvider, not here.
    return provideSessionClient(module, httpClientProvider.get());
  }

  public static NavigationModule_ProvideSessionClientFactory create(
      NavigationModule module, Provider<HttpClient> httpClientProvider) {
    return new NavigationModule_ProvideSessionClientFactory(module, httpClientProvider);
  }

  public static SessionClient provideSessionClient(
      NavigationModule instance, HttpClient httpClient) {
    // A null SessionClient from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionClient(httpClient));
  }
}
