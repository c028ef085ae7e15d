/*
 * Dagger factory that returns the module's SessionIdGenerator. It needs no dependencies beyond the
 * module instance, and a null result is rejected before the generator is handed out.
 */
package net.ixdavel.pellatia.routing.session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.multiplatform.navigation.routing.session.SessionIdGenerator;

public final class SessionModule_ProvidesSessionIdGeneratorFactory implements Factory<SessionIdGenerator> {
  private final SessionModule module;

  public SessionModule_ProvidesSessionIdGeneratorFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public SessionIdGenerator get() {
    return providesSessionIdGenerator(module);
  }

  public static SessionModule_ProvidesSessionIdGeneratorFactory create(SessionModule module) {
    return new SessionModule_ProvidesSessionIdGeneratorFactory(module);
  }

  public static SessionIdGenerator providesSessionIdGenerator(SessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesSessionIdGenerator());
  }
}
