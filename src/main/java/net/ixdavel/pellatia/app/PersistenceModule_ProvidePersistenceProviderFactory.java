/*
 * Wraps PersistenceModule.providePersistenceProvider as a Factory: each get resolves a Context
 * from its provider, passes it to the module method and rejects a null result. The singleton scope
 * on the module method is applied outside this class.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;

public final class PersistenceModule_ProvidePersistenceProviderFactory implements Factory<PersistenceProvider> {
  private final PersistenceModule module;

  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvidePersistenceProviderFactory(PersistenceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistenceProvider get() {
    // The Context is fetched anew on every get, so it always comes from the current binding rather
    // than a stored copy.
    return providePersistenceProvider(module, contextProvider.get());
  }

  public static PersistenceModule_ProvidePersistenceProviderFactory create(PersistenceModule module,
      Provider<Context> contextProvider) {
    return new PersistenceModule_ProvidePersistenceProviderFactory(module, contextProvider);
  }

  public static PersistenceProvider providePersistenceProvider(PersistenceModule module,
      Context context) {
    // A null result from the module throws a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(module.providePersistenceProvider(context));
  }
}
