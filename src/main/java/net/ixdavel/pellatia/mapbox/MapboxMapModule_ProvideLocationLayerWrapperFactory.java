/*
 * Provides the MapLayer built by MapboxMapModule.provideLocationLayerWrapper from a
 * MapBoxLocationEngineDelegate, a NavigationEventHandler, a NavigationStateProvider and a
 * Duration. The four providers are stored as given at construction and are read only inside get().
 * A dependency that cannot be built therefore fails when the layer is requested, not when this
 * factory is created. The static provideLocationLayerWrapper helper is the single place where the
 * module is called and its result is null-checked.
 */
package net.ixdavel.pellatia.mapbox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.routing.events.NavigationEventHandler;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.mapbox.location.MapBoxLocationEngineDelegate;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapboxMapModule_ProvideLocationLayerWrapperFactory implements Factory<MapLayer> {
  private final MapboxMapModule module;

  private final Provider<MapBoxLocationEngineDelegate> mapBoxLocationEngineDelegateProvider;

  private final Provider<NavigationEventHandler> navigationEventHandlerProvider;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  // The Duration from this provider is passed to the module method as its refreshInterval
  // argument.
  private final Provider<Duration> durationProvider;

  public MapboxMapModule_ProvideLocationLayerWrapperFactory(MapboxMapModule module,
      Provider<MapBoxLocationEngineDelegate> mapBoxLocationEngineDelegateProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<Duration> durationProvider) {
    this.module = module;
    this.mapBoxLocationEngineDelegateProvider = mapBoxLocationEngineDelegateProvider;
    this.navigationEventHandlerProvider = navigationEventHandlerProvider;
    this.navigationStateProvider = navigationStateProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public MapLayer get() {
    // The four providers are resolved in the same order as the module method's parameters, and the
    // Duration comes last. Nothing is cached, so every call builds the arguments again and calls
    // the module again.
    return provideLocationLayerWrapper(module, mapBoxLocationEngineDelegateProvider.get(), navigationEventHandlerProvider.get(), navigationStateProvider.get(), durationProvider.get());
  }

  public static MapboxMapModule_ProvideLocationLayerWrapperFactory create(MapboxMapModule module,
      Provider<MapBoxLocationEngineDelegate> mapBoxLocationEngineDelegateProvider,
      Provider<NavigationEventHandler> navigationEventHandlerProvider,
      Provider<NavigationStateProvider> navigationStateProvider,
      Provider<Duration> durationProvider) {
    return new MapboxMapModule_ProvideLocationLayerWrapperFactory(module, mapBoxLocationEngineDelegateProvider, navigationEventHandlerProvider, navigationStateProvider, durationProvider);
  }

  public static MapLayer provideLocationLayerWrapper(MapboxMapModule instance,
      MapBoxLocationEngineDelegate mapBoxLocationEngineDelegate,
      NavigationEventHandler navigationEventHandler,
      NavigationStateProvider navigationStateProvider, Duration refreshInterval) {
    // A null layer from the module is rejected here with a NullPointerException, so an injected
    // MapLayer is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationLayerWrapper(mapBoxLocationEngineDelegate, navigationEventHandler, navigationStateProvider, refreshInterval));
  }
}
