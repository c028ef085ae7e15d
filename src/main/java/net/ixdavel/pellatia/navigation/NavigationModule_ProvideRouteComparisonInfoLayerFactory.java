/*
 * Supplies a ComparisonRouteInfoLayer by calling NavigationModule.provideRouteComparisonInfoLayer,
 * which needs no dependencies, on every get(), with nothing cached.
 */
package net.ixdavel.pellatia.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.ixdavel.pellatia.navigation.comparison.ComparisonRouteInfoLayer;

public final class NavigationModule_ProvideRouteComparisonInfoLayerFactory
    implements Factory<ComparisonRouteInfoLayer> {
  private final NavigationModule module;

  public NavigationModule_ProvideRouteComparisonInfoLayerFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public ComparisonRouteInfoLayer get() {
    return provideRouteComparisonInfoLayer(module);
  }

  public static NavigationModule_ProvideRouteComparisonInfoLayerFactory create(
      NavigationModule module) {
    return new NavigationModule_ProvideRouteComparisonInfoLayerFactory(module);
  }

  public static ComparisonRouteInfoLayer provideRouteComparisonInfoLayer(NavigationModule instance) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideRouteComparisonInfoLayer());
  }
}
