/*
 * Dagger factory for the NavigationMetaDataProvider built by
 * NavigationModule.provideNavigationMetaDataProvider from the navigation SDK and a statistics
 * handler. On every call, get resolves the SDK provider first and then the statistics handler
 * provider, and passes both to the static provideNavigationMetaDataProvider. Nothing is cached
 * here, so each call reaches the module method again. A null result from the module becomes a
 * NullPointerException.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.navigation.logging.NavigationMetaDataProvider;
import net.ixdavel.pellatia.navigation.statistics.NavigationStatisticsHandler;

public final class NavigationModule_ProvideNavigationMetaDataProviderFactory implements Factory<NavigationMetaDataProvider> {
  private final NavigationModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<NavigationStatisticsHandler> navigationStatisticsHandlerProvider;

  public NavigationModule_ProvideNavigationMetaDataProviderFactory(NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<NavigationStatisticsHandler> navigationStatisticsHandlerProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
    this.navigationStatisticsHandlerProvider = navigationStatisticsHandlerProvider;
  }

  @Override
  public NavigationMetaDataProvider get() {
    // If either provider throws, the module method is never reached.
    return provideNavigationMetaDataProvider(module, navigationSdkProvider.get(), navigationStatisticsHandlerProvider.get());
  }

  public static NavigationModule_ProvideNavigationMetaDataProviderFactory create(
      NavigationModule module, Provider<NavigationSdk> navigationSdkProvider,
      Provider<NavigationStatisticsHandler> navigationStatisticsHandlerProvider) {
    return new NavigationModule_ProvideNavigationMetaDataProviderFactory(module, navigationSdkProvider, navigationStatisticsHandlerProvider);
  }

  /**
   * Takes resolved dependencies directly, so a caller holding both can skip the providers and
   * still get the null check.
   */
  public static NavigationMetaDataProvider provideNavigationMetaDataProvider(NavigationModule instance,
      NavigationSdk navigationSdk, NavigationStatisticsHandler navigationStatisticsHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationMetaDataProvider(navigationSdk, navigationStatisticsHandler));
  }
}
