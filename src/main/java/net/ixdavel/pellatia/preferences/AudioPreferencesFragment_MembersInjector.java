/*
 * Dagger MembersInjector that fills an AudioPreferencesFragment's audioPlayer and handler fields
 * from two Providers kept by the constructor or create. injectMembers queries each provider once
 * and passes each value to its static setter. The setters can also be called on their own to set
 * one field without touching the other.
 */
package net.ixdavel.pellatia.preferences;

import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AudioPreferencesFragment_MembersInjector implements MembersInjector<AudioPreferencesFragment> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<Handler> handlerProvider;

  public AudioPreferencesFragment_MembersInjector(Provider<AudioPlayer> audioPlayerProvider,
      Provider<Handler> handlerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
    this.handlerProvider = handlerProvider;
  }

  public static MembersInjector<AudioPreferencesFragment> create(
      Provider<AudioPlayer> audioPlayerProvider, Provider<Handler> handlerProvider) {
    return new AudioPreferencesFragment_MembersInjector(audioPlayerProvider, handlerProvider);
  }

  @Override
  public void injectMembers(AudioPreferencesFragment instance) {
    // The audio player is assigned before the handler. Each get() runs once per injection, so
    // repeated injections may yield new instances, depending on the provider's scope.
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectHandler(instance, handlerProvider.get());
  }

  public static void injectAudioPlayer(AudioPreferencesFragment instance,
      AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  public static void injectHandler(AudioPreferencesFragment instance, Handler handler) {
    // This is a direct field write, so the handler field must not be private in the fragment.
    instance.handler = handler;
  }
}
