/*
 * Supplies a ComparisonRouteLineLayer by resolving the NavigationSdk from its Provider and handing
 * it to NavigationModule.provideRouteComparisonLayer. Each get() repeats both steps and stores
 * nothing, so repeated calls run the module method again.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.navigation.comparison.ComparisonRouteLineLayer;

public final class NavigationModule_ProvideRouteComparisonLayerFactory
    implements Factory<ComparisonRouteLineLayer> {
  private final NavigationModule module;

  private final Provider<NavigationSdk> navigationSdkProvider;

  public NavigationModule_ProvideRouteComparisonLayerFactory(
      NavigationModule module, Provider<NavigationSdk> navigationSdkProvider) {
    this.module = module;
    this.navigationSdkProvider = navigationSdkProvider;
  }

  @Override
  public ComparisonRouteLineLayer get() {
    // The SDK is requested only when get() runs. Constructing the factory never calls
    // navigationSdkProvider.
    return provideRouteComparisonLayer(module, navigationSdkProvider.get());
  }

  public static NavigationModule_ProvideRouteComparisonLayerFactory create(
      NavigationModule module, Provider<NavigationSdk> navigationSdkProvider) {
    return new NavigationModule_ProvideRouteComparisonLayerFactory(module, navigationSdkProvider);
  }

  public static ComparisonRouteLineLayer provideRouteComparisonLayer(
      NavigationModule instance, NavigationSdk navigationSdk) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideRouteComparisonLayer(navigationSdk));
  }
}
