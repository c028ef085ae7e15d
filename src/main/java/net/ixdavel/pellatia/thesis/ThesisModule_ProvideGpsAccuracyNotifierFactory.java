/*
 * Dagger factory producing the GpsAccuracyNotifier through ThesisModule. It holds providers for an
 * Android Handler, the GPS fix provider, the navigation state provider and the location
 * repository. It resolves all four on each get call and passes them to the static provide method,
 * which calls the module and throws if it returns null. Other factories in this package take a
 * GpsAccuracyNotifier provider as one of their inputs.
 */
package net.ixdavel.pellatia.thesis;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.location.gps.GpsFixProvider;
import net.ixdavel.pellatia.thesis.accuracy.notifier.GpsAccuracyNotifier;

public final class ThesisModule_ProvideGpsAccuracyNotifierFactory implements Factory<GpsAccuracyNotifier> {
  private final ThesisModule module;

  /**
   * Supplies the android.os.Handler handed to the module method; the thread it runs on is set by
   * that binding.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<GpsFixProvider> gpsFixProvider;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public ThesisModule_ProvideGpsAccuracyNotifierFactory(ThesisModule module,
      Provider<Handler> handlerProvider, Provider<GpsFixProvider> gpsFixProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.gpsFixProvider = gpsFixProvider;
    this.navigationStateProvider = navigationStateProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public GpsAccuracyNotifier get() {
    // Argument order matches the module method's parameters: handler, fix provider, navigation
    // state, location repository.
    return provideGpsAccuracyNotifier(module, handlerProvider.get(), gpsFixProvider.get(), navigationStateProvider.get(), locationRepositoryProvider.get());
  }

  public static ThesisModule_ProvideGpsAccuracyNotifierFactory create(ThesisModule module,
      Provider<Handler> handlerProvider, Provider<GpsFixProvider> gpsFixProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new ThesisModule_ProvideGpsAccuracyNotifierFactory(module, handlerProvider, gpsFixProvider, navigationStateProvider, locationRepositoryProvider);
  }

  public static GpsAccuracyNotifier provideGpsAccuracyNotifier(ThesisModule instance,
      Handler handler, GpsFixProvider gpsFixProvider,
      NavigationStateProvider navigationStateProvider,
      LocationRepository locationRepository) {
    // A null from the module becomes a NullPointerException instead of propagating.
    return Preconditions.checkNotNullFromProvides(instance.provideGpsAccuracyNotifier(handler, gpsFixProvider, navigationStateProvider, locationRepository));
  }
}
