/*
 * Assembles a NavigationStatisticsHandler from six graph dependencies: an Android Context, a
 * SettingEntityFactory, a LocationRepository, the NavigationSdk, a LocationProvider and a
 * FeaturesRepository. Each is held as a Provider and resolved only when get() runs. All six are
 * then passed in a fixed order to the module, whose result is null-checked. No handler is stored,
 * so each get() resolves the inputs and calls the module anew.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.app.logging.settings.SettingEntityFactory;
import net.ixdavel.pellatia.navigation.statistics.NavigationStatisticsHandler;
import net.ixdavel.pellatia.thesis.features.repository.FeaturesRepository;

public final class BaseApplicationModule_ProvideNavigationStatisticsHandlerFactory implements Factory<NavigationStatisticsHandler> {
  private final BaseApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingEntityFactory> settingEntityFactoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  /**
   * Named locationProvider but holds a Provider of LocationProvider. Keep it distinct from
   * locationRepositoryProvider, whose value is a LocationRepository.
   */
  private final Provider<LocationProvider> locationProvider;

  private final Provider<FeaturesRepository> featuresRepositoryProvider;

  /**
   * The six providers all have different types, so passing them in the wrong order is a compile
   * error rather than a silent mix-up.
   */
  public BaseApplicationModule_ProvideNavigationStatisticsHandlerFactory(BaseApplicationModule module,
      Provider<Context> contextProvider,
      Provider<SettingEntityFactory> settingEntityFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<LocationProvider> locationProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingEntityFactoryProvider = settingEntityFactoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.locationProvider = locationProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
  }

  @Override
  public NavigationStatisticsHandler get() {
    // Arguments are evaluated left to right, so the Context is resolved first and the
    // FeaturesRepository last. If any provider throws, the later ones are not called and the
    // module is never reached.
    return provideNavigationStatisticsHandler(module, contextProvider.get(), settingEntityFactoryProvider.get(), locationRepositoryProvider.get(), navigationSdkProvider.get(), locationProvider.get(), featuresRepositoryProvider.get());
  }

  public static BaseApplicationModule_ProvideNavigationStatisticsHandlerFactory create(
      BaseApplicationModule module, Provider<Context> contextProvider,
      Provider<SettingEntityFactory> settingEntityFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<LocationProvider> locationProvider,
      Provider<FeaturesRepository> featuresRepositoryProvider) {
    return new BaseApplicationModule_ProvideNavigationStatisticsHandlerFactory(module, contextProvider, settingEntityFactoryProvider, locationRepositoryProvider, navigationSdkProvider, locationProvider, featuresRepositoryProvider);
  }

  /**
   * Static form for callers that already hold all six values. Throws NullPointerException if the
   * module returns null.
   */
  public static NavigationStatisticsHandler provideNavigationStatisticsHandler(
      BaseApplicationModule instance, Context context,
      SettingEntityFactory settingEntityFactory, LocationRepository locationRepository,
      NavigationSdk navigationSdk, LocationProvider locationProvider,
      FeaturesRepository featuresRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationStatisticsHandler(context, settingEntityFactory, locationRepository, navigationSdk, locationProvider, featuresRepository));
  }
}
