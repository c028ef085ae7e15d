/*
 * Dagger factory that produces the access-token authenticator. It pulls the config and token
 * provider from their Providers and passes them to the module method. Each get() calls that method
 * again, and checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package net.ixdavel.pellatia.app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.network.token.AccessTokenAuthenticator;
import net.ixdavel.pellatia.android.base.network.token.AccessTokenProvider;
import net.ixdavel.pellatia.core.authentication.config.AuthenticationConfig;

public final class NetworkModule_ProvideAccessTokenAuthenticatorFactory implements Factory<AccessTokenAuthenticator> {
  private final NetworkModule module;

  private final Provider<AuthenticationConfig> authenticationConfigProvider;

  private final Provider<AccessTokenProvider> accessTokenProvider;

  public NetworkModule_ProvideAccessTokenAuthenticatorFactory(NetworkModule module,
      Provider<AuthenticationConfig> authenticationConfigProvider,
      Provider<AccessTokenProvider> accessTokenProvider) {
    this.module = module;
    this.authenticationConfigProvider = authenticationConfigProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  /**
   * Both providers are read on every call rather than at construction, so their instances are
   * resolved lazily.
   */
  @Override
  public AccessTokenAuthenticator get() {
    return provideAccessTokenAuthenticator(module, authenticationConfigProvider.get(), accessTokenProvider.get());
  }

  public static NetworkModule_ProvideAccessTokenAuthenticatorFactory create(NetworkModule module,
      Provider<AuthenticationConfig> authenticationConfigProvider,
      Provider<AccessTokenProvider> accessTokenProvider) {
    return new NetworkModule_ProvideAccessTokenAuthenticatorFactory(module, authenticationConfigProvider, accessTokenProvider);
  }

  /**
   * Static entry point that can also be used directly with already-resolved arguments, bypassing
   * the Provider fields.
   */
  public static AccessTokenAuthenticator provideAccessTokenAuthenticator(NetworkModule instance,
      AuthenticationConfig authenticationConfig, AccessTokenProvider accessTokenProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccessTokenAuthenticator(authenticationConfig, accessTokenProvider));
  }
}
