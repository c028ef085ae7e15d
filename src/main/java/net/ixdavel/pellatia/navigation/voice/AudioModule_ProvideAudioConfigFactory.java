/*
 * Supplies the audio config to the injection graph. It resolves the context and stream handler
 * providers and passes them to the module's provideAudioConfig. Instances come from create or the
 * constructor, and get can be called any number of times. The static provideAudioConfig lets a
 * caller that already holds the values skip the factory object.
 */
package net.ixdavel.pellatia.navigation.voice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.audio.AudioStreamHandler;
import net.ixdavel.pellatia.audio.player.ConfigurableAudioJobPlayer;

public final class AudioModule_ProvideAudioConfigFactory implements Factory<ConfigurableAudioJobPlayer.AudioConfig> {
  private final AudioModule module;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<AudioStreamHandler> audioStreamHandlerProvider;

  public AudioModule_ProvideAudioConfigFactory(AudioModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AudioStreamHandler> audioStreamHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.audioStreamHandlerProvider = audioStreamHandlerProvider;
  }

  /**
   * Pulls both dependencies from their providers on each call, so any caching comes from those
   * providers rather than from this factory.
   */
  @Override
  public ConfigurableAudioJobPlayer.AudioConfig get() {
    return provideAudioConfig(module, contextProvider.get(), audioStreamHandlerProvider.get());
  }

  public static AudioModule_ProvideAudioConfigFactory create(AudioModule module,
      Provider<ContextProvider> contextProvider,
      Provider<AudioStreamHandler> audioStreamHandlerProvider) {
    return new AudioModule_ProvideAudioConfigFactory(module, contextProvider, audioStreamHandlerProvider);
  }

  /**
   * Throws a NullPointerException if the module method returns null, so no null config ever enters
   * the graph.
   */
  public static ConfigurableAudioJobPlayer.AudioConfig provideAudioConfig(AudioModule module, ContextProvider contextProvider,
      AudioStreamHandler audioStreamHandler) {
    return Preconditions.checkNotNullFromProvides(module.provideAudioConfig(contextProvider, audioStreamHandler));
  }
}
