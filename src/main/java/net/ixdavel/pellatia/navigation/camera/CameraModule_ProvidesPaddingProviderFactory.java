/*
 * Supplies a PaddingProvider by taking an Android Context and a NavigationStateProvider from their
 * providers and passing them to CameraModule.providesPaddingProvider on every get() call. The
 * static method can also be called with ready objects, and Preconditions.checkNotNullFromProvides
 * turns a null result from the module into a NullPointerException.
 */
package net.ixdavel.pellatia.navigation.camera;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.multiplatform.ui.camera.padding.PaddingProvider;

public final class CameraModule_ProvidesPaddingProviderFactory implements Factory<PaddingProvider> {
  private final CameraModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NavigationStateProvider> navigationStateProvider;

  public CameraModule_ProvidesPaddingProviderFactory(CameraModule module,
      Provider<Context> contextProvider,
      Provider<NavigationStateProvider> navigationStateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigationStateProvider = navigationStateProvider;
  }

  @Override
  public PaddingProvider get() {
    // Both providers are queried on each call, so the result depends on whatever Context and
    // navigation state provider they supply at that moment.
    return providesPaddingProvider(module, contextProvider.get(), navigationStateProvider.get());
  }

  /**
   * Stores references only; nothing is resolved until get().
   */
  public static CameraModule_ProvidesPaddingProviderFactory create(CameraModule module,
      Provider<Context> contextProvider,
      Provider<NavigationStateProvider> navigationStateProvider) {
    return new CameraModule_ProvidesPaddingProviderFactory(module, contextProvider, navigationStateProvider);
  }

  public static PaddingProvider providesPaddingProvider(CameraModule instance, Context context,
      NavigationStateProvider navigationStateProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesPaddingProvider(context, navigationStateProvider));
  }
}
