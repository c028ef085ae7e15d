/*
 * Dagger factory for the Ktor HttpClient returned by NavigationModule.provideHttpClient, which
 * receives the routing configuration and an OkHttpClient. On each call, get resolves both
 * providers, routing config first, and passes them to the static provideHttpClient. Nothing is
 * cached here, so every call reaches the module method again. A null client from the module throws
 * NullPointerException.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.route.provider.RoutingConfig;

import okhttp3.OkHttpClient;

public final class NavigationModule_ProvideHttpClientFactory implements Factory<HttpClient> {
  private final NavigationModule module;

  private final Provider<RoutingConfig> routingConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NavigationModule_ProvideHttpClientFactory(NavigationModule module,
      Provider<RoutingConfig> routingConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.routingConfigProvider = routingConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public HttpClient get() {
    // Both dependencies are fetched before the module runs, so a failing provider stops creation
    // before any client is built.
    return provideHttpClient(module, routingConfigProvider.get(), okHttpClientProvider.get());
  }

  public static NavigationModule_ProvideHttpClientFactory create(NavigationModule module,
      Provider<RoutingConfig> routingConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NavigationModule_ProvideHttpClientFactory(module, routingConfigProvider, okHttpClientProvider);
  }

  public static HttpClient provideHttpClient(NavigationModule instance,
      RoutingConfig routingConfig, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(routingConfig, okHttpClient));
  }
}
