/*
 * Supplies an AudioConfigProvider to Dagger by resolving a ContextProvider from its injected
 * Provider and passing it to the module's providesAudioConfigProvider method. get() and the static
 * method share one path, so each get() call fetches the dependency and invokes the module method
 * anew. checkNotNullFromProvides rejects a null result.
 */
package net.ixdavel.pellatia.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfigProvider;
import net.ixdavel.pellatia.android.base.app.ContextProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PellatiaApplicationModule_ProvidesAudioConfigProviderFactory implements Factory<AudioConfigProvider> {
  private final PellatiaApplicationModule module;

  // Held as a Provider so the ContextProvider is resolved only when get() runs, not when this
  // factory is constructed.
  private final Provider<ContextProvider> contextProvider;

  public PellatiaApplicationModule_ProvidesAudioConfigProviderFactory(PellatiaApplicationModule module,
      Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioConfigProvider get() {
    return providesAudioConfigProvider(module, contextProvider.get());
  }

  public static PellatiaApplicationModule_ProvidesAudioConfigProviderFactory create(
      PellatiaApplicationModule module, Provider<ContextProvider> contextProvider) {
    return new PellatiaApplicationModule_ProvidesAudioConfigProviderFactory(module, contextProvider);
  }

  public static AudioConfigProvider providesAudioConfigProvider(PellatiaApplicationModule module,
      ContextProvider contextProvider) {
    return Preconditions.checkNotNullFromProvides(module.providesAudioConfigProvider(contextProvider));
  }
}
