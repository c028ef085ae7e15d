/*
 * Dagger factory for the courier config client. It holds providers for PellatiaConfig, Gson and
 * OkHttpClient and, when asked, pulls one value from each and passes them to
 * CourierConfigModule.provideCourierConfigClient.
 */
package net.ixdavel.pellatia.config;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.config.comunication.CourierConfigClient;
import net.ixdavel.pellatia.core.PellatiaConfig;

import okhttp3.OkHttpClient;

public final class CourierConfigModule_ProvideCourierConfigClientFactory implements Factory<CourierConfigClient> {
  private final CourierConfigModule module;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public CourierConfigModule_ProvideCourierConfigClientFactory(CourierConfigModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Each call pulls fresh values from the providers and calls the module again, so this factory by
   * itself keeps no single client.
   */
  @Override
  public CourierConfigClient get() {
    return provideCourierConfigClient(module, pellatiaConfigProvider.get(), gsonProvider.get(), okHttpClientProvider.get());
  }

  /**
   * This static constructor stores the providers without calling them.
   */
  public static CourierConfigModule_ProvideCourierConfigClientFactory create(
      CourierConfigModule module, Provider<PellatiaConfig> pellatiaConfigProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new CourierConfigModule_ProvideCourierConfigClientFactory(module, pellatiaConfigProvider, gsonProvider, okHttpClientProvider);
  }

  /**
   * get() relies on this helper. checkNotNullFromProvides throws a NullPointerException if the
   * module method returns null, so a null client never leaves this factory.
   */
  public static CourierConfigClient provideCourierConfigClient(CourierConfigModule instance,
      PellatiaConfig pellatiaConfig, Gson gson, OkHttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideCourierConfigClient(pellatiaConfig, gson, httpClient));
  }
}
