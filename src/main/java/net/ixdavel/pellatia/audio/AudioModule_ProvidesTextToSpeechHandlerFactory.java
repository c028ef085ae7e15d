/*
 * Dagger factory that builds the TextToSpeechHandler from a context provider and a locale provider
 * by delegating to AudioModule.providesTextToSpeechHandler. The handler it yields is one of the
 * inputs the audio player factory needs. As with that factory, get resolves both Providers per
 * call and the null check rejects a null module result.
 */
package net.ixdavel.pellatia.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.audio.tts.TextToSpeechHandler;
import net.ixdavel.multiplatform.navigation.ui.locale.LocaleProvider;
import net.ixdavel.pellatia.android.base.app.ContextProvider;

public final class AudioModule_ProvidesTextToSpeechHandlerFactory
    implements Factory<TextToSpeechHandler> {
  private final AudioModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<LocaleProvider> localeProvider;

  public AudioModule_ProvidesTextToSpeechHandlerFactory(
      AudioModule module,
      Provider<ContextProvider> contextProvider,
      Provider<LocaleProvider> localeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
  }

  /**
   * Both Providers are read in argument order on every call; this class caches nothing.
   */
  @Override
  public TextToSpeechHandler get() {
    return providesTextToSpeechHandler(module, contextProvider.get(), localeProvider.get());
  }

  /**
   * Stores the Providers without resolving them, so no handler exists until get runs.
   */
  public static AudioModule_ProvidesTextToSpeechHandlerFactory create(
      AudioModule module,
      Provider<ContextProvider> contextProvider,
      Provider<LocaleProvider> localeProvider) {
    return new AudioModule_ProvidesTextToSpeechHandlerFactory(
        module, contextProvider, localeProvider);
  }

  /**
   * Static route for callers that already hold the context and locale providers; it applies the
   * same null check as get.
   */
  public static TextToSpeechHandler providesTextToSpeechHandler(
      AudioModule instance, ContextProvider contextProvider, LocaleProvider localeProvider) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesTextToSpeechHandler(contextProvider, localeProvider));
  }
}
