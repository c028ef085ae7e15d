/*
 * Dagger factory that produces the SessionRepository. It pulls a SessionClient and a
 * SessionIdGenerator from their providers and forwards them to
 * SessionModule.providePellatiaSessionController. get() keeps nothing between calls, so each call
 * asks both providers again and returns a new repository. The static create method is how a
 * component builds this factory, and the static provider method lets the module method be called
 * without a factory instance.
 */
package net.ixdavel.pellatia.routing.session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.session.SessionClient;
import net.ixdavel.multiplatform.navigation.routing.session.SessionIdGenerator;
import net.ixdavel.multiplatform.navigation.routing.session.SessionRepository;

public final class SessionModule_ProvidePellatiaSessionControllerFactory implements Factory<SessionRepository> {
  private final SessionModule module;

  private final Provider<SessionClient> sessionClientProvider;

  private final Provider<SessionIdGenerator> sessionIdGeneratorProvider;

  public SessionModule_ProvidePellatiaSessionControllerFactory(SessionModule module,
      Provider<SessionClient> sessionClientProvider,
      Provider<SessionIdGenerator> sessionIdGeneratorProvider) {
    this.module = module;
    this.sessionClientProvider = sessionClientProvider;
    this.sessionIdGeneratorProvider = sessionIdGeneratorProvider;
  }

  @Override
  public SessionRepository get() {
    // The client provider is asked before the id generator provider, following the order of the
    // module method's parameters.
    return providePellatiaSessionController(module, sessionClientProvider.get(), sessionIdGeneratorProvider.get());
  }

  public static SessionModule_ProvidePellatiaSessionControllerFactory create(SessionModule module,
      Provider<SessionClient> sessionClientProvider,
      Provider<SessionIdGenerator> sessionIdGeneratorProvider) {
    return new SessionModule_ProvidePellatiaSessionControllerFactory(module, sessionClientProvider, sessionIdGeneratorProvider);
  }

  public static SessionRepository providePellatiaSessionController(SessionModule instance,
      SessionClient sessionClient, SessionIdGenerator sessionIdGenerator) {
    // checkNotNullFromProvides throws if the module method returns null, so a null repository
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePellatiaSessionController(sessionClient, sessionIdGenerator));
  }
}
