/*
 * Lets Dagger obtain the PlaceClient from PlaceProviderModule by reading the config, Gson and
 * OkHttpClient providers and calling providePlaceClient on the module. Each get builds a new
 * Retrofit instance and a new cache. A single shared client therefore depends on @Singleton
 * scoping outside this class.
 */
package net.ixdavel.pellatia.search;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.search.provider.bff.infrastructure.PlaceClient;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaceProviderModule_ProvidePlaceClientFactory implements Factory<PlaceClient> {
  private final PlaceProviderModule module;

  private final Provider<PellatiaConfig> configProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public PlaceProviderModule_ProvidePlaceClientFactory(PlaceProviderModule module,
      Provider<PellatiaConfig> configProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PlaceClient get() {
    // Arguments are passed in the module method's order: config, then Gson, then OkHttpClient.
    return providePlaceClient(module, configProvider.get(), gsonProvider.get(), okHttpClientProvider.get());
  }

  public static PlaceProviderModule_ProvidePlaceClientFactory create(PlaceProviderModule module,
      Provider<PellatiaConfig> configProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new PlaceProviderModule_ProvidePlaceClientFactory(module, configProvider, gsonProvider, okHttpClientProvider);
  }

  // Exceptions thrown while building Retrofit pass through unchanged. Only a null return is turned
  // into a NullPointerException by checkNotNullFromProvides.
  public static PlaceClient providePlaceClient(PlaceProviderModule instance, PellatiaConfig pellatiaConfig,
      Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaceClient(pellatiaConfig, gson, okHttpClient));
  }
}
