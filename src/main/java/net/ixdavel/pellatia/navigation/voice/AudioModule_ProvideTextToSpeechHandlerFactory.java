/*
 * Supplies the text-to-speech handler to the injection graph from three providers: context, stream
 * handler and locale. get resolves them and calls the module, which also stores the new handler on
 * the shared speech job factory. Every get call therefore replaces the handler stored there. The
 * static create and provideTextToSpeechHandler match the constructor and get.
 */
package net.ixdavel.pellatia.navigation.voice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.android.base.locale.LocaleProvider;
import net.ixdavel.pellatia.audio.AudioStreamHandler;
import net.ixdavel.pellatia.audio.tts.TextToSpeechHandler;

public final class AudioModule_ProvideTextToSpeechHandlerFactory implements Factory<TextToSpeechHandler> {
  private final AudioModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<AudioStreamHandler> audioStreamHandlerProvider;

  private final Provider<LocaleProvider> localeProvider;

  public AudioModule_ProvideTextToSpeechHandlerFactory(AudioModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AudioStreamHandler> audioStreamHandlerProvider,
      Provider<LocaleProvider> localeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.audioStreamHandlerProvider = audioStreamHandlerProvider;
    this.localeProvider = localeProvider;
  }

  /**
   * Resolves each provider on every call, in the order the module method takes them.
   */
  @Override
  public TextToSpeechHandler get() {
    return provideTextToSpeechHandler(module, contextProvider.get(), audioStreamHandlerProvider.get(), localeProvider.get());
  }

  public static AudioModule_ProvideTextToSpeechHandlerFactory create(AudioModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AudioStreamHandler> audioStreamHandlerProvider,
      Provider<LocaleProvider> localeProvider) {
    return new AudioModule_ProvideTextToSpeechHandlerFactory(module, contextProvider, audioStreamHandlerProvider, localeProvider);
  }

  /**
   * Lets a caller that already holds the three values build the handler without a factory object.
   * A null result throws a NullPointerException.
   */
  public static TextToSpeechHandler provideTextToSpeechHandler(AudioModule module,
      ContextProvider contextProvider, AudioStreamHandler audioStreamHandler,
      LocaleProvider localeProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideTextToSpeechHandler(contextProvider, audioStreamHandler, localeProvider));
  }
}
