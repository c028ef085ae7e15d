/*
 * Factory that hands out the speed statistics repository by pulling a NavigationSdk and an
 * AverageSpeedStatisticsStorage from their providers and passing them to
 * SpeedStatisticsModule.providesStatisticsFactory. The instance method get() and the static
 * providesStatisticsFactory both go through one null check on the module's result.
 */
package net.ixdavel.pellatia.navigation.statistics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;

public final class SpeedStatisticsModule_ProvidesStatisticsFactoryFactory implements Factory<SpeedStatisticsRepository> {
  private final SpeedStatisticsModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<AverageSpeedStatisticsStorage> averageSpeedStatisticsStorageProvider;

  public SpeedStatisticsModule_ProvidesStatisticsFactoryFactory(SpeedStatisticsModule module,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<AverageSpeedStatisticsStorage> averageSpeedStatisticsStorageProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
    this.averageSpeedStatisticsStorageProvider = averageSpeedStatisticsStorageProvider;
  }

  @Override
  public SpeedStatisticsRepository get() {
    // Each call fetches both dependencies anew and calls the module again, which creates a new
    // repository and registers its listeners again; no caching happens in this class.
    return providesStatisticsFactory(module, navigationSdkProvider.get(), averageSpeedStatisticsStorageProvider.get());
  }

  /**
   * Static construction entry point; it only stores the module and providers, and nothing is
   * resolved until get() is called.
   */
  public static SpeedStatisticsModule_ProvidesStatisticsFactoryFactory create(
      SpeedStatisticsModule module, Provider<NavigationSdk> navigationSdkProvider,
      Provider<AverageSpeedStatisticsStorage> averageSpeedStatisticsStorageProvider) {
    return new SpeedStatisticsModule_ProvidesStatisticsFactoryFactory(module, navigationSdkProvider, averageSpeedStatisticsStorageProvider);
  }

  public static SpeedStatisticsRepository providesStatisticsFactory(
      SpeedStatisticsModule instance, NavigationSdk navigationSdk,
      AverageSpeedStatisticsStorage storage) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesStatisticsFactory(navigationSdk, storage));
  }
}
