/*
 * Dagger factory for a TrafficEventUpdateTrigger. It resolves the TrafficEventRepository, a
 * MapViewProvider and an Android Handler and passes them to
 * TrafficEventModule.providesMapInteractionUpdateTrigger. No instance is cached here, so each get
 * builds a new trigger unless a scope wraps this factory. The static method can be called directly
 * with already-resolved objects.
 */
package net.ixdavel.pellatia.traffic.events;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.traffic.events.update.TrafficEventUpdateTrigger;

public final class TrafficEventModule_ProvidesMapInteractionUpdateTriggerFactory implements Factory<TrafficEventUpdateTrigger> {
  private final TrafficEventModule module;

  private final Provider<TrafficEventRepository> trafficEventRepositoryProvider;

  private final Provider<MapViewProvider> mapViewProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Keeps the providers unresolved until get is called.
   */
  public TrafficEventModule_ProvidesMapInteractionUpdateTriggerFactory(TrafficEventModule module,
                                                                       Provider<TrafficEventRepository> trafficEventRepositoryProvider,
      Provider<MapViewProvider> mapViewProvider, Provider<Handler> handlerProvider) {
    this.module = module;
    this.trafficEventRepositoryProvider = trafficEventRepositoryProvider;
    this.mapViewProvider = mapViewProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public TrafficEventUpdateTrigger get() {
    // Resolves the three providers in the module method's order: repository, map view provider,
    // handler.
    return providesMapInteractionUpdateTrigger(module, trafficEventRepositoryProvider.get(), mapViewProvider.get(), handlerProvider.get());
  }

  public static TrafficEventModule_ProvidesMapInteractionUpdateTriggerFactory create(
      TrafficEventModule module,
                                                                                     Provider<TrafficEventRepository> trafficEventRepositoryProvider,
      Provider<MapViewProvider> mapViewProvider, Provider<Handler> handlerProvider) {
    // Static creation entry point with the same parameters as the constructor.
    return new TrafficEventModule_ProvidesMapInteractionUpdateTriggerFactory(module, trafficEventRepositoryProvider, mapViewProvider, handlerProvider);
  }

  public static TrafficEventUpdateTrigger providesMapInteractionUpdateTrigger(
      TrafficEventModule instance,
                                                                              TrafficEventRepository trafficEventController,
                                                                              MapViewProvider mapViewProvider, Handler handler
  ) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesMapInteractionUpdateTrigger(trafficEventController, mapViewProvider, handler));
  }
}
