/*
 * Factory that builds the BottomInfoHandler from the module instance and six providers. get()
 * resolves the providers one after another in argument order; the LaneAssistViewHandler is
 * resolved last, before the module method runs. The values go to the static
 * provideBottomInfoHandler, which calls the module and null-checks its result. The module method
 * registers the returned handler for location updates and follower-mode changes, and get() keeps
 * no instance, so each call builds and registers a fresh handler.
 */
package net.ixdavel.pellatia.app;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.core.location.LocationProvider;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.navigation.info.bottom.BottomInfoHandler;
import net.ixdavel.pellatia.navigation.lane.LaneAssistViewHandler;

public final class BaseMapActivityModule_ProvideBottomInfoHandlerFactory implements Factory<BottomInfoHandler> {
  private final BaseMapActivityModule module;

  private final Provider<ContextProvider> contextProvider;

  /**
   * Its value is passed to the module as the mainThreadHandler parameter.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<NavigationSdk> navigationSdkProvider;

  private final Provider<CameraHandler> cameraHandlerProvider;

  /**
   * The field has no qualifier. Which LocationProvider it delivers is fixed by the caller of
   * create, while the module method expects the one named MapLocationProvider.
   */
  private final Provider<LocationProvider> locationProvider;

  /**
   * The lane view is an input to the bottom info handler, so resolving this provider builds lane
   * assist, with its own listener setup, if it does not exist yet.
   */
  private final Provider<LaneAssistViewHandler> laneAssistViewHandlerProvider;

  public BaseMapActivityModule_ProvideBottomInfoHandlerFactory(BaseMapActivityModule module,
      Provider<ContextProvider> contextProvider, Provider<Handler> handlerProvider,
      Provider<NavigationSdk> navigationSdkProvider,
      Provider<CameraHandler> cameraHandlerProvider,
      Provider<LocationProvider> locationProvider,
      Provider<LaneAssistViewHandler> laneAssistViewHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.navigationSdkProvider = navigationSdkProvider;
    this.cameraHandlerProvider = cameraHandlerProvider;
    this.locationProvider = locationProvider;
    this.laneAssistViewHandlerProvider = laneAssistViewHandlerProvider;
  }

  @Override
  public BottomInfoHandler get() {
    // Argument order must match the module signature: context, handler, SDK, camera, location
    // provider, lane view.
    return provideBottomInfoHandler(module, contextProvider.get(), handlerProvider.get(), navigationSdkProvider.get(), cameraHandlerProvider.get(), locationProvider.get(), laneAssistViewHandlerProvider.get());
  }

  public static BaseMapActivityModule_ProvideBottomInfoHandlerFactory create(
      BaseMapActivityModule module, Provider<ContextProvider> contextProvider,
      Provider<Handler> handlerProvider, Provider<NavigationSdk> navigationSdkProvider,
      Provider<CameraHandler> cameraHandlerProvider,
      Provider<LocationProvider> locationProvider,
      Provider<LaneAssistViewHandler> laneAssistViewHandlerProvider) {
    // Stores the providers only; none of them is resolved until get() is called.
    return new BaseMapActivityModule_ProvideBottomInfoHandlerFactory(module, contextProvider, handlerProvider, navigationSdkProvider, cameraHandlerProvider, locationProvider, laneAssistViewHandlerProvider);
  }

  public static BottomInfoHandler provideBottomInfoHandler(BaseMapActivityModule instance,
      ContextProvider contextProvider, Handler mainThreadHandler, NavigationSdk navigationSdk,
      CameraHandler cameraHandler, LocationProvider locationProvider,
      LaneAssistViewHandler laneAssistViewHandler) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null BottomInfoHandler from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideBottomInfoHandler(contextProvider, mainThreadHandler, navigationSdk, cameraHandler, locationProvider, laneAssistViewHandler));
  }
}
