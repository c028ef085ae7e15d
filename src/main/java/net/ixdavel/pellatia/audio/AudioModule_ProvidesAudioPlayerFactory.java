/*
 * Dagger factory that builds an AudioPlayer by resolving a context provider, an audio config
 * provider and a text-to-speech handler and handing them to AudioModule.providesAudioPlayer. The
 * graph either calls create to obtain a reusable Factory, whose get resolves the three
 * dependencies on each call, or calls the static providesAudioPlayer directly when it already
 * holds the instances. Both paths end in checkNotNullFromProvides, so a null returned by the
 * module fails right there instead of reaching the code that injects the player.
 */
package net.ixdavel.pellatia.audio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfigProvider;
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer;
import net.ixdavel.multiplatform.navigation.ui.audio.tts.TextToSpeechHandler;
import net.ixdavel.pellatia.android.base.app.ContextProvider;

public final class AudioModule_ProvidesAudioPlayerFactory implements Factory<AudioPlayer> {
  private final AudioModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<AudioConfigProvider> audioConfigProvider;

  private final Provider<TextToSpeechHandler> textToSpeechHandlerProvider;

  public AudioModule_ProvidesAudioPlayerFactory(
      AudioModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AudioConfigProvider> audioConfigProvider,
      Provider<TextToSpeechHandler> textToSpeechHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.audioConfigProvider = audioConfigProvider;
    this.textToSpeechHandlerProvider = textToSpeechHandlerProvider;
  }

  /**
   * Reads each Provider on every call and keeps no cache itself, so whether the player or its
   * inputs are new or shared depends on how the graph scopes them.
   */
  @Override
  public AudioPlayer get() {
    return providesAudioPlayer(
        module,
        contextProvider.get(),
        audioConfigProvider.get(),
        textToSpeechHandlerProvider.get());
  }

  /**
   * Only wraps the constructor; the Providers are stored, not resolved, so nothing is built until
   * get is called.
   */
  public static AudioModule_ProvidesAudioPlayerFactory create(
      AudioModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AudioConfigProvider> audioConfigProvider,
      Provider<TextToSpeechHandler> textToSpeechHandlerProvider) {
    return new AudioModule_ProvidesAudioPlayerFactory(
        module, contextProvider, audioConfigProvider, textToSpeechHandlerProvider);
  }

  /**
   * Lets callers that already hold the instances skip the Providers while keeping the same null
   * check on the module's result.
   */
  public static AudioPlayer providesAudioPlayer(
      AudioModule instance,
      ContextProvider contextProvider,
      AudioConfigProvider audioConfigProvider,
      TextToSpeechHandler textToSpeechHandler) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesAudioPlayer(contextProvider, audioConfigProvider, textToSpeechHandler));
  }
}
