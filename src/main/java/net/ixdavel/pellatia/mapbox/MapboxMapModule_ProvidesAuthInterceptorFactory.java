/*
 * Supplies a FilteringAuthTokenInterceptor by giving an AccessTokenRepository, resolved from its
 * Provider, to MapboxMapModule.providesAuthInterceptor. The type it yields matches the dependency
 * that MapboxMapModule_ProvidesOkHttpClientFactory asks for.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.network.token.AccessTokenRepository;
import net.ixdavel.pellatia.mapbox.interceptor.FilteringAuthTokenInterceptor;

public final class MapboxMapModule_ProvidesAuthInterceptorFactory
    implements Factory<FilteringAuthTokenInterceptor> {
  private final MapboxMapModule module;

  private final Provider<AccessTokenRepository> accessTokenRepositoryProvider;

  public MapboxMapModule_ProvidesAuthInterceptorFactory(
      MapboxMapModule module, Provider<AccessTokenRepository> accessTokenRepositoryProvider) {
    this.module = module;
    this.accessTokenRepositoryProvider = accessTokenRepositoryProvider;
  }

  @Override
  public FilteringAuthTokenInterceptor get() {
    // The repository is resolved on each call, so every interceptor built here gets the repository
    // instance the object graph returns at that time.
    return providesAuthInterceptor(module, accessTokenRepositoryProvider.get());
  }

  public static MapboxMapModule_ProvidesAuthInterceptorFactory create(
      MapboxMapModule module, Provider<AccessTokenRepository> accessTokenRepositoryProvider) {
    return new MapboxMapModule_ProvidesAuthInterceptorFactory(
        module, accessTokenRepositoryProvider);
  }

  public static FilteringAuthTokenInterceptor providesAuthInterceptor(
      MapboxMapModule instance, AccessTokenRepository accessTokenRepository) {
    // A null interceptor from the module stops injection here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providesAuthInterceptor(accessTokenRepository));
  }
}
