/*
 * Factory for CompassMapButtonHandler. get() pulls a Handler, a CameraHandler and a
 * MapViewProvider from its providers and passes them to the module method, which also registers
 * the new handler as a map-view-created listener. get() keeps nothing, so each call builds a new
 * handler and adds another registration on the MapViewProvider.
 */
package net.ixdavel.pellatia.app;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.map.infrastructure.MapViewProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.ui.CompassMapButtonHandler;

public final class BaseMapActivityModule_CompassMapButtonHandlerFactory implements Factory<CompassMapButtonHandler> {
  private final BaseMapActivityModule module;

  private final Provider<Handler> handlerProvider;

  private final Provider<CameraHandler> cameraHandlerProvider;

  private final Provider<MapViewProvider> mapViewProvider;

  public BaseMapActivityModule_CompassMapButtonHandlerFactory(BaseMapActivityModule module,
      Provider<Handler> handlerProvider, Provider<CameraHandler> cameraHandlerProvider,
      Provider<MapViewProvider> mapViewProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.cameraHandlerProvider = cameraHandlerProvider;
    this.mapViewProvider = mapViewProvider;
  }

  @Override
  public CompassMapButtonHandler get() {
    // The resolved values must follow the module method's parameter order: handler, camera
    // handler, then map view provider.
    return compassMapButtonHandler(module, handlerProvider.get(), cameraHandlerProvider.get(), mapViewProvider.get());
  }

  /**
   * Same as the constructor; no provider is resolved until get() runs.
   */
  public static BaseMapActivityModule_CompassMapButtonHandlerFactory create(
      BaseMapActivityModule module, Provider<Handler> handlerProvider,
      Provider<CameraHandler> cameraHandlerProvider, Provider<MapViewProvider> mapViewProvider) {
    return new BaseMapActivityModule_CompassMapButtonHandlerFactory(module, handlerProvider, cameraHandlerProvider, mapViewProvider);
  }

  public static CompassMapButtonHandler compassMapButtonHandler(BaseMapActivityModule instance,
      Handler handler, CameraHandler cameraHandler, MapViewProvider mapViewProvider) {
    // A null result from the module method triggers a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.compassMapButtonHandler(handler, cameraHandler, mapViewProvider));
  }
}
