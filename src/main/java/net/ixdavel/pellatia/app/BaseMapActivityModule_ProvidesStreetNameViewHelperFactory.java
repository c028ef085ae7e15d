/*
 * Builds a StreetNameViewHandler on demand by asking
 * BaseMapActivityModule.providesStreetNameViewHelper for one, giving it the current
 * NavigationStateProvider and MapLocationProvider. The constructor or create stores the module and
 * both providers. Each get call then pulls fresh values from both providers and hands them to the
 * static helper, which rejects a null result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.MapLocationProvider;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.navigation.info.bottom.streetname.StreetNameViewHandler;

public final class BaseMapActivityModule_ProvidesStreetNameViewHelperFactory implements Factory<StreetNameViewHandler> {
  private final BaseMapActivityModule module;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  /**
   * Despite its name, this field yields a MapLocationProvider, which the module receives as
   * mapPositionUpdater.
   */
  private final Provider<MapLocationProvider> mapPositionUpdaterProvider;

  public BaseMapActivityModule_ProvidesStreetNameViewHelperFactory(BaseMapActivityModule module,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<MapLocationProvider> mapPositionUpdaterProvider) {
    this.module = module;
    this.navigationStateProvider = navigationStateProvider;
    this.mapPositionUpdaterProvider = mapPositionUpdaterProvider;
  }

  /**
   * Nothing is cached here: every call re-queries both providers and the module, so whether
   * callers share one handler depends on the providers and the module.
   */
  @Override
  public StreetNameViewHandler get() {
    return providesStreetNameViewHelper(module, navigationStateProvider.get(), mapPositionUpdaterProvider.get());
  }

  public static BaseMapActivityModule_ProvidesStreetNameViewHelperFactory create(
      BaseMapActivityModule module, Provider<NavigationStateProvider> navigationStateProvider,
      Provider<MapLocationProvider> mapPositionUpdaterProvider) {
    return new BaseMapActivityModule_ProvidesStreetNameViewHelperFactory(module, navigationStateProvider, mapPositionUpdaterProvider);
  }

  public static StreetNameViewHandler providesStreetNameViewHelper(BaseMapActivityModule instance,
      NavigationStateProvider navigationStateProvider, MapLocationProvider mapPositionUpdater) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // null never reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.providesStreetNameViewHelper(navigationStateProvider, mapPositionUpdater));
  }
}
