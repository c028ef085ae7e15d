/*
 * Dagger factory that exposes the access-token authenticator as an AccessTokenRepository. get()
 * resolves the authenticator, and the module method returns that same object under the repository
 * type, null-checked.
 */
package net.ixdavel.pellatia.app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.network.token.AccessTokenAuthenticator;
import net.ixdavel.pellatia.android.base.network.token.AccessTokenRepository;

public final class NetworkModule_ProvideAccessTokenRepositoryFactory implements Factory<AccessTokenRepository> {
  private final NetworkModule module;

  /**
   * Typed as the authenticator rather than the repository, because the repository binding is
   * derived from it.
   */
  private final Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  public NetworkModule_ProvideAccessTokenRepositoryFactory(NetworkModule module,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    this.module = module;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
  }

  /**
   * Whether two get() calls yield the same object depends on what this provider returns, since the
   * factory adds no caching.
   */
  @Override
  public AccessTokenRepository get() {
    return provideAccessTokenRepository(module, accessTokenAuthenticatorProvider.get());
  }

  public static NetworkModule_ProvideAccessTokenRepositoryFactory create(NetworkModule module,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    return new NetworkModule_ProvideAccessTokenRepositoryFactory(module, accessTokenAuthenticatorProvider);
  }

  public static AccessTokenRepository provideAccessTokenRepository(NetworkModule instance,
      AccessTokenAuthenticator accessTokenAuthenticator) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccessTokenRepository(accessTokenAuthenticator));
  }
}
