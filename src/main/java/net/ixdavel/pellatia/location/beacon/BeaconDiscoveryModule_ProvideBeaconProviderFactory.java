/*
 * Resolves its dependencies lazily. The constructor and create only store the module and four
 * providers. All the work happens in get, which repeats the four lookups and the module call on
 * every invocation and keeps no result.
 */
package net.ixdavel.pellatia.location.beacon;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.multiplatform.beacon.info.provider.BeaconInfoProvider;
import net.ixdavel.pellatia.core.PellatiaConfig;

import okhttp3.OkHttpClient;

/**
 * Supplies the BeaconInfoProvider that BeaconDiscoveryModule builds from an executor, the
 * PellatiaConfig, an OkHttpClient and Gson.
 */
public final class BeaconDiscoveryModule_ProvideBeaconProviderFactory implements Factory<BeaconInfoProvider> {
  private final BeaconDiscoveryModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public BeaconDiscoveryModule_ProvideBeaconProviderFactory(BeaconDiscoveryModule module,
      Provider<Executor> executorProvider, Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BeaconInfoProvider get() {
    // The providers are asked in argument order: executor, config, HTTP client, then Gson. If any
    // of them throws, the module method is never reached.
    return provideBeaconProvider(module, executorProvider.get(), pellatiaConfigProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static BeaconDiscoveryModule_ProvideBeaconProviderFactory create(
      BeaconDiscoveryModule module, Provider<Executor> executorProvider,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new BeaconDiscoveryModule_ProvideBeaconProviderFactory(module, executorProvider, pellatiaConfigProvider, okHttpClientProvider, gsonProvider);
  }

  /**
   * Static entry point for callers that already hold the four objects; it bypasses the providers
   * but applies the same null check as get.
   */
  public static BeaconInfoProvider provideBeaconProvider(BeaconDiscoveryModule instance,
      Executor executor, PellatiaConfig pellatiaConfig, OkHttpClient okHttpClient, Gson gson) {
    // A null result from the module method becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideBeaconProvider(executor, pellatiaConfig, okHttpClient, gson));
  }
}
