/*
 * Dagger factory for the token provider. get() resolves five dependencies, passes them to the
 * module method and null-checks the result. Each get() builds a fresh OkHttp client and Retrofit
 * instance through that method. The timeout interceptor arrives through a plain
 * Provider<Interceptor> with no qualifier, so the caller of create must pass the provider for the
 * named timeout binding.
 */
package net.ixdavel.pellatia.app.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.network.token.AccessTokenProvider;
import net.ixdavel.pellatia.app.MetaDataInterceptor;
import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideAccessTokenProviderFactory implements Factory<AccessTokenProvider> {
  private final NetworkModule module;

  private final Provider<AuthenticationConfig> authenticationConfigProvider;

  private final Provider<MetaDataInterceptor> metaDataInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Must supply the interceptor bound as "TimeoutInterceptor"; any other Interceptor given here
   * would be attached in its place.
   */
  private final Provider<Interceptor> timeoutInterceptorProvider;

  /**
   * Providers are only stored; none is called until get().
   */
  public NetworkModule_ProvideAccessTokenProviderFactory(NetworkModule module,
      Provider<AuthenticationConfig> authenticationConfigProvider,
      Provider<MetaDataInterceptor> metaDataInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<Gson> gsonProvider,
      Provider<Interceptor> timeoutInterceptorProvider) {
    this.module = module;
    this.authenticationConfigProvider = authenticationConfigProvider;
    this.metaDataInterceptorProvider = metaDataInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.gsonProvider = gsonProvider;
    this.timeoutInterceptorProvider = timeoutInterceptorProvider;
  }

  /**
   * Argument order follows the module method's parameters: config, metadata, logging, Gson,
   * timeout.
   */
  @Override
  public AccessTokenProvider get() {
    return provideAccessTokenProvider(module, authenticationConfigProvider.get(), metaDataInterceptorProvider.get(), httpLoggingInterceptorProvider.get(), gsonProvider.get(), timeoutInterceptorProvider.get());
  }

  public static NetworkModule_ProvideAccessTokenProviderFactory create(NetworkModule module,
      Provider<AuthenticationConfig> authenticationConfigProvider,
      Provider<MetaDataInterceptor> metaDataInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<Gson> gsonProvider,
      Provider<Interceptor> timeoutInterceptorProvider) {
    return new NetworkModule_ProvideAccessTokenProviderFactory(module, authenticationConfigProvider, metaDataInterceptorProvider, httpLoggingInterceptorProvider, gsonProvider, timeoutInterceptorProvider);
  }

  /**
   * Null-checked with checkNotNullFromProvides, which throws NullPointerException on a null
   * result.
   */
  public static AccessTokenProvider provideAccessTokenProvider(NetworkModule instance,
      AuthenticationConfig authenticationConfig, MetaDataInterceptor metaDataInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor, Gson gson, Interceptor timeoutInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccessTokenProvider(authenticationConfig, metaDataInterceptor, httpLoggingInterceptor, gson, timeoutInterceptor));
  }
}
