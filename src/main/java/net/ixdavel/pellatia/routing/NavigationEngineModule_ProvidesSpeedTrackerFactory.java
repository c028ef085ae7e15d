/*
 * Dagger Factory for SpeedTracker. It resolves the LocationRepository and TimeProvider providers
 * and hands them to providesSpeedTracker, which registers two trackers as location listeners and
 * returns a PreferenceSpeedTracker over them.
 */
package net.ixdavel.pellatia.routing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.time.TimeProvider;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.speed.SpeedTracker;

public final class NavigationEngineModule_ProvidesSpeedTrackerFactory implements Factory<SpeedTracker> {
  private final NavigationEngineModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<TimeProvider> timeProvider;

  public NavigationEngineModule_ProvidesSpeedTrackerFactory(NavigationEngineModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public SpeedTracker get() {
    // Each call reaches the module method, which adds two more listeners to the repository. Only
    // the singleton scope of the binding keeps the graph to a single pair.
    return providesSpeedTracker(module, locationRepositoryProvider.get(), timeProvider.get());
  }

  public static NavigationEngineModule_ProvidesSpeedTrackerFactory create(
      NavigationEngineModule module, Provider<LocationRepository> locationRepositoryProvider,
      Provider<TimeProvider> timeProvider) {
    return new NavigationEngineModule_ProvidesSpeedTrackerFactory(module, locationRepositoryProvider, timeProvider);
  }

  /**
   * Static path for callers that already hold the repository and time source; it applies the same
   * non-null check.
   */
  public static SpeedTracker providesSpeedTracker(NavigationEngineModule instance,
      LocationRepository locationRepository, TimeProvider timeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesSpeedTracker(locationRepository, timeProvider));
  }
}
