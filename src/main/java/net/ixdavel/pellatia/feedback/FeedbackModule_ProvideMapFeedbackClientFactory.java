/*
 * Dagger factory that builds an IMapFeedbackClient from the module, a PellatiaConfig and an
 * OkHttpClient. get fetches both dependencies from their providers on every call and goes through
 * the static provide method, so this class caches nothing.
 */
package net.ixdavel.pellatia.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.feedback.map.infrastructure.IMapFeedbackClient;

import okhttp3.OkHttpClient;

public final class FeedbackModule_ProvideMapFeedbackClientFactory implements Factory<IMapFeedbackClient> {
  private final FeedbackModule module;

  private final Provider<PellatiaConfig> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public FeedbackModule_ProvideMapFeedbackClientFactory(FeedbackModule module,
      Provider<PellatiaConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public IMapFeedbackClient get() {
    // The config provider is called before the OkHttpClient provider, following argument order.
    return provideMapFeedbackClient(module, configProvider.get(), okHttpClientProvider.get());
  }

  /**
   * Static creation point that does the same as the constructor.
   */
  public static FeedbackModule_ProvideMapFeedbackClientFactory create(FeedbackModule module,
      Provider<PellatiaConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new FeedbackModule_ProvideMapFeedbackClientFactory(module, configProvider, okHttpClientProvider);
  }

  /**
   * Calls the module with the given config and client, and rejects a null result through
   * checkNotNullFromProvides, which throws instead of returning null.
   */
  public static IMapFeedbackClient provideMapFeedbackClient(FeedbackModule instance,
      PellatiaConfig config, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapFeedbackClient(config, okHttpClient));
  }
}
