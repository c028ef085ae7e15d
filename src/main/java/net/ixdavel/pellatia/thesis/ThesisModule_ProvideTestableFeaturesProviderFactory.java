/*
 * Builds a FeaturesProvider on demand by pulling a PellatiaConfig, OkHttpClient, Gson and
 * ContextProvider from their providers and passing them to
 * ThesisModule.provideTestableFeaturesProvider. An instance keeps the module and the four
 * providers for its whole life and asks them for fresh values on each get call, so any reuse of
 * objects depends on those providers. The static provide method can also be called directly with
 * ready values and turns a null result into an exception.
 */
package net.ixdavel.pellatia.thesis;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.thesis.features.provider.FeaturesProvider;

import okhttp3.OkHttpClient;

public final class ThesisModule_ProvideTestableFeaturesProviderFactory implements Factory<FeaturesProvider> {
  private final ThesisModule module;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ContextProvider> contextProvider;

  public ThesisModule_ProvideTestableFeaturesProviderFactory(ThesisModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider, Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeaturesProvider get() {
    // Each call reads the four providers in the order config, client, Gson, context and then
    // delegates to the static method, storing nothing between calls.
    return provideTestableFeaturesProvider(module, pellatiaConfigProvider.get(), okHttpClientProvider.get(), gsonProvider.get(), contextProvider.get());
  }

  public static ThesisModule_ProvideTestableFeaturesProviderFactory create(ThesisModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider, Provider<ContextProvider> contextProvider) {
    return new ThesisModule_ProvideTestableFeaturesProviderFactory(module, pellatiaConfigProvider, okHttpClientProvider, gsonProvider, contextProvider);
  }

  public static FeaturesProvider provideTestableFeaturesProvider(ThesisModule instance,
      PellatiaConfig pellatiaConfig, OkHttpClient okHttpClient, Gson gson,
      ContextProvider contextProvider) {
    // checkNotNullFromProvides throws if the module returns null, so get never hands a null
    // FeaturesProvider to its caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTestableFeaturesProvider(pellatiaConfig, okHttpClient, gson, contextProvider));
  }
}
