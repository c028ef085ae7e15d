/*
 * Builds the CameraController for Dagger by resolving a Context, a Handler and a
 * NavigationCameraHandler and passing them to MapboxMapModule.provideCameraController. create()
 * only stores the three providers and does nothing further. get() reads the providers in a fixed
 * order and hands the values to the static provideCameraController helper, which adds the null
 * check.
 */
package net.ixdavel.pellatia.mapbox;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.ui.camera.NavigationCameraHandler;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraController;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapboxMapModule_ProvideCameraControllerFactory implements Factory<CameraController> {
  private final MapboxMapModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NavigationCameraHandler> navigationCameraHandlerProvider;

  public MapboxMapModule_ProvideCameraControllerFactory(MapboxMapModule module,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider,
      Provider<NavigationCameraHandler> navigationCameraHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.navigationCameraHandlerProvider = navigationCameraHandlerProvider;
  }

  @Override
  public CameraController get() {
    // Each call asks all three providers again and calls the module method again, and no instance
    // is kept in this factory. The argument order matches the module method's parameter order.
    return provideCameraController(module, contextProvider.get(), handlerProvider.get(), navigationCameraHandlerProvider.get());
  }

  public static MapboxMapModule_ProvideCameraControllerFactory create(MapboxMapModule module,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider,
      Provider<NavigationCameraHandler> navigationCameraHandlerProvider) {
    return new MapboxMapModule_ProvideCameraControllerFactory(module, contextProvider, handlerProvider, navigationCameraHandlerProvider);
  }

  public static CameraController provideCameraController(MapboxMapModule instance, Context context,
      Handler handler, NavigationCameraHandler navigationCameraHandler) {
    // A null controller from the module becomes a NullPointerException when it is injected,
    // instead of a failure later when the camera is first used.
    return Preconditions.checkNotNullFromProvides(instance.provideCameraController(context, handler, navigationCameraHandler));
  }
}
