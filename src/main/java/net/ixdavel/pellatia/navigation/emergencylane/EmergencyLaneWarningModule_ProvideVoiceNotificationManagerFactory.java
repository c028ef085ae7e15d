/*
 * Factory for the voice notification manager: get() fetches an AudioPlayer and a Context from
 * their Providers and hands them to the module, which reads the message text from resources and
 * sets the five-minute Duration. A new manager is built on every call. The detector factory
 * fetches its manager through its own Provider, so the growl path and the detector share one
 * manager only if that Provider returns the same object.
 */
package net.ixdavel.pellatia.navigation.emergencylane;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer;

public final class EmergencyLaneWarningModule_ProvideVoiceNotificationManagerFactory implements Factory<EmergencyLaneVoiceNotificationManager> {
  private final EmergencyLaneWarningModule module;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<Context> contextProvider;

  public EmergencyLaneWarningModule_ProvideVoiceNotificationManagerFactory(
      EmergencyLaneWarningModule module, Provider<AudioPlayer> audioPlayerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.audioPlayerProvider = audioPlayerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EmergencyLaneVoiceNotificationManager get() {
    return provideVoiceNotificationManager(module, audioPlayerProvider.get(), contextProvider.get());
  }

  public static EmergencyLaneWarningModule_ProvideVoiceNotificationManagerFactory create(
      EmergencyLaneWarningModule module, Provider<AudioPlayer> audioPlayerProvider,
      Provider<Context> contextProvider) {
    return new EmergencyLaneWarningModule_ProvideVoiceNotificationManagerFactory(module, audioPlayerProvider, contextProvider);
  }

  public static EmergencyLaneVoiceNotificationManager provideVoiceNotificationManager(
      EmergencyLaneWarningModule instance, AudioPlayer audioPlayerProvider,
      Context contextProvider) {
    // A null result from the module method raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideVoiceNotificationManager(audioPlayerProvider, contextProvider));
  }
}
