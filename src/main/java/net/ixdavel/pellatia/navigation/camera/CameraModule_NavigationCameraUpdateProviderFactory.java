/*
 * Dagger factory for the detach-aware CameraUpdateProvider. It holds one Provider for each of the
 * seven dependencies of CameraModule.navigationCameraUpdateProvider. On each get() it resolves all
 * seven and passes them, together with the module, to the static helper. The helper calls the
 * module method and rejects a null result.
 */
package net.ixdavel.pellatia.navigation.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdateProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.heading.HeadingProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.location.CameraLocationProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.padding.PaddingProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.tilt.TiltProvider;
import net.ixdavel.multiplatform.navigation.ui.camera.zoom.ZoomProvider;
import net.ixdavel.multiplatform.navigation.ui.detach.RouteDetachStateProvider;

public final class CameraModule_NavigationCameraUpdateProviderFactory implements Factory<CameraUpdateProvider> {
  private final CameraModule module;

  /**
   * Dependencies are held as Providers rather than instances, so nothing is resolved until get()
   * is called.
   */
  private final Provider<CameraLocationProvider> cameraLocationProvider;

  private final Provider<HeadingProvider> headingProvider;

  private final Provider<ZoomProvider> zoomProvider;

  private final Provider<TiltProvider> tiltProvider;

  private final Provider<PaddingProvider> paddingProvider;

  private final Provider<RouteDetachStateProvider> routeDetachStateProvider;

  private final Provider<DetachedCameraUpdateProvider> detachedCameraUpdateProvider;

  /**
   * Stores the module and providers unchanged; no provider is invoked during construction.
   */
  public CameraModule_NavigationCameraUpdateProviderFactory(CameraModule module,
      Provider<CameraLocationProvider> cameraLocationProvider,
      Provider<HeadingProvider> headingProvider, Provider<ZoomProvider> zoomProvider,
      Provider<TiltProvider> tiltProvider, Provider<PaddingProvider> paddingProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider,
      Provider<DetachedCameraUpdateProvider> detachedCameraUpdateProvider) {
    this.module = module;
    this.cameraLocationProvider = cameraLocationProvider;
    this.headingProvider = headingProvider;
    this.zoomProvider = zoomProvider;
    this.tiltProvider = tiltProvider;
    this.paddingProvider = paddingProvider;
    this.routeDetachStateProvider = routeDetachStateProvider;
    this.detachedCameraUpdateProvider = detachedCameraUpdateProvider;
  }

  @Override
  public CameraUpdateProvider get() {
    return navigationCameraUpdateProvider(module, cameraLocationProvider.get(), headingProvider.get(), zoomProvider.get(), tiltProvider.get(), paddingProvider.get(), routeDetachStateProvider.get(), detachedCameraUpdateProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same arguments in the same order.
   */
  public static CameraModule_NavigationCameraUpdateProviderFactory create(CameraModule module,
      Provider<CameraLocationProvider> cameraLocationProvider,
      Provider<HeadingProvider> headingProvider, Provider<ZoomProvider> zoomProvider,
      Provider<TiltProvider> tiltProvider, Provider<PaddingProvider> paddingProvider,
      Provider<RouteDetachStateProvider> routeDetachStateProvider,
      Provider<DetachedCameraUpdateProvider> detachedCameraUpdateProvider) {
    return new CameraModule_NavigationCameraUpdateProviderFactory(module, cameraLocationProvider, headingProvider, zoomProvider, tiltProvider, paddingProvider, routeDetachStateProvider, detachedCameraUpdateProvider);
  }

  public static CameraUpdateProvider navigationCameraUpdateProvider(CameraModule instance,
      CameraLocationProvider cameraLocationProvider, HeadingProvider headingProvider,
      ZoomProvider zoomProvider, TiltProvider tiltProvider, PaddingProvider paddingProvider,
      RouteDetachStateProvider routeDetachStateProvider,
      DetachedCameraUpdateProvider detachedCameraUpdateProvider) {
    return Preconditions.checkNotNullFromProvides(instance.navigationCameraUpdateProvider(cameraLocationProvider, headingProvider, zoomProvider, tiltProvider, paddingProvider, routeDetachStateProvider, detachedCameraUpdateProvider));
  }
}
