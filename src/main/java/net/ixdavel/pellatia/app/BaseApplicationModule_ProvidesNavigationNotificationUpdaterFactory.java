/*
 * Dagger factory that builds a NavigationNotificationProvider by passing a Context, a
 * DistanceConverter and a NavigationStateProvider to
 * BaseApplicationModule.providesNavigationNotificationUpdater. The factory stores only the module
 * and the three providers. All three dependencies are resolved inside get() on every call, so
 * nothing is fetched at construction and nothing is reused between calls by this class.
 */
package net.ixdavel.pellatia.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.android.base.unit.DistanceConverter;
import net.ixdavel.pellatia.ui.NavigationNotificationProvider;

public final class BaseApplicationModule_ProvidesNavigationNotificationUpdaterFactory implements Factory<NavigationNotificationProvider> {
  private final BaseApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DistanceConverter> distanceConverterProvider;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  public BaseApplicationModule_ProvidesNavigationNotificationUpdaterFactory(
      BaseApplicationModule module, Provider<Context> contextProvider,
      Provider<DistanceConverter> distanceConverterProvider,
      Provider<NavigationStateProvider> navigationStateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.distanceConverterProvider = distanceConverterProvider;
    this.navigationStateProvider = navigationStateProvider;
  }

  @Override
  public NavigationNotificationProvider get() {
    // Dependencies are resolved in parameter order: context, distance converter, then navigation
    // state. A provider that throws stops the chain before the module is called.
    return providesNavigationNotificationUpdater(module, contextProvider.get(), distanceConverterProvider.get(), navigationStateProvider.get());
  }

  public static BaseApplicationModule_ProvidesNavigationNotificationUpdaterFactory create(
      BaseApplicationModule module, Provider<Context> contextProvider,
      Provider<DistanceConverter> distanceConverterProvider,
      Provider<NavigationStateProvider> navigationStateProvider) {
    return new BaseApplicationModule_ProvidesNavigationNotificationUpdaterFactory(module, contextProvider, distanceConverterProvider, navigationStateProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so callers of
   * get() never receive null.
   */
  public static NavigationNotificationProvider providesNavigationNotificationUpdater(
      BaseApplicationModule instance, Context context, DistanceConverter distanceConverter,
      NavigationStateProvider navigationStateProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesNavigationNotificationUpdater(context, distanceConverter, navigationStateProvider));
  }
}
