/*
 * Dagger factory that builds an IdleBehaviorHandler from IdleWatcherModule. get resolves the
 * context, navigation SDK and IdleWatcher providers on each call and passes them to the static
 * provideIdleBehaviorManager. That method calls the module method and rejects a null result
 * through Preconditions.checkNotNullFromProvides.
 */
package net.ixdavel.pellatia.navigation.idle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.app.ContextProvider;

public final class IdleWatcherModule_ProvideIdleBehaviorManagerFactory
    implements Factory<IdleBehaviorHandler> {
  private final IdleWatcherModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<IdleWatcher> idleWatcherProvider;

  public IdleWatcherModule_ProvideIdleBehaviorManagerFactory(
      IdleWatcherModule module,
      Provider<ContextProvider> contextProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<IdleWatcher> idleWatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.idleWatcherProvider = idleWatcherProvider;
  }

  @Override
  public IdleBehaviorHandler get() {
    return provideIdleBehaviorManager(module, contextProvider.get(), navigationSdkProvider.get(), idleWatcherProvider.get());
  }

  /**
   * Only stores the module and providers; nothing is resolved until get is called.
   */
  public static IdleWatcherModule_ProvideIdleBehaviorManagerFactory create(
      IdleWatcherModule module,
      Provider<ContextProvider> contextProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<IdleWatcher> idleWatcherProvider) {
    return new IdleWatcherModule_ProvideIdleBehaviorManagerFactory(module, contextProvider, navigationSdkProvider, idleWatcherProvider);
  }

  /**
   * Usable without a factory instance. checkNotNullFromProvides throws if the module method
   * returns null, so a caller receives a handler or an exception.
   */
  public static IdleBehaviorHandler provideIdleBehaviorManager(IdleWatcherModule instance,
      ContextProvider contextProvider, NavigationSdk navigationSdk, IdleWatcher idleWatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideIdleBehaviorManager(contextProvider, navigationSdk, idleWatcher));
  }
}
