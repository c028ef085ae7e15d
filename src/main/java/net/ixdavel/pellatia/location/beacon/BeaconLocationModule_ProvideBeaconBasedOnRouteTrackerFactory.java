/*
 * Supplies an OnRouteTracker built by BeaconLocationModule.provideBeaconBasedOnRouteTracker from
 * another OnRouteTracker and an OnRouteProjector. Both inputs come from providers resolved on each
 * get call. The result is checked for null but not cached.
 */
package net.ixdavel.pellatia.location.beacon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.onroute.OnRouteTracker;
import net.ixdavel.multiplatform.navigation.projection.OnRouteProjector;

public final class BeaconLocationModule_ProvideBeaconBasedOnRouteTrackerFactory implements Factory<OnRouteTracker> {
  private final BeaconLocationModule module;

  /**
   * Source of the OnRouteTracker handed to the module method. It is a separate provider from this
   * factory, even though both deal in OnRouteTracker.
   */
  private final Provider<OnRouteTracker> onRouteTrackerProvider;

  private final Provider<OnRouteProjector> onRouteProjectorProvider;

  public BeaconLocationModule_ProvideBeaconBasedOnRouteTrackerFactory(BeaconLocationModule module,
      Provider<OnRouteTracker> onRouteTrackerProvider,
      Provider<OnRouteProjector> onRouteProjectorProvider) {
    this.module = module;
    this.onRouteTrackerProvider = onRouteTrackerProvider;
    this.onRouteProjectorProvider = onRouteProjectorProvider;
  }

  @Override
  public OnRouteTracker get() {
    // The input tracker is fetched before the projector.
    return provideBeaconBasedOnRouteTracker(module, onRouteTrackerProvider.get(), onRouteProjectorProvider.get());
  }

  public static BeaconLocationModule_ProvideBeaconBasedOnRouteTrackerFactory create(
      BeaconLocationModule module, Provider<OnRouteTracker> onRouteTrackerProvider,
      Provider<OnRouteProjector> onRouteProjectorProvider) {
    return new BeaconLocationModule_ProvideBeaconBasedOnRouteTrackerFactory(module, onRouteTrackerProvider, onRouteProjectorProvider);
  }

  public static OnRouteTracker provideBeaconBasedOnRouteTracker(BeaconLocationModule instance,
      OnRouteTracker onRouteTracker, OnRouteProjector onRouteProjector) {
    // Throws a NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideBeaconBasedOnRouteTracker(onRouteTracker, onRouteProjector));
  }
}
