/*
 * Supplies the EnforcementNotificationPlayer binding by passing an AudioPlayer, resolved from its
 * provider on each get(), to EnforcementModule.provideEnforcementNotification. Both get() and the
 * static provideEnforcementNotification lead to that same module call.
 */
package net.ixdavel.pellatia.navigation.enforcement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer;
import net.ixdavel.pellatia.navigation.enforcement.warning.notification.EnforcementNotificationPlayer;

public final class EnforcementModule_ProvideEnforcementNotificationFactory
    implements Factory<EnforcementNotificationPlayer> {
  private final EnforcementModule module;

  private final Provider<AudioPlayer> audioPlayerProvider;

  public EnforcementModule_ProvideEnforcementNotificationFactory(
      EnforcementModule module, Provider<AudioPlayer> audioPlayerProvider) {
    this.module = module;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public EnforcementNotificationPlayer get() {
    return provideEnforcementNotification(module, audioPlayerProvider.get());
  }

  public static EnforcementModule_ProvideEnforcementNotificationFactory create(
      EnforcementModule module, Provider<AudioPlayer> audioPlayerProvider) {
    return new EnforcementModule_ProvideEnforcementNotificationFactory(
        module, audioPlayerProvider);
  }

  /**
   * The audioHandler parameter receives the AudioPlayer from audioPlayerProvider. A null return
   * from the module raises an exception through checkNotNullFromProvides instead of being
   * returned.
   */
  public static EnforcementNotificationPlayer provideEnforcementNotification(
      EnforcementModule instance, AudioPlayer audioHandler) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideEnforcementNotification(audioHandler));
  }
}
