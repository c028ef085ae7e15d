/*
 * Factory for the MessageProvider that calls MessageModule.providerMessageProvider with the
 * config, HTTP client, Gson and query parameter source. The four Providers are stored at
 * construction and read only when get() runs, in the order config, client, Gson, query parameters.
 * The static providerMessageProvider lets a caller pass the values directly. Either path rejects a
 * null result from the module.
 */
package net.ixdavel.pellatia.message;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.message.provider.MessageProvider;
import net.ixdavel.pellatia.message.provider.RetrofitMessageProvider;

import okhttp3.OkHttpClient;

public final class MessageModule_ProviderMessageProviderFactory implements Factory<MessageProvider> {
  private final MessageModule module;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * This field holds a Provider, not the QueryParameterProvider itself. get() unwraps it before
   * the value reaches the module.
   */
  private final Provider<RetrofitMessageProvider.QueryParameterProvider> queryParameterProvider;

  public MessageModule_ProviderMessageProviderFactory(
      MessageModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<RetrofitMessageProvider.QueryParameterProvider> queryParameterProvider) {
    this.module = module;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.queryParameterProvider = queryParameterProvider;
  }

  @Override
  public MessageProvider get() {
    // Each call builds a new Retrofit instance and a new MessageProvider through the module,
    // because nothing is cached here.
    return providerMessageProvider(module, pellatiaConfigProvider.get(), okHttpClientProvider.get(), gsonProvider.get(), queryParameterProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same arguments.
   */
  public static MessageModule_ProviderMessageProviderFactory create(
      MessageModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<RetrofitMessageProvider.QueryParameterProvider> queryParameterProvider) {
    return new MessageModule_ProviderMessageProviderFactory(module, pellatiaConfigProvider, okHttpClientProvider, gsonProvider, queryParameterProvider);
  }

  public static MessageProvider providerMessageProvider(
      MessageModule instance,
      PellatiaConfig pellatiaConfig,
      OkHttpClient okHttpClient,
      Gson gson,
      RetrofitMessageProvider.QueryParameterProvider queryParameterProvider) {
    // A null from the module method surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providerMessageProvider(pellatiaConfig, okHttpClient, gson, queryParameterProvider));
  }
}
