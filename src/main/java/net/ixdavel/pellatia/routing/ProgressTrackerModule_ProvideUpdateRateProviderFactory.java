/*
 * Supplies an UpdateRateProvider built by ProgressTrackerModule.provideUpdateRateProvider from a
 * SpeedTracker and a NavigationStateProvider. get() resolves both Providers on each call and sends
 * them through the static provideUpdateRateProvider, which throws if the module returns null.
 */
package net.ixdavel.pellatia.routing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.engine.update.UpdateRateProvider;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;

public final class ProgressTrackerModule_ProvideUpdateRateProviderFactory implements Factory<UpdateRateProvider> {
  private final ProgressTrackerModule module;

  private final Provider<SpeedTracker> speedTrackerProvider;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  public ProgressTrackerModule_ProvideUpdateRateProviderFactory(ProgressTrackerModule module,
      Provider<SpeedTracker> speedTrackerProvider,
      Provider<NavigationStateProvider> navigationStateProvider) {
    this.module = module;
    this.speedTrackerProvider = speedTrackerProvider;
    this.navigationStateProvider = navigationStateProvider;
  }

  @Override
  public UpdateRateProvider get() {
    // Both Providers are read on every call, in the order the module method declares them. Any
    // reuse of the result comes from binding scope, not from this class.
    return provideUpdateRateProvider(module, speedTrackerProvider.get(), navigationStateProvider.get());
  }

  public static ProgressTrackerModule_ProvideUpdateRateProviderFactory create(
      ProgressTrackerModule module, Provider<SpeedTracker> speedTrackerProvider,
      Provider<NavigationStateProvider> navigationStateProvider) {
    return new ProgressTrackerModule_ProvideUpdateRateProviderFactory(module, speedTrackerProvider, navigationStateProvider);
  }

  public static UpdateRateProvider provideUpdateRateProvider(ProgressTrackerModule module,
      SpeedTracker speedTracker, NavigationStateProvider navigationStateProvider) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(module.provideUpdateRateProvider(speedTracker, navigationStateProvider));
  }
}
