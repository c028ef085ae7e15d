/*
 * Dagger factory for the OkHttpClient named BasicAuthClient. get() resolves the builder provider
 * and passes it to provideBasicAuthClient, which builds a fresh client from the access-token
 * builder on every call.
 */
package net.ixdavel.pellatia.app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.communication.HttpClientBuilderProvider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideBasicAuthClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpClientBuilderProvider> httpClientBuilderProvider;

  public NetworkModule_ProvideBasicAuthClientFactory(NetworkModule module,
      Provider<HttpClientBuilderProvider> httpClientBuilderProvider) {
    this.module = module;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
  }

  /**
   * The builder provider is resolved on each call, so a new client is built each time.
   */
  @Override
  public OkHttpClient get() {
    return provideBasicAuthClient(module, httpClientBuilderProvider.get());
  }

  public static NetworkModule_ProvideBasicAuthClientFactory create(NetworkModule module,
      Provider<HttpClientBuilderProvider> httpClientBuilderProvider) {
    return new NetworkModule_ProvideBasicAuthClientFactory(module, httpClientBuilderProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException instead of returning a null client.
   */
  public static OkHttpClient provideBasicAuthClient(NetworkModule instance,
      HttpClientBuilderProvider httpClientBuilderProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideBasicAuthClient(httpClientBuilderProvider));
  }
}
