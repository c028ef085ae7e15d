/*
 * Dagger factory for the feature-config client. Each get() resolves the three providers in order
 * and passes the results to the module. No caching happens at this level, so each get() builds a
 * new Retrofit instance and client. Single-instance use depends on the component's @Singleton
 * scoping.
 */
package net.ixdavel.pellatia.features;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.features.comunication.FeatureConfigClient;

import okhttp3.OkHttpClient;

/**
 * Factory that pulls PellatiaConfig, Gson and OkHttpClient from their providers and passes them to
 * the module method.
 */
public final class FeatureConfigModule_ProvideCourierConfigClientFactory implements Factory<FeatureConfigClient> {
  private final FeatureConfigModule module;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public FeatureConfigModule_ProvideCourierConfigClientFactory(FeatureConfigModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FeatureConfigClient get() {
    // Dependencies are fetched on every call, which can trigger construction of their own graphs.
    return provideCourierConfigClient(module, pellatiaConfigProvider.get(), gsonProvider.get(), okHttpClientProvider.get());
  }

  public static FeatureConfigModule_ProvideCourierConfigClientFactory create(FeatureConfigModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new FeatureConfigModule_ProvideCourierConfigClientFactory(module, pellatiaConfigProvider, gsonProvider, okHttpClientProvider);
  }

  /**
   * Static entry point, so the component can call the module directly without creating a factory
   * object.
   */
  public static FeatureConfigClient provideCourierConfigClient(FeatureConfigModule instance,
      PellatiaConfig pellatiaConfig, Gson gson, OkHttpClient httpClient) {
    // Throws NullPointerException if the module method returns null, because @Provides methods may
    // not return null here.
    return Preconditions.checkNotNullFromProvides(instance.provideCourierConfigClient(pellatiaConfig, gson, httpClient));
  }
}
