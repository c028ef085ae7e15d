/*
 * Dagger factory that produces the SessionClient by calling SessionModule.provideSessionClient. It
 * holds four providers, one each for the RoutingExecutor, the SessionConfig, the OkHttpClient and
 * the Gson. On each get() it asks every provider in turn and passes the results to the module. The
 * factory caches nothing itself, so a single instance depends on scoping applied outside it. The
 * static create method builds the factory, and the static provider method runs the module call
 * directly and rejects a null result.
 */
package net.ixdavel.pellatia.routing.session;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.session.SessionClient;
import net.ixdavel.pellatia.routing.concurrent.RoutingExecutor;

import okhttp3.OkHttpClient;

public final class SessionModule_ProvideSessionClientFactory implements Factory<SessionClient> {
  private final SessionModule module;

  private final Provider<RoutingExecutor> executorProvider;

  private final Provider<SessionConfig> sessionConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public SessionModule_ProvideSessionClientFactory(SessionModule module,
      Provider<RoutingExecutor> executorProvider, Provider<SessionConfig> sessionConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.sessionConfigProvider = sessionConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SessionClient get() {
    // The provider calls follow the module's parameter order: executor, config, OkHttp client,
    // then Gson. A mismatch would be a compile error only where the types differ.
    return provideSessionClient(module, executorProvider.get(), sessionConfigProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static SessionModule_ProvideSessionClientFactory create(SessionModule module,
      Provider<RoutingExecutor> executorProvider, Provider<SessionConfig> sessionConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new SessionModule_ProvideSessionClientFactory(module, executorProvider, sessionConfigProvider, okHttpClientProvider, gsonProvider);
  }

  public static SessionClient provideSessionClient(SessionModule instance,
      RoutingExecutor executor, SessionConfig config, OkHttpClient okHttpClient, Gson gson) {
    // A null client from the module fails here, at the point of injection, and not later at first
    // use.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionClient(executor, config, okHttpClient, gson));
  }
}
