/*
 * Dagger factory for the HttpClientBuilderProvider. get() resolves the metadata, logging,
 * authenticator and timeout dependencies and passes them to provideClientProvider. That method
 * wraps them in a GMClientBuilderBuilderProvider with the 20-second timeout. The factory creates a
 * new provider on each get() and keeps no cache.
 */
package net.ixdavel.pellatia.app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.network.token.AccessTokenAuthenticator;
import net.ixdavel.pellatia.app.MetaDataInterceptor;
import net.ixdavel.pellatia.core.communication.HttpClientBuilderProvider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideClientProviderFactory implements Factory<HttpClientBuilderProvider> {
  private final NetworkModule module;

  private final Provider<MetaDataInterceptor> metaDataInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  /**
   * A plain Provider<Interceptor>, so the caller of create must pass the one for the
   * "TimeoutInterceptor" binding, or a different interceptor ends up in every client.
   */
  private final Provider<Interceptor> timeoutInterceptorProvider;

  /**
   * Stores providers only; nothing is resolved until get().
   */
  public NetworkModule_ProvideClientProviderFactory(NetworkModule module,
      Provider<MetaDataInterceptor> metaDataInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<Interceptor> timeoutInterceptorProvider) {
    this.module = module;
    this.metaDataInterceptorProvider = metaDataInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
    this.timeoutInterceptorProvider = timeoutInterceptorProvider;
  }

  @Override
  public HttpClientBuilderProvider get() {
    // The order of the get() calls here is only argument order. The interceptor order inside the
    // clients is set by the module method: metadata, timeout, then logging.
    return provideClientProvider(module, metaDataInterceptorProvider.get(), httpLoggingInterceptorProvider.get(), accessTokenAuthenticatorProvider.get(), timeoutInterceptorProvider.get());
  }

  public static NetworkModule_ProvideClientProviderFactory create(NetworkModule module,
      Provider<MetaDataInterceptor> metaDataInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider,
      Provider<Interceptor> timeoutInterceptorProvider) {
    return new NetworkModule_ProvideClientProviderFactory(module, metaDataInterceptorProvider, httpLoggingInterceptorProvider, accessTokenAuthenticatorProvider, timeoutInterceptorProvider);
  }

  /**
   * The result is null-checked, throwing NullPointerException if the module method returns null.
   */
  public static HttpClientBuilderProvider provideClientProvider(NetworkModule instance,
      MetaDataInterceptor metaDataInterceptor, HttpLoggingInterceptor httpLoggingInterceptor,
      AccessTokenAuthenticator accessTokenAuthenticator, Interceptor timeoutInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideClientProvider(metaDataInterceptor, httpLoggingInterceptor, accessTokenAuthenticator, timeoutInterceptor));
  }
}
