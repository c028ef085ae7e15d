/*
 * Dagger factory for the OnRoutePredictor that NavigationModule.provideOnRoutePredictor obtains
 * from the navigation SDK. Each get resolves the SDK provider and calls the module again, with no
 * caching here. A null predictor throws NullPointerException.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.prediction.OnRoutePredictor;

public final class NavigationModule_ProvideOnRoutePredictorFactory implements Factory<OnRoutePredictor> {
  private final NavigationModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public NavigationModule_ProvideOnRoutePredictorFactory(NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public OnRoutePredictor get() {
    return provideOnRoutePredictor(module, navigationSdkProvider.get());
  }

  public static NavigationModule_ProvideOnRoutePredictorFactory create(NavigationModule module,
      Provider<NavigationSdk> navigationSdkProvider) {
    return new NavigationModule_ProvideOnRoutePredictorFactory(module, navigationSdkProvider);
  }

  /**
   * Usable without a factory instance when the SDK is already resolved. It keeps the same null
   * check.
   */
  public static OnRoutePredictor provideOnRoutePredictor(NavigationModule instance,
      NavigationSdk navigationSdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnRoutePredictor(navigationSdk));
  }
}
