/*
 * Supplies a MapLayerManager by delegating to MapboxMapModule.provideMapLayerManager. The Provider
 * fields hold five dependencies. get() resolves each one when it is called, in declared order, and
 * hands them to the static provideMapLayerManager, which calls the module and rejects a null
 * result. create is a static entry point that builds the factory from the same six arguments.
 */
package net.ixdavel.pellatia.mapbox;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.map.layer.MapLayer;
import net.ixdavel.pellatia.map.layer.MapLayerManager;

public final class MapboxMapModule_ProvideMapLayerManagerFactory implements Factory<MapLayerManager> {
  private final MapboxMapModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<MapboxDelegate> mapboxMapDelegateProvider;

  /**
   * Supplies the layer list handed to the manager; its contents are decided by whatever binding
   * provides List<MapLayer>.
   */
  private final Provider<List<MapLayer>> mapLayersProvider;

  public MapboxMapModule_ProvideMapLayerManagerFactory(
      MapboxMapModule module,
      Provider<ContextProvider> contextProvider,
      Provider<Handler> handlerProvider,
      Provider<Executor> executorProvider,
      Provider<MapboxDelegate> mapboxMapDelegateProvider,
      Provider<List<MapLayer>> mapLayersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.executorProvider = executorProvider;
    this.mapboxMapDelegateProvider = mapboxMapDelegateProvider;
    this.mapLayersProvider = mapLayersProvider;
  }

  /**
   * Each call resolves every dependency afresh and calls the module again; this class caches
   * nothing, so whether the manager is shared depends on how the object graph wraps this factory.
   */
  @Override
  public MapLayerManager get() {
    return provideMapLayerManager(
        module,
        contextProvider.get(),
        handlerProvider.get(),
        executorProvider.get(),
        mapboxMapDelegateProvider.get(),
        mapLayersProvider.get());
  }

  public static MapboxMapModule_ProvideMapLayerManagerFactory create(
      MapboxMapModule module,
      Provider<ContextProvider> contextProvider,
      Provider<Handler> handlerProvider,
      Provider<Executor> executorProvider,
      Provider<MapboxDelegate> mapboxMapDelegateProvider,
      Provider<List<MapLayer>> mapLayersProvider) {
    return new MapboxMapModule_ProvideMapLayerManagerFactory(
        module,
        contextProvider,
        handlerProvider,
        executorProvider,
        mapboxMapDelegateProvider,
        mapLayersProvider);
  }

  public static MapLayerManager provideMapLayerManager(
      MapboxMapModule instance,
      ContextProvider contextProvider,
      Handler handler,
      Executor executor,
      MapboxDelegate mapboxMapDelegate,
      List<MapLayer> mapLayers) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // manager never reaches the code that requested it.
    return Preconditions.checkNotNullFromProvides(
        instance.provideMapLayerManager(
            contextProvider, handler, executor, mapboxMapDelegate, mapLayers));
  }
}
