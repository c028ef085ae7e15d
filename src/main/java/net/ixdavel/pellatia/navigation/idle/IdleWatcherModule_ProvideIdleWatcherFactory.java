/*
 * Dagger factory that obtains an IdleWatcher from IdleWatcherModule. get resolves the
 * NavigationSdk provider on each call and hands it to the static provideIdleWatcher. That method
 * calls the module method and passes the result through Preconditions.checkNotNullFromProvides,
 * throwing instead of returning null.
 */
package net.ixdavel.pellatia.navigation.idle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;

public final class IdleWatcherModule_ProvideIdleWatcherFactory implements Factory<IdleWatcher> {
  private final IdleWatcherModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public IdleWatcherModule_ProvideIdleWatcherFactory(
      IdleWatcherModule module, Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public IdleWatcher get() {
    return provideIdleWatcher(module, navigationSdkProvider.get());
  }

  /**
   * Only stores the module and provider; no dependency is resolved here.
   */
  public static IdleWatcherModule_ProvideIdleWatcherFactory create(
      IdleWatcherModule module, Provider<NavigationSdk> navigationSdkProvider) {
    return new IdleWatcherModule_ProvideIdleWatcherFactory(module, navigationSdkProvider);
  }

  public static IdleWatcher provideIdleWatcher(IdleWatcherModule instance,
      NavigationSdk navigationSdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideIdleWatcher(navigationSdk));
  }
}
