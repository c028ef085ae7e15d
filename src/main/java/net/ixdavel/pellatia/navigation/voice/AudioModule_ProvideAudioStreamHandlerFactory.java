/*
 * Supplies the audio stream handler to the injection graph by resolving the context provider and
 * calling the module's provideAudioStreamHandler. The static create and provideAudioStreamHandler
 * match the constructor and get.
 */
package net.ixdavel.pellatia.navigation.voice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.pellatia.android.base.app.ContextProvider;
import net.ixdavel.pellatia.audio.AudioStreamHandler;

public final class AudioModule_ProvideAudioStreamHandlerFactory implements Factory<AudioStreamHandler> {
  private final AudioModule module;

  private final Provider<ContextProvider> contextProvider;

  public AudioModule_ProvideAudioStreamHandlerFactory(AudioModule module,
      Provider<ContextProvider> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioStreamHandler get() {
    return provideAudioStreamHandler(module, contextProvider.get());
  }

  public static AudioModule_ProvideAudioStreamHandlerFactory create(AudioModule module,
      Provider<ContextProvider> contextProvider) {
    return new AudioModule_ProvideAudioStreamHandlerFactory(module, contextProvider);
  }

  public static AudioStreamHandler provideAudioStreamHandler(AudioModule module,
      ContextProvider contextProvider) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideAudioStreamHandler(contextProvider));
  }
}
