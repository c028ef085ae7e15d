/*
 * Supplies a VoiceInstructionDispatcher built by VoiceInstructionsModule from an audio player and
 * an audio configuration provider. get() resolves both providers on every call and hands them with
 * the module to the static provideVoiceInstructionDispatcher, which can also be called directly
 * with ready values; create is an alternative to the constructor.
 */
package net.ixdavel.pellatia.speech;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.audio.config.AudioConfigProvider;
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer;
import net.ixdavel.multiplatform.navigation.ui.voice.instructions.VoiceInstructionDispatcher;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class VoiceInstructionsModule_ProvideVoiceInstructionDispatcherFactory implements Factory<VoiceInstructionDispatcher> {
  // The same module instance is used for every get() call.
  private final VoiceInstructionsModule module;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<AudioConfigProvider> audioConfigProvider;

  public VoiceInstructionsModule_ProvideVoiceInstructionDispatcherFactory(
      VoiceInstructionsModule module,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AudioConfigProvider> audioConfigProvider) {
    this.module = module;
    this.audioPlayerProvider = audioPlayerProvider;
    this.audioConfigProvider = audioConfigProvider;
  }

  @Override
  public VoiceInstructionDispatcher get() {
    // Each call resolves the providers afresh; no dispatcher is kept in this factory.
    return provideVoiceInstructionDispatcher(
        module, audioPlayerProvider.get(), audioConfigProvider.get());
  }

  public static VoiceInstructionsModule_ProvideVoiceInstructionDispatcherFactory create(
      VoiceInstructionsModule module,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AudioConfigProvider> audioConfigProvider) {
    return new VoiceInstructionsModule_ProvideVoiceInstructionDispatcherFactory(
        module, audioPlayerProvider, audioConfigProvider);
  }

  public static VoiceInstructionDispatcher provideVoiceInstructionDispatcher(
      VoiceInstructionsModule module,
      AudioPlayer audioPlayer,
      AudioConfigProvider audioConfigProvider) {
    // A null return from the module raises NullPointerException here instead of being passed on to
    // the caller.
    return Preconditions.checkNotNullFromProvides(
        module.provideVoiceInstructionDispatcher(audioPlayer, audioConfigProvider));
  }
}
