/*
 * Dagger factory producing an AccuracyMapLayerHandler through ThesisModule. It stores the module
 * and three providers. Each get call asks every provider for an instance and passes them, in
 * constructor order, to the static provide method, which calls the module and rejects a null
 * result. Nothing is cached here, so repeated get calls invoke the module again.
 */
package net.ixdavel.pellatia.thesis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.thesis.accuracy.layer.handler.AccuracyMapLayerHandler;
import net.ixdavel.pellatia.thesis.accuracy.notifier.GpsAccuracyNotifier;

public final class ThesisModule_ProvideAccuracyMapLayerHandlerFactory implements Factory<AccuracyMapLayerHandler> {
  private final ThesisModule module;

  /**
   * Supplies the map layer passed to the module as the current-location layer argument.
   */
  private final Provider<MapLayer> currentLocationMapLayerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<GpsAccuracyNotifier> gpsAccuracyNotifierProvider;

  public ThesisModule_ProvideAccuracyMapLayerHandlerFactory(ThesisModule module,
      Provider<MapLayer> currentLocationMapLayerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<GpsAccuracyNotifier> gpsAccuracyNotifierProvider) {
    this.module = module;
    this.currentLocationMapLayerProvider = currentLocationMapLayerProvider;
    this.contextProvider = contextProvider;
    this.gpsAccuracyNotifierProvider = gpsAccuracyNotifierProvider;
  }

  @Override
  public AccuracyMapLayerHandler get() {
    // Providers are queried on each call rather than at construction, so dependencies are resolved
    // only when a handler is requested.
    return provideAccuracyMapLayerHandler(module, currentLocationMapLayerProvider.get(), contextProvider.get(), gpsAccuracyNotifierProvider.get());
  }

  public static ThesisModule_ProvideAccuracyMapLayerHandlerFactory create(ThesisModule module,
      Provider<MapLayer> currentLocationMapLayerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<GpsAccuracyNotifier> gpsAccuracyNotifierProvider) {
    return new ThesisModule_ProvideAccuracyMapLayerHandlerFactory(module, currentLocationMapLayerProvider, contextProvider, gpsAccuracyNotifierProvider);
  }

  public static AccuracyMapLayerHandler provideAccuracyMapLayerHandler(ThesisModule instance,
      MapLayer currentLocationMapLayer, ContextProvider contextProvider,
      GpsAccuracyNotifier gpsAccuracyNotifier) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccuracyMapLayerHandler(currentLocationMapLayer, contextProvider, gpsAccuracyNotifier));
  }
}
