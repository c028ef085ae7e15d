/*
 * Supplies PaddingProvider instances by handing the ContextProvider from its provider to
 * MapActivityModule.providesPaddingProvider, and rejects a null result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.camera.padding.PaddingProvider;
import net.ixdavel.pellatia.android.base.app.ContextProvider;

public final class MapActivityModule_ProvidesPaddingProviderFactory implements Factory<PaddingProvider> {
  private final MapActivityModule module;

  /**
   * Despite its name, this field holds a Provider of ContextProvider. get() unwraps it once per
   * call before passing the value on.
   */
  private final Provider<ContextProvider> contextProvider;

  public MapActivityModule_ProvidesPaddingProviderFactory(MapActivityModule module,
      Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaddingProvider get() {
    return providesPaddingProvider(module, contextProvider.get());
  }

  public static MapActivityModule_ProvidesPaddingProviderFactory create(MapActivityModule module,
      Provider<ContextProvider> contextProvider) {
    return new MapActivityModule_ProvidesPaddingProviderFactory(module, contextProvider);
  }

  public static PaddingProvider providesPaddingProvider(MapActivityModule instance,
      ContextProvider contextProvider) {
    // The module's return value passes through checkNotNullFromProvides, which throws a
    // NullPointerException for null.
    return Preconditions.checkNotNullFromProvides(instance.providesPaddingProvider(contextProvider));
  }
}
