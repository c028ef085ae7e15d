/*
 * Dagger factory for the unnamed OkHttpClient. get() resolves the builder provider and hands it to
 * provideAccessTokenHttpClient, whose result is null-checked. Nothing is cached here, so each
 * get() builds a new client.
 */
package net.ixdavel.pellatia.app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.communication.HttpClientBuilderProvider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAccessTokenHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Resolved on each get(), not at construction.
   */
  private final Provider<HttpClientBuilderProvider> httpClientBuilderProvider;

  public NetworkModule_ProvideAccessTokenHttpClientFactory(NetworkModule module,
      Provider<HttpClientBuilderProvider> httpClientBuilderProvider) {
    this.module = module;
    this.httpClientBuilderProvider = httpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideAccessTokenHttpClient(module, httpClientBuilderProvider.get());
  }

  public static NetworkModule_ProvideAccessTokenHttpClientFactory create(NetworkModule module,
      Provider<HttpClientBuilderProvider> httpClientBuilderProvider) {
    return new NetworkModule_ProvideAccessTokenHttpClientFactory(module, httpClientBuilderProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null, rather than passing null on.
   */
  public static OkHttpClient provideAccessTokenHttpClient(NetworkModule instance,
      HttpClientBuilderProvider httpClientBuilderProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccessTokenHttpClient(httpClientBuilderProvider));
  }
}
