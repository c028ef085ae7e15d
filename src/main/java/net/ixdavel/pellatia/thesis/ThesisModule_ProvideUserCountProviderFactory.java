/*
 * Builds a UserCountProvider on demand by fetching a PellatiaConfig, OkHttpClient and Gson from
 * their providers and passing them to ThesisModule.provideUserCountProvider. The module and
 * providers are fixed at construction, and values are requested again on every get. The static
 * method rejects a null result from the module with an exception.
 */
package net.ixdavel.pellatia.thesis;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.thesis.usercount.provider.UserCountProvider;

import okhttp3.OkHttpClient;

public final class ThesisModule_ProvideUserCountProviderFactory implements Factory<UserCountProvider> {
  private final ThesisModule module;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public ThesisModule_ProvideUserCountProviderFactory(ThesisModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserCountProvider get() {
    // No result is cached here, so each get call runs the module method again with newly fetched
    // dependencies.
    return provideUserCountProvider(module, pellatiaConfigProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static ThesisModule_ProvideUserCountProviderFactory create(ThesisModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new ThesisModule_ProvideUserCountProviderFactory(module, pellatiaConfigProvider, okHttpClientProvider, gsonProvider);
  }

  public static UserCountProvider provideUserCountProvider(ThesisModule instance,
      PellatiaConfig pellatiaConfig, OkHttpClient okHttpClient, Gson gson) {
    // A null return from the module becomes an exception at this point instead of a null
    // UserCountProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideUserCountProvider(pellatiaConfig, okHttpClient, gson));
  }
}
