/*
 * Dagger factory for the unqualified ZoomProvider. It resolves the inner zoom provider and an
 * Android Context on each get(). The module then wraps the inner provider in a
 * PreferenceAdjustedZoomProvider, and a null result is rejected.
 */
package net.ixdavel.pellatia.navigation.camera;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.camera.zoom.ZoomProvider;

public final class CameraModule_ProvidesPreferenceAdjustedZoomProviderFactory implements Factory<ZoomProvider> {
  private final CameraModule module;

  private final Provider<ZoomProvider> routingEventAwareZoomProvider;

  private final Provider<Context> contextProvider;

  public CameraModule_ProvidesPreferenceAdjustedZoomProviderFactory(CameraModule module,
      Provider<ZoomProvider> routingEventAwareZoomProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.routingEventAwareZoomProvider = routingEventAwareZoomProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ZoomProvider get() {
    // Each call builds a new wrapper around whatever the inner provider returns at that moment.
    return providesPreferenceAdjustedZoomProvider(module, routingEventAwareZoomProvider.get(), contextProvider.get());
  }

  public static CameraModule_ProvidesPreferenceAdjustedZoomProviderFactory create(
      CameraModule module, Provider<ZoomProvider> routingEventAwareZoomProvider,
      Provider<Context> contextProvider) {
    return new CameraModule_ProvidesPreferenceAdjustedZoomProviderFactory(module, routingEventAwareZoomProvider, contextProvider);
  }

  /**
   * A null return from the module method throws a NullPointerException.
   */
  public static ZoomProvider providesPreferenceAdjustedZoomProvider(CameraModule instance,
      ZoomProvider routingEventAwareZoomProvider, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesPreferenceAdjustedZoomProvider(routingEventAwareZoomProvider, context));
  }
}
