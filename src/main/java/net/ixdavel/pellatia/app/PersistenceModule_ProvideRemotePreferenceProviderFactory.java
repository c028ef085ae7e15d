/*
 * Supplies a RemotePreferenceProvider to Dagger. It takes an AndroidPreference, an
 * OnlineFileLoader, an Executor and a Context from their providers and passes them to
 * PersistenceModule.provideRemotePreferenceProvider. get() resolves the dependencies again on
 * every call. The static provideRemotePreferenceProvider does the delegation and the null check,
 * so wiring code can call it with values it already has.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.media.OnlineFileLoader;
import net.ixdavel.pellatia.android.base.persistence.AndroidPreference;
import net.ixdavel.pellatia.android.base.persistence.RemotePreferenceProvider;

public final class PersistenceModule_ProvideRemotePreferenceProviderFactory implements Factory<RemotePreferenceProvider> {
  /**
   * Module instance whose provideRemotePreferenceProvider builds the result; the factory adds no
   * logic of its own.
   */
  private final PersistenceModule module;

  private final Provider<AndroidPreference> androidPreferenceProvider;

  private final Provider<OnlineFileLoader> onlineFileLoaderProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvideRemotePreferenceProviderFactory(PersistenceModule module,
      Provider<AndroidPreference> androidPreferenceProvider,
      Provider<OnlineFileLoader> onlineFileLoaderProvider, Provider<Executor> executorProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.androidPreferenceProvider = androidPreferenceProvider;
    this.onlineFileLoaderProvider = onlineFileLoaderProvider;
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Calls get() on all four providers on every invocation, in the order of the module method's
   * parameters, so any caching depends on how those providers are scoped.
   */
  @Override
  public RemotePreferenceProvider get() {
    return provideRemotePreferenceProvider(module, androidPreferenceProvider.get(), onlineFileLoaderProvider.get(), executorProvider.get(), contextProvider.get());
  }

  public static PersistenceModule_ProvideRemotePreferenceProviderFactory create(
      PersistenceModule module, Provider<AndroidPreference> androidPreferenceProvider,
      Provider<OnlineFileLoader> onlineFileLoaderProvider, Provider<Executor> executorProvider,
      Provider<Context> contextProvider) {
    return new PersistenceModule_ProvideRemotePreferenceProviderFactory(module, androidPreferenceProvider, onlineFileLoaderProvider, executorProvider, contextProvider);
  }

  public static RemotePreferenceProvider provideRemotePreferenceProvider(PersistenceModule module,
      AndroidPreference androidPreference, OnlineFileLoader onlineFileLoader, Executor executor,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(module.provideRemotePreferenceProvider(androidPreference, onlineFileLoader, executor, context));
  }
}
