/*
 * Builds an OnlineFileLoader through the module from a PellatiaConfig and an OkHttpClient. Both
 * dependencies are held as Providers and resolved only when get() runs, not at construction. Each
 * get() asks the module for a new result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.media.OnlineFileLoader;
import net.ixdavel.pellatia.core.PellatiaConfig;

import okhttp3.OkHttpClient;

public final class BaseApplicationModule_ProvideFileLoaderFactory implements Factory<OnlineFileLoader> {
  private final BaseApplicationModule module;

  private final Provider<PellatiaConfig> pellatiaConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public BaseApplicationModule_ProvideFileLoaderFactory(BaseApplicationModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.pellatiaConfigProvider = pellatiaConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OnlineFileLoader get() {
    // The config is fetched before the HTTP client because Java evaluates arguments left to right.
    // Both are fetched anew on every call.
    return provideFileLoader(module, pellatiaConfigProvider.get(), okHttpClientProvider.get());
  }

  public static BaseApplicationModule_ProvideFileLoaderFactory create(BaseApplicationModule module,
      Provider<PellatiaConfig> pellatiaConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new BaseApplicationModule_ProvideFileLoaderFactory(module, pellatiaConfigProvider, okHttpClientProvider);
  }

  /**
   * Usable directly with values already resolved. Throws NullPointerException if the module
   * returns null.
   */
  public static OnlineFileLoader provideFileLoader(BaseApplicationModule instance,
      PellatiaConfig pellatiaConfig, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileLoader(pellatiaConfig, okHttpClient));
  }
}
