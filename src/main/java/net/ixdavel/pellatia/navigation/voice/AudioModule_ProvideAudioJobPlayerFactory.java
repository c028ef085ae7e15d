/*
 * Builds the audio job player for the injection graph from four providers: context, audio config,
 * stream handler and speech handler. get resolves each provider and hands the values to the
 * module. The module's provide method also configures the shared media and speech job factories,
 * so every get call repeats that setup before returning a new player. The static create and
 * provideAudioJobPlayer mirror the constructor and get, for callers that already hold a module or
 * the resolved values.
 */
package net.ixdavel.pellatia.navigation.voice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.audio.AudioStreamHandler;
import net.ixdavel.pellatia.audio.player.AudioJobPlayer;
import net.ixdavel.pellatia.audio.player.ConfigurableAudioJobPlayer;
import net.ixdavel.pellatia.audio.tts.TextToSpeechHandler;

public final class AudioModule_ProvideAudioJobPlayerFactory implements Factory<AudioJobPlayer> {
  private final AudioModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<ConfigurableAudioJobPlayer.AudioConfig> audioConfigProvider;

  private final Provider<AudioStreamHandler> audioStreamHandlerProvider;

  private final Provider<TextToSpeechHandler> textToSpeechHandlerProvider;

  public AudioModule_ProvideAudioJobPlayerFactory(AudioModule module,
      Provider<ContextProvider> contextProvider, Provider<ConfigurableAudioJobPlayer.AudioConfig> audioConfigProvider,
      Provider<AudioStreamHandler> audioStreamHandlerProvider,
      Provider<TextToSpeechHandler> textToSpeechHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.audioConfigProvider = audioConfigProvider;
    this.audioStreamHandlerProvider = audioStreamHandlerProvider;
    this.textToSpeechHandlerProvider = textToSpeechHandlerProvider;
  }

  /**
   * Resolves the providers at call time in parameter order: context, config, stream handler, then
   * speech handler.
   */
  @Override
  public AudioJobPlayer get() {
    return provideAudioJobPlayer(module, contextProvider.get(), audioConfigProvider.get(), audioStreamHandlerProvider.get(), textToSpeechHandlerProvider.get());
  }

  public static AudioModule_ProvideAudioJobPlayerFactory create(AudioModule module,
      Provider<ContextProvider> contextProvider, Provider<ConfigurableAudioJobPlayer.AudioConfig> audioConfigProvider,
      Provider<AudioStreamHandler> audioStreamHandlerProvider,
      Provider<TextToSpeechHandler> textToSpeechHandlerProvider) {
    return new AudioModule_ProvideAudioJobPlayerFactory(module, contextProvider, audioConfigProvider, audioStreamHandlerProvider, textToSpeechHandlerProvider);
  }

  /**
   * Rejects a null player from the module with a NullPointerException rather than letting it into
   * the graph.
   */
  public static AudioJobPlayer provideAudioJobPlayer(AudioModule module,
      ContextProvider contextProvider, ConfigurableAudioJobPlayer.AudioConfig config, AudioStreamHandler audioStreamHandler,
      TextToSpeechHandler textToSpeechHandler) {
    return Preconditions.checkNotNullFromProvides(module.provideAudioJobPlayer(contextProvider, config, audioStreamHandler, textToSpeechHandler));
  }
}
