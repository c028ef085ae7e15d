/*
 * Dagger factory for the NavigationNotificationProvider built by
 * NavigationModule.provideNavigationNotificationProvider from a ContextProvider and the navigation
 * SDK. get resolves the context provider first and then the SDK on every call, and passes both to
 * the static provideNavigationNotificationProvider. Nothing is cached in this class. A null result
 * throws NullPointerException through checkNotNullFromProvides.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.navigation.notification.NavigationNotificationProvider;

public final class NavigationModule_ProvideNavigationNotificationProviderFactory implements Factory<NavigationNotificationProvider> {
  private final NavigationModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public NavigationModule_ProvideNavigationNotificationProviderFactory(NavigationModule module,
      Provider<ContextProvider> contextProvider, Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public NavigationNotificationProvider get() {
    // Argument order matches the module method: context source first, then SDK.
    return provideNavigationNotificationProvider(module, contextProvider.get(), navigationSdkProvider.get());
  }

  public static NavigationModule_ProvideNavigationNotificationProviderFactory create(
      NavigationModule module, Provider<ContextProvider> contextProvider,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new NavigationModule_ProvideNavigationNotificationProviderFactory(module, contextProvider, navigationSdkProvider);
  }

  /**
   * Static form for callers that already hold both dependencies. It keeps the same null check as
   * get.
   */
  public static NavigationNotificationProvider provideNavigationNotificationProvider(
      NavigationModule instance, ContextProvider contextProvider, NavigationSdk navigationSdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationNotificationProvider(contextProvider, navigationSdk));
  }
}
