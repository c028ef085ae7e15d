/*
 * Dagger factory for the ClosureReportClient. get() resolves the config, Gson and OkHttpClient
 * providers in that order and passes them, together with the module, to the static
 * providesFeedbackClient, which rejects a null result.
 */
package net.ixdavel.pellatia.feedback;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.core.PellatiaConfig;
import net.ixdavel.pellatia.feedback.closures.communication.ClosureReportClient;

import okhttp3.OkHttpClient;

public final class FeedbackModule_ProvidesFeedbackClientFactory
    implements Factory<ClosureReportClient> {
  private final FeedbackModule module;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the OkHttpClient that Retrofit sends requests through.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public FeedbackModule_ProvidesFeedbackClientFactory(
      FeedbackModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ClosureReportClient get() {
    // Each call runs the module's Retrofit builder again, so every get() yields a separate
    // Retrofit instance and client proxy built from the service URL the config returns at that
    // moment.
    return providesFeedbackClient(
        module, pellatiaConfigProvider.get(), gsonProvider.get(), okHttpClientProvider.get());
  }

  public static FeedbackModule_ProvidesFeedbackClientFactory create(
      FeedbackModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new FeedbackModule_ProvidesFeedbackClientFactory(
        module, pellatiaConfigProvider, gsonProvider, okHttpClientProvider);
  }

  public static ClosureReportClient providesFeedbackClient(
      FeedbackModule instance,
      PellatiaConfig pellatiaConfig,
      Gson gson,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesFeedbackClient(pellatiaConfig, gson, okHttpClient));
  }
}
